/*
 * Starts a connection to the activity's current device using its nowMac.
 */
package com.veltaro.fairywill.module_home.activity.record

internal suspend fun DeviceRecordMainActivity.connectCurrentDevice() {
    loadConnectFindDevice(nowMac)
}
