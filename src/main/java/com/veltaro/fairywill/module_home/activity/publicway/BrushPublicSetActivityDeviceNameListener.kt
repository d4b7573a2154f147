/*
 * Takes a chosen device nickname, stores it on the activity's device and requests device info with
 * code 1 in the activity's lifecycle-bound scope.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import androidx.lifecycle.rxLifeScope

/** 选择设备名称 */
class BrushPublicSetActivityDeviceNameListener(private val activity: BrushPublicSetActivity): Function1<String,Unit>{

    override fun invoke(it: String) {
        activity.getDevice()?.deviceNickname = it
        activity.rxLifeScope.launch {
            activity.requestDeviceInfo(1)
        }
    }
}
