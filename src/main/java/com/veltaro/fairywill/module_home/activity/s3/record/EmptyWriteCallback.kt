/*
 * Bluetooth write callback that ignores both success and failure, for writes that need no
 * follow-up.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

class EmptyWriteCallback : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {

    }

    override fun onWriteFailure(exception: BleException?) {

    }
}
