/*
 * Marks each item in dailyDataList with report state 1 and then runs calcSyncData for it, one item
 * at a time, and finally empties the list.
 */
package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.db.DeviceDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun MessageLeftFragment.calcSyncDataLoop(
    scope: CoroutineScope, device: DeviceDto, isEnd: Boolean
) {
    if (dailyDataList.isNullOrEmpty()) {
        dailyDataList.clear()
        return
    }
    dailyDataList.forEach { item ->
        scope.async {
            // await makes the state update finish before calcSyncData runs for this item.
            dbViewModel.updateReportState(item.rid, 1)
        }.await()
        calcSyncData(
            device, isEnd
        )
    }
    dailyDataList.clear()
}
