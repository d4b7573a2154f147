/*
 * Holds one brushing record as plain values, with the time, coverage-rate and over-press-time
 * figures each split into separate A to D fields.
 */
package com.veltaro.fairywill.module_home.action.entity

/**
 * Every property is non-null, so whatever builds this must supply all of them. Being a data class,
 * it compares by value and offers copy. Score is its only fractional field.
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
    val state: Int,
    val tongueCleaning: Int,
    val brushPlanTime:Int,
    val score:Double //  清洁评分
)
