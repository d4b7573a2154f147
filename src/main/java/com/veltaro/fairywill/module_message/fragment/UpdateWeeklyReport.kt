/*
 * Publishes whether every weekly report is read, runs the device check and week sync for each
 * report, then fills the adapter, ends the refresh and shows either the list or the empty view.
 */
package com.veltaro.fairywill.module_message.fragment

import android.view.View
import com.telvedor.lib_base.util.DateUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun MessageLeftFragment.updateWeeklyReport(scope: CoroutineScope) {
    // Counts only the leading reports with readState "1", so states 1,1,0,1 give 2 and the flag is
    // false.
    val uploadedCount = weekReportList.takeWhile { it.readState == "1" }.size
    val hasWeeklyMessage = uploadedCount == weekReportList.size

    sendData("MESSAGE_REPORT_HAS_MSG", hasWeeklyMessage)
    sendData("MESSAGE_REPORT_LEFT", hasWeeklyMessage)

    // shared between the per-report jobs, which may move it forward
    val startDateMs = Ref.LongRef()
    startDateMs.element = DateUtil.getV2PreStartdayMs()
    // Awaited so the list is shown only after every report's jobs finish.
    scope.async { weeklyReportBlunch(this, startDateMs) }.await()

    mainAdapter?.setList(weekReportList)
    binding!!.refreshSl.finishRefresh()

    if (weekReportList.size > 0) {
        binding?.dataRv?.visibility = View.VISIBLE
        binding?.nodataLl?.visibility = View.GONE
    } else {
        binding?.dataRv?.visibility = View.GONE
        binding?.nodataLl?.visibility = View.VISIBLE
    }
    sendData("MESSAGE_REPORT_BG_EVENT1", weekReportList.size > 0)
}
