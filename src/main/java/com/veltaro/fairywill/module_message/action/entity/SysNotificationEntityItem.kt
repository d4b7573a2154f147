package com.veltaro.fairywill.module_message.action.entity

// 系统通知
data class SysNotificationEntityItem(
    val accountId: String,
    val accountTag: String,
    val content: String,
    val createTime: String,
    val deviceMac: String,
    val readState: String,
    val recordTime: String,
    val region: String,
    val remark: String,
    val rid: String,
    val status: String,
    val subTitle: String,
    val title: String,
    val type: String,
    val updateTime: String
)
