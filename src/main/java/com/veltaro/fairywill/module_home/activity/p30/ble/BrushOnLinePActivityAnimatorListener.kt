/*
 * Keeps the activity's mode-active flag in step with one animator: start and repeat set it true,
 * and end and cancel set it false. On end it also moves areaIndex forward by one. For modeIndex 1,
 * 4 or 10 it then replays the online Lottie view over frames 24–331.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.veltaro.fairywill.module_home.R

class BrushOnLinePActivityAnimatorListener(
    private val activity: BrushOnLinePActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.setModeActive(true)

    }

    override fun onAnimationEnd(animation: Animator) {
        // 将区域索引增加1
        activity.setModeActive(false)//"动画"结束时，停止活动
        activity.areaIndex = activity.areaIndex + 1
        activity.modeIndex.apply {
            if (this == 1 || this == 4 || this == 10) {
                activity.findViewById<LottieAnimationView>(R.id.brush_online_lav).setMinAndMaxFrame(24,331)
                // A repeatCount of 2 plays the clip three times in all: the first run plus two
                // repeats.
                activity.findViewById<LottieAnimationView>(R.id.brush_online_lav).repeatCount = 2
                activity.findViewById<LottieAnimationView>(R.id.brush_online_lav).playAnimation()
            }
        }
    }


    override fun onAnimationCancel(animation: Animator) {
        activity.setModeActive( false)//"动画"结束时或被取消，停止活动
    }

    override fun onAnimationRepeat(animation: Animator) {
        animation.apply {
            activity.setModeActive( true)
        }
    }
}
