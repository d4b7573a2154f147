/*
 * Suspends for 500 ms, then has the activity send "switcharea" with true. It must be called from a
 * coroutine.
 */
package com.veltaro.fairywill.module_home.activity.ble

import kotlinx.coroutines.delay

class LoadCloseAction(private val activity:BrushOnlineS3Activity) {
    suspend fun invoke() {
        delay(500)
        BrushOnlineS3Activity@activity.sendData("switcharea",true)
    }
}
