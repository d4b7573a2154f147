/*
 * Passes reportModel to sendAddReport when it is non-null, otherwise does nothing.
 */
package com.veltaro.fairywill.module_message.fragment

internal fun MessageLeftFragment.addLatestReport() = reportModel?.let { it1 ->
    sendAddReport(it1)
}
