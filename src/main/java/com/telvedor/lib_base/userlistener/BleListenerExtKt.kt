/*
 * Builds callback objects from Kotlin lambda-with-receiver blocks. Each builder creates an
 * instance, runs the caller's block on it so the block can register handlers, and returns it typed
 * as the interface or base class the BLE code expects. Handlers must be registered inside the
 * block, before the object reaches anything that fires events.
 */
package com.telvedor.lib_base.userlistener

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException

/**
 * The block typically calls setters such as onLeScan { device -> } or onConnectFail { } on the
 * fresh BleListenerImpl.
 */
fun getBleStatusAndData(callback: BleListenerImpl.() -> Unit): BleListener {
    val listener = BleListenerImpl()
    callback.invoke(listener)
    return listener
}

/**
 * The block registers the write handlers (onWriteSuccess { current, total, justWrite -> },
 * onWriteFailure { exception -> }); a result with no handler is ignored.
 */
fun bleWriteResult(callback: BleWriteResult.() -> Unit): BleWriteCallback {
    val writeCall = BleWriteResult()
    callback.invoke(writeCall)
    return writeCall
}

class BleWriteResult : BleWriteCallback() {
    /**
     * Both handlers start null, and registering a handler again replaces the earlier one.
     */
    private var success: ((Int, Int, ByteArray?) -> Unit)? = null
    private var failure: ((BleException?) -> Unit)? = null

    fun onWriteSuccess(block: (Int, Int, ByteArray?) -> Unit) { success = block }

    fun onWriteFailure(block: (BleException?) -> Unit) { failure = block }

    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) { success?.invoke(current, total, justWrite) }

    override fun onWriteFailure(exception: BleException?) { failure?.invoke(exception) }
}
