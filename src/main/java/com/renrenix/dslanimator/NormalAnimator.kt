/*
 * Drives a named float property through ObjectAnimator, which locates the matching setter on the
 * target reflectively, e.g. "alpha" drives setAlpha.
 */
package com.renrenix.dslanimator

import android.animation.ObjectAnimator
import android.animation.ValueAnimator

/**
 * Animates a float property of the target by name, such as "alpha" or "translationX".
 */
class NormalAnimator(private val propertyName: String) : BaseAnimator() {

    /** The float values the property passes through, in order. */
    var values: FloatArray = floatArrayOf()

    /**
     * target, propertyName and values are read here, at build() time.
     */
    override fun create(): ValueAnimator = ObjectAnimator.ofFloat(target, propertyName, *values)
}
