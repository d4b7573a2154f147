// Stand-in for the air between the phone and BLE devices, used by the FastBle stand-in
// (com.clj.fastble.BleManager): simulated peripherals register here while they are in range,
// BleManager scans and connects through it, and tests/runners switch it on or off. Nothing in the
// app knows about it.
package com.clj.fastble.sim

import android.bluetooth.BluetoothAdapter
import com.clj.fastble.BleManager

/** What the radio knows of a device in range: its advertisement and its GATT server. */
interface Peripheral {
    val mac: String
    val name: String
    val rssi: Int

    /** Raw advertising data (BLE AD structures). */
    fun advertisement(): ByteArray

    /** Service UUID -> characteristic UUID -> BluetoothGattCharacteristic.PROPERTY_* bits (lowercase UUIDs). */
    fun gattTable(): Map<String, Map<String, Int>>

    fun onConnected(central: Central)
    fun onDisconnected()

    /** A characteristic value, or null for a GATT error. */
    fun onRead(service: String, characteristic: String): ByteArray?

    /** One packet as written by the phone; false for a GATT error. */
    fun onWrite(service: String, characteristic: String, value: ByteArray): Boolean

    fun onSubscribed(service: String, characteristic: String)
}

/** The phone's end of a link: a peripheral sends notifications through it. */
fun interface Central {
    fun notify(service: String, characteristic: String, value: ByteArray)
}

object Radio {
    private val peripherals = LinkedHashMap<String, Peripheral>()

    /** The phone's Bluetooth switch (BleManager.isBlueEnable()): the adapter's state, which BluetoothAdapter.enable() turns on. */
    val isOn: Boolean get() = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    @JvmStatic
    fun register(peripheral: Peripheral) {
        synchronized(peripherals) { peripherals[key(peripheral.mac)] = peripheral }
    }

    /** The device leaves range: a phone connected to it loses the link. */
    @JvmStatic
    fun unregister(mac: String) {
        // On a device, a link to a peripheral that goes out of range drops only after the
        // connection supervision timeout; here onLinkLost is called at once.
        val gone = synchronized(peripherals) { peripherals.remove(key(mac)) }
        if (gone != null) BleManager.getInstance().onLinkLost(mac)
    }

    /** Switching off drops every link and ends a running scan. */
    @JvmStatic
    fun switch(on: Boolean) {
        if (isOn == on) return
        // On a device, enable() and disable() return before the adapter changes state; here
        // onRadioOff drops the links right after the call.
        BluetoothAdapter.getDefaultAdapter().run { if (on) enable() else disable() }
        if (!on) BleManager.getInstance().onRadioOff()
    }

    /** Devices in range (none while the radio is off). */
    @JvmStatic
    fun inRange(): List<Peripheral> =
        if (!isOn) emptyList() else synchronized(peripherals) { peripherals.values.toList() }

    @JvmStatic
    fun find(mac: String?): Peripheral? =
        if (!isOn || mac == null) null else synchronized(peripherals) { peripherals[key(mac)] }

    /** For tests: forget all devices, drop all links, switch on. */
    @JvmStatic
    fun reset() {
        BleManager.getInstance().destroy()
        synchronized(peripherals) { peripherals.clear() }
        BluetoothAdapter.getDefaultAdapter().enable()
    }

    internal fun key(mac: String) = mac.trim().uppercase()
}
