/*
 * Adapts the BleListener interface to lambda registration. For each event there is a nullable
 * function field, a same-named method that stores the caller's lambda, and an override that
 * invokes the stored lambda when the event fires. The getBleStatusAndData builder runs a
 * configuration block against a fresh instance, so the block's calls fill these fields before the
 * listener is returned. Because every override uses a safe call, an event with no registered
 * lambda does nothing.
 */
package com.telvedor.lib_base.userlistener

import com.clj.fastble.data.BleDevice

/**
 * The class is open, so a subclass can override individual events directly instead of registering
 * lambdas.
 */
open class BleListenerImpl : BleListener {
    /**
     * Each field holds at most one handler, starting as null; registering again overwrites the
     * previous one.
     */
    private var connectOpen: (() -> Unit)? = null
    private var connectClose: (() -> Unit)? = null
    private var onScanStarted: (() -> Unit)? = null
    private var onStartConnect: (() -> Unit)? = null
    private var onConnectFail: (() -> Unit)? = null
    private var onDisConnected: (() -> Unit)? = null
    private var onScanFinished: (() -> Unit)? = null
    private var onScanning: ((BleDevice?) -> Unit)? = null
    private var onLeScan: ((BleDevice?) -> Unit)? = null
    private var onConnectSuccess: ((BleDevice?) -> Unit)? = null
    private var onReceiveBleData:((List<String>,String,String,
                                   String) -> Unit)? = null

    /**
     * loadOpen and loadClose dispatch to fields set through connectOpen and connectClose, so
     * registration uses those names rather than the interface method names.
     */
    override fun loadOpen() {
        connectOpen?.invoke()
    }

    fun connectOpen(connectOpen: () -> Unit) {
        this.connectOpen = connectOpen
    }

    override fun loadClose() {
        connectClose?.invoke()
    }

    fun connectClose(connectClose: () -> Unit) {
        this.connectClose = connectClose
    }

    override fun onScanStarted() {
        onScanStarted?.invoke()
    }

    fun onScanStarted(onScanStarted: () -> Unit) {
        this.onScanStarted = onScanStarted
    }

    /**
     * The names are overloaded: the override takes the event's device, while the version taking a
     * lambda only stores the handler.
     */
    override fun onLeScan(bleDevice: BleDevice?) {
        onLeScan?.invoke(bleDevice)
    }

    fun onLeScan(onLeScan: (BleDevice?) -> Unit) {
        this.onLeScan = onLeScan
    }

    override fun onScanning(bleDevice: BleDevice?) {
        onScanning?.invoke(bleDevice)
    }

    fun onScanning(onScanning: (BleDevice?) -> Unit) {
        this.onScanning = onScanning
    }

    override fun onScanFinished() {
        onScanFinished?.invoke()
    }

    fun onScanFinished(onScanFinished: () -> Unit) {
        this.onScanFinished = onScanFinished
    }

    override fun onStartConnect() {
        onStartConnect?.invoke()
    }

    fun onStartConnect(onStartConnect: () -> Unit) {
        this.onStartConnect = onStartConnect
    }

    override fun onDisConnected() {
        onDisConnected?.invoke()
    }

    fun onDisConnected(onDisConnected: () -> Unit) {
        this.onDisConnected = onDisConnected
    }

    override fun onConnectFail() {
        onConnectFail?.invoke()
    }

    fun onConnectFail(onConnectFail: () -> Unit) {
        this.onConnectFail = onConnectFail
    }

    override fun onConnectSuccess(bleDevice: BleDevice?) {
        onConnectSuccess?.invoke(bleDevice)
    }

    fun onConnectSuccess(onConnectSuccess: (BleDevice?) -> Unit) {
        this.onConnectSuccess = onConnectSuccess
    }

    override fun onLoadData(dataString: List<String>,name:String,module:String,
                            version                                   :
    String) {
        // The list, name, module and version are forwarded unchanged and in the same order to the
        // lambda stored by onReceiveBleData.
        onReceiveBleData?.invoke(dataString,name,module,version)
    }

    fun onReceiveBleData(onReceiveBleData:(List<String>,String,String,String) -> Unit) {
        this.onReceiveBleData = onReceiveBleData
    }

}
