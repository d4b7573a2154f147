package com.veltaro.fairywill.module_message.fragment

/**
 * The observer body is empty, so responses are received but ignored.
 */
internal fun MessageLeftFragment.observeSyncResponse() = messageViewModelOf.fetchByRid(currentRid).observe(this) { model ->
}
