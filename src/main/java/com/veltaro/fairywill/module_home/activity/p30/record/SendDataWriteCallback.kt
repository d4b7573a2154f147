/*
 * A BLE write callback whose success and failure handlers are both empty, so a write that uses it
 * triggers no follow-up.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

internal class SendDataWriteCallback : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {}
    override fun onWriteFailure(exception: BleException?) {}
}
