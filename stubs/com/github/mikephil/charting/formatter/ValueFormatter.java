// Stand-in for MPAndroidChart's ValueFormatter (MPAndroidChart is not served by a registry).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) { return String.valueOf(value); }
}
