/*
 * Works out whether a weekly report counts as synced, stores the result on the item, and copies it
 * into the week record for the same device and start day, creating that record if none exists.
 */
package com.veltaro.fairywill.module_message.fragment

import com.blankj.utilcode.util.SPUtils
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.db.WeekRecordDto
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_message.action.entity.ReportWeekDataDto
import org.ixnorix.lib_net.config.Settings

/**
 * 同步 七天周报数据
 * */
internal suspend fun MessageLeftFragment.syncWeekRecord(
    item: ReportWeekDataDto, startDateMs: Long
) {
    val startTime =
        DateUtil.getDateByMs(item.recordStartTime.toLong() * 1000, DateUtil.strParseYMDS)
    val endTime = DateUtil.getDateByMs(item.recordEndTime.toLong() * 1000, DateUtil.strParseYMDS)
    // The result is 1 if lastSyncTime reaches startDateMs, or if the device has 14 or more reports
    // in the range, or if the long stored under the rid is later than startDateMs; otherwise it is
    // 0.
    item.isSync = if (item.lastSyncTime.toLong() >= startDateMs) {
        1
    } else {
        dbViewModel.getReportsBetween(
            startTime, endTime, formatMac(item.deviceMac)
        )!!.size.let {
            // For example, with 10 reports and nothing stored for the rid, the preference lookup
            // returns 0L and isSync becomes 0.
            if (it >= 14) {
                1
            } else SPUtils.getInstance().getLong(item.rid, 0L).let { p ->
                if (p > 0L && p > startDateMs) 1
                else 0
            }
        }
    }
    var weekRecord = dbViewModel.getWeekRecord(
        formatMac(item.deviceMac), DateUtil.getYMD(
            DateUtil.getDateByMs(
                item.recordStartTime.toLong() * 1000, DateUtil.strParseYMDS
            )
        )
    )
    // An existing record only gets isSync changed, while name, score and read state are written
    // only when a new record is saved.
    weekRecord?.let {
        it.isSync = item.isSync
        dbViewModel.updateWeekRecord(weekRecord)
    } ?: run {
        dbViewModel.saveWeekRecord(WeekRecordDto(
            uid = null,
            name = item.deviceName,
            startTime = startTime,
            endTime = endTime,
            score = item.brushAvgScore,
            deviceMac = formatMac(item.deviceMac),
            accountId = Settings.Account.loginAccountId,
            isRed = item.readState.toInt(),
            isSync = item.isSync
        ))
    }
}
