/*
 * Turns one ReportModel into two records: a ReportDto saved through the fragment's dbViewModel and
 * a DailyData entry appended to the fragment's dailyDataList. Both take the device MAC from
 * fragment.currentUrl, so it must already be set, which onConnectSuccess does. The brush score is
 * computed once on the DTO and copied as text into the DailyData entry. For that reason the DTO
 * has to be built and scored before the entry is created.
 */
package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.ble.calcScoreMode1
import com.telvedor.lib_base.ble.calcScoreMode2
import com.telvedor.lib_base.ble.calcScoreMode3
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.entity.ReportModel
import com.veltaro.fairywill.module_message.action.entity.SynceDataDto
import org.ixnorix.lib_net.config.Settings

// 发送新增周报
suspend fun sendAddReport(report: ReportModel, fragment: MessageLeftFragment) {
    // isUpload starts at 0 and brushScore starts at 0 until apply replaces it; both records take
    // reportTime2 divided by 1000.
    val dto = ReportDto(
        uid = null,
        reportTime = report.reportTime,
        mode = report.mode,
        modeAllTime = report.modeAllTime,
        scoreCoverage = report.scoreCoverage,
        scoreUniformity = report.scoreUniformity,
        timeA = report.timeA,
        timeB = report.timeB,
        timeC = report.timeC,
        timeD = report.timeD,
        voltageA = report.voltageA,
        voltageB = report.voltageB,
        voltageC = report.voltageC,
        voltageD = report.voltageD,
        deviceMac = fragment.currentUrl,
        accountId = Settings.Account.loginAccountId2,
        coverageRateA = report.coverageRateA,
        coverageRateB = report.coverageRateB,
        coverageRateC = report.coverageRateC,
        coverageRateD = report.coverageRateD,
        overCount = report.overCount,
        isUpload = 0,
        rid = report.rid,
        flossing = report.flossing,
        mouthWashing = report.mouthWashing,
        tongueCleaning = report.tongueCleaning,
        serviceRecordTime = report.reportTime2 / 1000,
        planTime = report.planTime,
        state = report.state,
        brushScore = 0
    ).apply {
        // Device types 1, 2 and 3 each pick their own scoring function; any other type leaves
        // brushScore at 0, which then reaches DailyData as "0".
        when (fragment.deviceType) {
            1 -> this.brushScore = calcScoreMode1(this)
            2 -> this.brushScore = calcScoreMode2(this)
            3 -> this.brushScore = calcScoreMode3(this)
        }
    }
    fragment.dbViewModel.saveReport(dto)
    // Field names change here: voltageA to D become overPressTimeA to D, overCount becomes
    // overPressTimes, and scoreUniformity becomes smoothRate. The mode becomes a string, and the
    // MAC passes through formatMac while the DTO keeps the raw currentUrl.
    fragment.dailyDataList.add(
        SynceDataDto.DailyData(
            brushMode = report.mode.toString(),
            brushModeTime = report.modeAllTime,
            brushTimeA = report.timeA,
            brushTimeB = report.timeB,
            brushTimeC = report.timeC,
            brushTimeD = report.timeD,
            coverageRateA = report.coverageRateA,
            coverageRateB = report.coverageRateB,
            coverageRateC = report.coverageRateC,
            coverageRateD = report.coverageRateD,
            deviceMac = formatMac(fragment.currentUrl),
            overPressTimeA = report.voltageA,
            overPressTimeB = report.voltageB,
            overPressTimeC = report.voltageC,
            overPressTimeD = report.voltageD,
            overPressTimes = report.overCount,
            recordTime = report.reportTime2 / 1000,
            smoothRate = report.scoreUniformity,
            flossing = report.flossing,
            mouthWashing = report.mouthWashing,
            tongueCleaning = report.tongueCleaning,
            planTime = report.planTime,
            rid = report.rid,
            state = report.state,
            score = dto.brushScore.toString()
        )
    )
}
