/*
 * Puts the name typed into the name dialog on the activity's device and launches setDeviceInfo(1).
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import androidx.lifecycle.rxLifeScope
import com.veltaro.fairywill.module_home.dialog.DialogNamePopupView

class NamePopupListener(private val activity: BrushSettingPActivity) : DialogNamePopupView.OnListener {
    override fun onNameEntered(type: String) {
        // When device is null, the name is dropped, but setDeviceInfo still launches.
        activity.device?.deviceNickname = type
        activity.rxLifeScope.launch { activity.setDeviceInfo(1) }
    }
}
