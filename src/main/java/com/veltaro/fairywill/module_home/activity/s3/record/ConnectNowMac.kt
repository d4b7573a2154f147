/*
 * Starts a connection to the activity's current device address, nowMac.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

internal fun DeviceRecordS3MainActivity.connectNowMac() {
    connectByMacOf(nowMac)
}
