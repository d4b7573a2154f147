/*
 * An error handler that takes any Throwable and discards it without acting on it.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

internal object SendCus2ErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
