/*
 * Handles the daily records one at a time, running SyncDailyDataTask on each and then clearing the
 * activity's dailySyncData. A null list makes the task return at once.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class SetSyncDataTask(
    private val dailyData: MutableList<SynceDataDto.DailyData>?,
    private val activity: DeviceRecordPMainActivity
) {
    suspend fun run(scope: CoroutineScope) {
        dailyData ?: return
        for (d in dailyData) {
            // Awaiting each async call immediately keeps the records strictly in order, one after
            // another.
            scope.async { SyncDailyDataTask(activity, d).run() }.await()
            activity.dailySyncData.clear()
        }
    }
}
