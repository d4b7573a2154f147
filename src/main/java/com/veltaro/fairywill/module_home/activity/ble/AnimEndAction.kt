/*
 * Runs when an animation ends: only while clickTime is at most 1, it hides the tip text and
 * launches a coroutine in the activity's lifecycle scope.
 */
package com.veltaro.fairywill.module_home.activity.ble

import android.animation.Animator
import android.view.View
import androidx.lifecycle.rxLifeScope
import kotlinx.coroutines.delay

class AnimEndAction(private val activity: BrushOnlineS3Activity) : (Animator) -> Unit {
    override fun invoke(it: Animator) {
        if (activity.clickTime<=1){
            activity.mBinding.apply {
                tvTip.visibility = View.GONE
            }
            activity.rxLifeScope.launch {
                // The 500 ms wait comes before "switcharea" is sent with true.
                delay(500)
                BrushOnlineS3Activity@activity.sendData("switcharea",true)
            }
        }
    }
}
