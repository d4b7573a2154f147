/*
 * Sets remind state 1 on each pending daily record by rid, reloading local data after each one,
 * then empties the pending list.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 逐条更新已同步记录的本地状态，然后清空待同步列表
 */
internal suspend fun CoroutineScope.syncDailyRecords(activity: DeviceRecordPMainActivity) {
    val records = activity.dailySyncData ?: run {
        activity.dailySyncData.clear()
        return
    }
    for (record in records) {
        val deferred = async {
            activity.mViewModel.updateRemindState(record.rid, 1)
        }
        // Awaiting right away keeps the updates strictly one after another.
        deferred.await()
        activity.loadLocalData()
    }
    activity.dailySyncData.clear()
}
