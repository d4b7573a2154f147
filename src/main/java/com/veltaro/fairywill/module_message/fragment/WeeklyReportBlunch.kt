/*
 * Runs checkReportDevice and then syncWeekRecord for each weekly report in turn, awaiting each
 * before the next starts.
 */
package com.veltaro.fairywill.module_message.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun MessageLeftFragment.weeklyReportBlunch(scope: CoroutineScope, startDateMs: Ref.LongRef) {
    for (it in weekReportList) {
        scope.async { checkReportDevice(it) }.await()
        // startDateMs.element is read anew for each report.
        scope.async { syncWeekRecord(it, startDateMs.element) }.await()
    }
}
