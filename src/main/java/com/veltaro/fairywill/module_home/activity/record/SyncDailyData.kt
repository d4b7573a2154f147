/*
 * Sets the remind state of each daily sync record to 1, one record at a time.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.syncDailyData(
    dailyData: List<SynceDataDto.DailyData>?,
    activity: DeviceRecordMainActivity
) {
    // Null or empty input leaves dailySyncData uncleared.
    if (dailyData == null) return
    dailyData.forEach {
        async { activity.mViewModel.updateRemindState(it.rid, 1) }.await()
        activity.dailySyncData.clear()
    }
}
