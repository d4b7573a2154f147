/*
 * Converts one synced brushing report into three records. It saves it as a ReportDto in the
 * database and appends a daily entry to activity.dailySyncData for later upload. It also computes
 * a separate overall score into a BrushResultDataEntity added to brushList. It requires
 * activity.deviceDto to be set, or the first !! throws.
 */
package com.ps.games.fairywill

import com.telvedor.lib_base.ble.calcBrushScore
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.entity.ReportModel
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import org.ixnorix.lib_net.config.Settings

internal suspend fun saveBrushResult(
    report: ReportModel,
    activity: ChildGameActivity,
    brushList: MutableList<BrushResultDataEntity>
): Boolean {
    // uid is null and isUpload is 0, so the row is stored as new and not yet uploaded; brushScore
    // is a placeholder until the next line.
    val reportDto = ReportDto(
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
        deviceMac = activity.deviceDto!!.mac,
        accountId = report.testId,
        coverageRateA = report.coverageRateA,
        coverageRateB = report.coverageRateB,
        coverageRateC = report.coverageRateC,
        coverageRateD = report.coverageRateD,
        overCount = report.overCount,
        rid = report.rid,
        isUpload = 0,
        flossing = report.flossing,
        mouthWashing = report.mouthWashing,
        tongueCleaning = report.tongueCleaning,
        serviceRecordTime = report.reportTimeMis,
        planTime = report.planTime,
        state = report.state,
        brushScore = 0
    )
    // calcBrushScore reads the finished DTO, so it can only run after construction; the result is
    // reused below as the daily entry's score.
    reportDto.brushScore = reportDto.calcBrushScore()
    activity.mViewModel.saveReport(reportDto)

    val name = activity.deviceDto!!.moduleName
    val code = activity.deviceDto!!.identifyCode
    // This list is uploaded later by syncDayReports; voltage values go into the overPressTime
    // fields and uniformity into smoothRate.
    activity.dailySyncData.add(
        SynceDataDto.DailyData(
            accountId = report.testId,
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
            deviceMac = formatMac(activity.deviceDto!!.mac),
            overPressTimeA = report.voltageA,
            overPressTimeB = report.voltageB,
            overPressTimeC = report.voltageC,
            overPressTimeD = report.voltageD,
            overPressTimes = report.overCount,
            recordTime = report.reportTimeMis,
            smoothRate = report.scoreUniformity,
            rid = report.rid,
            flossing = report.flossing,
            mouthWashing = report.mouthWashing,
            tongueCleaning = report.tongueCleaning,
            brushPlanTime = report.planTime,
            state = report.state,
            deviceModel = name,
            identifyCode = code,
            score = reportDto.brushScore.toString(),
            currentPower = activity.battery
        )
    )
    // Overall score from brushing time, coverage, uniformity and the voltage sum, each weighted up to 25
    val timeScore = report.modeAllTime * 25 / 120
    // Caps the time part, for example modeAllTime 240 gives 50, capped to 25.
    val score4 = if (timeScore > 25) 25 else timeScore
    val score5 = 0.25f * report.scoreCoverage
    val score6 = 0.25f * report.scoreUniformity
    // With voltage sum s this is 25 * (1 - s*s/120), floored at 0: s = 0 gives 25, s = 5 gives
    // about 19.8, and s = 11 or more goes negative and becomes 0.
    val score7 = 25 * (1 - (report.voltageA + report.voltageB + report.voltageC + report.voltageD) * (report.voltageA + report.voltageB + report.voltageC + report.voltageD) / 120.0f).run {
        if (this < 0) 0f else this }
    val overallScore = score4 + score5 + score6 + score7
    // Rounds up, so 65.2 becomes 66; this score is distinct from the brushScore saved above.
    val yourNumber = Math.ceil(overallScore.toDouble())

    val result = BrushResultDataEntity(
        report.rid,
        Settings.Account.loginAccountId2,
        formatMac(activity.deviceDto.mac),
        report.reportTimeMis,
        yourNumber.toInt(),
        report.modeAllTime,
        report.voltageA + report.voltageB + report.voltageC + report.voltageD,
        report.scoreCoverage,
        report.scoreUniformity
    )
    // Returns whatever the list's add reports.
    return brushList.add(result)
}
