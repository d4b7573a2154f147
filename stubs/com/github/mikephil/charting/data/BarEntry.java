// Stand-in for MPAndroidChart's BarEntry (MPAndroidChart is not served by a registry): one bar at x with height y.
package com.github.mikephil.charting.data;

public class BarEntry {
    private float x, y;

    public BarEntry(float x, float y) { this.x = x; this.y = y; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
}
