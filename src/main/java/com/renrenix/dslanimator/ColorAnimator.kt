/*
 * Blends the target View's background colour in ARGB space, frame by frame; a target that isn't a
 * View is skipped without error.
 */
package com.renrenix.dslanimator

import android.animation.ValueAnimator
import android.view.View

/**
 * Animates the target View's background colour through the given colour ints.
 */
class ColorAnimator : BaseAnimator() {

    /** The ARGB colours the background passes through, in order. */
    var values: IntArray = intArrayOf()

    /**
     * values are spread into ofArgb when build() calls create, so later changes to them need
     * another build().
     */
    override fun create(): ValueAnimator = ValueAnimator.ofArgb(*values).apply {
        addUpdateListener {
            (target as? View)?.setBackgroundColor(it.animatedValue as Int)
        }
    }
}
