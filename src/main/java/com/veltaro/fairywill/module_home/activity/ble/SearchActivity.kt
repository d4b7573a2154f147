/*
 * Scans for nearby BLE devices, lists the ones whose advertised name matches an allowed model and
 * whose MAC is not already stored locally, and turns a tapped device into a bound device. initView
 * installs the BleListener before any scan starts. loadData starts scanning at once with a
 * built-in model list, and getDeviceNet then loads the stored devices and the server model list,
 * replaces the scan rule and restarts the scan. The listener callbacks switch the panels through
 * showView and react to the status codes in onLoadData. When the device confirms, addDdevice binds
 * it on the server, saves it locally and opens SetNameActivity. deviceList, deviceNetList,
 * connectStateCode, lastInfoCode and timer are shared between these callbacks.
 */
package com.veltaro.fairywill.module_home.activity.ble

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.core.util.valueIterator
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.ScanRecordUtil
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.entity.DeviceData
import com.telvedor.lib_base.ext.isFastClick
import com.telvedor.lib_base.ext.setOnClickListDelay
import com.telvedor.lib_base.ext.showToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventEquipment
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.activity.ble.adapter.DeviceBleAdapter
import com.veltaro.fairywill.module_home.databinding.HomeActivitySearchBinding
import com.veltaro.fairywill.module_home.dialog.dismissConnecting
import com.veltaro.fairywill.module_home.dialog.dismissLoadingSearch
import com.veltaro.fairywill.module_home.dialog.showConnecting
import com.veltaro.fairywill.module_home.dialog.showLoadingSearch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.async
import com.telvedor.lib_base.ext.doubleClick
import org.ixnorix.lib_net.appContext
import org.ixnorix.lib_net.config.Settings
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@Route(path = "/module_home/ui/ble/SearchActivity.java")
class SearchActivity : BaseViewBingActivity<HomeActivitySearchBinding>() {

    /**
     * Created in initView; holds the listed BleDevice results, which onScanning keeps sorted
     * strongest signal first.
     */
    lateinit var bleAdapter: DeviceBleAdapter
    var mConnecting: Boolean = false
    var isReSearch = false
    /**
     * Set on item tap and in reSearch; cleared when a connection starts or drops.
     */
    var mDeviceSelected = false
    /**
     * Stored by onConnectSuccess; status codes 1 and 4 build the binding record from it, and
     * addDdevice parses its scan record.
     */
    var mConnectedDevice: BleDevice? = null
    /**
     * The retry button does nothing while this is true.
     */
    var isBusy = false
    /**
     * Countdown subscription from showConnecting(); disposed when the device confirms, when the
     * connecting dialog is cancelled, or before a new countdown starts.
     */
    private var timer: Disposable? = null
    var connectName = ""
    /**
     * Devices already saved in the local database; scan results whose MAC matches one of them are
     * not listed.
     */
    var deviceList: List<DeviceDto> = arrayListOf()
    /**
     * Server model list; it decides which advertised names are listed and supplies name, rid and
     * type for the binding record. When it is empty, onScanning falls back to fixed names.
     */
    var deviceNetList: MutableList<DeviceData> = arrayListOf()

    private val mHomeViewModel: HomeViewModel by viewModel()
    private val mViewModel: HomeDBViewModel by viewModel()

    /**
     * Last work-state code handled by onLoadData, so a repeated report with the same code is
     * ignored; -1 means none yet. It is reset by stopScanAndReset and onDisConnected.
     */
    var connectStateCode = -1
    /**
     * Last instruction byte seen other than "00"; it is only recorded.
     */
    var lastInfoCode = "-1"

    // Seconds to wait for the device to confirm the connection
    private val countDown = 10L

    /**
     * Retry runs only when the list is not scrolling. Item animation is switched off while the new
     * scan refills the list, and onScanFinished switches it back on.
     */
    override fun initData() {
        binding.reconnect2Sl.setOnClickListDelay {
            if (binding.dataRv.scrollState == RecyclerView.SCROLL_STATE_IDLE && !isBusy) {
                bleAdapter.animationEnable = false
                reSearch()
            }
        }
    }

    override fun inflateBinding(): HomeActivitySearchBinding {
        return HomeActivitySearchBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Stops any scan, drops all connections and detaches the listener so BLE callbacks no longer
     * reach this screen. BleManager exceptions are swallowed so finishing continues. addDdevice
     * also calls finish after a successful bind, so the connection is dropped there too.
     */
    override fun finish() {
        super.finish()
        try {
            if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
                BleManager.getInstance().cancelScan()
            }
            BleManager.getInstance().disconnectAllDevice()
        } catch (e: Exception) {
        }
        ListenerUtil.getInstance()?.listener = null
    }

