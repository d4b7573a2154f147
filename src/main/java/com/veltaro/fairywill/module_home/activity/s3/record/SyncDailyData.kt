/*
 * Sets each pending daily record's reminder state to 1 in the database one record at a time,
 * updating sync progress after each, then empties the list.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Sync daily data
 */
internal suspend fun DeviceRecordS3MainActivity.syncDailyData(defScope: CoroutineScope) {
    dailySyncData.forEach { syncData ->
        defScope.async {
            dbViewModel.updateRemindState(syncData.rid, 1)
        }.await()

        updateSyncProgress()
    }

    dailySyncData.clear()
}
