package com.veltaro.fairywill.module_message.action.entity

/**
 * readState and state hold numeric codes as strings, so comparisons must use the string form, such
 * as "1", not Int values.
 */
data class ReportWeekDataDto(
    /**
     * 记录id
     */
    val rid: String, val accountId: String, val deviceMac: String, val deviceModel: String, val deviceName: String,
    /**
     * 统计开始时间
     */
    val recordStartTime: String,
    /**
     * 统计结束时间
     */
    val recordEndTime: String,
    /**
     * 平均分
     */
    val brushAvgScore: Double,
    /**
     * 是否已读
     * 0: 未读
     * 1: 已读
     */
    var readState: String,
    /**
     * 是否已生成
     * -1：已删除
     * 0:无数据报告ai总结生成中
     * 1:无数据报告生成完成
     * 2:无报告ai总结待生成
     * 3:有数据报告ai总结生成中
     * 4:有数据报告生成完成
     */
    val state: String,
    /**
     * 创建时间
     */
    val createTime: String,
    /**
     * 最近的记录同步时间
     */
    val lastSyncTime: String,
    /**
     * 标准刷牙次数
     */
    val standardBrushTimes: Int,
    /**
     * 上周平均得分
     */
    val lastWeekAvgScore: Double,
    /**
     * 周期报告URL
     */
    val reportUrl: String,
    var isSync: Int,
    var isHas: Boolean,

)
