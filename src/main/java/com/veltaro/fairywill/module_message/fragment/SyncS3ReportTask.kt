/*
 * Sends the fragment's reportModel through sendAddReport and does nothing when it is null.
 */
package com.veltaro.fairywill.module_message.fragment

class SyncS3ReportTask(
    private val fragment: MessageLeftFragment,
) {
    fun invoke() {
        val model = fragment.reportModel ?: return
        fragment.sendAddReport(model)
    }
}
