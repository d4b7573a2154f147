package com.veltaro.fairywill.module_home.activity.p30.ble

private suspend fun BrushSettingPActivity.removeDeviceInfo() {
    device?.let {
        dbViewModel.updateDevice(it)
    }
    // The two events are sent with an empty payload, EVENT2 before EVENT1.
    sendEvent("DEVIICE_DEL_EVENT2", "")
    sendEvent("DEVIICE_DEL_EVENT1", "")
}
