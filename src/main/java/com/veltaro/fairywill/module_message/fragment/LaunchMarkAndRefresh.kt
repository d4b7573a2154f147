/*
 * Runs markReadAndRefresh in a child coroutine of the receiver scope and suspends until it
 * finishes.
 */
package com.veltaro.fairywill.module_message.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// 启动协程标记已读并刷新
suspend fun CoroutineScope.launchMarkAndRefresh(fragment: MessageLeftFragment) {
    async {
        markReadAndRefresh(fragment)
    }.await()
}
