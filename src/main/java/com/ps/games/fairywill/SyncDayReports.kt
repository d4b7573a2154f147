/*
 * Trims one day's stored reports for the current device and, on the last day of the response,
 * uploads the collected daily data. Trimming runs for every index, so by the upload every listed
 * day holds at most four reports. The upload result is observed on the activity; success passes
 * the data to setSyncData, failure clears it and shows the server message.
 */
package com.ps.games.fairywill

import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import org.ixnorix.lib_net.config.Settings

internal suspend fun syncDayReports(
    activity: ChildGameActivity,
    response: SyncDataModule,
    index: Int
) {
    val date = DateUtil.getYMD(response.daList2[index])
    val mac = activity.deviceDto!!.mac

    // Keep only the first four reports of the day for this device
    val listReport = activity.mViewModel.queryReportsOnDateForDevice(date, mac)
    // Keeps indices 0 to 3 in the query's order; six reports delete indices 4 and 5, and exactly
    // four deletes nothing.
    if (listReport.size >= 4) {
        for (i in 4 until listReport.size) {
            activity.mViewModel.deleteReport(listReport[i])
        }
    }

    // Earlier days stop here, so the upload and loadSync happen once.
    if (index != response.daList2.size - 1) return
    if (activity.dailySyncData.size > 0) {
        val synceDataDto = SynceDataDto(
            accountId = Settings.Account.loginAccountId2,
            dailyData = activity.dailySyncData,
            lang = getLanguageCode(),
            lastRecordTime = activity.dailySyncData[activity.dailySyncData.size - 1].recordTime
        )
        // The observer fires when the upload result arrives, after this function has returned.
        activity.mHomeViewModel.uploadSyncData(synceDataDto)
            .observe(activity) { model ->
                if (model?.code == 200) {
                    activity.setSyncData(activity.dailySyncData)
                } else {
                    // Failed data is discarded, not retried.
                    activity.dailySyncData.clear()
                    model?.message?.let { msg -> showErrorToast(msg, activity) }
                }
                // Resets the ready flag whether the upload succeeded or failed.
                ConstantUtil.setReady(false)
            }
    }
    // Runs without waiting for the upload result, and also when there was no daily data.
    UnityBleUtil.loadSync(1)
}
