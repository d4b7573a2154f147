/*
 * Reconnects to the device by passing the activity's current nowMac to loadConnectFindDevice.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

internal class ConnectByMacTask(
    private val activity: DeviceRecordPMainActivity
) {
    suspend fun run() {
        activity.loadConnectFindDevice(activity.nowMac)
    }
}