    /**
     * Same cleanup as finish, run before the default back handling.
     */
    override fun onBackPressed() {
        try {
            if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
                BleManager.getInstance().cancelScan()
            }
            BleManager.getInstance().disconnectAllDevice()
        } catch (e: Exception) {
        }
        ListenerUtil.getInstance()?.listener = null
        UmengEventEquipment(0)
        super.onBackPressed()
    }

    /**
     * Starts a scan at once with the six built-in model names and 10000L as the rule's first
     * argument. loadDeviceList later replaces this rule with the server models and scans again.
     */
    private fun loadData() {
        val devices: ArrayList<String> = arrayListOf()
        devices.add("P80S")
        devices.add("K7S")
        devices.add("P100")
        devices.add("PRO-500S")
        devices.add("S2")
        devices.add("S3")
        (appContext?.let {
            BleUtil.getInstance(this, it)
        })?.initScanRule(10000L, devices)
        checkBluetoothAndScan()
    }

    /**
     * loadBle comes before loadData so onScanStarted and onScanning already reach this screen when
     * the first scan begins.
     */
    override fun initView() {
        super.initView()
        ARouter
            .getInstance()
            .inject(this)
        bleAdapter = DeviceBleAdapter(this)
        bleAdapter.run {
            animationEnable = false
            binding.dataRv.let {
                it.layoutManager = LinearLayoutManager(this@SearchActivity.context)
                it.adapter = bleAdapter
            }
            // Stops scanning, drops connections and clears the status codes before connecting. The
            // outcome arrives through the listener callbacks.
            setOnItemClickListener { _, _, pos ->
                mDeviceSelected = true
                stopScanAndReset()
                BleUtil.connect(getItem(pos))
            }
        }
        (appContext?.let {
            BleUtil.getInstance(this, it)
        })?.initConfig(8000L)
        loadBle()
        showView(0)
        loadData()
        getDeviceNet()
    }

    /**
     * Reads local devices first so that deviceList is filled before the server list triggers a
     * fresh scan. If the coroutine fails, the error block only restarts the scan with the rule
     * already set.
     */
    private fun getDeviceNet() {
        rxLifeScope.launch({
            val aLunch = async {
                // deviceList is replaced only when the query returns non-null.
                mViewModel.queryAllDevices()?.let {
                    deviceList = it
                }
            }
            aLunch.await()
            loadDeviceList()
        }, {
            checkBluetoothAndScan()
        })
    }

    /**
     * On code 200 the scan rule becomes the server models; for example, a server list of "S2" and
     * "K7S" limits scanning to those two names. On any other result the message is shown and the
     * same six built-in names are used. Both branches restart the scan.
     */
    private fun loadDeviceList() {
        mHomeViewModel.getDeviceList().observe(this) { model ->
            val devices: ArrayList<String> = arrayListOf()
            if (model != null && model.code == 200) {
                // Null data becomes an empty list, which makes onScanning accept the fixed
                // fallback names.
                deviceNetList = model.data as MutableList<DeviceData>? ?: mutableListOf()
                val deviceNetCount = deviceNetList.size
                repeat(deviceNetCount) { item ->
                    devices.add(deviceNetList[item].deviceModel)
                }
                (appContext?.let {
                    BleUtil.getInstance(this, it)
                })?.initScanRule(10000L, devices)
            } else {
                model?.message?.showToast(this@SearchActivity)
                devices.add("P80S")
                devices.add("K7S")
                devices.add("P100")
                devices.add("PRO-500S")
                devices.add("S2")
                devices.add("S3")
                (appContext?.let {
                    BleUtil.getInstance(this, it)
                })?.initScanRule(10000L, devices)
            }
            checkBluetoothAndScan()
        }
    }

    /**
     * Binds the device on the server with the formatted MAC and the mapped model type. On code 200
     * it stores bindingId, copies a positive integral number into ConstantUtil.progress, saves the
     * record, parses the scan record, opens SetNameActivity and finishes. Otherwise it stops
     * scanning and disconnects, and the screen stays open.
     */
    fun addDdevice(deviceModel: String, name: String, mac: String, identifyCode: String, deviceDto: DeviceDto) {
        mHomeViewModel.fetchDeviceBinding(deviceModel, formatMac(mac), name, getDeviceModelType(deviceModel), identifyCode)
            .observe(this) { model ->
                if (model != null && model.code == 200) {
                    deviceDto.bindingId = model?.data?.bindingId.toString()
                    val integralNum = model.data?.integralNum ?: 0
                    if (integralNum > 0) {
                        ConstantUtil.progress = integralNum
                    }
                    // The steps run in order inside one coroutine, so the save has finished before
                    // the next screen opens.
                    rxLifeScope.launch {
                        mViewModel.saveDevice(deviceDto)
                        mConnectedDevice?.let {
                            parseScanRecord(it)
                        }
                        // Scan record info is parsed after the insert and before SetNameActivity
                        // opens, so the next screen sees the filled codeList.
                        startActivity(Intent(this@SearchActivity, SetNameActivity::class.java))
                        finish()
                    }
                } else {
                    if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
                        BleManager.getInstance().cancelScan()
                    }
                    BleManager.getInstance().disconnectAllDevice()
                }
            }
    }

    /**
     * Stores bytes 1 to 3 of each 10-byte manufacturer data block as unsigned values.
     */
    fun parseScanRecord(bleDevice: BleDevice) {
        // codeList is cleared first, so a record without a 10-byte block leaves it empty. Blocks
        // of any other length are skipped, and each 10-byte block appends three values. If parsing
        // fails, the trace is printed and the values added so far are kept.
        val scanRecordUtil = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord)
        try {
            ConstantUtil.codeList.clear()
            for (bytes in scanRecordUtil.manufacturerData.valueIterator()) {
                if (bytes.size == 10) {
                    bytes.forEachIndexed { index, byte ->
                        val value = if (byte < 0) byte + 256 else byte.toInt()
                        if (index == 1 || index == 2 || index == 3) {
                            ConstantUtil.codeList.add(value)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The checks run in order and the first substring match wins; any name matching none of them
     * maps to "P80S-01". onLoadData repeats the same mapping.
     */
    private fun getDeviceModelType(deviceModel: String): String {
        return if (deviceModel.contains(ConstantUtil.k7sModel)) {
            "K7S-01"
        } else if (deviceModel.contains(ConstantUtil.s2Model) || deviceModel.contains(ConstantUtil.p30Model)) {
            "S2-01"
        } else if (deviceModel.contains(ConstantUtil.s3Model)) {
            "S3-01"
        } else {
            "P80S-01"
        }
    }

    /**
     * With Bluetooth off it shows panel 3 and does not scan. Otherwise any running scan and all
     * connections are dropped before BleUtil.scan, so each scan starts clean. loadData,
     * loadDeviceList, the getDeviceNet error path and reSearch all call it, so it can run more
     * than once at startup.
     */
    private fun checkBluetoothAndScan() {
        if (!BleManager.getInstance().isBlueEnable) {
            showView(3)
        } else {
            showView(0)
            if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
                BleManager.getInstance().cancelScan()
            }
            BleManager.getInstance().disconnectAllDevice()
            isReSearch = true
            BleUtil.scan()
        }
    }

    /**
     * Resetting the codes lets the first status report of the next connection through even if it
     * repeats the previous code.
     */
    fun stopScanAndReset() {
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        BleManager.getInstance().disconnectAllDevice()
        connectStateCode = -1
        lastInfoCode = "-1"
    }

    private fun reSearch() {
        mDeviceSelected = true
        showView(0)
        checkBluetoothAndScan()
    }


    /**
     * 0 shows only the searching panel, 1 only the results panel, and 3 only the no-device panel.
     * 2 just hides the searching panel and leaves the others as they were. Any other value changes
     * nothing.
     */
    private fun showView(visable: Int) {
        when (visable) {
            0 -> {
                binding.noDeviceLl.visibility = View.GONE
                binding.seachedLl.visibility = View.GONE
                binding.searchLl.visibility = View.VISIBLE
            }
            1 -> {
                binding.searchLl.visibility = View.GONE
                binding.noDeviceLl.visibility = View.GONE
                binding.seachedLl.visibility = View.VISIBLE
            }
            2 -> {
                binding.searchLl.visibility = View.GONE
            }
            3 -> {
                binding.searchLl.visibility = View.GONE
                binding.noDeviceLl.visibility = View.VISIBLE
                binding.seachedLl.visibility = View.GONE
            }
        }
    }

    /**
     * Sends the connect command when the device reports status 3; the write result is not acted
     * on.
     */
    fun loadConnect() {
        BleUtil.sendConnect(object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
            }

            override fun onWriteFailure(exception: BleException?) {
            }
        })
    }

    private fun loadBle() {
        // One listener at a time is kept by ListenerUtil. UI work inside the callbacks is posted
        // with runOnUiThread.
        ListenerUtil.getInstance()?.listener = object : BleListener {
            // Cancels the scan, then shows panel 3 if nothing is listed, otherwise panel 2.
            override fun loadClose() {
                runOnUiThread {
                    BleManager.getInstance().cancelScan()
                    if (bleAdapter.data.size == 0) {
                        showView(3)
                    } else {
                        showView(2)
                    }
                }
            }

            override fun loadOpen() {
            }

            override fun onLeScan(bleDevice: BleDevice?) {
            }

            override fun onScanStarted() {
                runOnUiThread {
                    // Clearing both lists here means each scan starts with no stale results or
                    // codes.
                    bleAdapter.data.clear()
                    ConstantUtil.codeList.clear()
                    showView(0)
                }
            }

            // Turns on scale-in animation for every item shown, not only the first appearance,
            // then chooses the panel by whether anything was found.
            override fun onScanFinished() {
                runOnUiThread {
                    bleAdapter.animationEnable = true
                    bleAdapter.isAnimationFirstOnly = false
                    bleAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                    if (bleAdapter.data.size == 0) {
                        showView(3)
                    } else {
                        showView(2)
                    }
                }
            }

            @SuppressLint("StringFormatMatches")
            override fun onScanning(bleDevice: BleDevice?) {
                runOnUiThread {
                    if (!bleDevice?.name.isNullOrBlank()) {
                        if (deviceNetList.any { it.deviceModel == bleDevice?.name }) {
                            // Only list devices that are not bound yet
                            if (!deviceList.any { it.mac == bleDevice?.mac }) {
                                val models = deviceNetList.filter { it.deviceModel == bleDevice?.name }
                                // The list is not empty here, because the any() check above
                                // matched the same name.
                                bleDevice?.moduleTypeName = models[0]?.type
                                bleDevice?.module = models[0]?.deviceModel
                                bleDevice?.let {
                                    bleAdapter.addData(it)
                                }
                                showView(1)
                            }
                        } else if (deviceNetList.size == 0 && (bleDevice?.name == "PRO-500S"
                                    || bleDevice?.name == "S2"
                                    || bleDevice?.name == "S3"
                                    || bleDevice?.name == "P80S"
                                    || bleDevice?.name == "K7S")
                        ) {
                            if (!deviceList.any { it.mac == bleDevice?.mac }) {
                                bleDevice?.let {
                                    bleAdapter.addData(it)
                                }
                                showView(1)
                            }
                        }
                        bleAdapter.data.sortByDescending { it.rssi }
                        bleAdapter.notifyDataSetChanged()
                    }
                }
            }


            // The loading dialog stays up until a status report or a failure closes it.
            override fun onStartConnect() {
                mConnecting = true
                mDeviceSelected = false
                runOnUiThread {
                    context?.let {
                        showLoadingSearch(it)
                    }
                }
            }

            override fun onConnectFail() {
                runOnUiThread {
                    dismissLoadingSearch()
                }
            }

            override fun onConnectSuccess(device: BleDevice?) {
                mConnectedDevice = device
                // Only connectName is set on the UI thread; mConnectedDevice is stored at once.
                runOnUiThread { connectName = mConnectedDevice?.name.toString() }
            }

            // Clears the status codes so a reconnect is handled from scratch.
            override fun onDisConnected() {
                connectStateCode = -1
                lastInfoCode = "-1"
                if (mDeviceSelected) {
                    mDeviceSelected = false
                }
            }

            // Only instruction "00" is acted on, and index 3 is parsed from hex. For example,
            // ["..","..","00","01","02"] gives connectCode 1 and takes the bind path. A second
            // report with code 1 returns early because connectStateCode already equals 1.
            override fun onLoadData(dataString: List<String>, name: String, module: String, version: String) {
                // Index 2: instruction, index 3: work state, index 4: network state
                if (dataString[2] == "00") {
                    val connectCode: Int = Integer.parseInt(dataString[3], 16)
                    val connectState: Int = Integer.parseInt(dataString[4], 16)
                    if (connectStateCode == connectCode) {
                        return
                    } else {
                        connectStateCode = connectCode
                    }
                    when (connectCode) {
                        // Code 0 shows the connecting dialog with its countdown, unless
                        // doubleClick() returns true. Cancelling the dialog stops scanning, resets
                        // the codes and ends the countdown.
                        0 -> {
                            if (!doubleClick()) {
                                dismissLoadingSearch()
                                showConnecting()
                                context?.let {
                                    showConnecting(it) {
                                        stopScanAndReset()
                                        timer?.dispose()
                                    }
                                }
                            }
                        }
                        // Codes 1 and 4 stop the countdown and dialogs, notify userListener and
                        // save the name and MAC to the account. The record is then built, command
                        // "000000" is sent, and addDdevice is called right away without waiting
                        // for the write result.
                        1, 4 -> {
                            timer?.dispose()
                            dismissLoadingSearch()
                            dismissConnecting()
                            ListenerUtil.getInstance()?.userListener?.onConnectSuccess(mConnectedDevice)
                            val models = deviceNetList.filter {
                                it.deviceModel == mConnectedDevice?.name.toString()
                            }
                            UserSettings.Account.deviceName = mConnectedDevice?.name.toString()
                            UserSettings.Account.deviceMac = mConnectedDevice?.mac.toString()
                            var deviceModel = ""
                            var identifyCode = module
                            val nickName: String
                            val modelType: String
                            val rid: String
                            val type: String
                            // With a server match, the nickname, rid, model and type come from it.
                            // Without one, the nickname is "P80S", identifyCode is cleared, and
                            // the other fields stay empty.
                            if (models.isNotEmpty()) {
                                nickName = models[0].name
                                modelType = if (models[0].deviceModel.contains(ConstantUtil.k7sModel)) {
                                    "K7S-01"
                                } else if (models[0].deviceModel.contains(ConstantUtil.s2Model)
                                    || models[0].deviceModel.contains(ConstantUtil.p30Model)
                                ) {
                                    "S2-01"
                                } else if (models[0].deviceModel.contains(ConstantUtil.s3Model)) {
                                    "S3-01"
                                } else {
                                    "P80S-01"
                                }
                                rid = models[0].rid
                                deviceModel = models[0].deviceModel
                                type = models[0].type
                            } else {
                                nickName = "P80S"
                                identifyCode = ""
                                modelType = ""
                                rid = ""
                                type = ""
                            }
                            // The user id is written in hex and prefixed with "00"; for example,
                            // userId 255 gives "00ff".
                            val userIdHex = java.lang.Long.toHexString(Settings.Account.userId.toLong())
                            // The day string uses the default locale's calendar, and the last
                            // record field is the same instant in whole seconds.
                            val format = SimpleDateFormat("yyyy-MM-dd")
                            val date = Date()
                            val courseDate = format.format(date)
                            val deviceDto = DeviceDto(
                                null,
                                mConnectedDevice?.name.toString(),
                                mConnectedDevice?.mac.toString(),
                                nickName,
                                1,
                                courseDate,
                                "00" + userIdHex,
                                modelType,
                                rid,
                                deviceModel,
                                identifyCode,
                                type,
                                Settings.Account.userId,
                                date.time / 1000
                            )
                            BleUtil.sendCommand("000000", object : BleWriteCallback() {
                                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                                    runOnUiThread {
                                        sendData("DEVIICE_ANIM_SEND_EVENT", "")
                                    }
                                }

                                override fun onWriteFailure(exception: BleException?) {
                                    sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                                }
                            })
                            addDdevice(deviceModel, nickName, mConnectedDevice?.mac.toString(), identifyCode, deviceDto)
                        }
                        // Code 3 sends the connect command again.
                        3 -> {
                            loadConnect()
                        }
                        // Code 5 shows the status tip and closes the connecting dialog.
                        5 -> {
                            val deviceName = resources.getString(R.string.device_status_connect_tip_5)
                            deviceName.showToast(this@SearchActivity)
                            dismissConnecting()
                        }
                    }
                } else if (lastInfoCode != dataString[2]) {
                    lastInfoCode = dataString[2]
                }
            }
        }
    }

    private fun showConnecting() {
        // Ticks at 0 s and then every second on the io scheduler, with results delivered on the
        // main thread. The previous countdown is disposed first, so only one runs at a time.
        val observable = Observable.interval(
            0, 1,
            TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        timer?.dispose()
        timer = observable
            .map {
                // Maps ticks 0..10 to 10..0, and take(countDown + 1) stops after those 11 values.
                // At 0, about 10 s after the start, the dialog closes and the code-5 tip is shown
                // 500 ms later.
                countDown - it.toInt()
            }
            .take(countDown + 1)
            .subscribe(
                { aLong ->
                    if (aLong.toInt() == 0) {
                        dismissConnecting()
                        Handler().postDelayed({
                            val deviceName = resources.getString(R.string.device_status_connect_tip_5)
                            deviceName.showToast(this@SearchActivity)
                        }, 500L)
                    }
                },
                {}
            ) {}
    }
}
