/*
 * Carries one brushing record as an immutable value, with brush time, coverage and over-pressure
 * figures split across the four fields suffixed A to D, and timestamps held as strings.
 */
package com.veltaro.fairywill.module_message.action.entity

/**
 * Every property is non-null with no default, so a caller must supply all 27 values; equality and
 * copy() cover all of them.
 */
data class SyncDto(
    val accountId: String,
    val brushMode: String,
    val brushModeTime: Int,
    val brushTimeA: Int,
    val brushTimeB: Int,
    val brushTimeC: Int,
    val brushTimeD: Int,
    val coverageRateA: Int,
    val coverageRateB: Int,
    val coverageRateC: Int,
    val coverageRateD: Int,
    val createTime: String,
    val deviceMac: String,
    val flossing: Int,
    val mouthWashing: Int,
    val overPressTimeA: Int,
    val overPressTimeB: Int,
    val overPressTimeC: Int,
    val overPressTimeD: Int,
    val overPressTimes: Int,
    val recordTime: String,
    val rid: String,
    val smoothRate: Int,
    val tongueCleaning: Int,
    val brushPlanTime: Int,
    val state: Int,
    val score: Double
)
