/*
 * Stores the course date on the current device as its day head and start usage time. It then saves
 * the device, uploads it, and sends MESSAGE_REPORT_RIGHT_MSG with an empty payload.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.telvedor.lib_base.util.DateUtil

internal class ShowTimeTask(
    private val activity: DeviceRecordPMainActivity,
    private val courseDate: String
) {
    suspend fun run() {
        // When currentDevice is null, every block is skipped, but the message on the last line is
        // still sent.
        activity.currentDevice?.apply {
            deviceDayHead = courseDate
        }
        activity.currentDevice?.apply {
            brushStartUsageTime = DateUtil.changeDateLocal(courseDate) / 1000
        }
        activity.currentDevice?.let {
            activity.mViewModel.updateDevice(it)
        }
        activity.currentDevice?.let { activity.uploadDeviceInfo(it) }
        activity.sendData("MESSAGE_REPORT_RIGHT_MSG", "")
    }
}
