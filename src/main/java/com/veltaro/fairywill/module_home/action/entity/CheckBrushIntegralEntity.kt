/*
 * Read-only result holding expNum, integralNum, finishFlag and taskType, compared by value.
 */
package com.veltaro.fairywill.module_home.action.entity

data class CheckBrushIntegralEntity(
    val expNum: Int,
    val finishFlag: Boolean,
    val integralNum: Int,
    val taskType: String
)
