// Stand-in for FastBle's callback classes (com.clj.fastble.callback), which no registry serves.
// They are abstract classes (the app subclasses them with `object : BleWriteCallback() {..}`);
// the stand-in BleManager calls every method on the main thread.
package com.clj.fastble.callback

import android.bluetooth.BluetoothGatt
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

abstract class BleScanCallback {
    abstract fun onScanStarted(success: Boolean)

    /** Every advertisement that passes the scan rule. */
    open fun onLeScan(bleDevice: BleDevice) {}

    /** The first advertisement of each device that passes the scan rule. */
    abstract fun onScanning(bleDevice: BleDevice)

    abstract fun onScanFinished(scanResultList: List<BleDevice>)
}

/**
 * Unlike FastBle's, it does not extend BluetoothGattCallback, so the raw GATT callbacks cannot be
 * overridden through it.
 */
abstract class BleGattCallback {
    abstract fun onStartConnect()
    abstract fun onConnectFail(bleDevice: BleDevice, exception: BleException)
    abstract fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int)

    /** isActiveDisConnected is true when the app asked for the disconnect. */
    abstract fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int)
}

abstract class BleWriteCallback {
    /** One call per packet of at most 20 bytes: current is 1-based, justWrite the packet. */
    abstract fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?)
    abstract fun onWriteFailure(exception: BleException?)
}

abstract class BleReadCallback {
    abstract fun onReadSuccess(data: ByteArray?)
    abstract fun onReadFailure(exception: BleException?)
}

abstract class BleNotifyCallback {
    abstract fun onNotifySuccess()
    abstract fun onNotifyFailure(exception: BleException)
    abstract fun onCharacteristicChanged(data: ByteArray)
}
