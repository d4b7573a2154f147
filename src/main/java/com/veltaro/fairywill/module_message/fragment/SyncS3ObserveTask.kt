/*
 * Asks messageViewModel to mark the report with currentRid as read and observes the result on the
 * fragment's lifecycle. The received model is ignored.
 */
package com.veltaro.fairywill.module_message.fragment

import org.ixnorix.lib_net.entity.BaseModel

class SyncS3ObserveTask(
    private val fragment: MessageLeftFragment,
) {
    fun invoke() {
        fragment.messageViewModel.markReportRead(fragment.currentRid)
            .observe(fragment) {
                onModelReceived(it)
            }
    }

    companion object {
        private fun onModelReceived(model: BaseModel) {
            // Ignored.
        }
    }
}
