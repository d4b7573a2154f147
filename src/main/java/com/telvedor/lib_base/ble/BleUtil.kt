/*
 * Drives a Bluetooth LE device through the fastble BleManager: it scans, connects by BleDevice or
 * by MAC, reads device details, opens notifications and writes command frames. After a connection
 * succeeds, the companion object finds the notify characteristic in the write service and the
 * three device-info characteristics. It then reads those three one after another into
 * ConstantUtil, and only at the end opens notifications. Each incoming packet is passed on to the
 * three listeners held by ListenerUtil, together with the stored device strings. Writes take their
 * frames from WriteBleCodeUtil and target the shared device field, so they depend on an earlier
 * successful connect; the *Async variants hand the write to MyThread first. The instance part sets
 * up BleManager (init, timeouts, reconnect counts, scan rule), which comes before any scan or
 * connect.
 */
package com.telvedor.lib_base.ble

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.userlistener.bleWriteResult
import okhttp3.internal.toHexString
import java.lang.ref.WeakReference
import org.ixnorix.lib_net.config.Settings

/**
 * Only getOrCreateInstance can create it. The instance keeps the Application for BleManager.init
 * and holds the screen's Activity weakly, while the BLE state and operations themselves live in
 * the companion.
 */
class BleUtil private constructor(
    private var context: Context,
    private var application: Application
) {


    /**
     * Any screen can call everything here without holding the instance. The fields are plain vars
     * with no locking; the library callbacks write them and the read and write methods read them.
     */
    companion object {
        const val TAG: String = "BleUtil"
        const val CODE_ONE = 1
        const val CODE_TWO = 2
        /**
         * Set once by getOrCreateInstance; resetBle leaves it alone, so the first context and
         * application stay until setContextAndApplication replaces them.
         */
        private var instance: BleUtil? = null
        /**
         * Set by every onConnectSuccess, and used as the target of every write, read and notify
         * call. It is null before the first connection and again after resetBle.
         */
        var device: BleDevice? = null
        /**
         * The parameter of the same name in the connect callbacks shadows this field, so they
         * assign it through this@Companion.
         */
        var gatt: BluetoothGatt? = null
        /**
         * Set only when the service with SERVICE_UUID holds a characteristic with
         * NOTIFY_CHARACTERISTIC_UUID; openNotic takes both the service UUID and its own UUID from
         * it.
         */
        var notifyCharacteristic: BluetoothGattCharacteristic? = null
        /**
         * These three are filled by discoverCharacteristics and are never cleared on a new
         * connection, only by resetBle. If a device lacks the device-info service, any value found
         * on an earlier connection stays in place.
         */
        var deviceInfoCharacteristic: BluetoothGattCharacteristic? = null
        var firstReadCharacteristic: BluetoothGattCharacteristic? = null
        var secondReadCharacteristic: BluetoothGattCharacteristic? = null
        /**
         * Set to 0 when a scan starts and to the size of the result list when it finishes, so
         * during a scan it still reads 0.
         */
        var scanCount = 0


        /**
         * Only the first call's context and application are used; later calls ignore their
         * arguments and return the existing object. The first call must pass an Activity, because
         * the init block casts the context to one.
         */
        fun getOrCreateInstance(
            context: Context,
            application: Application
        ): BleUtil? {
            // Checking before taking the lock avoids locking once the instance exists. The second
            // check inside the lock lets only one of two racing threads build it.
            if (instance == null) {
                synchronized(BleUtil::class.java) {
                    if (instance == null)
                        instance = BleUtil(context, application)
                }
            }
            return instance
        }


        /**
         * Writes one fixed frame to the write characteristic, and both callbacks are empty, so the
         * caller learns nothing of success or failure.
         */
        @SuppressLint("MissingPermission")
        fun sendDefaultCommand() {
            BleManager.getInstance().write(
                device,
                WriteBleCodeUtil.SERVICE_UUID,
                WriteBleCodeUtil.WRITE_CHARACTERISTIC_UUID,
                HexUtil.hexStringToBytes("55AA0500000000000D0A"),
                object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int,
                        total: Int,
                        justWrite: ByteArray?
                    ) {
                    }

                    override fun onWriteFailure(exception: BleException?) {

                    }

                })

        }

        /**
         * Builds the account code, saves it to UserSettings, and then writes the CMD00 frame for
         * it on a MyThread thread. The result goes to writeCallback.
         */
        fun prepareAndWriteAccount(
            writeCallback: BleWriteCallback
        ) {
            // The id becomes a lowercase hex string without padding, with "00" in front. For
            // example, an id of 255 gives "ff" and then "00ff".
            val account = "00" + Settings.Account.loginAccountId.toLong().toHexString()
            // Stored before the thread starts because writeAccountCode reads the code back from
            // UserSettings rather than taking it as a parameter.
            UserSettings.Account.bleAccountCode = account
            MyThread.startThread {
                writeAccountCode(writeCallback)
            }
        }

        /**
         * Turns the stored account code into a CMD00 frame with buildCommand00, converts that hex
         * text to bytes and writes it to the current device.
         */
        @SuppressLint("MissingPermission")
        private fun writeAccountCode(
            writeCallback: BleWriteCallback
        ) {
            BleManager.getInstance().write(
                device,
                WriteBleCodeUtil.SERVICE_UUID,
                WriteBleCodeUtil.WRITE_CHARACTERISTIC_UUID,
                HexUtil.hexStringToBytes(
                    WriteBleCodeUtil.getInstance().buildCommand00(
                        UserSettings.Account.bleAccountCode
                    )
                ),
                writeCallback
            )
        }

        /** Writes the CMD00 account frame for [code]. */
        fun write(code: String, writeCallback: BleWriteCallback) = writeCode(code, writeCallback)

        /**
         * Builds the same CMD00 frame as writeAccountCode, but from the code passed in. It is
         * reached through write, sendCommand(String), sendRequest and writeCodeAsync.
         */
        @SuppressLint("MissingPermission")
        private fun writeCode(
            str: String,
            writeCallback: BleWriteCallback
        ) {

            BleManager.getInstance().write(
                device,
                WriteBleCodeUtil.SERVICE_UUID,
                WriteBleCodeUtil.WRITE_CHARACTERISTIC_UUID,
                HexUtil.hexStringToBytes(
                    WriteBleCodeUtil.getInstance().buildCommand00(str)
                ),
                writeCallback
            )

        }

        /**
         * Builds the frame with buildTimeSyncCommand(mode); sendCommand(Int), sendMode,
         * sendDataCmd, syncData, writeCommand and writeNumberCommandAsync all end up here.
         */
        @SuppressLint("MissingPermission")
        private fun writeNumberCommand(
            mode: Int, writeCallback: BleWriteCallback
        ) {
            val cmd = WriteBleCodeUtil.getInstance().buildTimeSyncCommand(mode)
            BleManager.getInstance().write(
                device,
                WriteBleCodeUtil.SERVICE_UUID,
                WriteBleCodeUtil.WRITE_CHARACTERISTIC_UUID,
                HexUtil.hexStringToBytes(
                    cmd
                ),
                writeCallback
            )
        }

        /**
         * Returns at once. The write runs on the thread that MyThread.startThread starts, so a
         * caller that needs the outcome has to wait for writeCallback.
         */
        fun writeCodeAsync(
            str: String,
            writeCallback: BleWriteCallback
        ) {
            MyThread.startThread {
                writeCode(str, writeCallback)
            }
        }

        /**
         * In the shown code this is the only way to reach writeModeCommand.
         */
        fun writeModeCommandAsync(
            mode: String,
            writeCallback: BleWriteCallback
        ) {
            MyThread.startThread {
                writeModeCommand(mode, writeCallback)
            }
        }

        /**
         * The thread-started form of writeNumberCommand; the frame and callback are the same as in
         * the direct call.
         */
        fun writeNumberCommandAsync(
            mode: Int,
            writeCallback: BleWriteCallback
        ) {
            MyThread.startThread {
                writeNumberCommand(mode, writeCallback)
            }
        }

        /**
         * Fires the fixed frame of sendDefaultCommand on a MyThread thread; its result is still
         * ignored.
         */
        fun sendDefaultCommandAsync() {
            MyThread.startThread {
                sendDefaultCommand()
            }

        }


        /**
         * Builds the frame with buildCommand04 from the mode text and writes it to the current
         * device.
         */
        @SuppressLint("MissingPermission")
        private fun writeModeCommand(
            mode: String, writeCallback: BleWriteCallback
        ) {

            BleManager.getInstance().write(
                device,
                WriteBleCodeUtil.SERVICE_UUID,
                WriteBleCodeUtil.WRITE_CHARACTERISTIC_UUID,
                HexUtil.hexStringToBytes(
                    WriteBleCodeUtil.getInstance().buildCommand04(
                        mode
                    )
                ),
                writeCallback
            )

        }

        /**
         * First step of the read chain that runs after a connection: readDeviceInfo1, then 100 ms
         * later readFirstCharacteristic, then readSecondCharacteristic, then openNotic. Each step
         * starts from the previous step's success callback, so only one GATT request is
         * outstanding at a time. If the characteristic was never found, the safe calls give null
         * and toString makes the text "null", which is then passed as both UUIDs.
         */
        @SuppressLint("MissingPermission")
        fun readDeviceInfo1() {
            BleManager.getInstance().read(
                device,
                deviceInfoCharacteristic?.service?.uuid.toString(),
                deviceInfoCharacteristic?.uuid.toString(),
                object : BleReadCallback() {
                    // Any failed read stops the chain. The index goes back to 0 and all three
                    // listeners hear onConnectFail, even though the link itself was made.
                    override fun onReadFailure(exception: BleException?) {
                        UserUtil.index = 0
                        ListenerUtil.getInstance()?.listener?.onConnectFail()
                        ListenerUtil.getInstance()?.messageListener?.onConnectFail()
                        ListenerUtil.getInstance()?.brushK7sListener?.onConnectFail()

                    }

                    override fun onReadSuccess(data: ByteArray?) {
                        if (data != null) {
                            // Kotlin's String(ByteArray) decodes as UTF-8. When data is null, the
                            // old deviceName stays and the chain carries on anyway.
                            ConstantUtil.deviceName = String(data)
                        }
                        scheduleFirstRead()
                    }

                }
            )
        }

        /**
         * Handler() with no argument binds to the Looper of the calling thread, so the caller must
         * be on a thread that has one.
         */
        fun scheduleFirstRead() {
            Handler().postDelayed({ readFirstCharacteristic() }, 100)
        }

        fun readFirstCharacteristic() {
            BleManager.getInstance().read(
                device,
                firstReadCharacteristic?.service?.uuid.toString(),
                firstReadCharacteristic?.uuid.toString(),
                object : BleReadCallback() {
                    // A failure here is handled the same way as in readDeviceInfo1: the index goes
                    // to 0, every listener hears onConnectFail, and the chain ends.
                    override fun onReadFailure(exception: BleException?) {
                        UserUtil.index = 0
                        ListenerUtil.getInstance()?.listener?.onConnectFail()
                        ListenerUtil.getInstance()?.messageListener?.onConnectFail()
                        ListenerUtil.getInstance()?.brushK7sListener?.onConnectFail()

                    }

                    override fun onReadSuccess(data: ByteArray?) {
                        if (data != null) {
                            // deviceVersion gets the UTF-8 text of the first characteristic; a
                            // null result keeps the earlier value.
                            ConstantUtil.deviceVersion = String(data)
                        }
                        scheduleSecondRead()
                    }
                }
            )
        }

        fun scheduleSecondRead() {
            // A delay of 0 still posts the read to the queue, so it starts after the current read
            // callback has returned instead of inside it.
            Handler().postDelayed({ readSecondCharacteristic() }, 0)
        }

        @SuppressLint("MissingPermission")
        fun readSecondCharacteristic() {
            BleManager.getInstance().read(
                device,
                secondReadCharacteristic?.service?.uuid.toString(),
                secondReadCharacteristic?.uuid.toString(),
                object : BleReadCallback() {


                    // Same failure handling as the other two reads, so openNotic never runs and no
                    // listener hears onConnectSuccess.
                    override fun onReadFailure(exception: BleException?) {
                        UserUtil.index = 0
                        ListenerUtil.getInstance()?.listener?.onConnectFail()
                        ListenerUtil.getInstance()?.messageListener?.onConnectFail()
                        ListenerUtil.getInstance()?.brushK7sListener?.onConnectFail()

                    }

                    override fun onReadSuccess(data: ByteArray?) {
                        if (data != null) {
                            // firmwareName gets the UTF-8 text of the second characteristic; a
                            // null result keeps the earlier value.
                            ConstantUtil.firmwareName = String(data)
                        }

                        // Posted rather than called directly, for the same reason as the 0 ms
                        // delay in scheduleSecondRead.
                        Handler().postDelayed({ openNotic() }, 0)


                    }

                }
            )
        }

        /**
         * Assigns characteristics by exact string match on their UUIDs and ignores any other
         * characteristic. java.util.UUID.toString gives lowercase text, so the constants must be
         * lowercase to match. If two characteristics share a UUID, the later one wins.
         */
        fun discoverCharacteristics(service: BluetoothGattService) {
            for (characteristic in service.characteristics) {
                val uuid = characteristic.uuid.toString()
                when (uuid) {
                    WriteBleCodeUtil.MANUFACTURER_NAME_UUID -> deviceInfoCharacteristic = characteristic
                    WriteBleCodeUtil.HARDWARE_REVISION_UUID -> firstReadCharacteristic = characteristic
                    WriteBleCodeUtil.FIRMWARE_REVISION_UUID -> secondReadCharacteristic = characteristic
                }
            }
        }

        /**
         * Last step of the read chain, and the only place where listeners hear onConnectSuccess.
         * Whatever the notify setup returns, every listener is told the connection succeeded.
         */
        @SuppressLint("MissingPermission")
        fun openNotic() {
            BleManager.getInstance().notify(
                device,
                notifyCharacteristic?.service?.uuid.toString(),
                notifyCharacteristic?.uuid.toString(),
                object : BleNotifyCallback() {
                    override fun onCharacteristicChanged(data: ByteArray) {
                        // Empty packets are dropped before any listener sees them.
                        if (data.isEmpty()) {
                            return
                        }
                        // The packet is formatted once and the same list goes to all three
                        // listeners, each with the device strings that the read chain stored.
                        val list = HexUtil.formatHexList(data)
                        ListenerUtil.getInstance()?.listener
                            ?.onLoadData(
                                list,
                                ConstantUtil.deviceName,
                                ConstantUtil.deviceVersion,
                                ConstantUtil.firmwareName
                            )
                        ListenerUtil.getInstance()?.messageListener
                            ?.onLoadData(
                                list,
                                ConstantUtil.deviceName,
                                ConstantUtil.deviceVersion,
                                ConstantUtil.firmwareName
                            )
                        ListenerUtil.getInstance()?.brushK7sListener
                            ?.onLoadData(
                                list,
                                ConstantUtil.deviceName,
                                ConstantUtil.deviceVersion,
                                ConstantUtil.firmwareName
                            )
                    }

                    // A failed notification setup is still reported as a successful connection
                    override fun onNotifyFailure(exception: BleException) {
                        ListenerUtil.getInstance()?.listener
                            ?.onConnectSuccess(device)
                        ListenerUtil.getInstance()?.messageListener
                            ?.onConnectSuccess(device)
                        ListenerUtil.getInstance()?.brushK7sListener
                            ?.onConnectSuccess(device)
                    }

                    override fun onNotifySuccess() {
                        ListenerUtil.getInstance()?.listener
                            ?.onConnectSuccess(device)
                        ListenerUtil.getInstance()?.messageListener
                            ?.onConnectSuccess(device)
                        ListenerUtil.getInstance()?.brushK7sListener
                            ?.onConnectSuccess(device)
                    }
                }
            )

        }


        /**
         * Uses whichever scan rule was set last, by initScanRule2 or initScanRuleWithNames, and
         * passes every scan event to all three listeners.
         */
        @SuppressLint("MissingPermission")
        fun startScan() {
            BleManager.getInstance().scan(object : BleScanCallback() {
                override fun onLeScan(bleDevice: BleDevice) {
                    super.onLeScan(bleDevice)
                    ListenerUtil.getInstance()?.listener
                        ?.onLeScan(bleDevice)
                    ListenerUtil.getInstance()?.messageListener
                        ?.onLeScan(bleDevice)
                    ListenerUtil.getInstance()?.brushK7sListener?.onLeScan(bleDevice)

                }

                override fun onScanning(bleDevice: BleDevice) {
                    ListenerUtil.getInstance()?.listener
                        ?.onScanning(bleDevice)
                    ListenerUtil.getInstance()?.messageListener
                        ?.onScanning(bleDevice)
                    ListenerUtil.getInstance()?.brushK7sListener
                        ?.onScanning(bleDevice)
                }

                override fun onScanFinished(scanResultList: List<BleDevice>) {
                    // Records how many devices the scan found, so callers can check after
                    // onScanFinished whether anything turned up.
                    scanCount = scanResultList.size
                    ListenerUtil.getInstance()?.listener
                        ?.onScanFinished()
                    ListenerUtil.getInstance()?.messageListener
                        ?.onScanFinished()
                    ListenerUtil.getInstance()?.brushK7sListener
                        ?.onScanFinished()

                }

                override fun onScanStarted(success: Boolean) {
                    // Reset when the scan starts, whatever the success flag says.
                    scanCount = 0
                    ListenerUtil.getInstance()?.listener
                        ?.onScanStarted()
                    ListenerUtil.getInstance()?.messageListener
                        ?.onScanStarted()
                    ListenerUtil.getInstance()?.brushK7sListener
                        ?.onScanStarted()
                }

            })
        }

        /**
         * Connects to the MAC stored in UserSettings. A null or empty MAC returns without telling
         * any listener. UserUtil.index moves from 3 at start to 4 once the notify characteristic
         * is found, and back to 0 on a failure or a lost link.
         */
        fun toConnectOld() {
            val mac = UserSettings.Account.bleMac
            if (mac == null || mac.isEmpty()) {
                return
            }
            if (UserSettings.Account.bleMac != null) {
                BleManager.getInstance().connect(
                    UserSettings.Account.bleMac,
                    object : BleGattCallback() {

                        override fun onStartConnect() {
                            UserUtil.index = 3
                            // Unlike connect and connectMac, this path notifies only the main
                            // listener for start and failure, although a missing notify
                            // characteristic and a disconnect still reach all three.
                            ListenerUtil.getInstance()?.listener
                                ?.onStartConnect()
                        }

                        override fun onConnectFail(
                            bleDevice: BleDevice,
                            exception: BleException
                        ) {
                            UserUtil.index = 0
                            ListenerUtil.getInstance()?.listener
                                ?.onConnectFail()
                        }

                        // On a connect, ready becomes false and the device and gatt are stored.
                        // The services are then searched; no listener hears success until the read
                        // chain reaches openNotic.
                        override fun onConnectSuccess(
                            bleDevice: BleDevice,
                            gatt: BluetoothGatt,
                            status: Int
                        ) {
                            UserUtil.ready = false
                            device = bleDevice
                            // The explicit label is needed because the parameter gatt shadows the
                            // companion field.
                            this@Companion.gatt = gatt
                            var found = false
                            gatt.let {
                                // Every service is visited, so the device-info service is found
                                // whether it comes before or after the write service.
                                for (service in it.services) {
                                    val uuidStr: String = service.uuid.toString()
                                    if (uuidStr == WriteBleCodeUtil.SERVICE_UUID) {
                                        for (characteristic in service.characteristics) {
                                            val uuidStr1: String =
                                                characteristic.uuid.toString()
                                            if (uuidStr1 == WriteBleCodeUtil.NOTIFY_CHARACTERISTIC_UUID) {
                                                notifyCharacteristic = characteristic
                                                found = true
                                            }
                                        }
                                    }
                                    // The device-info characteristics are collected in the same
                                    // pass, before readDeviceInfo1 reads them.
                                    when (uuidStr) {
                                        WriteBleCodeUtil.DEVICE_INFO_SERVICE_UUID -> discoverCharacteristics(service)
                                    }
                                }
                            }
                            // Without the notify characteristic the connection counts as failed
                            // and all three listeners hear onConnectFail, even though the GATT
                            // link was made.
                            if (found) {
                                UserUtil.index = 4
                                readDeviceInfo1()
                            } else {
                                UserUtil.index = 0
                                ListenerUtil.getInstance()?.listener
                                    ?.onConnectFail()
                                ListenerUtil.getInstance()?.messageListener
                                    ?.onConnectFail()
                                ListenerUtil.getInstance()?.brushK7sListener
                                    ?.onConnectFail()
                            }
                        }

                        override fun onDisConnected(
                            isActiveDisConnected: Boolean,
                            bleDevice: BleDevice,
                            gatt: BluetoothGatt,
                            status: Int
                        ) {
                            // isActiveDisConnected is not checked, so a drop and a disconnect
                            // started by this app both go through onLinkLost.
                            onLinkLost()
                        }

                    }
                )
            }
        }

        /** A lost link: the handshake starts over, and the three screens' listeners are told. */
        private fun onLinkLost() {
            // ready goes back to true and the index to 0, so the next onConnectSuccess starts the
            // same steps again.
            UserUtil.ready = true
            UserUtil.index = 0
            ListenerUtil.getInstance()?.listener?.onDisConnected()
            ListenerUtil.getInstance()?.messageListener?.onDisConnected()
            ListenerUtil.getInstance()?.brushK7sListener?.onDisConnected()
        }

        /**
         * Connects to a BleDevice taken from a scan. Unlike toConnectOld, the start and failure
         * events reach all three listeners; the service search and read chain are the same.
         */
        fun connect(
            bleDevice: BleDevice?
        ) {
            BleManager.getInstance().connect(
                bleDevice,
                object : BleGattCallback() {

                    override fun onStartConnect() {
                        UserUtil.index = 3
                        ListenerUtil.getInstance()?.listener
                            ?.onStartConnect()
                        ListenerUtil.getInstance()?.messageListener
                            ?.onStartConnect()
                        ListenerUtil.getInstance()?.brushK7sListener
                            ?.onStartConnect()
                    }

                    override fun onConnectFail(
                        bleDevice: BleDevice,
                        exception: BleException
                    ) {
                        UserUtil.index = 0
                        ListenerUtil.getInstance()?.listener
                            ?.onConnectFail()
                        ListenerUtil.getInstance()?.messageListener
                            ?.onConnectFail()
                        ListenerUtil.getInstance()?.brushK7sListener
                            ?.onConnectFail()
                    }

                    override fun onConnectSuccess(
                        bleDevice: BleDevice,
                        gatt: BluetoothGatt,
                        status: Int
                    ) {
                        // The same success steps as in toConnectOld: store the device, find the
                        // notify characteristic, then start the read chain.
                        UserUtil.ready = false
                        device = bleDevice
                        this@Companion.gatt = gatt
                        var found = false
                        gatt.let {
                            for (service in gatt.services) {
                                val uuidStr: String = service.uuid.toString()
                                if (uuidStr == WriteBleCodeUtil.SERVICE_UUID) {
                                    for (characteristic in service.characteristics) {
                                        val uuidStr1: String =
                                            characteristic.uuid.toString()
                                        if (uuidStr1 == WriteBleCodeUtil.NOTIFY_CHARACTERISTIC_UUID) {
                                            notifyCharacteristic = characteristic
                                            found = true
                                        }
                                    }
                                }
                                when (uuidStr) {
                                    WriteBleCodeUtil.DEVICE_INFO_SERVICE_UUID -> discoverCharacteristics(service)
                                }
                            }
                        }
                        // With the characteristic found, the index becomes 4 and the read chain
                        // begins. Without it, the index becomes 0 and every listener hears
                        // onConnectFail.
                        if (found) {
                            UserUtil.index = 4
                            readDeviceInfo1()
                        } else {
                            UserUtil.index = 0
                            ListenerUtil.getInstance()?.listener
                                ?.onConnectFail()
                            ListenerUtil.getInstance()?.messageListener
                                ?.onConnectFail()
                            ListenerUtil.getInstance()?.brushK7sListener
                                ?.onConnectFail()
                        }
                    }

                    override fun onDisConnected(
                        isActiveDisConnected: Boolean,
                        bleDevice: BleDevice,
                        gatt: BluetoothGatt,
                        status: Int
                    ) {
                        onLinkLost()
                    }

                }
            )
        }

        /**
         * Connects by MAC text instead of a BleDevice. The callbacks behave the same way as in
         * connect(BleDevice?).
         */
        @SuppressLint("MissingPermission")
        fun connectMac(
            mac: String
        ) {
            BleManager.getInstance().connect(
                mac,
                object : BleGattCallback() {

                    override fun onStartConnect() {
                        UserUtil.index = 3
                        ListenerUtil.getInstance()?.listener
                            ?.onStartConnect()
                        ListenerUtil.getInstance()?.messageListener
                            ?.onStartConnect()
                        ListenerUtil.getInstance()?.brushK7sListener
                            ?.onStartConnect()
                    }

                    override fun onConnectFail(
                        bleDevice: BleDevice,
                        exception: BleException
                    ) {
                        UserUtil.index = 0
                        ListenerUtil.getInstance()?.listener
                            ?.onConnectFail()
                        ListenerUtil.getInstance()?.messageListener
                            ?.onConnectFail()
                        ListenerUtil.getInstance()?.brushK7sListener
                            ?.onConnectFail()
                    }

                    override fun onConnectSuccess(
                        bleDevice: BleDevice,
                        gatt: BluetoothGatt,
                        status: Int
                    ) {
                        // Success handling matches the other two connect paths, including the
                        // shadowed gatt assignment.
                        UserUtil.ready = false
                        device = bleDevice
                        this@Companion.gatt = gatt
                        var found = false

                        gatt.let {
                            for (service in gatt.services) {
                                val uuidStr: String = service.uuid.toString()
                                if (uuidStr == WriteBleCodeUtil.SERVICE_UUID) {
                                    for (characteristic in service.characteristics) {
                                        val uuidStr1: String =
                                            characteristic.uuid.toString()
                                        if (uuidStr1 == WriteBleCodeUtil.NOTIFY_CHARACTERISTIC_UUID) {
                                            notifyCharacteristic = characteristic
                                            found = true
                                        }
                                    }
                                }

                                when (uuidStr) {
                                    WriteBleCodeUtil.DEVICE_INFO_SERVICE_UUID -> discoverCharacteristics(service)
                                }
                            }
                        }
                        // Same outcome rule as the other connect paths: the read chain or
                        // onConnectFail for all three listeners.
                        if (found) {
                            UserUtil.index = 4
                            readDeviceInfo1()
                        } else {
                            UserUtil.index = 0
                            ListenerUtil.getInstance()?.listener
                                ?.onConnectFail()
                            ListenerUtil.getInstance()?.messageListener
                                ?.onConnectFail()
                            ListenerUtil.getInstance()?.brushK7sListener
                                ?.onConnectFail()
                        }
                    }

                    override fun onDisConnected(
                        isActiveDisConnected: Boolean,
                        bleDevice: BleDevice,
                        gatt: BluetoothGatt,
                        status: Int
                    ) {
                        // Any loss of this link resets the state and tells all three listeners.
                        onLinkLost()
                    }

                }
            )
        }

        // ---- The names the screens call: each is an existing member above ----

        /** The shared instance (getOrCreateInstance). */
        fun getInstance(context: Context, application: Application): BleUtil? = getOrCreateInstance(context, application)

        /** Same as getInstance. */
        fun init(context: Context, application: Application): BleUtil? = getOrCreateInstance(context, application)

        /** The device of the last successful connection ([device]). */
        fun getCurrentDevice(): BleDevice? = device

        /** CMD00 with [code]: an account code, or "000000" to confirm a binding. */
        fun sendCommand(code: String, writeCallback: BleWriteCallback) = writeCode(code, writeCallback)

        /** CMD03 time sync with [op]: 0 asks for the stored records, 1 ends the sync. */
        fun sendCommand(op: Int, writeCallback: BleWriteCallback) = writeNumberCommand(op, writeCallback)

        /** sendCommand(op) with the callback built by a bleWriteResult block. */
        fun sendCommand(op: Int, callback: BleWriteCallback.() -> Unit) = sendCommand(op, bleWriteResult(callback))

        /** CMD03 with [op] (sendCommand). */
        fun sendMode(op: Int, writeCallback: BleWriteCallback) = writeNumberCommand(op, writeCallback)

        /** CMD03 with [op] (sendCommand). */
        fun sendDataCmd(op: Int, writeCallback: BleWriteCallback) = writeNumberCommand(op, writeCallback)

        /** CMD03 with [op] (sendCommand); a SyncDataCallBack hears the write as loading/success/failed. */
        fun syncData(op: Int, writeCallback: BleWriteCallback) = writeNumberCommand(op, writeCallback)

        /** CMD03 with [op] (sendCommand). */
        fun writeCommand(op: Int, writeCallback: BleWriteCallback) = writeNumberCommand(op, writeCallback)

        /** CMD00 with [code] (sendCommand). */
        fun sendRequest(code: String, writeCallback: BleWriteCallback) = writeCode(code, writeCallback)

        /** CMD00 with the logged-in account (prepareAndWriteAccount). */
        fun sendConnect(writeCallback: BleWriteCallback) = prepareAndWriteAccount(writeCallback)

        /** Scans with the current rule; results go to the listeners (startScan). */
        fun scan() = startScan()

        /** startScan again, after a failed connect. */
        fun reScan() = startScan()

        /** startScan; the screen's listener connects when [mac] shows up in onLeScan. */
        @Suppress("UNUSED_PARAMETER")
        fun scanAndConnect(mac: String) = startScan()

        /** Connects to [mac] (connectMac). */
        fun connect(mac: String) = connectMac(mac)

        /** Connects to the stored MAC, UserSettings.Account.bleMac (toConnectOld). */
        fun connect() = toConnectOld()

        /** Connects to the stored MAC again (toConnectOld). */
        fun reconnect() = toConnectOld()

        /** Drops every link; the listeners hear onDisConnected. */
        fun disconnect() = BleManager.getInstance().disconnectAllDevice()

        /** Ends a running scan and drops every link. */
        fun release() {
            // A scan is cancelled only while the library reports it is running; scanSate is the
            // library's own name for that check.
            if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) BleManager.getInstance().cancelScan()
            // Each link dropped here reaches its connect callback's onDisConnected and so
            // onLinkLost.
            disconnect()
        }

        /** release, then forgets the device and its characteristics, so the next connect starts clean. */
        fun resetBle() {
            // Everything is released first, then the stored device and characteristics are
            // cleared. Until the next connect, a read, write or notify targets a null device, and
            // the read UUIDs become the text "null".
            release()
            device = null
            gatt = null
            notifyCharacteristic = null
            deviceInfoCharacteristic = null
            firstReadCharacteristic = null
            secondReadCharacteristic = null
            // The index goes back to 0 here as well, matching what onLinkLost sets.
            UserUtil.index = 0
        }
    }


    /**
     * Replaces the stored context with its application context and points the weak activity
     * reference at the new screen.
     */
    fun setContextAndApplication(
        context: Context,
        application: Application
    ) {
        // Only the application context is kept strongly, so this singleton does not hold on to a
        // screen.
        this.context = context.applicationContext
        this.application = application
        // Same cast as in init: passing a non-Activity context here throws ClassCastException
        // after context and application have already been replaced. The screen is held weakly,
        // so the singleton does not keep it alive.
        activity = WeakReference(context as Activity)

    }

    /**
     * Initialises BleManager with the Application. It allows one reconnect after 5000 ms, uses
     * time as the connect time-out and 5000 ms for each operation, then sets a scan rule with the
     * same time as its scan time-out. For example, initBleManager(5000) gives a 5 s connect limit
     * and a 5 s scan.
     */
    fun initBleManager(time: Long) {
        BleManager.getInstance().init(application)
        BleManager.getInstance().enableLog(true)
            .setReConnectCount(1, 5000)
            .setConnectOverTime(time)
            .setOperateTimeout(5000)
        initScanRule2(time)
    }

    /**
     * Sets 99999999 reconnect attempts, 2000 ms apart. The next initBleManager or
     * initScanRuleWithNames call sets the count back to 1.
     */
    fun setUnlimitedReconnect() {
        BleManager.getInstance().setReConnectCount(
            99999999, 2000
        )
    }

    /**
     * The same set-up as initBleManager, but with 8000 ms for the reconnect interval and the
     * operation time-out, and with a scan rule limited to the given device names.
     */
    fun initScanRuleWithNames(
        time: Long,
        mDeviceNames: List<String>
    ) {
        BleManager.getInstance().init(application)
        BleManager.getInstance().enableLog(true)
            .setReConnectCount(1, 8000)
            .setConnectOverTime(time)
            .setOperateTimeout(8000)
        val scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
            .setDeviceNameList(true, *mDeviceNames.toTypedArray())
            .setScanTimeOut(time)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }


    /**
     * The rule built here sets only the scan time-out, so it replaces any name filter set by
     * initScanRuleWithNames.
     */
    fun initScanRule2(time: Long) {
        val ss = ""
        var mDeviceNames: Array<String>? = null;
        if (!TextUtils.isEmpty(ss)) {
            mDeviceNames = ss.split(Regex(",")).toTypedArray()
        }

        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(time)              // 扫描超时时间
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    /** The scan time-out (initScanRule2). */
    fun setScanTimeout(time: Long) = initScanRule2(time)

    /** The scan rule with a name list (initScanRuleWithNames). */
    fun initScanRule(time: Long, names: List<String>) = initScanRuleWithNames(time, names)

    /** The manager's set-up (initBleManager). */
    fun initConfig(time: Long) = initBleManager(time)

    /**
     * Assigned in the init block, which runs after this declaration, and replaced by
     * setContextAndApplication.
     */
    private var activity: WeakReference<Activity>
    var monitoring = false

    /**
     * 1200 ms after the call, it re-initialises the manager with 5000 ms and connects to the
     * stored MAC. The re-init sets the reconnect count back to 1, undoing setUnlimitedReconnect.
     * Handler() needs a Looper on the calling thread.
     */
    fun scheduleReconnect() {
        Handler().postDelayed({
            initBleManager(5000)
            toConnectOld()
        }, 1200)
    }


    /**
     * The constructor context must be an Activity, or the cast throws before the instance exists.
     * Only a weak reference to it is kept.
     */
    init {
        activity = WeakReference(context as Activity)
        // The field first holds the Activity passed in and is then switched to its application
        // context, so the screen is not held strongly.
        this.context = context.applicationContext
    }

}
