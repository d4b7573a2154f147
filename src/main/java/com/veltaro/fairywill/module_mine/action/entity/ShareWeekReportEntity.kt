/*
 * Read-only value holding two Int counts, a finishFlag boolean and a taskType string.
 */
package com.veltaro.fairywill.module_mine.action.entity

data class ShareWeekReportEntity(
    val expNum: Int,
    val finishFlag: Boolean,
    val integralNum: Int,
    val taskType: String
)
