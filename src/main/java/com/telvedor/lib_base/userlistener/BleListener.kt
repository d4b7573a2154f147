/*
 * Defines the callbacks for Bluetooth LE scanning, connecting, disconnecting and received data,
 * using device objects from the FastBle library.
 */
package com.telvedor.lib_base.userlistener

import com.clj.fastble.data.BleDevice

interface BleListener {
    /**
     * Each method has an empty default body, so an implementer overrides only the events it cares
     * about.
     */
    fun loadOpen(){}

    fun loadClose(){}

    //开始扫描

    fun onScanStarted(){}

    //扫描时

    fun onScanning(bleDevice: BleDevice?){}

    //扫描到结果回调

    fun onLeScan(bleDevice: BleDevice?){}

    //扫描结束

    fun onScanFinished(){}

    /**
     * 连接开始
     */
    fun onStartConnect(){}

    /**
     * 连接失败
     *
     */

    fun onConnectFail(){}

    /**
     * 连接成功

     */

    fun onConnectSuccess(bleDevice: BleDevice?){}

    /**
     * 断开连接

     */

    fun onDisConnected(){}

    /**
     * 接收蓝牙数据

     */
    fun onLoadData(dataString: List<String>,name:String,module:String,version:String){}
}
