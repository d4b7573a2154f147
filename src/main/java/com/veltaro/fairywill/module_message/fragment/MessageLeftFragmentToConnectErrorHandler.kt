/*
 * An error callback that accepts a Throwable, discards it and returns Unit.
 */
package com.veltaro.fairywill.module_message.fragment

private object MessageLeftFragmentToConnectErrorHandler : Function1<Throwable, kotlin.Unit> {
    override fun invoke(it: Throwable) {
        // errors are ignored
    }
}
