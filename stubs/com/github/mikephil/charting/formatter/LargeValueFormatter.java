// Stand-in for MPAndroidChart's LargeValueFormatter (MPAndroidChart is not served by a registry): 1500 → "1.5k".
package com.github.mikephil.charting.formatter;

public class LargeValueFormatter extends ValueFormatter {
    @Override public String getFormattedValue(float value) {
        return value >= 1000 ? (Math.round(value / 100f) / 10f) + "k" : String.valueOf((int) value);
    }
}
