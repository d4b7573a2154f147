// Stand-in for FastBle's BleManager (com.clj.fastble), which no registry serves: the members the
// app calls, doing the library's work against the in-process radio (com.clj.fastble.sim.Radio)
// instead of the Android Bluetooth stack. It scans with the scan rule, connects per MAC with
// time-out and retries, reads, subscribes and writes (split into 20-byte packets delivered in
// order), and reports everything on the main thread, failures as BleException.
package com.clj.fastble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.exception.GattException
import com.clj.fastble.exception.OtherException
import com.clj.fastble.exception.TimeoutException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.sim.Central
import com.clj.fastble.sim.Peripheral
import com.clj.fastble.sim.Radio
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BleManager private constructor() {

    companion object {
        private val shared by lazy { BleManager() }

        @JvmStatic
        fun getInstance(): BleManager = shared

        /** FastBle writes at most 20 bytes per packet (default MTU). */
        const val PACKET_SIZE = 20
        private const val RADIO_STEP_MS = 100L      // connect polling / first scan sweep
        private const val SCAN_SWEEP_MS = 500L      // later advertisements are picked up this often
        private const val GATT_OP_MS = 15L          // one GATT round trip
        private const val STATUS_LINK_LOSS = 8      // GATT_CONN_TIMEOUT
        private const val GATT_FAILURE = 257
        private val CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    /** One connected device. */
    private class Link(
        val device: BleDevice,
        val peripheral: Peripheral,
        var callback: BleGattCallback,
        val gatt: BluetoothGatt,
    ) {
        val notifyCallbacks = HashMap<String, BleNotifyCallback>()
        var busyUntil = 0L
    }

    private var application: Application? = null
    private var reConnectCount = 0
    private var reConnectInterval = 5_000L
    private var connectOverTime = 10_000L
    private var operateTimeout = 5_000
    private var scanRule = BleScanRuleConfig.Builder().build()

    private val links = ConcurrentHashMap<String, Link>()
    private val connecting = ConcurrentHashMap<String, Int>()
    private var tokens = 0

    private var scanToken = 0
    private var scanCallback: BleScanCallback? = null
    private val scanResults = ArrayList<BleDevice>()

    var scanSate: BleScanState = BleScanState.STATE_IDLE
        private set

    // ---- setup ----

    fun init(app: Application) {
        application = app
    }

    /**
     * Ignores the flag, since nothing here logs, while FastBle switches its own logging on or off.
     */
    fun enableLog(enable: Boolean): BleManager = this

    fun setReConnectCount(count: Int, interval: Long): BleManager {
        reConnectCount = maxOf(0, count)
        reConnectInterval = maxOf(0L, interval)
        return this
    }

    fun setConnectOverTime(time: Long): BleManager {
        connectOverTime = if (time > 0) time else 10_000L
        return this
    }

    fun setOperateTimeout(timeout: Int): BleManager {
        operateTimeout = timeout
        return this
    }

    fun initScanRule(config: BleScanRuleConfig) {
        scanRule = config
    }

    /** The phone's Bluetooth switch. Kotlin callers use both `isBlueEnable` and `isBlueEnable()`. */
    fun isBlueEnable(): Boolean = Radio.isOn

    @get:JvmName("isBlueEnableProperty")
    val isBlueEnable: Boolean get() = Radio.isOn

    /**
     * This is the platform's real adapter, unrelated to the simulated radio, so its isEnabled need
     * not match isBlueEnable here; in FastBle both read the same adapter.
     */
    fun getBluetoothAdapter(): BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    @get:JvmName("bluetoothAdapterProperty")
    val bluetoothAdapter: BluetoothAdapter get() = getBluetoothAdapter()

    // ---- scan ----

    fun scan(callback: BleScanCallback) {
        val token: Int
        synchronized(this) {
            if (!Radio.isOn || scanSate == BleScanState.STATE_SCANNING) {
                post { callback.onScanStarted(false) }
                return
            }
            token = ++scanToken
            scanSate = BleScanState.STATE_SCANNING
            scanCallback = callback
            scanResults.clear()
        }
        post { if (token == scanToken) callback.onScanStarted(true) }
        sweep(token, RADIO_STEP_MS)
        val timeOut = scanRule.scanTimeOut
        if (timeOut > 0) post(timeOut) { if (token == scanToken) stopScan(true) }
    }

    private fun sweep(token: Int, delay: Long): Unit = post(delay) {
        val callback = scanCallback
        if (token != scanToken || callback == null) return@post
        for (p in Radio.inRange()) {
            if (!scanRule.matches(p.name) || scanResults.any { Radio.key(it.mac) == Radio.key(p.mac) }) continue
            val found = BleDevice(p.mac, p.name, p.rssi, p.advertisement(), remoteDevice(p.mac),
                SystemClock.elapsedRealtimeNanos())
            synchronized(this) { scanResults.add(found) }
            callback.onLeScan(found)
            callback.onScanning(found)
        }
        sweep(token, SCAN_SWEEP_MS)
    }

    fun cancelScan() = stopScan(true)

    /** Ends a running scan; with report, the callback gets onScanFinished with what was found. */
    private fun stopScan(report: Boolean) {
        val callback: BleScanCallback?
        val found: List<BleDevice>
        synchronized(this) {
            if (scanSate != BleScanState.STATE_SCANNING) return
            scanToken++
            scanSate = BleScanState.STATE_IDLE
            callback = scanCallback
            scanCallback = null
            found = scanResults.toList()
        }
        if (report && callback != null) post { callback.onScanFinished(found) }
    }

    // ---- connect / disconnect ----

    fun isConnected(mac: String?): Boolean = mac != null && links.containsKey(Radio.key(mac))

    fun isConnected(bleDevice: BleDevice?): Boolean = bleDevice != null && isConnected(bleDevice.mac)

    /** Connect by MAC; the name is known when the device is in range (the adapter's cache). */
    fun connect(mac: String?, callback: BleGattCallback): BluetoothGatt? {
        val device = BleDevice(mac ?: "", Radio.find(mac)?.name, 0, null, mac?.let { remoteDevice(it) })
        return connect(device, callback)
    }

    fun connect(bleDevice: BleDevice?, callback: BleGattCallback): BluetoothGatt? {
        val device = bleDevice ?: BleDevice("")
        if (!Radio.isOn) {
            post { callback.onConnectFail(device, OtherException("Bluetooth not enable!")) }
            return null
        }
        if (device.mac.isBlank()) {
            post { callback.onConnectFail(device, OtherException("Not Found Device Exception Occurred!")) }
            return null
        }
        val key = Radio.key(device.mac)
        post { callback.onStartConnect() }
        val existing = links[key]
        if (existing != null) {
            existing.callback = callback
            post { callback.onConnectSuccess(existing.device, existing.gatt, BluetoothGatt.GATT_SUCCESS) }
            return existing.gatt
        }
        val token = synchronized(this) { ++tokens }
        connecting[key] = token
        attempt(device, key, callback, token, reConnectCount)
        // A new connection returns null, and its gatt arrives only in onConnectSuccess, whereas
        // FastBle returns the BluetoothGatt from connectGatt at once.
        return null
    }

    /** One connection attempt: waits up to connectOverTime for the device, then retries or fails. */
    private fun attempt(device: BleDevice, key: String, callback: BleGattCallback, token: Int, retriesLeft: Int) {
        val deadline = SystemClock.uptimeMillis() + connectOverTime
        lateinit var poll: () -> Unit
        poll = {
            if (connecting[key] == token) {
                val peripheral = Radio.find(key)
                when {
                    peripheral != null -> establish(device, key, peripheral, callback)
                    SystemClock.uptimeMillis() < deadline -> post(RADIO_STEP_MS, poll)
                    retriesLeft > 0 -> post(reConnectInterval) {
                        if (connecting[key] == token) attempt(device, key, callback, token, retriesLeft - 1)
                    }
                    else -> {
                        connecting.remove(key)
                        callback.onConnectFail(device, TimeoutException())
                    }
                }
            }
        }
        post(RADIO_STEP_MS, poll)
    }

    private fun establish(device: BleDevice, key: String, peripheral: Peripheral, callback: BleGattCallback) {
        connecting.remove(key)
        val gatt = newGatt(device.device ?: remoteDevice(peripheral.mac), peripheral.gattTable())
        // Outside Robolectric newGatt is always null, so every connection fails here with
        // GattException 257 even when the peripheral is in range.
        if (gatt == null) {
            callback.onConnectFail(device, GattException(GATT_FAILURE))
            return
        }
        if (device.name == null) device.name = peripheral.name
        val link = Link(device, peripheral, callback, gatt)
        links[key] = link
        peripheral.onConnected(Central { _, characteristic, value ->
            post {
                if (links[key] === link) {
                    afterLastNotification()
                    link.notifyCallbacks[characteristic.lowercase()]?.onCharacteristicChanged(value.copyOf())
                }
            }
        })
        callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS)
    }

    fun disconnectAllDevice() {
        for (key in links.keys.toList()) {
            val link = links.remove(key) ?: continue
            link.peripheral.onDisconnected()
            post { link.callback.onDisConnected(true, link.device, link.gatt, BluetoothGatt.GATT_SUCCESS) }
        }
    }

    /** Stops scanning and connecting and drops every link without callbacks. */
    fun destroy() {
        stopScan(false)
        connecting.clear()
        for (key in links.keys.toList()) links.remove(key)?.peripheral?.onDisconnected()
    }

    /** Radio: the device went out of range. */
    internal fun onLinkLost(mac: String) {
        val link = links.remove(Radio.key(mac)) ?: return
        link.peripheral.onDisconnected()
        post { link.callback.onDisConnected(false, link.device, link.gatt, STATUS_LINK_LOSS) }
    }

    /** Radio: the phone's Bluetooth was switched off. */
    internal fun onRadioOff() {
        stopScan(true)
        for (key in links.keys.toList()) onLinkLost(key)
    }

    // ---- GATT operations ----

    fun read(bleDevice: BleDevice?, uuidService: String, uuidRead: String, callback: BleReadCallback) {
        val link = linkOf(bleDevice)
            ?: return post { callback.onReadFailure(OtherException("This device not connect!")) }
        if (!supports(link, uuidService, uuidRead, BluetoothGattCharacteristic.PROPERTY_READ)) {
            return post { callback.onReadFailure(OtherException("this characteristic not support read!")) }
        }
        gattOp(link, { callback.onReadFailure(it) }) {
            val value = link.peripheral.onRead(uuidService.lowercase(), uuidRead.lowercase())
            if (value == null) callback.onReadFailure(GattException(GATT_FAILURE)) else callback.onReadSuccess(value)
        }
    }

    fun notify(bleDevice: BleDevice?, uuidService: String, uuidNotify: String, callback: BleNotifyCallback) {
        val link = linkOf(bleDevice)
            ?: return post { callback.onNotifyFailure(OtherException("This device not connect!")) }
        if (!supports(link, uuidService, uuidNotify,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE)) {
            return post { callback.onNotifyFailure(OtherException("this characteristic not support notify!")) }
        }
        gattOp(link, { callback.onNotifyFailure(it) }) {
            // Registers the callback and reports success without writing the client configuration
            // descriptor; FastBle writes it first and calls onNotifySuccess only once that write
            // succeeds.
            link.notifyCallbacks[uuidNotify.lowercase()] = callback
            callback.onNotifySuccess()
            link.peripheral.onSubscribed(uuidService.lowercase(), uuidNotify.lowercase())
        }
    }

    /** Splits data into packets of at most 20 bytes, delivered one after another. */
    fun write(bleDevice: BleDevice?, uuidService: String, uuidWrite: String, data: ByteArray?, callback: BleWriteCallback) {
        if (data == null || data.isEmpty()) {
            return post { callback.onWriteFailure(OtherException("the data to be written is empty")) }
        }
        val link = linkOf(bleDevice)
            ?: return post { callback.onWriteFailure(OtherException("This device not connect!")) }
        if (!supports(link, uuidService, uuidWrite,
                BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) {
            return post { callback.onWriteFailure(OtherException("this characteristic not support write!")) }
        }
        val packets = (data.indices step PACKET_SIZE).map { data.copyOfRange(it, minOf(it + PACKET_SIZE, data.size)) }
        var failed = false
        packets.forEachIndexed { i, packet ->
            gattOp(link, { if (!failed) { failed = true; callback.onWriteFailure(it) } }) {
                if (failed) return@gattOp
                if (link.peripheral.onWrite(uuidService.lowercase(), uuidWrite.lowercase(), packet)) {
                    callback.onWriteSuccess(i + 1, packets.size, packet)
                } else {
                    failed = true
                    callback.onWriteFailure(GattException(GATT_FAILURE))
                }
            }
        }
    }

    private fun linkOf(bleDevice: BleDevice?): Link? = bleDevice?.let { links[Radio.key(it.mac)] }

    private fun supports(link: Link, service: String, characteristic: String, property: Int): Boolean {
        val props = link.peripheral.gattTable()[service.lowercase()]?.get(characteristic.lowercase()) ?: return false
        return props and property != 0
    }

    /**
     * Runs one GATT operation after the ones already queued on this link. If the link is gone by
     * then, the operation gets no answer and fails after the operate time-out.
     */
    private fun gattOp(link: Link, fail: (BleException) -> Unit, action: () -> Unit) {
        val at = synchronized(link) {
            maxOf(SystemClock.uptimeMillis(), link.busyUntil).plus(GATT_OP_MS).also { link.busyUntil = it }
        }
        main().postAtTime({
            if (links[Radio.key(link.device.mac)] === link) action()
            else post(operateTimeout.toLong()) { fail(TimeoutException()) }
        }, at)
    }

    // ---- Android objects ----

    private fun remoteDevice(mac: String): BluetoothDevice? = try {
        BluetoothAdapter.getDefaultAdapter()?.getRemoteDevice(mac.uppercase())
    } catch (e: Exception) {
        null
    }

    /**
     * A BluetoothGatt whose getServices() lists the peripheral's table (the app looks up the UART
     * and Device Information characteristics there). The class is final with a hidden constructor,
     * so under Robolectric it comes from ShadowBluetoothGatt, reached by reflection to keep the
     * build free of test dependencies. Null when that is not available.
     */
    private fun newGatt(device: BluetoothDevice?, table: Map<String, Map<String, Int>>): BluetoothGatt? = try {
        val shadowClass = Class.forName("org.robolectric.shadows.ShadowBluetoothGatt")
        val gatt = shadowClass.getMethod("newInstance", BluetoothDevice::class.java).invoke(null, device) as BluetoothGatt
        val shadow = Class.forName("org.robolectric.shadow.api.Shadow")
            .getMethod("extract", Any::class.java).invoke(null, gatt)
        val addService = shadowClass.getMethod("addDiscoverableService", BluetoothGattService::class.java)
        for ((serviceUuid, characteristics) in table) {
            val service = BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            for ((uuid, props) in characteristics) {
                val c = BluetoothGattCharacteristic(UUID.fromString(uuid), props,
                    BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE)
                if (props and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                    c.addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
                }
                service.addCharacteristic(c)
            }
            addService.invoke(shadow, service)
        }
        gatt.discoverServices()
        gatt
    } catch (e: Throwable) {
        null
    }

    // ---- main thread ----

    private var handler: Handler? = null

    private fun main(): Handler {
        val looper = Looper.getMainLooper()
        return handler?.takeIf { it.looper === looper } ?: Handler(looper).also { handler = it }
    }

    private fun post(delay: Long = 0L, action: () -> Unit) {
        main().postDelayed(action, delay)
    }

    private var lastNotifiedAt = 0L

    /**
     * A link takes real time per notification, however fast the looper's clock runs: each lands at
     * least a millisecond of the phone's clock after the last (the app stamps a parsed record with it).
     */
    private fun afterLastNotification() {
        while (System.currentTimeMillis() <= lastNotifiedAt) Thread.sleep(1)
        lastNotifiedAt = System.currentTimeMillis()
    }
}
