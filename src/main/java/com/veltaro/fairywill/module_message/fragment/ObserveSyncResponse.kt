/*
 * Asks to mark currentRid's report read and observes the result with an empty handler.
 */
package com.veltaro.fairywill.module_message.fragment

internal fun MessageLeftFragment.observeSyncResponse() = messageViewModel.markReportRead(currentRid).observe(this) { model ->
}
