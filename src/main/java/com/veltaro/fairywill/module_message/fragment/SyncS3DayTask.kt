/*
 * Handles one day of a sync pass by trimming the stored reports for dayList[index] on the current
 * device. On the last day it also uploads the collected dailyDataList and calls
 * looadSendData(true). The upload result arrives through LiveData observed on the fragment, so
 * onSyncResult may run after invoke returns. For that reason it is given the dto's own list rather
 * than the fragment list, which is cleared here.
 */
package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_message.action.entity.SynceDataDto
import com.veltaro.fairywill.module_message.action.entity.SyncDto
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.entity.BaseAnyModel

class SyncS3DayTask(
    private val fragment: MessageLeftFragment,
    private val index: Int,
) {
    suspend fun invoke() {
        val reportDtoList = fragment.dbViewModel.getReportsByDeviceAndDate(
            DateUtil.getYMD(fragment.dayList[index]),
            fragment.currentUrl,
        )

        // Only the first four reports of the day are kept
        if (reportDtoList.size >= 4) {
            // With 6 reports, indexes 4 and 5 are deleted. With exactly 4 the range is empty and
            // nothing is deleted.
            for (dataIndex in 4 until reportDtoList.size) {
                val bean = reportDtoList[dataIndex]
                fragment.dbViewModel.deleteReport(bean)
            }
        }

        val isLast = index == fragment.dayList.size - 1
        // Earlier days only trim, so the upload happens at most once per pass.
        if (!isLast) return

        if (fragment.dailyDataList.size > 0) {
            val dto = SynceDataDto(
                Settings.Account.loginAccountId2,
                fragment.dailyDataList.toList(),
                getLanguageCode(),
                "",
                fragment.dailyDataList[fragment.dailyDataList.size - 1].recordTime,
            )

            fragment.messageViewModel.syncData(dto)
                .observe(fragment) {
                    onSyncResult(fragment, it, dto.dailyData)
                }

            // Cleared right after observe is registered; the callback marks the records that were
            // sent.
            fragment.dailyDataList.clear()
        }

        // Runs on the last day whether or not anything was uploaded.
        fragment.looadSendData(true)
    }

    companion object {
        private fun onSyncResult(fragment: MessageLeftFragment, model: BaseAnyModel<List<SyncDto>>?, sent: List<SynceDataDto.DailyData>) {
            // A 200 code passes the sent records to setSyncData. Any other code, or a null model,
            // clears the pending list and shows the server message if there is one.
            if (model != null && model.code == 200) {
                fragment.setSyncData(sent)
            } else {
                fragment.dailyDataList.clear()
                model?.message?.let { message ->
                    fragment.mContext?.let {
                        showErrorToast(message, it)
                    }
                }
            }

            // Reset after both success and failure.
            ConstantUtil.ready = false
        }
    }
}
