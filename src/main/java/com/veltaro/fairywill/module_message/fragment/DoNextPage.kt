/*
 * Opens a weekly report by first marking its stored week record as read, then publishing two
 * flags, then calling openReportPage.
 */
package com.veltaro.fairywill.module_message.fragment

import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_message.fragment.adapter.MessageLeftMainAdapter

private suspend fun MessageLeftFragment.doNextPage(
    mAdapter: MessageLeftMainAdapter, position: Int, url: String, title: String
) {
    // recordStartTime is multiplied by 1000 so getDateByMs receives milliseconds.
    val recordTime = DateUtil.getDateByMs(
        mAdapter.data[position].recordStartTime.toLong() * 1000, DateUtil.strParseYMDS
    )
    var weekRecord = dbViewModel.getWeekRecord(
        formatMac(mAdapter.data[position].deviceMac), DateUtil.getYMD(recordTime)
    )
    weekRecord?.isRed = 1
    weekRecord?.let { dbViewModel.updateWeekRecord(it) }
    // takeWhile keeps only the leading run of records with isSync 1 and stops at the first that
    // differs.
    val dbReports = dbViewModel.getAllWeekRecords()?.takeWhile {
        it.isSync == 1
    }

    // Both flags are true only when that count equals weekReportList's size.
    sendData(
        "MESSAGE_REPORT_HAS_MSG", dbReports!!.size == weekReportList.size
    )
    sendData(
        "MESSAGE_REPORT_LEFT", dbReports.size == weekReportList.size
    )
    openReportPage(
        url, title, position, mAdapter.data[position].rid
    )
}
