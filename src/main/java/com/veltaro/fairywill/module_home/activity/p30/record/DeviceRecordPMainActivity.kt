/*
 * Shows a paired brush's days in use, battery, newest report score band and custom mode label, and
 * keeps a BLE link to the device given by nowMac. Start-up loads the device and setting from the
 * database, uploads unsynced records or pulls newer ones from the server, then reloads the report
 * views, writes the custom command and, if disconnected, auto-refreshes to scan and connect. One
 * shared BleListener drives connection status and retries, and event-bus observers react to
 * battery, sync and setting events. After a connect, a gated firmware check can download a file
 * with Aria and flash it through the Nordic DFU service.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.util.valueIterator
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.rxLifeScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.ScanRecordUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.ble.getBeforeDate
import com.telvedor.lib_base.ble.secondToTime
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.entity.BatteryModule
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.ext.dismissLoading
import com.telvedor.lib_base.ext.doClick
import com.telvedor.lib_base.ext.doubleClick
import com.telvedor.lib_base.ext.getLanguageType
import com.telvedor.lib_base.ext.showLoading
import com.telvedor.lib_base.ext.toastError
import com.telvedor.lib_base.ext.toastSuccess
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.StatusFinishPopup
import com.telvedor.lib_base.pop.getDialogDoPopup
import com.telvedor.lib_base.pop.getStatusFinishPopup
import com.telvedor.lib_base.pop.getStatusLoadingPopup
import com.telvedor.lib_base.pop.showDialogDo
import com.telvedor.lib_base.pop.showStatusFinishPop
import com.telvedor.lib_base.pop.showStatusLoadingPop
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateTimeUtil
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.DrawableUtiil
import com.lihang.ShadowLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.BrushRecordTempDto
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.HomeActivityPSUserRecordBinding
import com.veltaro.fairywill.module_home.dialog.showBattery
import com.veltaro.fairywill.module_home.dialog.showBrushGuiTip
import com.veltaro.fairywill.module_home.dialog.showTip
import com.veltaro.fairywill.module_home.upload.startDfuUpdate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.delay
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.ixnorix.lib_net.AppContext
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.getApp
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/module_home/ui/p30/record/DeviceRecordPMainActivity.java")
class DeviceRecordPMainActivity : BaseBleBaseActivity<HomeActivityPSUserRecordBinding>() {

    /**
     * Holds a static reference to the latest instance so other code can close this screen through
     * finishActivity. bindActivity is called from initView, and finishActivity does nothing while
     * no instance has been bound.
     */
    companion object {
        var currentActivity: DeviceRecordPMainActivity? = null

        fun finishActivity() {
            currentActivity?.finish()
        }

        fun bindActivity(aActivityin: DeviceRecordPMainActivity) {
            currentActivity = aActivityin
        }
    }

    /**
     * True while the label under the start button is visible. The first tap on the start button
     * only reveals the label and the second tap acts on it; scrolling and the start-up flash also
     * flip it.
     */
    var startVisible = false
    /**
     * Set only by onBleError. Once true, every pull-to-refresh ends at once with an error toast
     * instead of trying to connect.
     */
    var isBleError = false
    var isConnected = false
    /**
     * Records whether the target brush was seen in the current scan. onScanStarted clears it,
     * onLeScan sets it on a MAC match, and onScanFinished shows the connect-failure toast only
     * while it is still false.
     */
    var isLoadConnect = false
    /**
     * Set before opening another screen and cleared in onResume. While true, scan results are
     * ignored, connect success and failure give no toast, and a successful connect skips the
     * firmware check.
     */
    var aJumpin = false
    /**
     * Last battery level from the battery event. It is reset to 0 on disconnect and passed to the
     * battery dialog.
     */
    var battery2 = 0

    var currentDevice: DeviceDto? = null

    /**
     * Values of the newest report, built in loadReportList and passed to the tip dialogs of the
     * first and fourth tabs. Those taps do nothing while it is null.
     */
    var brushRecordTemp: BrushRecordTempDto? = null

    var userSetting: CusUserSettingDto? = null

    lateinit var device: DeviceDto
    lateinit var deviceModule: String
    lateinit var deviceIdentify: String

    var timePickerView: TimePickerView? = null

    /**
     * resumed follows onResume and onPause. errorMessage and dfuFinished keep the outcome of a DFU
     * run that ended while the screen was paused, and onResume toasts errorMessage and then clears
     * it.
     */
    private var resumed = false
    private var errorMessage: String? = null
    private var dfuFinished = false
    var isNeedUpdate = false
    private var downloadUrl: String? = null
    private var reserveText: String? = null

    /**
     * Filled by ARouter from the route extras in initView. nowMac is the key for every database
     * query and connection check here, so the injection has to happen before anything reads it.
     */
    @Autowired
    @JvmField
    var nowMac: String = ""

    @Autowired
    @JvmField
    var nickName: String = ""

    var downloadFileName = ""

    val dailySyncData: MutableList<SynceDataDto.DailyData> = ArrayList()

    /**
     * Index 5 is the default animation. Indices 4 down to 0 are the score bands from lowest to
     * highest, as used in loadReportList, and initView preloads all of them.
     */
    var animationFiles = arrayListOf(
        "p30s_wava_S.json", "p30s_wava_A.json", "p30s_wava_B.json",
        "p30s_wava_C.json", "p30s_wava_D.json", "p30s_wava_def.json",
    )

    val mViewModel: HomeDBViewModel by viewModel()

    val mHomeViewModel: HomeViewModel by viewModel()

    /**
     * Holds the three dot-separated parts of the firmware version returned by the server. When DFU
     * completes they are copied into ConstantUtil.codeList.
     */
    var nowVersionInt: MutableList<Int> = ArrayList()

    /**
     * -1 means no Aria task has been created yet. startD creates a task on its first call and
     * resumes that task afterwards.
     */
    private var downloadTaskId: Long = -1
    var versionStr = ""

    var upgradeDone = false

    override fun inflateBinding(): HomeActivityPSUserRecordBinding {
        return HomeActivityPSUserRecordBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel? = mViewModel

    override fun initListener() {

    }

    /**
     * Besides closing the screen, this detaches the shared BLE listener, stops any scan, drops all
     * connections and destroys the BleManager. The BLE stack is therefore torn down whenever this
     * screen finishes.
     */
    override fun finish() {
        super.finish()
        val listener = ListenerUtil.getInstance()
        listener?.userListener = null
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().destroy()
    }

    /**
     * Order matters here. The ARouter injection fills nowMac and nickName before the database
     * queries, the Aria and DFU registrations come before any download or update, and the
     * ConstantUtil download counters are reset for this session. The first coroutine fills the
     * lateinit device, deviceModule and deviceIdentify fields that getSyncData later reads, so
     * those fields are ready only once that query returns.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        Aria.download(this).register()
        DfuServiceListenerHelper.registerProgressListener(this, dfuListener)
        ConstantUtil.maxCount = 0
        ConstantUtil.nowCount = 0
        ConstantUtil.totalCount = 0
        ConstantUtil.downLoadFilling = true
        ConstantUtil.downLoadAutoResume = false
        bindActivity(this)
        initLoadingView(
            this, findViewById(R.id.content_rl),
            resources.getString(R.string.home_diolog_device_tip_3_1)
        )
        rxLifeScope.launch {
            device = mViewModel.queryDeviceByMac(nowMac)!! //从数据库中加载设备信息
            deviceModule = device.deviceModule
            deviceIdentify = device.deviceIdentify
            userSetting = mViewModel.queryUserSetting(nowMac)
            // A touchUp value of 1 turns on all three tips (pressure, area, time), and any other
            // value turns them off. A null setting leaves them unchanged.
            userSetting?.let {
                if (it.touchUp != 1) {
                    UserSettings.Account.pressureTip = false
                    UserSettings.Account.areaTip = false
                    UserSettings.Account.timeTip = false
                } else {
                    UserSettings.Account.pressureTip = true
                    UserSettings.Account.areaTip = true
                    UserSettings.Account.timeTip = true
                }
            }
        }

        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan() //如果启动的时候处于扫描状态，取消扫描
        }
        BleManager.getInstance().disconnectAllDevice() //断开所有连接

        // Initialises BLE with an 8-second scan timeout. Nothing is initialised when getApp
        // returns null.
        getApp()?.let { BleUtil.init(this, it)?.setScanTimeout(8000L) }
        // Puts every animation into Lottie's cache up front, so later switches of the score
        // animation need no fresh asset load.
        for (i in animationFiles.indices) LottieCompositionFactory.fromAsset(AppContext, animationFiles[i], null)

        getData()

        if (!Settings.Account.isShowGuide) {
            showBrushGuiTip(this, 2)
        }

        findViewById<LinearLayout>(R.id.tab_1_ll).doClick {
            brushRecordTemp?.let { showTip(this@DeviceRecordPMainActivity, 0, it, 2) }
        }

        findViewById<LinearLayout>(R.id.tab_4_ll).doClick {
            brushRecordTemp?.let { showTip(this@DeviceRecordPMainActivity, 3, it, 2) }
        }

        // The first tap reveals the label. The second tap hides it and then does one of three
        // things: opens the online brushing screen when connected (guarded against double taps),
        // asks to enable Bluetooth when the adapter is off, or shows the connection tip dialog.
        findViewById<LinearLayout>(R.id.start_sl).doClick {
            if (!startVisible) {
                startVisible = true
                findViewById<TextView>(R.id.start_tv).visibility = View.VISIBLE
            } else {
                startVisible = false
                findViewById<TextView>(R.id.start_tv).visibility = View.GONE
                isConnected = BleManager.getInstance().isConnected(nowMac)
                ConstantUtil.isConnected5 = isConnected
                if (isConnected) {
                    if (!doubleClick()) {
                        ARouter.getInstance().build("/module_home/ui/p30/ble/BrushOnLinePActivity.java").withString("nowMac", nowMac).navigation()
                    }
                } else if (!BleManager.getInstance().isBlueEnable) {
                    mBinding!!.refreshSl.finishRefresh(false)
                    showEnableBluetoothDialog()
                } else loadTip1(false)
            }
        }

        // Scrolling down hides the start label and scrolling up shows it. dy is the change since
        // the last callback, so a dy of 0 changes nothing.
        findViewById<NestedScrollView>(R.id.ns_view).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val dy = scrollY - oldScrollY
            if (dy > 0 && startVisible) {
                startVisible = false
                findViewById<TextView>(R.id.start_tv).visibility = View.GONE
            } else if (dy < 0 && !startVisible) {
                startVisible = true
                findViewById<TextView>(R.id.start_tv).visibility = View.VISIBLE
            }
        })

        // Flashes the start label once: it becomes visible after one second and is hidden again
        // one second later.
        rxLifeScope.launch {
            delay(1000)
            startVisible = true
            findViewById<TextView>(R.id.start_tv).visibility = View.VISIBLE
            delay(1000)
            startVisible = false
            findViewById<TextView>(R.id.start_tv).visibility = View.GONE
        }

        findViewById<TextView>(R.id.record_tv).doClick {
            // Setting aJumpin before navigating keeps BLE callbacks from toasting over the next
            // screen until onResume clears it.
            aJumpin = true
            ARouter.getInstance().build("/module_home/ui/p30/record/DeviceRecordPDetailsActivity.java").withString("nowMac", nowMac).navigation()
        }

        findViewById<ShadowLayout>(R.id.setting_sl).doClick {
            aJumpin = true
            ARouter.getInstance().build("/module_home/ui/publicway/BrushPublicSetActivity.java").withString("nowMac", nowMac).withString("jumpType", ConstantUtil.s2Model)
                .navigation()
        }

        findViewById<ShadowLayout>(R.id.cus_sl).doClick {
            val postcard = ARouter.getInstance().build("/module_home/ui/record/CusSettingPSwapActivity").withString("nowMac", nowMac)
            postcard.withString("bindingId", currentDevice?.bindingId).navigation()
        }

        findViewById<LinearLayout>(R.id.tab_0_1_ll).doClick {
            showTime(findViewById(R.id.days_tv), this@DeviceRecordPMainActivity, window)
        }

        findViewById<LinearLayout>(R.id.tab_0_2_ll).doClick {
            showBattery(this@DeviceRecordPMainActivity, battery2)
        }

        findViewById<SmartRefreshLayout>(R.id.refresh_sl).setEnableLoadMore(false)
        // Pull-to-refresh is the connection path. After a BLE error it stops at once. When
        // disconnected it starts the scan-and-connect flow, whose listener callbacks end the
        // refresh. When connected it ends the refresh and confirms with a toast.
        findViewById<SmartRefreshLayout>(R.id.refresh_sl).setOnRefreshListener {
            if (isBleError) {
                findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh()
                toastError(resources.getString(R.string.brush_record_v3_hit_13), this@DeviceRecordPMainActivity)
                return@setOnRefreshListener
            }
            isConnected = BleManager.getInstance().isConnected(nowMac)
            if (!isConnected) {
                rxLifeScope.launch {
                    loadConnectFindDevice(nowMac)
                }
            } else {
                findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh()
                toastSuccess(resources.getString(R.string.device_status_connected), this@DeviceRecordPMainActivity)
            }
        }

        // The first status text reflects only the current connection; showConnectStatus handles
        // every later update.
        isConnected = BleManager.getInstance().isConnected(nowMac)
        findViewById<TextView>(R.id.status_tv).setTextColor(if (isConnected) resources.getColor(R.color.color_888D9D) else resources.getColor(R.color.color_FF323C))
        findViewById<TextView>(R.id.status_tv).text = getString(if (isConnected) R.string.device_status_connected else R.string.device_status_connect_tip_4)

        findViewById<TextView>(R.id.name_tv).text = nickName

        // The listener is installed before getSyncData runs, because that call can end in an
        // auto-refresh that starts a scan, and the scan callbacks go to this listener.
        setBleListener()
        getSyncData(true)
    }

    override fun initData() {
        super.initData()
        // Battery updates arrive as BatteryModule and are applied through a post on the battery
        // view. batteryStatus 2 shows a fixed string in green. Otherwise a level below 10 is red
        // and a level below 1 shows "--". For example, 7 gives a red "7%", 0 a red "--" and 60 a
        // green "60%".
        registerObserver("BATTERY_NUM_EVENT", Any::class.java)?.observe(this) { response: Any ->
            findViewById<TextView>(R.id.battery_tv).post {
                val batteryModule = response as BatteryModule
                battery2 = batteryModule.battery
                if (batteryModule.batteryStatus == 2) {
                    findViewById<TextView>(R.id.battery_tv).setTextColor(resources.getColor(R.color.color_51F029))
                    findViewById<TextView>(R.id.battery_tv).text = resources.getString(R.string.brush_connect_hit_18)
                } else {
                    findViewById<TextView>(R.id.battery_tv).setTextColor(if (batteryModule.battery < 10) Color.parseColor("#FF323C") else resources.getColor(R.color.color_51F029))
                    findViewById<TextView>(R.id.battery_tv)?.text = if (batteryModule.battery < 1) "--" else batteryModule.battery.toString() + "%"
                }
            }
        }
        // End of a device sync: writes mode 1 to the brush and reloads the report and check-in
        // views.
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT2", Any::class.java)?.observe(this) {
            looadSendData()
        }
        // Mode 1 clears the sync flag and saves and uploads the synced records; any other mode is
        // written to the device. Write results are ignored.
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT5", SyncDataModule::class.java)?.observe(this) { response: SyncDataModule ->
            if (response.mode == 1) {
                ConstantUtil.sync = false
                rxLifeScope.launch {
                    loadReportRecords(this@DeviceRecordPMainActivity, response)
                }
            } else {
                BleUtil.sendMode(response.mode, object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    }

                    override fun onWriteFailure(exception: BleException?) {
                    }
                })
            }
        }
        // The payload is cast to Int and written to the brush as a mode, so any other payload type
        // throws at the cast. Write results are ignored.
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT", Any::class.java)?.observe(this) { response: Any ->
            val op = response as Int
            BleUtil.sendMode(op, object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                }

                override fun onWriteFailure(exception: BleException?) {
                }
            })
        }
        // Reloads the device name, icon and usage days after a device change.
        registerObserver("DEVIICE_DEL_EVENT2", Any::class.java)?.observe(this) { _: Any ->
            getData()
        }
        registerObserver("DEVIICE_ANIM_SEND_EVENT", Any::class.java)?.observe(this) { _: Any ->
            sendCus2(true)
        }
        // A setting change first recomputes the mode label and check-in days, then rebuilds the
        // custom command and writes it.
        registerObserver("DEVIICE_MODE_SETTING_UPDATE2", Any::class.java)?.observe(this) { _: Any ->
            loadReport7List()
            sendCus2(true)
        }
        // After an upload made elsewhere, reloads every view through the same one-second path used
        // after a sync.
        registerObserver("DEVIICE_MAIN_UPLOAD_SUCCESS_JUMP", Any::class.java)?.observe(this) { _: Any ->
            rxLifeScope.launch {
                loadLocalData()
            }
        }
    }

    /**
     * Installs the single shared BLE listener, replacing whatever listener was set before; finish
     * clears it again. Most callbacks post their view work through runOnUiThread.
     */
    fun setBleListener() {
        ListenerUtil.getInstance()?.userListener = object : BleListener {
            // retryCount counts reconnect attempts since the last success. isScanning is set when
            // a scan starts and cleared when a connect starts.
            var retryCount: Int = 0
            var isScanning: Boolean = true

            override fun onConnectSuccess(bleDevice: BleDevice?) {
                retryCount = 0
                runOnUiThread {
                    UserSettings.Account.connectName = bleDevice?.name.toString()
                    UserSettings.Account.connectMac = bleDevice?.mac.toString()
                    getDialogDoPopup()?.dismiss()
                    // The dialog is dismissed again 800 ms later, which also closes one that
                    // appears just after the connect.
                    Handler(this@DeviceRecordPMainActivity.mainLooper).postDelayed({
                        if (getDialogDoPopup() != null && getDialogDoPopup()!!.isShow) getDialogDoPopup()?.dismiss()
                    }, 800)
                    currentMac = (bleDevice?.mac.toString())
                    showConnectStatus(getString(R.string.device_status_connected), resources.getColor(R.color.color_888D9D), true)

                    // A connect gives a toast and starts the firmware check only while this screen
                    // is in front.
                    if (!aJumpin) {
                        toastSuccess(this@DeviceRecordPMainActivity.resources.getString(R.string.device_status_connect_tip_3), this@DeviceRecordPMainActivity)
                        onConnectedCheckUpdate()
                    }
                }
            }

            override fun onConnectFail() {
                // The first three failures each trigger a disconnect and a reconnect. The fourth
                // resets the counter and shows the disconnected state. Trace: failures one to
                // three leave retryCount at 1, 2 and 3, and the next failure shows the error
                // toast.
                if (retryCount < 3) {
                    BleManager.getInstance().disconnectAllDevice()
                    BleUtil.reconnect()

                    retryCount++
                } else {
                    retryCount = 0
                    startVisible = false
                    runOnUiThread {
                        UserSettings.Account.connectState = 0
                        currentMac = ("")
                        showConnectStatus(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C), true)
                        if (!aJumpin) {
                            toastError(resources.getString(R.string.device_status_connecterror), this@DeviceRecordPMainActivity)
                        }
                    }
                }
            }

            // Ignores every device except nowMac. On a match it stops the scan before connecting,
            // so the connect runs with no scan in progress, and it marks the device as found for
            // onScanFinished.
            override fun onLeScan(bleDevice: BleDevice?) {
                if (aJumpin) return
                if (bleDevice?.mac == nowMac) {
                    isLoadConnect = true
                    BleManager.getInstance().cancelScan()
                    val scanRecordUtil = ScanRecordUtil.parseFromBytes(bleDevice.scanRecord)
                    // Keeps bytes 1 to 3 of every 10-byte manufacturer data block as unsigned
                    // values in ConstantUtil.codeList. A byte of -1 becomes 255, since 256
                    // is added to negative bytes. Parse errors are only logged, and the connect
                    // below goes ahead anyway.
                    try {
                        ConstantUtil.codeList.clear()
                        // Example: a 10-byte block whose bytes 1 to 3 are 5, -56 and 0 adds 5, 200
                        // and 0. Blocks of any other length add nothing.
                        for (it: ByteArray in scanRecordUtil.manufacturerData.valueIterator()) {
                            if (it.size == 10) {
                                for (j: Int in it.indices) {
                                    val positive: Int = if (it[j] < 0) it[j].toInt() + 256 else it[j].toInt()
                                    if (j == 1 || j == 2 || j == 3) {
                                        ConstantUtil.codeList.add(positive)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    BleUtil.connect(bleDevice)
                }
            }

            // While another screen is in front, the refresh just ends as disconnected. Otherwise,
            // a scan that never matched nowMac also shows the connect-failure toast.
            override fun onScanFinished() {
                if (aJumpin) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh(false)
                    showConnectStatus(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C))
                    return
                }
                if (!isLoadConnect) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh(false)
                    showConnectStatus(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C))
                    toastError(this@DeviceRecordPMainActivity.resources.getString(R.string.device_status_connecterror), this@DeviceRecordPMainActivity)
                }
            }

            override fun onScanning(bleDevice: BleDevice?) {
            }

            // Clears isLoadConnect so that each scan starts as not found.
            override fun onScanStarted() {
                isLoadConnect = false
                isScanning = true
                runOnUiThread {
                    showConnectStatus(getString(R.string.device_status_connect_tip_6), resources.getColor(R.color.color_585CE5))
                }
            }

            override fun loadOpen() {
            }

            // Called when Bluetooth is switched off. It shows the disconnected state and offers to
            // turn Bluetooth back on.
            override fun loadClose() {
                runOnUiThread {
                    showConnectStatus(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C), true)
                    showEnableBluetoothDialog()
                }
            }

            override fun onStartConnect() {
                isScanning = false
                runOnUiThread {
                    getDialogDoPopup()?.dismiss()
                }
            }

            // Resets the battery display to a white "--" at 18sp and battery2 to 0, and ends any
            // refresh. It then shows the enable-Bluetooth dialog when the adapter is off, or the
            // reconnect tip otherwise.
            override fun onDisConnected() {
                runOnUiThread {
                    UserSettings.Account.connectState = 0
                    findViewById<TextView>(R.id.battery_tv)?.text = "--"
                    battery2 = 0
                    currentMac = ("")
                    findViewById<TextView>(R.id.battery_tv).textSize = 18F
                    DrawableUtiil.setDrawRight(mContext, findViewById(R.id.battery_tv), -1)
                    findViewById<TextView>(R.id.battery_tv).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh()
                    showConnectStatus(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C), true)
                    if (!BleManager.getInstance().isBlueEnable) {
                        showEnableBluetoothDialog()
                    } else {
                        showBluetoothTip()
                    }
                }
            }

            override fun onLoadData(dataString: List<String>, name: String, module: String, version: String) {
            }
        }
    }

    /**
     * Reloads the device row to get the name, icon and usage days. Days stay at 0 when the row is
     * missing or deviceDayHead is empty or "0". Otherwise brushStartUsageTime, held in seconds,
     * becomes milliseconds and then a local date, and the absolute day difference to today is
     * shown; a start ten days ago shows 10.
     */
    fun getData() {
        rxLifeScope.launch {
            currentDevice = mViewModel.queryDeviceByMac(nowMac) //从数据库中加载设备信息
            if (currentDevice == null) {
                findViewById<TextView>(R.id.days_tv).text = "0"
            }
            currentDevice?.let {
                findViewById<TextView>(R.id.name_tv).text = it.deviceNickName
                if (it.deviceDayHead.isNullOrEmpty() || it.deviceDayHead == "0") {
                    findViewById<TextView>(R.id.days_tv).text = "0"

                } else {
                    val d3 = DateUtil.changeDateLocal(it.brushStartUsageTime * 1000)
                    findViewById<TextView>(R.id.days_tv).text = Math.abs(
                        DateUtil.getDayDiff(
                            d3, DateUtil
                                .StringData()
                        )
                    ).toString()
                }
                findViewById<ImageView>(R.id.device_ico_iv).setImageResource(R.mipmap.img_s2_04_o)
            }
        }
    }

    /**
     * On return from any other screen, this shows a DFU error saved while paused and clears
     * aJumpin so BLE callbacks may toast again. It also closes any open dialog and refreshes the
     * status.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        errorMessage?.let { toastError(it, this) }
        errorMessage = null
        aJumpin = false
        getDialogDoPopup()?.dismiss()
        showConnectStatus(getString(R.string.device_status_connected), resources.getColor(R.color.color_888D9D), true)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        dismissLoading()
    }

    /**
     * Progress listener for the DFU service, registered in initView and unregistered in onDestroy.
     * It updates the shared status loading popup that showDownView opens.
     */
    private val dfuListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) {
            getStatusLoadingPopup()?.setProgress(0)
            getStatusLoadingPopup()?.setTip(resources.getString(R.string.device_status_connect_tip_2))
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            getStatusLoadingPopup()?.setTip(resources.getString(R.string.device_status_connect_tip_7))
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            getStatusLoadingPopup()?.setTip(resources.getString(R.string.home_diolog_device_tip_2_2))
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            getStatusLoadingPopup()?.setProgress(percent)
        }

        override fun onFirmwareValidating(deviceAddress: String) {
        }

        // After the 2.2-second delayed close, the finish popup shows the new version, and its
        // button runs checkConnectRefresh to reconnect. ConstantUtil.codeList is replaced with the
        // parsed server version parts, and upgradeDone is set.
        override fun onDfuCompleted(deviceAddress: String) {
            getStatusLoadingPopup()?.setTip(resources.getString(R.string.btn_do_finish))
            getStatusLoadingPopup()?.delayDismissWith(2200) {
                showStatusFinishPop(this@DeviceRecordPMainActivity)
                getStatusFinishPopup()?.setTip(resources.getString(R.string.home_diolog_device_tip_2_3) + versionStr)
                getStatusFinishPopup()?.setBtn(resources.getString(R.string.btn_do_finish))
                getStatusFinishPopup()?.onListener = object : StatusFinishPopup.OnListener {
                    override fun onSave() {
                        checkConnectRefresh()
                    }
                }
            }
            ConstantUtil.codeList.clear()
            ConstantUtil.codeList.addAll(nowVersionInt)
            upgradeDone = true
            // The service notification is cancelled only while the screen is resumed; when paused,
            // only dfuFinished is set.
            if (resumed) Handler().postDelayed({
                (getSystemService("notification") as NotificationManager).cancel(283)
            }, 200)
            else dfuFinished = true
        }

        override fun onDfuAborted(deviceAddress: String) {
            Handler().postDelayed({
                (getSystemService("notification") as NotificationManager).cancel(283)
            }, 200)
        }

        // While paused, the message is kept for onResume instead of being toasted. The progress
        // popup is closed in both cases.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            if (resumed) Handler().postDelayed({
                (getSystemService("notification") as NotificationManager).cancel(283)
            }, 200)
            else errorMessage = message

            getStatusLoadingPopup()?.dismiss()
            if (resumed) toastError(message, this@DeviceRecordPMainActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuListener)
    }

    /**
     * Opens the progress popup at 0 and then either starts the firmware download or toggles it.
     */
    fun showDownView() {
        showStatusLoadingPop(this)
        getStatusLoadingPopup()?.setProgress(0)
        getStatusLoadingPopup()?.setTip(resources.getString(R.string.home_diolog_device_tip_2_7))
        toDownFile()
    }

    /**
     * On the first call, the file is named after the current time in milliseconds plus a suffix
     * chosen by whether ConstantUtil.deviceVersion contains slModel. The task is created under the
     * app's external files directory. Later calls resume that task by its id. downloadFileName
     * must not change after creation, since taskComplete passes it to the DFU start.
     */
    fun startD() {
        if (downloadTaskId == -1L) {
            downloadFileName = System.currentTimeMillis().toString()
            downloadFileName = downloadFileName + if (ConstantUtil.deviceVersion.contains(ConstantUtil.slModel)) {
                ConstantUtil.slFileSuffix
            } else ConstantUtil.nbFileSuffix

            downloadTaskId = Aria.download(this)
                .load(downloadUrl) //读取下载地址
                .setFilePath(applicationContext.getExternalFilesDir(null).toString() + "/" + downloadFileName) //设置文件保存的完整路径
                .create()
        } else {
            Aria.download(this).load(downloadTaskId).resume()
        }
    }

    /**
     * Works as a toggle: a running task is stopped, and otherwise startD creates or resumes it.
     */
    fun toDownFile() {
        if (Aria.download(this).load(downloadTaskId).isRunning) {
            Aria.download(this).load(downloadTaskId).stop()
        } else {
            startD()
        }
    }

    @Download.onPre
    fun onPre(task: DownloadTask) {
    }

    @Download.onWait
    fun onWait(task: DownloadTask) {
    }

    @Download.onTaskStart
    fun taskStart(task: DownloadTask) {
    }

    @Download.onTaskResume
    fun taskResume(task: DownloadTask) {
    }

    /**
     * Aria calls these annotated methods for every task of this receiver, so each handler acts
     * only on the task whose key equals downloadUrl.
     */
    @Download.onTaskRunning
    fun running(task: DownloadTask) {
        if (task.key == downloadUrl) {
            getStatusLoadingPopup()?.setProgress(task.percent)
        }
    }

    @Download.onTaskStop
    fun taskStop(task: DownloadTask) {
    }

    @Download.onTaskCancel
    fun taskCancel(task: DownloadTask) {
    }

    @Download.onTaskFail
    fun taskFail(task: DownloadTask, e: Exception?) {
        if (task.key == downloadUrl) {
            getStatusLoadingPopup()?.dismiss()
            toastError(getString(R.string.home_upgrade_3), this)
        }
    }

    /**
     * A finished download starts DFU for the current device with the downloaded file. Nothing
     * happens when currentDevice is null.
     */
    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask) {
        if (task.key == downloadUrl) {
            getStatusLoadingPopup()?.setProgress(100)
            currentDevice?.let {
                startDfuUpdate(this, it.mac, it.deviceName, downloadFileName)
            }
        }
    }

    // 上传本地未同步的记录，没有时按最后一条记录时间从服务端拉取
    fun getSyncData(needPop: Boolean = false) {
        // needPop adds the loading overlay, and loadLocalData removes it after its one-second
        // delay.
        if (needPop) findViewById<RelativeLayout>(R.id.content_rl).addView(loadView)

        var lastRecordTime = 0L
        rxLifeScope.launch {
            // Records with upload status 0 are sent first. The request's lastRecordTime is the
            // recordTime of the last entry built, which exists because the list is non-empty.
            // Success and failure both reload the local views. A failure also clears the batch and
            // toasts the server message, and a null response gives no toast.
            val wv = mViewModel.queryReportsByUploadStatus(nowMac, 0)
            if (wv.isNotEmpty()) {
                dailySyncData.clear()
                for (i in wv) {
                    dailySyncData.add(
                        SynceDataDto.DailyData(
                            i.accountId, i.mode.toString(),
                            i.modeAllTime, i.timeA,
                            i.timeB, i.timeC, i.timeD, i.coverageRateA,
                            i.coverageRateB, i.coverageRateC, i.coverageRateD, formatMac(
                                i.deviceMac
                            ), i.voltageA, i.voltageB,
                            i.voltageC, i.voltageD, i.overCount, i.serviceRecordTime,
                            i.scoreUniformity, i.rid, i.flossing,
                            i.mouthWashing, i.tongueCleaning, i.planTime,
                            i.state, deviceModule, deviceIdentify,
                            i.brushScore.toString(), ConstantUtil.battery
                        )
                    )
                }
                val dto = SynceDataDto(
                    Settings.Account.uid,
                    dailySyncData, getLanguageType(), lastRecordTime = dailySyncData[dailySyncData.size - 1].recordTime
                )
                mHomeViewModel.appXianweiDeviceDataSync(dto).observe(this@DeviceRecordPMainActivity) { model ->
                    if (model != null && model.code == 200) {
                        rxLifeScope.launch {
                            loadLocalData()
                        }
                    } else {
                        dailySyncData.clear()
                        model?.message?.let { message -> mContext?.let { toastError(message, it) } }
                        loadLocalData()
                    }
                }
                // Returning here skips the server pull for this call.
                return@launch
            }
            // When nothing is waiting for upload, the first row from queryReportsNotUploaded gives
            // the time to pull from. With no rows, the pull starts at 0.
            val l = mViewModel.queryReportsNotUploaded(nowMac)
            if (l.isNotEmpty()) {
                lastRecordTime = l[0].serviceRecordTime
            }
            toSyncData(lastRecordTime)
        }
    }

    /**
     * Asks the server for this device's records after lastRecordTime. On code 200, a list payload
     * goes to setSyncData and the whole response to syncLocalRecords; a payload of any other type
     * skips setSyncData. Any other result toasts the message, if there is one, and reloads the
     * local views.
     */
    private fun toSyncData(lastRecordTime: Long) {
        val dto = SynceDataDto(
            Settings.Account.uid,
            lang = getLanguageType(), curDeviceMac = formatMac(nowMac), lastRecordTime = lastRecordTime
        )
        mHomeViewModel.appXianweiDeviceDataSync(dto).observe(this) { model ->
            if (model != null && model.code == 200) {
                rxLifeScope.launch {
                    (model.data as? List<SynceDataDto.DailyData>)?.let { setSyncData(it) }
                    syncLocalRecords(model)
                }
            } else {
                model?.message?.let { message -> mContext?.let { toastError(message, it) } }
                loadLocalData()
            }
        }
    }

    /**
     * An empty list does nothing. Otherwise looadSendData writes mode 1 and reloads the report
     * views.
     */
    internal fun setSyncData(dailyData: List<SynceDataDto.DailyData>) {
        rxLifeScope.launch {
            if (dailyData.isNotEmpty()) looadSendData()
        }
    }

    /**
     * Waits one second, removes the loading overlay, reloads the newest report and the check-in
     * stats, and rebuilds and writes the custom command. It then starts a refresh when the brush
     * is not connected.
     */
    internal fun loadLocalData() {
        rxLifeScope.launch {
            delay(1000L)
            findViewById<RelativeLayout>(R.id.content_rl).removeView(loadView)
            loadReportList()
            loadReport7List()
            sendCus2(true)
            checkConnectRefresh()
        }
    }

    /**
     * autoRefresh fires the refresh listener set in initView, which starts the scan-and-connect
     * flow.
     */
    internal fun checkConnectRefresh() {
        isConnected = BleManager.getInstance().isConnected(nowMac)
        if (!isConnected) {
            findViewById<SmartRefreshLayout>(R.id.refresh_sl).autoRefresh()
        }
    }

    /**
     * Writes mode 1 to the brush without waiting for the result, then reloads both views from the
     * database.
     */
    internal fun looadSendData() {
        BleUtil.sendMode(1, object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
            }

            override fun onWriteFailure(exception: BleException?) {
            }
        })
        loadReportList()
        loadReport7List()
    }

    //报告
    private fun loadReportList() {
        // The default animation is set first, so it stays when the query finds nothing or fails.
        // Scores fall into bands split at 50, 70, 85 and 95. For example, 72 is below 85 but not
        // below 70, so it gets animationFiles[2] and the b icon; 95 or more gets
        // animationFiles[0]. Over-pressure is the sum of the four area voltages, shown in seconds.
        findViewById<LottieAnimationView>(R.id.score_lav).setAnimation(animationFiles[5])
        rxLifeScope.launch({
            val dto = mViewModel.queryTopEndDay(nowMac)
            if (dto == null) {
                showNoScoreData()
            }
            if (dto != null) {
                findViewById<LinearLayout>(R.id.score_data_rl).visibility = View.VISIBLE
                findViewById<TextView>(R.id.score_nodata_tv).visibility = View.GONE
                val duration = dto.modeAllTime
                val score = dto.brushScore
                val overPress = dto.voltageA + dto.voltageB + dto.voltageC + dto.voltageD
                findViewById<TextView>(R.id.overpress_tv).text = overPress.toString() + "s"
                findViewById<TextView>(R.id.duration_tv).text = secondToTime(duration)
                if (score < 50) {
                    findViewById<LottieAnimationView>(R.id.score_lav).setAnimation(animationFiles[4])
                    findViewById<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_p30s_wava_d)
                } else if (score < 70) {
                    findViewById<LottieAnimationView>(R.id.score_lav).setAnimation(animationFiles[3])
                    findViewById<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_p30s_wava_c)
                } else if (score < 85) {
                    findViewById<LottieAnimationView>(R.id.score_lav).setAnimation(animationFiles[2])
                    findViewById<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_p30s_wava_b)
                } else if (score < 95) {
                    findViewById<LottieAnimationView>(R.id.score_lav).setAnimation(animationFiles[1])
                    findViewById<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_p30s_wava_a)
                } else {
                    findViewById<LottieAnimationView>(R.id.score_lav).setAnimation(animationFiles[0])
                    findViewById<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_p30s_wava_s)
                }
                findViewById<TextView>(R.id.score_times_tv).text = secondToTime(duration)
                findViewById<TextView>(R.id.data_tv).text = DateTimeUtil.getMDFormatText(dto.reportTime, mContext)
                // Keeps the values for the tab tip dialogs; the fields filled with 0 are not taken
                // from the report.
                brushRecordTemp = BrushRecordTempDto(
                    duration, 0, dto.scoreUniformity, overPress,
                    dto.coverageRateA, dto.coverageRateB, dto.coverageRateC, dto.coverageRateD,
                    dto.voltageA, dto.voltageB, dto.voltageC, dto.voltageD,
                    0, 0, 0, 0
                )
            }
        }, {
            showNoScoreData()
        })
    }

    // 统计按模式完成打卡的日期并刷新模式文字
    private fun loadReport7List() {
        // The cycle label in cus_weeks at weekIndex picks a look-back in days. Labels are checked
        // for 7, 15, 21 and 30 in that order, giving 6, 14, 20 or 29, and anything else gives 20.
        // Without a stored setting, only the default mode text is set.
        rxLifeScope.launch {
            val durationUserList = resources.getStringArray(R.array.cus_weeks).toMutableList()
            userSetting = mViewModel.queryUserSetting(nowMac)
            if (userSetting == null) findViewById<TextView>(R.id.mode_tv).text = resources.getString(R.string.home_cus_mode_txt_1_1)
            val setting = userSetting ?: return@launch
            val dayNum = when {
                durationUserList[setting.weekIndex].contains("7") -> 6
                durationUserList[setting.weekIndex].contains("15") -> 14
                durationUserList[setting.weekIndex].contains("21") -> 20
                durationUserList[setting.weekIndex].contains("30") -> 29
                else -> 20
            }
            val nowDate = DateUtil.StringData()
            val beforeDate = getBeforeDate(dayNum)
            mViewModel.queryReportsForPeriod(beforeDate, nowDate, nowMac) ?: return@launch

            // modeIndex 1 to 4 selects report mode 5 to 8, and any other value uses 5. Reports of
            // that mode since the setting's createTime are then scanned for days where every
            // required time slot was brushed.
            val count = when (userSetting?.modeIndex) {
                1 -> 5
                2 -> 6
                3 -> 7
                4 -> 8
                else -> 5
            }
            val syncDate = userSetting?.createTime!!
            val list = mViewModel.queryReportsByModeFrom(nowMac, count, syncDate)
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val doneDays = ArrayList<String>()
            if (list.isNotEmpty()) {
                var day = ""
                var morning = false
                var evening = false
                var noon = false
                // For modes 5 to 7, a report between 4 and 9 o'clock marks morning and sets day to
                // its date, and a later report on the same date marks evening; with both marked,
                // the date is added. Trace: reports at 07:10 and 21:30 on one date add that date.
                // Mode 8 also needs a report between 10 and 16 o'clock. The result depends on the
                // order the query returns, and distinct removes repeated dates.
                for (dto in list) {
                    if (day == "") {
                        day = DateUtil.getYMD(dto.reportTime)
                    }
                    val calendar = Calendar.getInstance()
                    calendar.time = format.parse(dto.reportTime)
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    // Moving to a report on another date clears all three slot flags.
                    if (day != DateUtil.getYMD(dto.reportTime)) {
                        morning = false
                        noon = false
                        evening = false
                    }
                    when (count) {
                        5, 6, 7 -> {
                            if (hour in 4..9) {
                                val ymd = DateUtil.getYMD(dto.reportTime)
                                day = ymd
                                if (ymd == DateUtil.getYMD(dto.reportTime)) morning = true
                            } else if (day == DateUtil.getYMD(dto.reportTime)) {
                                evening = true
                            }
                            if (morning && evening) doneDays.add(DateUtil.getYMD(dto.reportTime))
                        }
                        8 -> {
                            if (hour in 4..9) {
                                if (day == DateUtil.getYMD(dto.reportTime)) morning = true
                            } else if (hour in 10..16) {
                                if (day == DateUtil.getYMD(dto.reportTime)) noon = true
                            } else if (day == DateUtil.getYMD(dto.reportTime)) {
                                evening = true
                            }
                            if (morning && noon && evening) doneDays.add(DateUtil.getYMD(dto.reportTime))
                        }
                    }
                }
            }
            val doneCount = doneDays.distinct().size

            // The label follows modeIndex; 5 and any unknown value share the same text.
            when (userSetting?.modeIndex) {
                1 -> findViewById<TextView>(R.id.mode_tv).text = resources.getString(R.string.home_cus_mode_txt_1_1)
                2 -> findViewById<TextView>(R.id.mode_tv).text = resources.getString(R.string.home_cus_mode_txt_2_1)
                3 -> findViewById<TextView>(R.id.mode_tv).text = resources.getString(R.string.home_cus_mode_txt_3_1)
                4 -> findViewById<TextView>(R.id.mode_tv).text = resources.getString(R.string.home_cus_mode_txt_4_1)
                5 -> findViewById<TextView>(R.id.mode_tv).text = resources.getString(R.string.home_cus_mode_txt_7_1)
                else -> findViewById<TextView>(R.id.mode_tv).text = resources.getString(R.string.home_cus_mode_txt_7_1)
            }
        }
    }

    // 按早晚时段拼装自定义设置指令并发送给设备
    private fun sendCus2(isNeedSync: Boolean) {
        // Each call rebuilds the three wheel option lists from resources.
        wheelOptionsWeekList = mContext!!.resources.getStringArray(R.array.cus_weeks).toMutableList()
        wheelOptionsColorList = mContext!!.resources.getStringArray(R.array.cus_colors).toMutableList()
        wheelOptionsTimeList = mContext!!.resources.getStringArray(R.array.cus_times).toMutableList()
        rxLifeScope.launch({
            // The command is a hex string of two-character fields: 00, the mode index, the slot
            // (01 from 4 to 16 o'clock, otherwise 02), power, a duration code, the plan mode, the
            // special area in lowercase hex, and the start area. Slot-dependent fields come from
            // the morning or the night plan. Example: modeIndex 2 at 08:00 with power 3, time 150,
            // plan mode 1, special area 10 and start area 1 gives 0002010396010a01.
            userSetting = mViewModel.queryUserSetting(nowMac)
            val build = StringBuilder()
            // Without a stored setting, the default command is sent and a default setting is saved
            // instead.
            if (userSetting == null) {
                sendDefault()
                return@launch
            }
            val dto = userSetting ?: return@launch
            build.append("00")
            build.append("0" + dto.modeIndex)
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val isDay = hour in 4..16
            build.append("0" + (if (isDay) 1 else 2))
            build.append("0" + (if (isDay) dto.morningPlanPower else dto.nightPlanPower))
            val duration = if (isDay) dto.morningPlanTime else dto.nightPlanTime
            // Only 120, 150, 180, 210 and 240 have a code; any other duration uses the code for
            // 120.
            val durationHex = when (duration) {
                120 -> "78"
                150 -> "96"
                180 -> "b4"
                210 -> "d2"
                240 -> "f0"
                else -> "78"
            }
            build.append(durationHex)
            build.append("0" + (if (isDay) dto.morningPlanMode else dto.nightPlanMode))
            build.append(if (dto.specialArea < 16) "0" + dto.specialArea.toString(16) else dto.specialArea.toString(16))
            build.append("0" + dto.startArea)
            // An empty createTime is set to now and saved. loadReport7List counts check-ins from
            // that time and reads it with !!.
            if (dto.createTime.isEmpty()) {
                dto.createTime = DateUtil.StringData()
                mViewModel.updateUserSetting(dto)
            }
            isConnected = BleManager.getInstance().isConnected(nowMac)
            // The write happens only when the brush is connected and isNeedSync is true.
            // saveDataView passes false, so the setting is stored but not written.
            if (isConnected && isNeedSync) {
                writeModeCode(build.toString(), SendCus2WriteCallback(this@DeviceRecordPMainActivity))
            }
        }, { })
    }

    /**
     * Uses the same layout as sendCus2 with fixed values: mode 01, power 06, duration code 78,
     * plan mode 01, special area 00 and start area 01. At 08:00 it gives 0001010678010001, and at
     * 20:00 it gives 0001020678010001. The slot is fixed when the function is called, before the
     * default setting is saved.
     */
    private fun sendDefault() {
        val sb = StringBuilder()
        sb.append("00")
        sb.append("01")
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val isDay = hour in 4..16
        sb.append("0" + (if (isDay) 1 else 2))
        sb.append("06")
        sb.append("78")
        sb.append("01")
        sb.append("00")
        sb.append("01")
        rxLifeScope.launch {
            mViewModel.saveUserSetting(createUserSetting(nowMac))
            isConnected = BleManager.getInstance().isConnected(nowMac)
            if (isConnected) {
                writeModeCode(sb.toString(), SendDefaultWriteCallback(this@DeviceRecordPMainActivity))
            }
        }
    }

    /**
     * Stores the setting under the current account id and rebuilds the command without writing it.
     * Nothing happens while no setting is loaded.
     */
    fun saveDataView() {
        rxLifeScope.launch {
            val us = userSetting
            if (us != null) {
                val dto = us.copy(accountId = Settings.Account.uid)
                mViewModel.updateUserSetting(dto)
                sendCus2(false)
            }
        }
    }

    /**
     * If Bluetooth is off, the refresh ends as failed and the user is asked to enable it.
     * Otherwise, when the device row exists, the connect type and MAC are stored, all links are
     * dropped and a scan-and-connect starts; the BleListener then ends the refresh. A query error
     * also ends the refresh.
     */
    internal fun loadConnectFindDevice(mac: String) {
        if (!BleManager.getInstance().isBlueEnable) {
            mBinding!!.refreshSl.finishRefresh(false)
            showEnableBluetoothDialog()
            return
        }
        rxLifeScope.launch({
            val dto = mViewModel.queryDeviceByMac(mac)
            if (dto != null) {
                UserSettings.Account.connectType = dto.deviceType.toString()
                UserSettings.Account.connectMac = mac
                BleManager.getInstance().disconnectAllDevice()
                isLoadConnect = true
                BleUtil.scanAndConnect(nowMac)
            }
        }, {
            findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh()
        })
    }

    /**
     * tip and col never reach the view: the text and colour come only from the live connection
     * check, connected or disconnected. isRefresh also ends a running pull-to-refresh.
     */
    fun showConnectStatus(tip: String, col: Int, isRefresh: Boolean = false) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh()
        }
        isConnected = BleManager.getInstance().isConnected(nowMac)
        findViewById<TextView>(R.id.status_tv).setTextColor(if (isConnected) resources.getColor(R.color.color_888D9D) else resources.getColor(R.color.color_FF323C))
        findViewById<TextView>(R.id.status_tv).text = getString(if (isConnected) R.string.device_status_connected else R.string.device_status_connect_tip_4)
    }

    /**
     * Marks the session as failed, so every later refresh stops at once with this message.
     */
    fun onBleError() {
        showConnectStatus(getString(R.string.brush_record_v3_hit_13), resources.getColor(R.color.color_FF323C), true)
        isBleError = true
        toastError(resources.getString(R.string.brush_record_v3_hit_13), this)
    }

    //时间选择器
    fun showTime(tvTime: TextView, context: Context, window: Window) {
        // The picker offers year, month and day from the start calendar up to today, and opens on
        // today. The save button in the custom layout returns the chosen date to the callback and
        // closes the picker.
        val start = Calendar.getInstance()
        start.set(2000, 1, 1)
        val end = Calendar.getInstance()
        timePickerView = TimePickerBuilder(
            context
        ) { date, _ ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            val time = format.format(date)
            // The chosen date is shown as its absolute day difference to today, stored on
            // currentDevice and uploaded.
            tvTime.text = Math.abs(DateUtil.getDayDiff(time, DateUtil.StringData())).toString()
            rxLifeScope.launch {
                ShowTimeTask(this@DeviceRecordPMainActivity, time).run()
            }
        }
            .setLayoutRes(R.layout.dialog_device_time) { v ->
                val tvSave = v.findViewById<ShadowLayout>(R.id.save_sl)
                tvSave.setOnClickListener {
                    timePickerView!!.returnData()
                    timePickerView!!.dismiss()
                }
            }
            .setDate(end)
            .setRangDate(start, end)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3f)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(false)
            .build()
        (timePickerView as TimePickerView).show()
    }

    /**
     * Sends the start usage time, binding id and language to the server. Only a non-null response
     * with a code other than 200 shows its message.
     */
    fun uploadDeviceInfo(deviceInfo: DeviceDto) {
        val map = HashMap<String, Any>()
        map["brushStartUsageTime"] = deviceInfo.brushStartUsageTime
        map["bindingId"] = deviceInfo.bindingId
        map["lang"] = getLanguageType()
        mHomeViewModel.appXianweiDevice(map).observe(this) { model ->
            if (!(model != null && model.code == 200) && model != null) {
                model.message?.let { toastError(it, this) }
            }
        }
    }

    /**
     * Called after each connect made while this screen is in front.
     */
    fun onConnectedCheckUpdate() {
        checkFirmwareUpdate()
    }

    /**
     * Asks the server only for module P80S with device version 1.3 and firmware 1.3.3. A returned
     * version needs at least three dot-separated numeric parts, or parsing throws; for example,
     * 1.3.4 becomes [1, 3, 4]. For visitors, the values are only stored. Other users are
     * disconnected and the download starts.
     */
    fun checkFirmwareUpdate() {
        val dto = currentDevice
        if (dto != null && dto.deviceModule == "P80S") { //判断固件是否需要升级
            if (ConstantUtil.deviceVersion == "1.3" && ConstantUtil.firmwareName == "1.3.3") {
                showLoading(this, "")
                mHomeViewModel.checkFirmware(dto.deviceModule, ConstantUtil.deviceVersion, ConstantUtil.firmwareName)
                    .observe(this) { model ->
                        dismissLoading()
                        if (model != null && model.code == 200) {
                            val data = model.data
                            if (data != null) {
                                downloadUrl = data.url
                                versionStr = data.version
                                val vSt = data.version.split(".")
                                nowVersionInt.clear()
                                nowVersionInt.add(Integer.parseInt(vSt[0]))
                                nowVersionInt.add(Integer.parseInt(vSt[1]))
                                nowVersionInt.add(Integer.parseInt(vSt[2]))
                                if (!UserUtil.isVisitor()) {
                                    BleManager.getInstance().disconnectAllDevice()
                                    showDownView()
                                }
                            }
                        }
                    }
            }
        }
    }

    private fun showNoScoreData() {
        findViewById<LinearLayout>(R.id.score_data_rl).visibility = View.GONE
        findViewById<TextView>(R.id.score_nodata_tv).visibility = View.VISIBLE
    }

    /**
     * The action button turns the adapter on if needed and starts a refresh, which retries the
     * connection; the cancel button does nothing further.
     */
    private fun showEnableBluetoothDialog() {
        showDialogDo(
            this, resources.getString(R.string.home_diolog_device_tip_1_4),
            resources.getString(R.string.btn_do_cancel), resources.getString(R.string.home_diolog_device_tip_1_4_1)
        )
        getDialogDoPopup()?.onListener = object : DialogDoPopupView.OnListener {
            override fun onDo() {
                if (!BleManager.getInstance().isBlueEnable) BleManager.getInstance().bluetoothAdapter.enable()
                findViewById<SmartRefreshLayout>(R.id.refresh_sl).autoRefresh()
            }

            override fun onBack() {}
        }
    }

    /**
     * Same action as the enable dialog, but with the reconnect prompt text.
     */
    private fun showBluetoothTip() {
        showDialogDo(
            this, resources.getString(R.string.home_diolog_device_tip_1_1_1),
            resources.getString(R.string.btn_do_cancel), resources.getString(R.string.home_diolog_device_tip_1_4_1)
        )
        getDialogDoPopup()?.onListener = object : DialogDoPopupView.OnListener {
            override fun onDo() {
                if (!BleManager.getInstance().isBlueEnable) BleManager.getInstance().bluetoothAdapter.enable()
                findViewById<SmartRefreshLayout>(R.id.refresh_sl).autoRefresh()
            }

            override fun onBack() {}
        }
    }

    /**
     * needBack chooses the left button text, and onDo comes from LoadTip1Listener through
     * delegation.
     */
    private fun loadTip1(needBack: Boolean) {
        showDialogDo(
            this, resources.getString(R.string.home_diolog_device_tip_1_1),
            resources.getString(if (needBack) R.string.btn_do_cancel else R.string.home_diolog_device_tip_1_2),
            resources.getString(R.string.home_diolog_device_tip_1_3)
        )
        val guided = LoadTip1Listener(needBack, this)
        // The by-guided clause forwards every listener method to guided, except the onBack written
        // here.
        getDialogDoPopup()?.onListener = object : DialogDoPopupView.OnListener by guided {
            // Cancel (opened with needBack) leaves the screen; otherwise guided brushing opens.
            override fun onBack() = if (needBack) finish() else guided.onBack()
        }
    }

    /**
     * Works as an extension on any Context, but finish here resolves to this activity, so calling
     * it on another Context still closes this screen.
     */
    fun Context.closePage() {
        finish()
    }
}
