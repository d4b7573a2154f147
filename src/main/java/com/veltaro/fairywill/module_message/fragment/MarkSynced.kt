/*
 * Sets the stored report matching this entry's rid to state 1 through the fragment's dbViewModel.
 */
package com.veltaro.fairywill.module_message.fragment

import com.veltaro.fairywill.module_message.action.entity.SynceDataDto

// 标记为已同步
suspend fun markSynced(fragment: MessageLeftFragment, data: SynceDataDto.DailyData) {
    fragment.dbViewModel.updateReportState(data.rid, 1)
}
