/*
 * Deletes the current device, then clears its settings, reminders and records by MAC, and finally
 * posts a single delete event.
 */
package com.veltaro.fairywill.module_home.activity.ble

/**
 * 删除设备及其相关数据后发送删除事件
 **/
internal suspend fun BrushSettingActivity.unBindDevice() {
   // With no device set, nothing is deleted or sent.
   val tempDevice = this.device?:return
    mViewModel.deleteDevice(tempDevice)
    mViewModel.clearDeviceSettings(tempDevice.mac)
    mViewModel.deleteRemindsByMac(tempDevice.mac)
    mViewModel.clearRemindRecords(tempDevice.mac)
    mViewModel.clearDeviceRecords(tempDevice.mac)
    sendData("DEVIICE_DEL_EVENT1","")
}
