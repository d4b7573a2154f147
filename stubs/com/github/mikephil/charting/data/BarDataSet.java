// Stand-in for MPAndroidChart's BarDataSet (MPAndroidChart is not served by a registry): a list of bars and their colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> mEntries;
    private final String mLabel;
    private int[] mColors = {0xFF26BAA5};
    private boolean mDrawIcons = true, mHighlightEnabled = true;

    public BarDataSet(List<BarEntry> entries, String label) { mEntries = entries; mLabel = label; }
    public List<BarEntry> getEntries() { return mEntries; }
    public void setColors(int... colors) { mColors = colors; }
    public int getColor() { return mColors[0]; }
    /**
     * Stores both ends as the colours, so bars draw flat in startColor; MPAndroidChart keeps a
     * gradient apart from the colours.
     */
    public void setGradientColor(int startColor, int endColor) { mColors = new int[]{startColor, endColor}; }
    public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
}
