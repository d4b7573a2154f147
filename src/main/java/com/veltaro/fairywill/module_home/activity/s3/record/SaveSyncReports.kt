/*
 * Turns up to four reports received from the device into local ReportDto rows and matching
 * DailyData upload entries, then moves the sync exchange on. Each report is scored and saved
 * through the activity's dbViewModel, then queued in dailySyncData. The flossing, mouth-washing
 * and tongue-cleaning values come from shared ConstantUtil fields, not the report, and the power
 * reading is ConstantUtil.retryCount. After the loop, response.size decides whether a new sync
 * request is sent or the queued data is sent and awaited.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import android.util.Log
import com.telvedor.lib_base.ble.calcBrushScore
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.entity.SyncDataModule
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.saveSyncReports(
    activity: DeviceRecordS3MainActivity,
    response: SyncDataModule,
) {
    val reportModel = response.reportModel
    // Only the first four reports are stored and queued for sync
    for (position in 0..3) {
        // With fewer than four reports the loop stops early; for example, size 2 handles positions
        // 0 and 1, and an empty list stores nothing.
        if (position >= reportModel.size) {
            break
        }
        val model = reportModel[position]
        // uid stays null and isUpload is 0 for a new row that is not yet uploaded. brushScore
        // starts at 0 and is set below from the finished row.
        val report = ReportDto(
            uid = null,
            reportTime = model.reportTime,
            mode = model.mode,
            modeAllTime = model.modeAllTime,
            scoreCoverage = model.scoreCoverage,
            scoreUniformity = model.scoreUniformity,
            timeA = model.timeA,
            timeB = model.timeB,
            timeC = model.timeC,
            timeD = model.timeD,
            voltageA = model.voltageA,
            voltageB = model.voltageB,
            voltageC = model.voltageC,
            voltageD = model.voltageD,
            deviceMac = activity.nowMac,
            accountId = model.testId,
            coverageRateA = model.coverageRateA,
            coverageRateB = model.coverageRateB,
            coverageRateC = model.coverageRateC,
            coverageRateD = model.coverageRateD,
            overCount = model.overCount,
            isUpload = 0,
            rid = model.rid,
            flossing = ConstantUtil.offset,
            mouthWashing = ConstantUtil.length,
            tongueCleaning = ConstantUtil.index,
            serviceRecordTime = model.reportTimeMis,
            planTime = model.planTime,
            state = model.state,
            brushScore = 0
        )
        // The score is computed from the complete row before saving, and the same value becomes
        // the upload entry's score string.
        report.brushScore = calcBrushScore(report)
        activity.dbViewModel.saveReport(report)
        Log.e("qx2001", "initData: 当前的电量是=========${ConstantUtil.retryCount}" )

        // The upload entry carries the formatted MAC while the local row keeps nowMac unchanged.
        // The stored voltage values are sent as over-press times.
        activity.dailySyncData.add(
            SynceDataDto.DailyData(
                accountId = model.testId,
                brushMode = model.mode.toString(),
                brushModeTime = model.modeAllTime,
                brushTimeA = model.timeA,
                brushTimeB = model.timeB,
                brushTimeC = model.timeC,
                brushTimeD = model.timeD,
                coverageRateA = model.coverageRateA,
                coverageRateB = model.coverageRateB,
                coverageRateC = model.coverageRateC,
                coverageRateD = model.coverageRateD,
                deviceMac = formatMac(activity.nowMac),
                overPressTimeA = model.voltageA,
                overPressTimeB = model.voltageB,
                overPressTimeC = model.voltageC,
                overPressTimeD = model.voltageD,
                overPressTimes = model.overCount,
                recordTime = model.reportTimeMis,
                smoothRate = model.scoreUniformity,
                rid = model.rid,
                flossing = ConstantUtil.offset,
                mouthWashing = ConstantUtil.length,
                tongueCleaning = ConstantUtil.index,
                brushPlanTime = model.planTime,
                state = model.state,
                deviceModel = activity.deviceModule,
                identifyCode = activity.deviceIdentify,
                score = report.brushScore.toString(),
                currentPower = ConstantUtil.retryCount
            )
        )



    }

    // response.size decides this step, not the number of reports read: zero sends a new sync
    // request instead of uploading.
    if (response.size == 0) {
        activity.sendSyncRequest()
    } else {
        // Awaiting right after async means this function returns only once sendSyncData has
        // finished.
        val job = async {
            activity.sendSyncData()
        }
        job.await()
    }
}
