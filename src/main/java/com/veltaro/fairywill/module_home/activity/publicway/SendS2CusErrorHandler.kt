package com.veltaro.fairywill.module_home.activity.publicway

/**
 * A throwable passed here is dropped, so failures leave no trace.
 */
internal object SendS2CusErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Send errors are ignored.
    }
}
