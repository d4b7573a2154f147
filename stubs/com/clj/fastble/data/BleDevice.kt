// Stand-in for FastBle's BleDevice (com.clj.fastble.data), which no registry serves: one remote
// device as seen by a scan or named by MAC. Under simulation `device` may be null, so the MAC,
// name, RSSI and scan record are kept as its own fields.
package com.clj.fastble.data

import android.bluetooth.BluetoothDevice

class BleDevice @JvmOverloads constructor(
    val mac: String,
    name: String? = null,
    val rssi: Int = 0,
    val scanRecord: ByteArray? = null,
    val device: BluetoothDevice? = null,
    val timestampNanos: Long = 0L,
) {
    /** The advertised name; filled in on connect when the device was named only by MAC. */
    var name: String? = name
        internal set

    /** The app's own labels of a scanned device (the fork's fields): its model family and model. */
    var moduleTypeName: String? = null
    var module: String? = null

    val key: String get() = (name ?: "") + mac

    override fun toString() = "BleDevice(name=$name, mac=$mac, rssi=$rssi)"
}
