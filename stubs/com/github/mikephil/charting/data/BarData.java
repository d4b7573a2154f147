// Stand-in for MPAndroidChart's BarData (MPAndroidChart is not served by a registry): the bar sets of a chart,
// their bar width and their grouping side by side.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> mDataSets;
    private float mBarWidth = 0.85f;

    public BarData(BarDataSet... dataSets) { mDataSets = Arrays.asList(dataSets); }
    public List<BarDataSet> getDataSets() { return mDataSets; }
    public float getBarWidth() { return mBarWidth; }
    public void setBarWidth(float width) { mBarWidth = width; }
    /**
     * Ignored here; no value labels are drawn over the bars.
     */
    public void setValueFormatter(ValueFormatter f) {}

    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /** Puts the i-th bar of every set side by side in group i, the groups starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int s = 0; s < mDataSets.size(); s++) {
            List<BarEntry> entries = mDataSets.get(s).getEntries();
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).setX(fromX + i * groupWidth + groupSpace / 2f + s * (mBarWidth + barSpace) + (mBarWidth + barSpace) / 2f);
            }
        }
    }
}
