/*
 * Holds one task's immutable Int counters, limits and sort key, plus its String type code and
 * name.
 */
package com.veltaro.fairywill.module_integral.action.entity

data class IntegralTaskEntityItem(val expLimitTimes: Int,
    val expNum: Int,
    val finishedTimes: Int,
    val integralLimitTimes: Int,
    val integralNum: Int,
    val sort: Int,
    val taskType: String,
    val taskTypeName: String
)
