/*
 * Runs one sync step. It awaits the report send, then stops unless the counter has reached
 * totalRecordCount. If it has, it waits 60 ms, logs, runs SyncS3DayTask for each day index
 * strictly in order, and finally awaits the read-mark task.
 */
package com.veltaro.fairywill.module_message.fragment

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class SyncS3Task(
    private val no: Ref.IntRef,
    private val fragment: MessageLeftFragment,
) {
    suspend fun CoroutineScope.invoke() {
        async { SyncS3ReportTask(fragment).invoke() }.await()
        if (no.element != fragment.totalRecordCount) return

        delay(60)
        fragment.logBuilder.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  " + "\n")

        for (index in fragment.dayList.indices) {
            async {
                SyncS3DayTask(fragment, index).invoke()
            }.await()
        }

        async { SyncS3ObserveTask(fragment).invoke() }.await()
    }
}
