/*
 * Sets the remind state of one daily record's rid to 1 through the activity's view model.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.veltaro.fairywill.module_home.action.entity.SynceDataDto

internal class SyncDailyDataTask(
    private val activity: DeviceRecordPMainActivity,
    private val data: SynceDataDto.DailyData
) {
    suspend fun run() {
        activity.mViewModel.updateRemindState(data.rid, 1)
    }
}
