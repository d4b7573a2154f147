package com.telvedor.lib_base.entity

/**
 * 刷牙时长
 */
data class BrushDurationModel(
    val reportTime: String, //上报时间
    val testTime: String,//测试时间
    val progress: Int,//刷牙累加时间
    val maxProgress: Int //刷牙时间计划任务时间
)
