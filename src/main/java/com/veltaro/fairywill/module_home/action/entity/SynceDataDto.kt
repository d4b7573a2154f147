/*
 * Data holders for a sync payload: an account's list of daily records plus language, current
 * device MAC and last record time. Each DailyData entry carries one record's metrics. Both classes
 * override toString only to change how they print.
 */
package com.veltaro.fairywill.module_home.action.entity

/**
 * Every field has a default, so SynceDataDto() builds an empty payload with blank strings, an
 * empty list and a lastRecordTime of 0. Entries can be appended to dailyData after construction
 * because it is mutable.
 */
data class SynceDataDto(
    val accountId: String = "",
    val dailyData: MutableList<DailyData> = mutableListOf(),
    val lang: String = "",
    val curDeviceMac: String = "",
    val lastRecordTime: Long = 0,
) {
    /**
     * String fields are wrapped in single quotes, so an empty value prints as '' rather than
     * vanishing.
     */
    override fun toString(): String {
        return "SynceDataDto(accountId='$accountId', dailyData=$dailyData, lang='$lang', " +
                "curDeviceMac='$curDeviceMac', lastRecordTime=$lastRecordTime)"
    }

    /**
     * The last six parameters have no defaults, so every construction must pass them. The A to D
     * suffixes repeat as four parallel sets for time, coverage and over-press.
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
        val brushPlanTime: Int,
        val state: Int,
        val deviceModel: String,
        val identifyCode: String,
        val score: String,
        val currentPower:Int
        ) {
        // score and currentPower are not part of the string form
        override fun toString(): String {
            // Two records that differ only in the omitted fields print identically, yet equals
            // still tells them apart.
            return "DailyData(accountId='$accountId', brushMode='$brushMode', brushModeTime=$brushModeTime, " +
                    "brushTimeA=$brushTimeA, brushTimeB=$brushTimeB, brushTimeC=$brushTimeC, " +
                    "brushTimeD=$brushTimeD, coverageRateA=$coverageRateA, coverageRateB=$coverageRateB, " +
                    "coverageRateC=$coverageRateC, coverageRateD=$coverageRateD, deviceMac='$deviceMac', " +
                    "overPressTimeA=$overPressTimeA, overPressTimeB=$overPressTimeB, " +
                    "overPressTimeC=$overPressTimeC, overPressTimeD=$overPressTimeD, " +
                    "overPressTimes=$overPressTimes, recordTime=$recordTime, smoothRate=$smoothRate, " +
                    "rid='$rid', flossing=$flossing, mouthWashing=$mouthWashing, " +
                    "tongueCleaning=$tongueCleaning, brushPlanTime=$brushPlanTime, state=$state, " +
                    "deviceModel='$deviceModel', identifyCode='$identifyCode')"
        }
    }
}
