/*
 * Runs when an animator ends. If the activity's brushCount is at most 1, it hides the tip text. It
 * then launches a coroutine in the activity's rxLifeScope that sends "switcharea" after 500 ms.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import android.animation.Animator
import android.view.View
import androidx.lifecycle.rxLifeScope
import kotlinx.coroutines.delay

internal class BrushOnLinePActivityAnimEnd(
    private val activity: BrushOnLinePActivity
) : Function1<Animator, Unit> {
    override fun invoke(animator: Animator) {
        if (activity.brushCount <= 1) {
            val mBinding = activity.mBinding
            val tvTip = mBinding.tvTip
            tvTip.visibility = View.GONE
            // 延迟500毫秒后切换区域
            activity.rxLifeScope.launch {
                delay(500L)
                activity.sendData("switcharea", true)
            }
        }
    }
}
