package com.veltaro.fairywill.module_home.activity.p30.ble

private suspend fun BrushSettingPActivity.unBindDevice() {
        // Without a device nothing is deleted and no event is sent.
        val info = device ?: return
        // The device row goes first; the mac-keyed settings, reminders and records follow, and the
        // event is sent last.
        dbViewModel.deleteDevice(info)
            dbViewModel.clearDeviceSettings(info.mac)
            dbViewModel.deleteRemindsByMac(info.mac)
            dbViewModel.clearRemindRecords(info.mac)
            dbViewModel.clearDeviceRecords(info.mac)
        sendEvent("DEVIICE_DEL_EVENT1", "")
}
