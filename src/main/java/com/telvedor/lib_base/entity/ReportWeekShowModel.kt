package com.telvedor.lib_base.entity

/**
 * 描述 : 刷牙周报
 */

data class ReportWeekShowModel(
    val startDate: String, //开始时间
    val endDate: String, //结束时间
    val startShowDate: String, //开始周
    val endShowDate: String, //结束周
    val score: Double,//当前周的评分
    var deviceMac: String,//刷牙设备MAC
    var nickName: String,//刷牙者的昵称
    var isRead: Boolean,//刷牙者是否已读

    val brushTimes:Int  //刷牙次数
)
