package com.veltaro.fairywill.module_message.fragment

import com.veltaro.fairywill.module_message.action.entity.SynceDataDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Null input returns at once, so nothing is stored and dailyDataList is left as it is.
 */
suspend fun MessageLeftFragment.syncDailyData(dailyData: List<SynceDataDto.DailyData>?) {
    if (dailyData == null) return
    coroutineScope {
        // entries are stored one after another; the list is cleared after each one
        for (daily in dailyData) {
            async {
                markSynced(this@syncDailyData, daily)
            }.await()
            dailyDataList.clear()
        }
    }
}
