// Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served by a registry): a view that draws the bars
// of its data between the axes' range, with the x-axis labels from its formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private boolean mHighlightFullBar, mDoubleTapToZoom = true;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public BarData getData() { return mData; }
    public BarData getBarData() { return mData; }
    public void setData(BarData data) { mData = data; invalidate(); }
    /**
     * These four switches ignore their argument here, unlike MPAndroidChart, where they change
     * what is drawn and how touches zoom.
     */
    public void setDrawGridBackground(boolean enabled) {}
    public void setDrawBarShadow(boolean enabled) {}
    public void setDrawBorders(boolean enabled) {}
    public void setPinchZoom(boolean enabled) {}
    public boolean isHighlightFullBarEnabled() { return mHighlightFullBar; }
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBar = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoom; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }
    /**
     * No animation for animateX or animateY: duration and easing are ignored and the chart just
     * redraws, where MPAndroidChart grows the bars over the given time.
     */
    public void animateX(int durationMillis, Easing.EasingFunction easing) { invalidate(); }
    public void animateY(int durationMillis, Easing.EasingFunction easing) { invalidate(); }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        float bottom = getHeight() - 40f, maxY = mAxisLeft.getAxisMaximum(), maxX = mXAxis.getAxisMaximum();
        // Nothing is drawn until both the left and x axis maximums are set, whereas MPAndroidChart
        // works the axis range out from the data when none is set.
        if (Float.isNaN(maxY) || Float.isNaN(maxX)) return;
        float scaleX = getWidth() / (maxX - mXAxis.getAxisMinimum()), half = mData.getBarWidth() / 2f;
        for (BarDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float top = bottom - bottom * Math.min(e.getY(), maxY) / maxY;
                canvas.drawRect((e.getX() - half) * scaleX, top, (e.getX() + half) * scaleX, bottom, mPaint);
            }
        }
        if (mXAxis.getValueFormatter() == null) return;
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(24f);
        for (int i = 0; i < (int) maxX; i++) {
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(i), (i + 0.3f) * scaleX, getHeight() - 8f, mPaint);
        }
    }
}
