/*
 * Deletes the current device, plus its settings, reminders, remind records and device records
 * keyed by its mac, then sends DEVIICE_DEL_EVENT1.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

internal suspend fun BrushSettingPActivity.unBindDevice() {
        // With no device, returns before any deletion or event.
        val info = device ?: return
        mViewModel.deleteDevice(info)
            mViewModel.clearDeviceSettings(info.mac)
            mViewModel.deleteRemindsByMac(info.mac)
            mViewModel.clearRemindRecords(info.mac)
            mViewModel.clearDeviceRecords(info.mac)
        sendData("DEVIICE_DEL_EVENT1", "")
}
