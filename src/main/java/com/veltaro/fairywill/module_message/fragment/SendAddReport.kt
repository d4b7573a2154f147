package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.ble.calcScoreMode1
import com.telvedor.lib_base.ble.calcScoreMode2
import com.telvedor.lib_base.ble.calcScoreMode3
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.entity.ReportModel
import com.veltaro.fairywill.module_message.action.entity.SynceDataDto

// 发送新增周报
suspend fun sendAddReport(report: ReportModel, fragment: MessageLeftFragment) {
    // A new row: id is null and isTextSync and isSyn start at 0, so the record counts as not yet
    // synced.
    val dto = ReportDto(
        id = null,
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
        deviceId = fragment.currentUrl,
        testId = report.testId,
        coverageRateA = report.coverageRateA,
        coverageRateB = report.coverageRateB,
        coverageRateC = report.coverageRateC,
        coverageRateD = report.coverageRateD,
        overCount = report.overCount,
        isTextSync = 0,
        rid = report.rid,
        flossing = report.flossing,
        mouthWashing = report.mouthWashing,
        tongueCleaning = report.tongueCleaning,
        reportTimeMis = report.reportTimeMis,
        planTime = report.planTime,
        state = report.state,
        isSyn = 0
    ).apply {
        // The score formula depends on device type; any other type keeps the ReportDto default
        // brushScore.
        when (fragment.deviceType) {
            1 -> this.brushScore = calcScoreMode1(this)
            2 -> this.brushScore = calcScoreMode2(this)
            3 -> this.brushScore = calcScoreMode3(this)
        }
    }
    // The report is saved locally before being queued in dailyDataList for upload.
    fragment.dbViewModel.saveReport(dto)
    fragment.dailyDataList.add(
        SynceDataDto.DailyData(
            testId = report.testId,
            mode = report.mode.toString(),
            modeAllTime = report.modeAllTime,
            timeA = report.timeA,
            timeB = report.timeB,
            timeC = report.timeC,
            timeD = report.timeD,
            coverageRateA = report.coverageRateA,
            coverageRateB = report.coverageRateB,
            coverageRateC = report.coverageRateC,
            coverageRateD = report.coverageRateD,
            deviceId = formatMac(fragment.currentUrl),
            voltageA = report.voltageA,
            voltageB = report.voltageB,
            voltageC = report.voltageC,
            voltageD = report.voltageD,
            overCount = report.overCount,
            reportTimeMis = report.reportTimeMis,
            scoreUniformity = report.scoreUniformity,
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
