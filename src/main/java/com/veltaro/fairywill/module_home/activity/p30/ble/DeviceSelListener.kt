/*
 * Records the device type picked in the selection dialog, then launches setDeviceInfo(2) on the
 * activity.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import androidx.lifecycle.rxLifeScope
import com.veltaro.fairywill.module_home.dialog.DialogDeviceSelP30PopupView

class DeviceSelListener(private val activity: BrushSettingPActivity) : DialogDeviceSelP30PopupView.OnListener {
    override fun onSelected(type: Int) {
        activity.device?.deviceType = type
        // The picture key is one-based: type 0 gives "S2-01" and type 2 gives "S2-03".
        activity.device?.devicePic = "S2-0" + (type + 1)
        activity.rxLifeScope.launch { activity.setDeviceInfo(2) }
    }
}
