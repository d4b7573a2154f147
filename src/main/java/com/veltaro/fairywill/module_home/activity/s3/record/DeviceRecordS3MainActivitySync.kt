/*
 * Saves S3 brushing records fetched from the server into the local database, one report per item.
 * It then asks the activity to reload its local data. The loop runs in a child coroutine of the
 * caller's scope and is awaited at once. So the reload starts only after every saveReport call for
 * the list has returned. Each item's four area coverage rates are averaged into scoreCoverage. The
 * remaining fields are copied almost one to one, with the mode and score converted to Int and the
 * MAC formatted.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.action.entity.SyncDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.ixnorix.lib_net.entity.BaseAnyModel

/**
 * 将同步下来的 s3 记录逐条存入本地数据库，完成后重新加载本地数据
 */
internal suspend fun CoroutineScope.syncData(activity: DeviceRecordS3MainActivity, syncData: BaseAnyModel<List<SyncDto>>?) {
    async {
        // A null model or null data list exits only the async block, not the whole function, so
        // runLoadLocalData still runs. An empty list saves nothing and still triggers the reload.
        val data = syncData?.data ?: return@async
        // Items are saved in list order. Nothing here skips records already in the database, so
        // duplicate handling depends on saveReport.
        for (syncDto in data) {
            // 四个区域覆盖率的平均值
            val actualRate = (syncDto.coverageRateA + syncDto.coverageRateB + syncDto.coverageRateC + syncDto.coverageRateD) / 4
            // recordTime is in seconds: reportTime multiplies it by 1000 for milliseconds, while
            // serviceRecordTime keeps the raw seconds value.
            val report = ReportDto(
                uid = null,
                reportTime = DateUtil.changeDateLocal(syncDto.recordTime.toLong() * 1000),
                mode = syncDto.brushMode.toInt(),
                modeAllTime = syncDto.brushModeTime,
                scoreCoverage = actualRate,
                scoreUniformity = syncDto.smoothRate,
                timeA = syncDto.brushTimeA,
                timeB = syncDto.brushTimeB,
                timeC = syncDto.brushTimeC,
                timeD = syncDto.brushTimeD,
                voltageA = syncDto.overPressTimeA,
                voltageB = syncDto.overPressTimeB,
                voltageC = syncDto.overPressTimeC,
                voltageD = syncDto.overPressTimeD,
                deviceMac = syncDto.deviceMac.formatMac(),
                accountId = syncDto.accountId,
                coverageRateA = syncDto.coverageRateA,
                coverageRateB = syncDto.coverageRateB,
                coverageRateC = syncDto.coverageRateC,
                coverageRateD = syncDto.coverageRateD,
                overCount = syncDto.overPressTimes,
                isUpload = 1,
                rid = syncDto.rid,
                flossing = syncDto.flossing,
                mouthWashing = syncDto.mouthWashing,
                tongueCleaning = syncDto.tongueCleaning,
                serviceRecordTime = syncDto.recordTime.toLong(),
                planTime = syncDto.brushPlanTime,
                state = syncDto.state,
                brushScore = syncDto.score.toInt(),
            )
            // Built reports have uid null and isUpload 1, which every synced record gets
            // unchanged.
            activity.dbViewModel.saveReport(report)
        }
    }.await()
    // Runs on the caller's coroutine after the awaited block, whether or not any data arrived.
    activity.runLoadLocalData()
}
