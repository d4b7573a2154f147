package com.telvedor.lib_base.userlistener

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

/**
 * The builder block runs once, before the listener is returned, so handlers must be registered
 * inside it.
 */
fun getBleStatusAndData(callback: BleListenerImpl.() -> Unit): BleListener {
    val nobleListener = BleListenerImpl()
    callback.invoke(nobleListener)
    return nobleListener
}

/**
 * Both write callbacks are empty, and the block cannot replace them, so write results are ignored.
 */
fun bleWriteResult(callback: BleWriteCallback.() -> Unit): BleWriteCallback {
    val writeCall = object : BleWriteCallback() {
        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {}

        override fun onWriteFailure(exception: BleException?) {}
    }
    callback.invoke(writeCall)
    return writeCall
}
