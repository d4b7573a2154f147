// Stand-in for BGABanner, whose served build needs the pre-AndroidX support library: a RelativeLayout
// that shows the first page of its data (an ImageView filled by the adapter, with its tip below) and
// reports a tap on it to the delegate, as the home tab's ad banner calls it.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class BGABanner extends RelativeLayout {
    private Adapter adapter;
    private Delegate delegate;

    public BGABanner(Context context) {
        super(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<?> models, List<String> tips) {
        removeAllViews();
        if (models == null || models.isEmpty()) return;
        // Only the first model and its tip are shown, always at position 0, with no paging; the
        // real BGABanner lays out every model as a swipeable page.
        Object model = models.get(0);
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        ImageView item = new ImageView(getContext());
        page.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        if (tips != null && !tips.isEmpty()) {
            TextView tip = new TextView(getContext());
            tip.setText(tips.get(0));
            page.addView(tip);
        }
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter != null) adapter.fillBannerItem(this, item, model, 0);
        page.setOnClickListener(v -> {
            if (delegate != null) delegate.onBannerItemClick(this, item, model, 0);
        });
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
