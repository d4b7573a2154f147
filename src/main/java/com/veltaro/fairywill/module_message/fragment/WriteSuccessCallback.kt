/*
 * A BLE write callback that does nothing on either success or failure. LoadDataWriteCallback uses
 * it when sending a command whose outcome is not needed.
 */
package com.veltaro.fairywill.module_message.fragment

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

class WriteSuccessCallback : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        // Ignored.
    }

    override fun onWriteFailure(exception: BleException?) {
        // Ignored.
    }
}
