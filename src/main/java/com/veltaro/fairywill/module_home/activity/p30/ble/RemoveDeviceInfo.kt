/*
 * Updates the current device, if present, then sends DEVIICE_DEL_EVENT2 followed by
 * DEVIICE_DEL_EVENT1.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

internal suspend fun BrushSettingPActivity.removeDeviceInfo() {
    device?.let {
        mViewModel.updateDevice(it)
    }
    sendData("DEVIICE_DEL_EVENT2", "")
    sendData("DEVIICE_DEL_EVENT1", "")
}
