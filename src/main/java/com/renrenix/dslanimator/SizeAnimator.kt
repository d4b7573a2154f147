/*
 * Changes a View's layout width or height frame by frame by writing the interpolated pixel size
 * into its layoutParams.
 */
package com.renrenix.dslanimator

import android.animation.ValueAnimator
import android.view.View

/**
 * Which layout size a SizeAnimator changes.
 */
enum class SizeType { WIDTH, HEIGHT }

/**
 * Animates the target View's layoutParams width or height through the given pixel values.
 */
class SizeAnimator(private val type: SizeType) : BaseAnimator() {

    /** The sizes in px the view passes through, in order. */
    var values: IntArray = intArrayOf()

    override fun create(): ValueAnimator = ValueAnimator.ofInt(*values).apply {
        addUpdateListener {
            // Frames are skipped when the target is not a View or has no layoutParams yet, such as
            // before it is added to a parent.
            val view = target as? View ?: return@addUpdateListener
            val params = view.layoutParams ?: return@addUpdateListener
            val size = it.animatedValue as Int
            if (type == SizeType.WIDTH) params.width = size else params.height = size
            // Changing the layoutParams field alone does not re-measure the view; requestLayout
            // makes the new size take effect.
            view.requestLayout()
        }
    }
}
