/*
 * A BLE write callback whose success and failure handlers both do nothing, so every write result
 * is discarded.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

class EmptyWriteCallback : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) = Unit
    override fun onWriteFailure(exception: BleException?) = Unit
}
