/*
 * Writes the entered nickname onto the current device, then saves the device info in a coroutine
 * tied to the activity's lifecycle.
 */
package com.veltaro.fairywill.module_home.activity.ble

import androidx.lifecycle.rxLifeScope
import com.veltaro.fairywill.module_home.dialog.DialogNamePopupView

/**
 * 设备名称输入监听
 **/
internal class NameEnteredListener(private val activity:BrushSettingActivity) :DialogNamePopupView.OnListener{
    override fun onNameEntered(text: String) {
        // With no device set, the save below still runs.
        activity.device?.apply {
            this.deviceNickname = text
        }
        activity.rxLifeScope.launch {
            activity.setDeviceInfo(1)
        }
    }
}
