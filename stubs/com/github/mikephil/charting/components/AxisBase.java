// Stand-in for MPAndroidChart's AxisBase (MPAndroidChart is not served by a registry): an axis' range, labels and lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private float mGranularity = 1f;
    private float mAxisMinimum = 0f;
    /**
     * NaN stays until setAxisMaximum is called; nothing here derives a maximum from the data as
     * the library's automatic range does.
     */
    private float mAxisMaximum = Float.NaN;
    private boolean mCenterAxisLabels, mDrawGridLines = true, mDrawAxisLine = true;

    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    public float getGranularity() { return mGranularity; }
    public void setGranularity(float g) { mGranularity = g; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { mAxisMinimum = min; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
}
