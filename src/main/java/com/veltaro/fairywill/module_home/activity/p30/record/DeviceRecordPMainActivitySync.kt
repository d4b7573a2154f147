/*
 * Stores records fetched from a sync response as local reports for DeviceRecordPMainActivity, then
 * reloads the activity's local data. The public entry point awaits the save step before calling
 * loadLocalData. Each SyncDto is mapped field by field into one ReportDto.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.action.entity.SyncDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.ixnorix.lib_net.entity.BaseAnyModel

/**
 * loadLocalData runs only after saveSyncRecords returns. It also runs when the response is null or
 * empty.
 */
suspend fun DeviceRecordPMainActivity.syncLocalRecords(syncData: BaseAnyModel<List<SyncDto>>?) {
    coroutineScope {
        async {
            saveSyncRecords(syncData)
        }.await()
    }
    loadLocalData()
}

private suspend fun DeviceRecordPMainActivity.saveSyncRecords(syncData: BaseAnyModel<List<SyncDto>>?) {
    // A null model or a null data list saves nothing.
    if (syncData == null) {
        return
    }
    val data = syncData.data ?: return

    // With integer division, rates 90, 85, 80 and 77 sum to 332 and average 83, with the remainder
    // dropped.
    data.forEach {
        // Integer average of the four zone coverage rates
        val avgRate = (it.coverageRateA + it.coverageRateB + it.coverageRateC + it.coverageRateD) / 4
        // recordTime is multiplied by 1000 for DateUtil.changeDateLocal, while its unscaled value
        // is also passed further down.
        mViewModel.saveReport(
            ReportDto(
                null,
                DateUtil.changeDateLocal(it.recordTime.toLong() * 1000),
                it.brushMode.toInt(),
                it.brushModeTime,
                avgRate,
                it.smoothRate,
                it.brushTimeA,
                it.brushTimeB,
                it.brushTimeC,
                it.brushTimeD,
                it.overPressTimeA,
                it.overPressTimeB,
                it.overPressTimeC,
                it.overPressTimeD,
                it.deviceMac.formatMac(),
                it.accountId,
                it.coverageRateA,
                it.coverageRateB,
                it.coverageRateC,
                it.coverageRateD,
                it.overPressTimes,
                1,
                it.rid,
                it.flossing,
                it.mouthWashing,
                it.tongueCleaning,
                it.recordTime.toLong(),
                it.brushPlanTime,
                it.state,
                it.score.toInt()
            )
        )
    }
}
