// Stand-in for MPAndroidChart's Easing (MPAndroidChart is not served by a registry): the easing functions the charts take.
package com.github.mikephil.charting.animation;

public class Easing {
    public interface EasingFunction { float getInterpolation(float input); }

    public static final EasingFunction Linear = input -> input;
}
