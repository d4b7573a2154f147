/*
 * An error handler that ignores every Throwable passed to it.
 */
package com.veltaro.fairywill.module_home.activity.record

internal object SendCus2ErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }

}
