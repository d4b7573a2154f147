/*
 * Sets the reminder state to 1 for each synced daily record, one at a time, and clears the
 * activity's pending daily sync list.
 */
package com.ps.games.fairywill

import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.syncDailyData(activity: ChildGameActivity, dailyData: List<SynceDataDto.DailyData>?) {
    // A null or empty list changes nothing, and dailySyncData is left untouched.
    dailyData?.let { data ->
        data.forEach { dailyData ->
            this.async {
                // The await makes each update finish before the next record starts.
                activity.mViewModel.updateRemindState(dailyData.rid,1)
            }.await()
            activity.dailySyncData.clear()
        }
    }
}
