/*
 * Saves a new course date on the device info, stores and refreshes the device, then sends a report
 * message.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.telvedor.lib_base.util.DateUtil

internal suspend fun DeviceRecordMainActivity.updateCourseDate(courseDate: String) {
    // If deviceInfo is null, only the report message is sent.
    deviceInfo?.deviceDayHead = courseDate
    deviceInfo?.brushStartUsageTime = DateUtil.changeDateLocal(courseDate) / 1000
    deviceInfo?.let { mViewModel.updateDevice(it) }
    deviceInfo?.let { updateDeviceInfo(it) }
    sendData("MESSAGE_REPORT_RIGHT_MSG", "")
}
