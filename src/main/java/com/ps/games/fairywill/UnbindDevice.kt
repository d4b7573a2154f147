/*
 * Removes the bound device and its settings, reminders and records, then sends a delete event. If
 * deviceDto is null, nothing happens.
 */
package com.ps.games.fairywill

internal suspend fun ChildGameActivity.unbindDevice() {
    this.deviceDto?.let { dto ->
        mViewModel.deleteDevice(dto)
        // The clean-up steps below are keyed by the device's mac.
        mViewModel.clearDeviceSettings(dto.mac)
        mViewModel.deleteRemindsByMac(dto.mac)
        mViewModel.clearRemindRecords(dto.mac)
        mViewModel.clearDeviceRecords(dto.mac)

        this.sendData("DEVIICE_DEL_EVENT1", "")
    }
}
