/*
 * Sets reminder state 1 for each daily record in the local database, one at a time, and empties
 * the activity's pending dailySyncData list.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun CoroutineScope.applySyncData(
    activity: DeviceRecordS3MainActivity,
    dailyData: MutableList<SynceDataDto.DailyData>?
) {
    // A null list changes neither the database nor the pending list.
    if (dailyData == null) {

    } else {
        for (report in dailyData) {
            val job = async {
                activity.dbViewModel.updateRemindState(report.rid, 1)
            }
            // Awaiting straight after async makes the updates run one after another rather than in
            // parallel.
            job.await()
            activity.dailySyncData.clear()
        }
    }
}
