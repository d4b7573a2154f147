/*
 * Saves at most four synced brushing reports from a SyncDataModule as local ReportDto rows and
 * queues each one as a DailyData entry in the activity's dailySyncData, then uploads that queue.
 * The activity holds all shared state here: its view models, MAC, device fields and the
 * dailySyncData list. The upload result arrives in a LiveData observer. On code 200 the observer
 * may show an integral toast, hands the list to setSyncData and launches syncDailyRecords. On any
 * other result it clears the list and shows the error. In both cases it resets ready and calls
 * looadSendData.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import androidx.lifecycle.rxLifeScope
import com.telvedor.lib_base.ble.calcBrushScore
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showSuccessToast
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.ixnorix.lib_net.config.Settings

/**
 * 保存同步到的刷牙报告（最多4条）并提交同步数据
 */
internal suspend fun CoroutineScope.loadReportRecords(
    activity: DeviceRecordPMainActivity,
    allData: SyncDataModule,
) {
    var sendCount = 0
    for (record in allData.reportModel) {
        // sendCount is raised before each build, so with 6 reports the 5th pass breaks and only
        // the first 4 are saved and queued.
        if (sendCount >= 4) {
            break
        }
        sendCount++
        val reportDto = ReportDto(
            null,
            record.reportTime,
            record.mode,
            record.modeAllTime,
            record.scoreCoverage,
            record.scoreUniformity,
            record.timeA,
            record.timeB,
            record.timeC,
            record.timeD,
            record.voltageA,
            record.voltageB,
            record.voltageC,
            record.voltageD,
            activity.nowMac,
            record.testId,
            record.coverageRateA,
            record.coverageRateB,
            record.coverageRateC,
            record.coverageRateD,
            record.overCount,
            0,
            record.rid,
            ConstantUtil.offset,
            ConstantUtil.length,
            ConstantUtil.index,
            record.reportTimeMis,
            record.planTime,
            record.state,
            0
        )
        // The score is computed from the filled DTO before saving, so the stored row and the
        // queued DailyData both carry it.
        val score = calcBrushScore(reportDto)
        reportDto.brushScore = score

        activity.mViewModel.saveReport(reportDto)
        // Each saved report is also queued for upload, with the MAC passed through formatMac and
        // the current ConstantUtil offset, length, index and retryCount.
        activity.dailySyncData.add(
            SynceDataDto.DailyData(
                record.testId,
                record.mode.toString(),
                record.modeAllTime,
                record.timeA,
                record.timeB,
                record.timeC,
                record.timeD,
                record.coverageRateA,
                record.coverageRateB,
                record.coverageRateC,
                record.coverageRateD,
                formatMac(activity.nowMac),
                record.voltageA,
                record.voltageB,
                record.voltageC,
                record.voltageD,
                record.overCount,
                record.reportTimeMis,
                record.scoreUniformity,
                record.rid,
                ConstantUtil.offset,
                ConstantUtil.length,
                ConstantUtil.index,
                record.planTime,
                record.state,
                activity.deviceModule,
                activity.deviceIdentify,
                reportDto.brushScore.toString(),
                ConstantUtil.retryCount,
            )
        )
    }

    // When allData reports size 0, the upload is skipped and looadSendData is called directly.
    if (allData.size == 0) {
        activity.looadSendData()
        return
    }

    // observe only registers a callback, so await returns once the observer is attached, not when
    // the upload response arrives.
    val deferred = async {
        if (activity.dailySyncData.size > 0) {
            val account = Settings.Account.accountId
            val language = getLanguageCode()
            val latestState =
                activity.dailySyncData[activity.dailySyncData.size - 1].recordTime
            val syncRequest = SynceDataDto(account, activity.dailySyncData, language, lastRecordTime = latestState)

            val liveData = activity.mHomeViewModel.uploadSyncData(syncRequest)
            liveData.observe(activity) { baseModel ->
                when (baseModel?.code) {
                    // On success the list is handed on as-is; syncDailyRecords then marks each
                    // row uploaded and clears it.
                    200 -> {
                        // 首条记录状态为1时查询本次获得的积分
                        if (activity.dailySyncData.size > 0 && activity.dailySyncData[0].state == 1) {
                            // The integral check runs only when the first queued entry has state
                            // 1. A missing data value counts as 0, so no toast appears, and the
                            // toast is also skipped when activity.context is null.
                            activity.mHomeViewModel.checkBrushIntegral(activity.nowMac).observe(activity) {
                                val integralNum = it.data?.integralNum ?: 0
                                val strSuccess1 = activity.resources.getString(R.string.get_integral_tip_01)
                                val strSuccess2 = activity.resources.getString(R.string.get_integral_tip_02)
                                if (integralNum > 0) {
                                    val context = activity.context ?: return@observe
                                    showSuccessToast("$strSuccess1 $integralNum $strSuccess2", context)
                                }
                            }
                        }

                        activity.setSyncData(activity.dailySyncData)
                        // syncDailyRecords runs in the activity's rxLifeScope, separate from this
                        // observer, and clears dailySyncData when it finishes.
                        activity.rxLifeScope.launch { syncDailyRecords(activity) }
                    }
                    else -> {
                        // A null response or any non-200 code drops the queue without marking
                        // records. The error toast appears only when both a message and a context
                        // exist.
                        activity.dailySyncData.clear()
                        baseModel?.message?.also { message ->
                            activity.context?.let { showErrorToast(message, it) }
                        }
                    }
                }
                // This runs after every response the observer receives, whether the upload
                // succeeded or not.
                ConstantUtil.ready = false
                activity.looadSendData()
            }
        }
    }
    deferred.await()
}
