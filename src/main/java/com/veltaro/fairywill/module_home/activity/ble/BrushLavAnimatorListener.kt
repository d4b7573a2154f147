/*
 * Sets the activity's pending flag to true while the brush Lottie animation starts or repeats, and
 * to false when it ends or is cancelled. Each end also increments lastCue. For focusIndex 1, 4 or
 * 10, the end restarts the animation.
 */
package com.veltaro.fairywill.module_home.activity.ble

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.veltaro.fairywill.module_home.R

class BrushLavAnimatorListener(private val activity: BrushOnlineS3Activity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        activity.pending = true
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.pending = false
        activity.lastCue++
        // In these brush states the animation loops over frames 24..331
        when (activity.focusIndex) {
            1, 4, 10 -> {
                activity.findViewById<LottieAnimationView>(R.id.brush_online_lav).apply {
                    setMinAndMaxFrame(24, 331)
                    // A repeat count of 2 gives three passes in total: the first run plus two
                    // repeats.
                    repeatCount = 2
                    // If this listener is on this view, the replay ends here again, so the loop
                    // continues while focusIndex stays 1, 4 or 10.
                    playAnimation()
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        activity.pending = false
    }

    override fun onAnimationStart(animation: Animator) {
        activity.pending = true
    }
}
