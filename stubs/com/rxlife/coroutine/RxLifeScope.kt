// Stand-in for RxLife-Coroutine's RxLifeScope, which no registry serves: a coroutine scope on the
// main thread, tied to a lifecycle owner and cancelled when the owner is destroyed.
package com.rxlife.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * No constructor takes a lifecycle owner, unlike the library's, so only close() cancels the
 * coroutines started here.
 */
class RxLifeScope {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    /**
     * Runs [block]; [onStart] first, [onError] with any failure but a cancellation, [onFinally]
     * at the end in every case.
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
    ): Job = scope.launch {
        try {
            onStart?.invoke()
            block()
        } catch (e: Throwable) {
            if (e !is CancellationException) {
                onError?.invoke(e)
            }
        } finally {
            onFinally?.invoke()
        }
    }

    fun close() {
        scope.cancel()
    }
}
