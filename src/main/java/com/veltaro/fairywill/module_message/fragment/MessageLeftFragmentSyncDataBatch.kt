/*
 * Turns one batch of server sync records into local ReportDto rows and saves each one through the
 * fragment's dbViewModel. When end marks the last batch, it then reloads the weekly report list.
 * Saving runs inside coroutineScope with an awaited async block, so the function reaches the end
 * check only after the loop has handed every record to saveReport.
 */
package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_message.action.entity.SyncDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.ixnorix.lib_net.entity.BaseAnyModel

suspend fun MessageLeftFragment.syncDataBatch(end: Boolean, model: BaseAnyModel<List<SyncDto>>?) {
    coroutineScope {
        async {
            // A null model or a null data list skips saving, but the end check below still runs,
            // so the last batch can be empty and still trigger the refresh.
            if (model == null) return@async
            val data = model.data ?: return@async
            for (item in data) {
                // The coverage score is the plain average of the four zone rates, e.g. rates 80,
                // 90, 70 and 60 give 300 / 4 = 75.
                val avg = (item.coverageRateA + item.coverageRateB + item.coverageRateC + item.coverageRateD) / 4
                // recordTime is treated as seconds: it is multiplied by 1000 for the millisecond
                // date conversion, while serviceRecordTime keeps the raw value. Every row is built
                // with uid null and isUpload set to 1.
                dbViewModel.saveReport(
                    ReportDto(
                        uid = null,
                        reportTime = DateUtil.changeDateLocal(item.recordTime.toLong() * 1000),
                        mode = item.brushMode.toInt(),
                        modeAllTime = item.brushModeTime,
                        scoreCoverage = avg,
                        scoreUniformity = item.smoothRate,
                        timeA = item.brushTimeA,
                        timeB = item.brushTimeB,
                        timeC = item.brushTimeC,
                        timeD = item.brushTimeD,
                        voltageA = item.overPressTimeA,
                        voltageB = item.overPressTimeB,
                        voltageC = item.overPressTimeC,
                        voltageD = item.overPressTimeD,
                        deviceMac = formatMac(item.deviceMac),
                        accountId = item.accountId,
                        coverageRateA = item.coverageRateA,
                        coverageRateB = item.coverageRateB,
                        coverageRateC = item.coverageRateC,
                        coverageRateD = item.coverageRateD,
                        overCount = item.overPressTimes,
                        isUpload = 1,
                        rid = item.rid,
                        flossing = item.flossing,
                        mouthWashing = item.mouthWashing,
                        tongueCleaning = item.tongueCleaning,
                        serviceRecordTime = item.recordTime.toLong(),
                        planTime = item.brushPlanTime,
                        state = item.state,
                        brushScore = item.score.toInt()
                    )
                )
            }
        }.await()
    }
    // This is reached only after coroutineScope has finished, so the weekly list is read after
    // this batch has been passed to saveReport. When end is false, nothing is refreshed.
    if (end) {
        this.getWeeklyReportList()
    }
}
