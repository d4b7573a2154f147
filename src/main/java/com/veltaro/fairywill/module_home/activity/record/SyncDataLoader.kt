/*
 * Converts a server sync response into local report records, saving each one through the
 * activity's view model, then reloads the activity's local data. The async block is awaited at
 * once, so the reload runs only after every save call in the loop has returned.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.action.entity.SyncDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.ixnorix.lib_net.entity.BaseAnyModel

/**
 * 将同步到的记录逐条保存到本地，完成后重新加载本地数据
 */
internal suspend fun CoroutineScope.loadSyncData(activity: DeviceRecordMainActivity, list: BaseAnyModel<List<SyncDto>>?) =
    async {
        // A null response or null data list saves nothing, but the reload after await still runs,
        // because this return leaves only the async block.
        if (list?.data == null) {
            return@async
        }

        val iterator = list.data!!.iterator()
        while (iterator.hasNext()) {
            val dto = iterator.next()
            // Averages the four area coverage rates into one value, for example 80, 60, 70 and 90
            // give 300 / 4 = 75.
            val averageCoverage = (dto.coverageRateA + dto.coverageRateB + dto.coverageRateC + dto.coverageRateD) / 4
            // recordTime is read as seconds: it is multiplied by 1000 for the local date
            // conversion and also stored unscaled further down, and the MAC goes through formatMac
            // before being stored.
            activity.mViewModel.saveReport(
                ReportDto(
                    null,
                    DateUtil.changeDateLocal(dto.recordTime.toLong() * 1000),
                    dto.brushMode.toInt(),
                    dto.brushModeTime,
                    averageCoverage,
                    dto.smoothRate,
                    dto.brushTimeA,
                    dto.brushTimeB,
                    dto.brushTimeC,
                    dto.brushTimeD,
                    dto.overPressTimeA,
                    dto.overPressTimeB,
                    dto.overPressTimeC,
                    dto.overPressTimeD,
                    dto.deviceMac.formatMac(),
                    dto.accountId,
                    dto.coverageRateA,
                    dto.coverageRateB,
                    dto.coverageRateC,
                    dto.coverageRateD,
                    dto.overPressTimes,
                    1,
                    dto.rid,
                    dto.flossing,
                    dto.mouthWashing,
                    dto.tongueCleaning,
                    dto.recordTime.toLong(),
                    dto.brushPlanTime,
                    dto.state,
                    dto.score.toInt()
                )
            )
        }
    }.await().run {
        // 重新加载本地数据
        activity.loadLocalData()
    }
