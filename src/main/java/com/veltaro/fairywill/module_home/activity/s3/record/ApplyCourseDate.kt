/*
 * Stores the course date on the current device as its day head and a start time (the parsed date
 * divided by 1000), saves the device locally and remotely, then reports success.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.telvedor.lib_base.util.DateUtil
import kotlin.jvm.internal.Ref

internal suspend fun DeviceRecordS3MainActivity.applyCourseDate(courseDate: Ref.ObjectRef<String?>) {
    currentDevice?.deviceDayHead = courseDate.element!!

    currentDevice?.brushStartUsageTime = (DateUtil.changeDateLocal(courseDate.element) / 1000)
    currentDevice?.let { dbViewModel.updateDevice(it) }
    currentDevice?.let {
        updateDeviceRemote(it)
    }
    sendData("MESSAGE_REPORT_RIGHT_MSG", "")
}
