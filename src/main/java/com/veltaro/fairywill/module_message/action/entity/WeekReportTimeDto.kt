/*
 * Holds one weekly report notice in mutable fields: device details, count of brushing days,
 * titles, read state, and notice id and time.
 */
package com.veltaro.fairywill.module_message.action.entity

/**
 * Every parameter has a default, so an instance can be made with no arguments and filled in later.
 */
class WeekReportTimeDto constructor(
    var name: String = "",
    var brushCountDays: Int = 0,
    var deviceMac: String = "",
    var deviceName: String = "",
    var date: String = "",
    var deviceModule: String = "",
    var title: String = "",
    var subTitle: String = "",
    var readState: String = "",
    var notifyId: String = "",
    var notifyTime: String = ""
)
