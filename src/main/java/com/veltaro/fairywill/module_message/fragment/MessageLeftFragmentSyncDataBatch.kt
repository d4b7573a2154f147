package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_message.action.entity.SyncDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.ixnorix.lib_net.entity.BaseAnyModel

suspend fun MessageLeftFragment.syncDataBatch(end: Boolean, model: BaseAnyModel<MutableList<SyncDto>>?) {
    coroutineScope {
        async {
            if (model == null) return@async
            val data = model.getData() ?: return@async
            for (item in data) {
                // Integer average of the four area coverage rates, e.g. (80 + 60 + 70 + 90) / 4 =
                // 75, with any remainder dropped.
                val avg = (item.coverageRateA + item.coverageRateB + item.coverageRateC + item.coverageRateD) / 4
                dbViewModel.saveReport(
                    ReportDto(
                        id = null,
                        recordTime = DateUtil.changeDateLocal(item.recordTime.toLong() * 1000),
                        brushMode = item.brushMode.toInt(),
                        brushModeTime = item.brushModeTime,
                        codeCoverRate = avg,
                        smoothRate = item.smoothRate,
                        brushTimeA = item.brushTimeA,
                        brushTimeB = item.brushTimeB,
                        brushTimeC = item.brushTimeC,
                        brushTimeD = item.brushTimeD,
                        overPressTimeA = item.overPressTimeA,
                        overPressTimeB = item.overPressTimeB,
                        overPressTimeC = item.overPressTimeC,
                        overPressTimeD = item.overPressTimeD,
                        deviceMac = item.deviceMac.formatMac(),
                        accountId = item.accountId,
                        coverageRateA = item.coverageRateA,
                        coverageRateB = item.coverageRateB,
                        coverageRateC = item.coverageRateC,
                        coverageRateD = item.coverageRateD,
                        overPressTimes = item.overPressTimes,
                        state = 1,
                        rid = item.rid,
                        flossing = item.flossing,
                        mouthWashing = item.mouthWashing,
                        tongueCleaning = item.tongueCleaning,
                        timeStamp = item.recordTime.toLong(),
                        brushPlanTime = item.brushPlanTime,
                        brushState = item.state,
                        score = item.score.toInt()
                    )
                )
            }
        }.await()
    }
    // Weekly reports are observed only on the last batch, after this batch's saves have been
    // awaited, so they include its rows.
    if (end) {
        this.observeWeeklyReports()
    }
}
