/*
 * A write callback that ignores both success and failure, so a write sent with it reports nothing
 * back.
 */
package com.veltaro.fairywill.module_message.fragment

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

// 蓝牙发送数据后的回调监听器
class SendDataWriteCallback : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {}
    override fun onWriteFailure(exception: BleException?) {}
}
