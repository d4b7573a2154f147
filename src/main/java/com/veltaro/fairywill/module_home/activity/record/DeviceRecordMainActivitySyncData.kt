/*
 * Sets the remind state to 1 for each queued record's rid, one record at a time, and reloads the
 * sync data after each update. The queue is emptied at the end.
 */
package com.veltaro.fairywill.module_home.activity.record

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * DESCRIPTION: 逐条更新待同步记录的状态并刷新, 完成后清空待同步列表
 * */
suspend fun CoroutineScope.syncDailyRecords(activity: DeviceRecordMainActivity) {
    if (activity.dailySyncData == null) {
        activity.dailySyncData.clear()
        return
    }
    for (data in activity.dailySyncData) {
        // Each update is awaited before loadSyncDataDefault runs, so the updates happen one after
        // another.
        async { DeviceRecordMainActivity.getDbViewModelOf(activity).updateRemindState(data.rid, 1) }.await()
        DeviceRecordMainActivity.loadSyncDataDefault(activity)
    }
    activity.dailySyncData.clear()
}
