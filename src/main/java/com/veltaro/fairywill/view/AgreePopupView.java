/*
 * Bottom popup built on XPopup that shows the dialog_tip_1 layout and forwards taps on its
 * disagree, agree and service views to a single OnListener. The caller supplies that listener
 * through setOnListener, and the popup takes no action of its own on those taps.
 */
package com.veltaro.fairywill.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.veltaro.fairywill.R;

public class AgreePopupView extends BottomPopupView {
    public OnListener listener;

    public AgreePopupView(@NonNull Context context) {
        super(context);
        // Adds the popup's content in the constructor, ahead of onCreate, whose findViewById calls
        // depend on those views being present.
        addInnerContent();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tip_1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //不同意
        findViewById(R.id.disagree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when the tap happens, so a listener set after
                // onCreate still receives the event; with none set, the tap is ignored.
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
        //同意
        findViewById(R.id.agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        //服务协议
        findViewById(R.id.service_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onServiceClick();
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    public OnListener getOnListener() {
        return listener;
    }

    /**
     * Callbacks for the three tappable views; the shown code never dismisses the popup itself, so
     * implementers decide what follows each tap.
     */
    public interface OnListener {
        //不同意
        void onDisagree();
        //同意
        void onAgree();
        //服务协议
        void onServiceClick();
    }
}
