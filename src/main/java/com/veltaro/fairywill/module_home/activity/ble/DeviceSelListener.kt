/*
 * Applies a type chosen in the device type dialog to the current device, then saves the device
 * info in the activity's lifecycle-bound coroutine scope.
 */
package com.veltaro.fairywill.module_home.activity.ble

import androidx.lifecycle.rxLifeScope
import com.veltaro.fairywill.module_home.dialog.DialogDeviceSelPopupView

/**
 * 设备类型选择
 **/
internal class DeviceSelListener(private val activity:BrushSettingActivity) :DialogDeviceSelPopupView.OnListener{
    override fun onSelected(type: Int) {
        activity.device?.apply {
            this.deviceType = type
        }
        activity.device?.apply {
            // The picture name is built from the zero-based type: type 0 gives P80S-01 and type 2
            // gives P80S-03.
            this.devicePic = "P80S-0${type+1}"
        }
        activity.rxLifeScope.launch {
            activity.setDeviceInfo(2)
        }
    }
}
