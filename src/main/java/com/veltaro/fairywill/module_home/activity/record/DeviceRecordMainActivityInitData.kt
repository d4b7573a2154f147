/*
 * Stores up to the first four reports of a sync response in the local database, each with a
 * computed brush score, and queues a matching upload entry for each on the activity's
 * dailySyncData. It then uploads the queue and handles the server reply through LiveData observers
 * bound to the activity. On code 200 it may show earned points, passes the queue to setSyncDataOf
 * and launches syncDailyRecords. On any other reply it clears the queue and shows the server
 * message. Both outcomes reset ConstantUtil.ready and refresh the activity.
 */
package com.veltaro.fairywill.module_home.activity.record

import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope

import com.telvedor.lib_base.ble.calcBrushScore
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showSuccessToast
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.CheckBrushIntegralEntity
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import com.veltaro.fairywill.module_home.action.entity.SyncDto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.entity.BaseAnyModel

/**
 * DESCRIPTION: 同步数据初始化日记录界面
 * */
suspend fun CoroutineScope.saveSyncReports(
        response: SyncDataModule,
        activity: DeviceRecordMainActivity
) {

    // 将报告数据插入数据库 (最多前4条)
    response.reportModel.forEachIndexed { index, it ->
        if (index >= 4) return@forEachIndexed
        // Every row stores the activity's nowMac, so saved reports belong to the device the
        // activity was opened for.
        val reportDto = ReportDto(
            null,
            it.reportTime,
            it.mode,
            it.modeAllTime,
            it.scoreCoverage,
            it.scoreUniformity,
            it.timeA,
            it.timeB,
            it.timeC,
            it.timeD,
            it.voltageA,
            it.voltageB,
            it.voltageC,
            it.voltageD,
            activity.nowMac,
            it.testId,
            it.coverageRateA,
            it.coverageRateB,
            it.coverageRateC,
            it.coverageRateD,
            it.overCount,
            0,
            it.rid,
            it.flossing,
            it.mouthWashing,
            it.tongueCleaning,
            it.reportTimeMis,
            it.planTime,
            it.state,
            0
        )
        // The score is calculated from the filled DTO before saving, and the same value is later
        // sent as the upload entry's score string.
        reportDto.brushScore = reportDto.calcBrushScore()
        // The row goes to saveReport before the upload entry is queued, so the save does not
        // depend on how the upload turns out.
        DeviceRecordMainActivity.getDbViewModelOf(activity).saveReport(reportDto)

        // 准备统计保存数据, 为上传后台做准备
        activity.dailySyncData.add(
            SynceDataDto.DailyData(
                accountId = it.testId,
                brushMode = it.mode.toString(),
                brushModeTime = it.modeAllTime,
                brushTimeA = it.timeA,
                brushTimeB = it.timeB,
                brushTimeC = it.timeC,
                brushTimeD = it.timeD,
                coverageRateA = it.coverageRateA,
                coverageRateB = it.coverageRateB,
                coverageRateC = it.coverageRateC,
                coverageRateD = it.coverageRateD,
                deviceMac = formatMac(activity.nowMac),
                overPressTimeA = it.voltageA,
                overPressTimeB = it.voltageB,
                overPressTimeC = it.voltageC,
                overPressTimeD = it.voltageD,
                overPressTimes = it.overCount,
                recordTime = it.reportTimeMis,
                smoothRate = it.scoreUniformity,
                rid = it.rid,
                flossing = it.flossing,
                mouthWashing = it.mouthWashing,
                tongueCleaning = it.tongueCleaning,
                brushPlanTime = it.planTime,
                state = it.state,
                deviceModel = activity.deviceModule,
                identifyCode = activity.deviceIdentify,
                score = reportDto.brushScore.toString(),
                currentPower = activity.battery
            )
        )
    }
    // Only response.size decides this early exit. At 0 the activity refreshes and nothing is
    // uploaded, whatever reportModel held.
    if (response.size == 0) {
        DeviceRecordMainActivity.refreshAllDataOf(activity)
        return
    }
    async {
        // The list is shared activity state and is not cleared here first, so it may also hold
        // entries queued by an earlier call.
        if (activity.dailySyncData.size > 0) {
            // lastRecordTime is taken from the last queued entry: with entries recorded at t1, t2
            // and t3, it is t3's reportTimeMis.
            val synceDataDto = SynceDataDto(
                accountId = Settings.Account.loginAccountId2,
                dailyData = activity.dailySyncData,
                lang = languageCode,
                lastRecordTime = activity.dailySyncData[activity.dailySyncData.size - 1].recordTime
            )
            // observe only registers the callback, so the awaited async block completes once
            // registration is done, not when the reply arrives.
            DeviceRecordMainActivity.getHomeViewModelOf(activity).uploadSyncData(synceDataDto).observe(activity,
                Observer<BaseAnyModel<List<SyncDto>>> { t ->
                    if (t != null && t.code == 200) {
                        // Only the first queued record's state is checked. A value of 1 there
                        // triggers the points query.
                        if (activity.dailySyncData.size > 0 && activity.dailySyncData[0].state == 1) {
                            // 检查是否积分并提示
                            DeviceRecordMainActivity.getHomeViewModelOf(activity).checkBrushIntegral(activity.nowMac)
                                .observe(activity,
                                    Observer<BaseAnyModel<CheckBrushIntegralEntity>> {
                                        val data = it.data
                                        // When data is missing the count falls back to 0, and no
                                        // toast is shown.
                                        val integralNum = data?.integralNum ?: 0
                                        val resources = activity.resources
                                        val tip_01 =
                                            resources.getString(R.string.get_integral_tip_01)
                                        val tip_02 =
                                            resources.getString(R.string.get_integral_tip_02)
                                        if (integralNum > 0) {
                                            // The message joins tip_01, the number and tip_02 with
                                            // spaces, e.g. "tip_01 5 tip_02" for five points. It
                                            // is skipped when getContextOf returns null.
                                            DeviceRecordMainActivity.getContextOf(activity)?.let { context ->
                                                showSuccessToast(
                                                    tip_01 + " " + integralNum + " " + tip_02, context
                                                )
                                            }
                                        }
                                    })
                        }
                        // On success the queued records are passed on; syncDailyRecords then marks
                        // each row uploaded and clears the list.
                        DeviceRecordMainActivity.setSyncDataOf(activity, activity.dailySyncData)
                        // This runs in the activity's rxLifeScope, not in the caller's scope, so
                        // it is not tied to this function's coroutine.
                        activity.rxLifeScope.launch { syncDailyRecords(activity) }

                    } else {
                        // On a null reply or a non-200 code the queue is dropped. The rows already
                        // saved locally stay in the database.
                        activity.dailySyncData.clear()
                        val message = t?.message
                        if (message != null) {
                            DeviceRecordMainActivity.getContextOf(activity)?.let { context ->
                                showErrorToast(message, context)
                            }
                        }
                    }
                    // This runs after either branch, before the refresh.
                    ConstantUtil.ready = false
                    DeviceRecordMainActivity.refreshAllDataOf(activity)
                }
            )
        }
    }.await()
}
