/*
 * Carries one account's sync payload as plain immutable data: a list of DailyData records, plus
 * language, current device MAC and last record time.
 */
package com.veltaro.fairywill.module_message.action.entity

/**
 * Every outer field has a default, so a no-argument instance has blank strings, an empty list and
 * lastRecordTime 0.
 */
data class SynceDataDto(
    val accountId: String = "",
    val dailyData: List<DailyData> = ArrayList(),
    val lang: String = "",
    val curDeviceMac: String = "",
    val lastRecordTime: Long = 0
) {
    /**
     * Unlike the outer class, score has no default, so every DailyData needs an explicit score;
     * the other fields fall back to blank or 0.
     */
    data class DailyData(
        val accountId: String = "",
        val brushMode: String = "",
        val brushModeTime: Int = 0,
        val brushTimeA: Int = 0,
        val brushTimeB: Int = 0,
        val brushTimeC: Int = 0,
        val brushTimeD: Int = 0,
        val coverageRateA: Int = 0,
        val coverageRateB: Int = 0,
        val coverageRateC: Int = 0,
        val coverageRateD: Int = 0,
        val deviceMac: String = "",
        val overPressTimeA: Int = 0,
        val overPressTimeB: Int = 0,
        val overPressTimeC: Int = 0,
        val overPressTimeD: Int = 0,
        val overPressTimes: Int = 0,
        val recordTime: Long = 0,
        val smoothRate: Int = 0,
        val rid: String = "",
        val flossing: Int = 0,
        val mouthWashing: Int = 0,
        val tongueCleaning: Int = 0,
        val planTime: Int = 0,
        val state: Int = 0,
        val score: String
    )
}
