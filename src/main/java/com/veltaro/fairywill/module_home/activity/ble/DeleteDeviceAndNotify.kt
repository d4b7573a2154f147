/*
 * Saves the current device through the view model, then posts the two delete events in a fixed
 * order.
 */
package com.veltaro.fairywill.module_home.activity.ble

/**
 * 更新设备后发送删除事件
 **/
internal suspend fun BrushSettingActivity.deleteDeviceAndNotify() {
    device?.apply {
        mViewModel.updateDevice(this)
    }
    sendData("DEVIICE_DEL_EVENT2","")
    sendData("DEVIICE_DEL_EVENT1","")
}
