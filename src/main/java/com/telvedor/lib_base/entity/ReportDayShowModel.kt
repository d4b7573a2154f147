package com.telvedor.lib_base.entity

/**
 * 日记录: one brushing of a day as the record list shows it.
 */
data class ReportDayShowModel(
    val date: String,       //刷牙时间
    val score: Int,         //得分
    val modeAllTime: Int,   //刷牙时长 s
    val areaAllTime: Int,   //区域总时长 s
    val overPress: Int,     //过压时长 s
    val average: Int,       //覆盖率 %
    val evn: Int,           //均匀率 %
)
