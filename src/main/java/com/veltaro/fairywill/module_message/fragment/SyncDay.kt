/*
 * Trims one day's stored reports for the current device to four and, when that day is the last in
 * dayList, uploads the collected daily data and then calls looadSendData(true).
 */
package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_message.action.entity.SynceDataDto
import org.ixnorix.lib_net.config.Settings

internal suspend fun MessageLeftFragment.syncDay(i: kotlin.Int) {
    var reports = dbViewModel.getReportsByDeviceAndDate(
        DateUtil.getYMD(dayList[i]),
        currentUrl
    )

    // keep only the first four reports of the day
    if (reports.size >= 4) {
        // For seven reports, indices 4, 5 and 6 are deleted.
        for (index in 4 until reports.size) {
            dbViewModel.deleteReport(reports[index])
        }
    }

    // The upload runs only at the final index of dayList.
    if (i == dayList.size - 1) {

        if (dailyDataList.size > 0) {

            val re = SynceDataDto(
                Settings.Account.loginAccountId2,
                dailyDataList.toList(),
                languageCode,
                lastRecordTime = dailyDataList[dailyDataList.size - 1].recordTime
            )
            // re holds a copy made by toList, so the clear below does not empty what setSyncData
            // receives on code 200.
            messageViewModel.syncData(re).observe(this) { it1 ->
                if (it1 != null && it1.code == 200) {
                    setSyncData(re.dailyData)
                } else {
                    dailyDataList.clear()
                    it1?.message?.let {
                        mContext?.let { ctx -> showErrorToast(it, ctx) }
                    }
                }
                // Reset whatever the outcome, even for a null response.
                ConstantUtil.ready = false
            }
            // Runs right after observe is registered, before the response arrives; the answer marks
            // the records that were sent.
            dailyDataList.clear()
        }
        // Called whether or not there was data to upload.
        looadSendData(true)
    }
}
