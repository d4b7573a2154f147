/*
 * Shows one Bluetooth device, chosen by the routed nowMac, with its connection state, battery
 * level, a score ring for the newest stored report and progress on the selected custom plan.
 * Startup runs initView, which injects the route extras, sets up BLE, and calls getSyncData:
 * unsent local reports are uploaded, toSyncData fetches server data, and loadLocalData then
 * redraws from the database, writes the mode command and rechecks the link. Connection events
 * arrive through the BleListener installed by initListener, where a successful connect can start
 * checkFirmwareUpdate, an Aria download and a DFU run reported through dfuListener. connected5 is
 * re-read from BleManager before each decision. navigating mutes scan handling and toasts while
 * another screen is open, and isForeground decides whether DFU results surface at once or at the
 * next onResume.
 */
package com.veltaro.fairywill.module_home.activity.record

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
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.rxLifeScope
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
import com.telvedor.lib_base.ble.formatDuration
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.ble.getDateBefore
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.entity.BatteryModule
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.currentLanguage
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.ext.dismissLoading
import com.telvedor.lib_base.ext.isFastClick
import com.telvedor.lib_base.ext.showLoading
import com.telvedor.lib_base.ext.toastError
import com.telvedor.lib_base.ext.toastSuccess
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.StatusFinishPopup
import com.telvedor.lib_base.pop.dialogDoPopup
import com.telvedor.lib_base.pop.showDialogDoPopup
import com.telvedor.lib_base.pop.showStatusFinishPopup
import com.telvedor.lib_base.pop.showStatusLoadingPopup
import com.telvedor.lib_base.pop.statusFinishPopup
import com.telvedor.lib_base.pop.statusLoadingPopup
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateTimeUtil
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.DrawableUtiil
import com.telvedor.lib_base.util.view.oval.CircleProgressBarV2
import com.lihang.ShadowLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.BrushRecordTempDto
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.HomeActivityUserRecordBinding
import com.veltaro.fairywill.module_home.dialog.showBattery
import com.veltaro.fairywill.module_home.dialog.showBrushGuiTip
import com.veltaro.fairywill.module_home.dialog.showTip
import com.veltaro.fairywill.module_home.upload.startDfuUpdate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.delay
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.ixnorix.lib_net.AppContext
import org.ixnorix.lib_net.appInstance
import org.ixnorix.lib_net.config.Settings
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/module_home/ui/record/DeviceRecordMainActivity.java")
class DeviceRecordMainActivity : BaseBleBaseActivity<HomeActivityUserRecordBinding>() {

    /**
     * Assigned inside the first coroutine of initView, from the stored setting or a fresh one from
     * createUserSetting. Because it is lateinit, reading it before that coroutine has run throws.
     */
    lateinit var settingInfo: CusUserSettingDto
    /**
     * Set by getData from the local database and null when no row matches nowMac.
     * checkFirmwareUpdate, taskComplete and the custom-settings navigation all read it and do
     * nothing for a null value.
     */
    var deviceInfo: DeviceDto? = null
    /**
     * Built by loadReportList from the newest report. The four tab click handlers show their tip
     * only when it is non-null, so the tabs do nothing until a report has loaded.
     */
    var brushRecordTemp: BrushRecordTempDto? = null
    /**
     * Set in initView with a non-null assertion, so a missing database row for nowMac throws
     * inside that coroutine.
     */
    lateinit var device: DeviceDto
    lateinit var deviceModule: String
    lateinit var deviceIdentify: String
    /**
     * Kept in a field so the save button in the custom picker layout can call returnData and
     * dismiss on the same picker instance.
     */
    var timePicker: TimePickerView? = null
    /**
     * True between onResume and onPause. The DFU callbacks use it to choose between acting now and
     * deferring to onResume.
     */
    private var isForeground = false
    /**
     * Error text from a DFU failure that happened while the screen was in the background. onResume
     * shows it as a toast once and then clears it.
     */
    private var dfuErrorMessage: String? = null
    /**
     * Set instead of clearing the notification when DFU completes while the screen is not in the
     * foreground.
     */
    private var dfuCompletedPending = false
    var isNeedUpdate = false
    /**
     * Firmware URL taken from the checkFirmwareUpdate response. Every Aria callback compares
     * task.key with it, so only this download moves the popup or starts DFU.
     */
    private var downloadUrl: String? = null
    private var downloadPath: String? = null
    /**
     * Becomes true in onDfuCompleted after the new version has been copied into
     * ConstantUtil.versionList.
     */
    var isUpgradeFinished = false
    /**
     * Mirrors whether start_tv is visible. The start button, the scroll listener and the
     * two-second intro coroutine all flip it together with the view's visibility.
     */
    var startVisible = false
    /**
     * Set by onNotify. While it is true, pull-to-refresh only stops the spinner and shows an error
     * instead of trying to connect.
     */
    var syncBusy = false
    /**
     * A snapshot of BleManager.isConnected(nowMac). It is refreshed just before each branch that
     * depends on it rather than trusted from earlier.
     */
    var connected5 = false
    /**
     * True once a scan has matched nowMac or a connect was requested through
     * loadConnectFindDevice. onScanStarted resets it, and onScanFinished treats false as "device
     * not found".
     */
    var isLoadConnect = false
    /**
     * Set just before another screen is opened and cleared in onResume. While it is true, scan
     * results are ignored, a finished scan fails quietly and connect toasts plus the firmware
     * check are skipped.
     */
    var navigating = false

    /**
     * The device address used as the key for every database query, the BleManager.isConnected
     * checks, the scan match in onLeScan and the extras passed to other screens.
     */
    @JvmField
    @Autowired
    var nowMac: String = ""

    /**
     * Shown in name_tv at startup. getData replaces it with the stored nickname once the device
     * row loads.
     */
    @JvmField
    @Autowired
    var nickName: String = ""

    /**
     * Set by startD to the current time in milliseconds plus a suffix chosen by model.
     * taskComplete passes the same name to startDfuUpdate, so both must refer to one file.
     */
    var fileName = ""
    /**
     * Holds the unsent local reports converted for upload. getSyncData clears and refills it, and
     * the upload callbacks read its last element's recordTime.
     */
    val dailySyncData: MutableList<SynceDataDto.DailyData> = ArrayList()

    val mViewModel: HomeDBViewModel by viewModel()

    val mHomeViewModel: HomeViewModel by viewModel()

    /**
     * The server version split into three integers, for example "1.4.0" gives [1, 4, 0].
     * onDfuCompleted copies them into ConstantUtil.versionList.
     */
    var nowVersionInt: MutableList<Int> = ArrayList()
    /**
     * -1 means no Aria task exists yet. startD creates the task on first use and afterwards only
     * resumes it by this id.
     */
    private var downloadTaskId = -1L
    /**
     * The version string from the firmware check, appended to the completion tip in
     * showFinishPopup.
     */
    var versionStr: String = ""

    companion object {
        /**
         * A static reference to the most recent instance, stored by setActivity in initView.
         * finishActivity closes whichever instance was stored last.
         */
        var aActivity: DeviceRecordMainActivity? = null

        fun finishActivity() {
            aActivity?.finish()
        }

        fun setActivity(aActivityin: DeviceRecordMainActivity) {
            aActivity = aActivityin
        }

        /**
         * The helpers below let code outside the class reach an instance's view models, context
         * and reload methods. refreshAllDataOf runs looadSendData, and loadSyncDataDefault runs
         * loadLocalData.
         */
        fun getDbViewModelOf(a: DeviceRecordMainActivity) = a.mViewModel

        fun getHomeViewModelOf(a: DeviceRecordMainActivity) = a.mHomeViewModel

        fun getContextOf(a: DeviceRecordMainActivity) = a.context

        fun refreshAllDataOf(a: DeviceRecordMainActivity) = a.looadSendData()

        fun setSyncDataOf(a: DeviceRecordMainActivity, list: List<SynceDataDto.DailyData>) = a.setSyncData(list)

        fun loadSyncDataDefault(a: DeviceRecordMainActivity) = a.loadLocalData()
    }

    /**
     * Registered in initView and unregistered in onDestroy. Its callbacks drive the status loading
     * popup that showDownView opened, so progress and tips land in that popup.
     */
    private val dfuListener = object : DfuProgressListenerAdapter() {

        // Cancels notification id 283 through the system NotificationManager. The two helpers
        // below do exactly the same and serve the error and aborted callbacks.
        private fun clearNotification(a: DeviceRecordMainActivity) {
            (a.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(283)
        }

        private fun clearNotificationAlt(a: DeviceRecordMainActivity) {
            (a.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(283)
        }

        private fun clearNotificationAgain(a: DeviceRecordMainActivity) {
            (a.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(283)
        }

        // Shows the completion popup with the new versionStr. Its save button calls checkConnect,
        // which starts a pull-to-refresh reconnect when the device is no longer linked.
        private fun showFinishPopup(a: DeviceRecordMainActivity) {
            showStatusFinishPopup(a)
            statusFinishPopup()?.setTip(a.resources.getString(R.string.home_diolog_device_tip_2_3) + a.versionStr)
            statusFinishPopup()?.setBtn(a.resources.getString(R.string.btn_do_finish))
            statusFinishPopup()?.onListener = (object : StatusFinishPopup.OnListener {
                override fun onSave() {
                    a.checkConnect()
                }
            })
        }

        // Starting a connection resets the popup progress to 0 before any percentages arrive.
        override fun onDeviceConnecting(deviceAddress: String) {
            statusLoadingPopup()?.setProgress(0)
            statusLoadingPopup()?.setTip(resources.getString(R.string.device_status_connect_tip_2))
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            statusLoadingPopup()?.setTip(resources.getString(R.string.device_status_connect_tip_7))
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
        }

        // Only percent is used, and it goes straight to the popup's progress bar; speed and part
        // counts are ignored.
        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            statusLoadingPopup()?.setProgress(percent)
        }

        override fun onFirmwareValidating(deviceAddress: String) {
        }

        // The popup shows the done text and closes after 2200 ms, then the finish popup opens.
        // ConstantUtil.versionList is replaced with nowVersionInt so later version reads see the
        // new firmware. The notification is cleared 200 ms later in the foreground; otherwise
        // dfuCompletedPending is set.
        override fun onDfuCompleted(deviceAddress: String) {
            statusLoadingPopup()?.setTip(resources.getString(R.string.btn_do_finish))
            statusLoadingPopup()?.delayDismissWith(2200) {
                showFinishPopup(this@DeviceRecordMainActivity)
            }

            ConstantUtil.versionList.clear()
            ConstantUtil.versionList.addAll(nowVersionInt)

            isUpgradeFinished = true
            if (isForeground) {
                Handler().postDelayed({
                    clearNotification(this@DeviceRecordMainActivity)
                }, 200)
            } else {
                dfuCompletedPending = true
            }
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            statusLoadingPopup()?.setTip(resources.getString(R.string.home_diolog_device_tip_2_2))
        }

        // An aborted run clears the notification after 200 ms whether or not the screen is in the
        // foreground, and leaves the popup as it is.
        override fun onDfuAborted(deviceAddress: String) {
            Handler().postDelayed({
                clearNotificationAgain(this@DeviceRecordMainActivity)
            }, 200)
        }

        // In the foreground the notification is cleared after 200 ms and the message is toasted at
        // once. In the background the message is stored for onResume. The loading popup is
        // dismissed in both cases.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            if (isForeground) {
                Handler().postDelayed({
                    clearNotificationAlt(this@DeviceRecordMainActivity)
                }, 200)
            } else {
                dfuErrorMessage = message
            }
            statusLoadingPopup()?.dismiss()
            if (isForeground) toastError(message, this@DeviceRecordMainActivity)
        }
    }

    /**
     * Supplies the view binding that the base activity uses as mBinding.
     */
    override fun inflateBinding(): HomeActivityUserRecordBinding = HomeActivityUserRecordBinding.inflate(layoutInflater)

    /**
     * Hands the database view model to the base activity.
     */
    override fun getViewModel(): BaseViewModel? = mViewModel

    /**
     * Subscribes to app-wide events by name. Every observer is tied to this activity's lifecycle
     * and runs the matching reload or BLE write.
     */
    override fun initData() {
        super.initData()
        //设备电量
        registerObserver("BATTERY_NUM_EVENT", Any::class.java)?.observe(this) { response ->
            findViewById<TextView>(R.id.battery_tv).post {
                val module = response as BatteryModule
                // Cached in the base field so the battery dialog opened from tab_0_2_ll shows the
                // last reported level.
                battery = module.battery
                // Status 2 shows a fixed green string and returns before the percentage logic.
                if (module.batteryStatus == 2) {
                    findViewById<TextView>(R.id.battery_tv).setTextColor(resources.getColor(R.color.color_51F029))
                    findViewById<TextView>(R.id.battery_tv).text = resources.getString(R.string.brush_connect_hit_18)
                    return@post
                }
                // Below 10 the text turns red and below 1 it reads "--". For example, 7 shows a
                // red "7%", 0 shows a red "--" and 55 shows a green "55%".
                findViewById<TextView>(R.id.battery_tv).setTextColor(
                    if (module.battery < 10) Color.parseColor("#FF323C") else resources.getColor(R.color.color_51F029)
                )
                findViewById<TextView>(R.id.battery_tv)?.text =
                    if (module.battery < 1) "--" else "${module.battery}%"
            }
        }

        registerObserver("DEVIICE_SYNC_DATA_END_EVENT2", Any::class.java)?.observe(this) {
            looadSendData()
        }
        // Mode 1 clears ConstantUtil.sync and saves the received reports through saveSyncReports.
        // Any other mode is written back to the device as a data command, and that write's result
        // is ignored.
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT5", SyncDataModule::class.java)?.observe(this) { response ->
            if (response.mode == 1) {
                ConstantUtil.sync = false
                rxLifeScope.launch {
                    saveSyncReports(response, this@DeviceRecordMainActivity)
                }
            } else {
                BleUtil.sendDataCmd(response.mode, object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    }

                    override fun onWriteFailure(exception: BleException?) {
                    }
                })
            }
        }

        //设备同步数据完毕
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT", Any::class.java)?.observe(this) { response ->
            val intValue = response as Int
            // Any value other than 1 is sent back as a data command; 1 triggers nothing here.
            if (intValue != 1) {
                BleUtil.sendDataCmd(intValue, object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    }

                    override fun onWriteFailure(exception: BleException?) {
                    }
                })
            }
        }

        //设备删除
        registerObserver("DEVIICE_DEL_EVENT2", Any::class.java)?.observe(this) {
            // Reloads the device row. If it has been deleted, getData sets days_tv to "1" and
            // leaves the other views unchanged.
            getData()
        }

        //动画下发
        registerObserver("DEVIICE_ANIM_SEND_EVENT", Any::class.java)?.observe(this) {
            sendCus2()
        }

        // Once the custom mode changes, the plan progress is recounted and the new mode command is
        // written to the device.
        registerObserver("DEVIICE_MODE_SETTING_UPDATE2", Any::class.java)?.observe(this) {
            loadReport7List()
            sendCus2()
        }

        // Redraws the report views from the database; loadLocalData adds its own one-second delay.
        registerObserver("DEVIICE_MAIN_UPLOAD_SUCCESS_JUMP", Any::class.java)?.observe(this) {
            rxLifeScope.launch {
                loadLocalData()
            }
        }
    }

    /**
     * inject must run first, because nowMac is empty until then and every later step reads it. The
     * Aria and DFU listeners are registered before any download or update can start.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        //注册事件
        Aria.download(this).register()
        DfuServiceListenerHelper.registerProgressListener(this, dfuListener)
        // These resets clear the global sync counters and page flags left over from a previous
        // session before this screen starts syncing.
        ConstantUtil.syncIndex = 0
        ConstantUtil.syncTotal = 0
        ConstantUtil.syncCount = 0
        ConstantUtil.isRecordPage = false
        ConstantUtil.isUploadEnd = false
        setActivity(this)
        // Prepares the base loading view. getSyncData(true) adds it to content_rl, and
        // loadLocalData removes it again.
        initLoadingView(this, findViewById(R.id.content_rl), resources.getString(R.string.home_diolog_device_tip_3_1))

        // Loads the device row and user settings. The non-null assertion on queryDeviceByMac makes
        // this coroutine throw when nowMac has no stored device.
        rxLifeScope.launch {
            device = mViewModel.queryDeviceByMac(nowMac)!!
            deviceModule = device.deviceModule
            deviceIdentify = device.deviceIdentify
            settingInfo = mViewModel.queryUserSetting(nowMac) ?: createUserSetting(nowMac)
        }

        // Stops any running scan and drops every connection so that connecting starts from a known
        // state. Later scans then time out after 8000 ms.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        BleManager.getInstance().disconnectAllDevice()
        appInstance()?.run {
            BleUtil.getInstance(this@DeviceRecordMainActivity, this)?.setScanTimeout(8000)
        }

        val animIdList = arrayListOf(
            "view_shuaya.json",
            "view_fugai.json",
            "view_junyun.json",
            "view_guoya.json"
        )
        for (i in 0 until animIdList.size) {
            LottieCompositionFactory.fromAsset(applicationContext, animIdList[i], null)
        }

        // Fills the name, day counter and device picture from the database.
        getData()

        //登录
        if (!Settings.Account.isLogin) {
            // Only runs when the account is not logged in, and shows guide tip type 1.
            showBrushGuiTip(this, 1)
        }

        // The first tap only reveals start_tv. The next tap hides it and acts: when connected, it
        // opens the online brushing screen; when not, it shows the Bluetooth-off dialog if the
        // adapter is off, or else the tip from loadTip1(false).
        findViewById<LinearLayout>(R.id.start_sl).clickNoRepeat {
            if (startVisible) {
                startVisible = false
                findViewById<TextView>(R.id.start_tv).visibility = View.GONE
                connected5 = BleManager.getInstance().isConnected(nowMac)
                ConstantUtil.isDeviceConnected = connected5
                //开始刷牙
                if (connected5) {
                    // Navigation only happens when isFastClick returns true for the tapped view.
                    if (isFastClick(it)) {
                        ARouter.getInstance().build("/module_home/ui/ble/BrushOnLineActivity.java")
                            .withString("nowMac", nowMac)
                            .navigation()
                    }
                } else {
                    if (!BleManager.getInstance().isBlueEnable) {
                        mBinding.refreshSl.finishRefresh(false)
                        loadBleCloseTip()
                        return@clickNoRepeat
                    }
                    loadTip1(false)
                }
                return@clickNoRepeat
            }
            startVisible = true
            findViewById<TextView>(R.id.start_tv).visibility = View.VISIBLE
        }

        // Hide the start tip while scrolling down and show it again while scrolling up
        findViewById<NestedScrollView>(R.id.ns_view).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                val diff = scrollY - oldScrollY
                // A positive difference means the content moved up (scrolling down), which hides
                // the tip. A negative one shows it again, and equal positions change nothing.
                if (diff > 0 && startVisible) {
                    startVisible = false
                    findViewById<TextView>(R.id.start_tv).visibility = View.GONE
                } else if (diff < 0 && !startVisible) {
                    startVisible = true
                    findViewById<TextView>(R.id.start_tv).visibility = View.VISIBLE
                }
            })

        // A short intro that shows the start tip one second after launch and hides it one second
        // later.
        rxLifeScope.launch {
            delay(1000)
            startVisible = true
            findViewById<TextView>(R.id.start_tv).visibility = View.VISIBLE
            delay(1000)
            startVisible = false
            findViewById<TextView>(R.id.start_tv).visibility = View.GONE
        }

        // navigating is set before the route call so that scan results and connect toasts are
        // ignored while the next screen is open. The bindingId extra is null when deviceInfo has
        // not loaded yet.
        findViewById<ShadowLayout>(R.id.cus_sl).clickNoRepeat {
            navigating = true
            ARouter.getInstance().build("/module_home/ui/record/CusSettingActivity.java")
                .withString("nowMac", nowMac)
                .withString("bindingId", deviceInfo?.bindingId)
                .navigation()
        }

        // Sets navigating for the same reason before opening the record details screen.
        findViewById<TextView>(R.id.record_tv).clickNoRepeat {
            navigating = true
            ARouter.getInstance().build("/module_home/ui/record/DeviceRecordDetailsActivity.java")
                .withString("nowMac", nowMac)
                .navigation()
        }

        // Sets navigating for the same reason before opening the public settings screen, passing
        // the model constant as jumpType.
        findViewById<ShadowLayout>(R.id.setting_sl).clickNoRepeat {
            navigating = true
            ARouter.getInstance().build("/module_home/ui/publicway/BrushPublicSetActivity.java")
                .withString("nowMac", nowMac)
                .withString("jumpType", ConstantUtil.p80sModel)
                .navigation()
        }

        // Opens the date picker. The chosen date becomes the start of the day counter shown in
        // days_tv.
        findViewById<LinearLayout>(R.id.tab_0_1_ll).clickNoRepeat {
            showTime(findViewById(R.id.days_tv), this@DeviceRecordMainActivity, window)
        }

        // Shows the battery dialog with the level cached by the battery event; that value is 0
        // after a disconnect.
        findViewById<LinearLayout>(R.id.tab_0_2_ll).clickNoRepeat {
            showBattery(this@DeviceRecordMainActivity, battery)
        }

        // Tabs 1 to 4 open the tip at index 0 to 3, built from the same cached record.
        findViewById<LinearLayout>(R.id.tab_1_ll).clickNoRepeat {
            brushRecordTemp?.let {
                showTip(this@DeviceRecordMainActivity, 0, it)
            }
        }
        findViewById<LinearLayout>(R.id.tab_2_ll).clickNoRepeat {
            brushRecordTemp?.let {
                showTip(this@DeviceRecordMainActivity, 1, it)
            }
        }
        findViewById<LinearLayout>(R.id.tab_3_ll).clickNoRepeat {
            brushRecordTemp?.let {
                showTip(this@DeviceRecordMainActivity, 2, it)
            }
        }
        findViewById<LinearLayout>(R.id.tab_4_ll).clickNoRepeat {
            brushRecordTemp?.let {
                showTip(this@DeviceRecordMainActivity, 3, it)
            }
        }

        // With a sync in progress, the refresh is refused. A disconnected device starts
        // loadConnectFindDevice, which also finishes the spinner. An already connected device just
        // stops the spinner and toasts.
        findViewById<SmartRefreshLayout>(R.id.refresh_sl).run {
            setEnableLoadMore(false)
            setOnRefreshListener {
                if (syncBusy) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh()
                    toastError(
                        resources.getString(R.string.brush_record_v3_hit_13),
                        this@DeviceRecordMainActivity
                    )
                } else {
                    connected5 = BleManager.getInstance().isConnected(nowMac)
                    if (!connected5) {
                        rxLifeScope.launch {
                            loadConnectFindDevice(nowMac)
                        }
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh()
                        toastSuccess(
                            resources.getString(R.string.device_status_connected),
                            this@DeviceRecordMainActivity
                        )
                    }
                }
            }
        }
        // Sets the initial status line from a live connection check before any BLE callback has
        // arrived.
        connected5 = BleManager.getInstance().isConnected(nowMac)
        //刷新状态
        findViewById<TextView>(R.id.status_tv).setTextColor(
            resources.getColor(if (connected5) R.color.color_888D9D else R.color.color_FF323C)
        )
        findViewById<TextView>(R.id.status_tv).text =
            getString(if (connected5) R.string.device_status_connected else R.string.device_status_connect_tip_4)
        findViewById<TextView>(R.id.name_tv).text = nickName

        // The BLE listener is installed before getSyncData so connection events during the first
        // sync reach this screen. Passing true shows the loading overlay.
        initListener()
        getSyncData(true)
    }

    /**
     * Shows the busy status in red and sets syncBusy, so pull-to-refresh refuses to reconnect
     * afterwards.
     */
    override fun onNotify() {
        super.onNotify()
        updateConnectStatus(
            getString(R.string.brush_record_v3_hit_13),
            resources.getColor(R.color.color_FF323C),
            true
        )
        syncBusy = true
        toastError(resources.getString(R.string.brush_record_v3_hit_13), this)
    }

    /**
     * Besides closing the page, this clears the global BLE listener, cancels any scan, drops all
     * connections and destroys the BleManager instance.
     */
    override fun finish() {
        super.finish()
        ConstantUtil.isRecordPage = false
        ListenerUtil.getInstance()?.userListener = null
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().destroy()
    }

    /**
     * When the device is not linked, autoRefresh fires the refresh listener from initView, which
     * starts the scan-and-connect path.
     */
    fun checkConnect() {
        connected5 = BleManager.getInstance().isConnected(nowMac)
        if (!connected5) {
            findViewById<SmartRefreshLayout>(R.id.refresh_sl).autoRefresh()
        }
    }

    /**
     * Asks the server for data newer than lastRecordTime; 0 is sent when nothing is stored
     * locally. On success, loadSyncData handles the response. On failure, the server message is
     * toasted and loadLocalData redraws from the local database.
     */
    private fun toSyncData(lastRecordTime: Long) {
        val deviceData = SynceDataDto(
            Settings.Account.loginAccountId,
            lang = currentLanguage(),
            curDeviceMac = formatMac(nowMac),
            lastRecordTime = lastRecordTime
        )
        mHomeViewModel.uploadSyncData(deviceData).observe(this) { model ->
            if (model != null && model.code == 200) {
                rxLifeScope.launch {
                    loadSyncData(this@DeviceRecordMainActivity, model)
                }
            } else {
                model?.message?.let { message ->
                    mContext?.let { toastError(message, it) }
                }
                loadLocalData()
            }
        }
    }

    /**
     * Posts the brush start usage time, binding id and current language. The result only produces
     * a toast.
     */
    fun updateDeviceInfo(deviceInfo: DeviceDto) {
        val map: MutableMap<String, Any> = HashMap()
        map["brushStartUsageTime"] = deviceInfo.brushStartUsageTime
        map["bindingId"] = deviceInfo.bindingId
        map["lang"] = currentLanguage()
        mHomeViewModel.appXianweiDevice(map).observe(this) { model ->
            if (model != null && model.code == 200) {
                toastSuccess("更新成功", mContext!!)
            } else {
                model?.message?.let { toastError(it, this) }
            }
        }
    }

    /**
     * The picker allows dates from its start bound up to today and shows only year, month and day.
     * When a date is picked, days_tv shows the absolute day difference to today, so a date ten
     * days ago shows "10", and updateCourseDate stores it.
     */
    fun showTime(tvTime: TextView, context: Context, window: Window) {
        val startDate = Calendar.getInstance()
        startDate.set(2000, 1, 1)
        val endDate = Calendar.getInstance()
        //时间选择器
        timePicker = TimePickerBuilder(context) { date, _ ->
            val format = SimpleDateFormat("yyyy-MM-dd")
            val selectDate = format.format(date)
            tvTime.text = abs(DateUtil.getDayDiff(selectDate, DateUtil.StringData())).toString()
            rxLifeScope.launch {
                updateCourseDate(selectDate)
            }
        }
            .setLayoutRes(R.layout.dialog_device_time) { v ->
                v.findViewById<ShadowLayout>(R.id.save_sl).setOnClickListener {
                    // returnData fires the selection callback above before the picker closes, so
                    // the counter updates on save.
                    timePicker!!.returnData()
                    timePicker!!.dismiss()
                }
            }
            .setDate(endDate)
            .setRangDate(startDate, endDate)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(3.0F)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(false)
            .build()
        timePicker!!.show()
    }

    /**
     * Unregisters the Aria and DFU listeners so download and update callbacks stop reaching this
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuListener)
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    /**
     * Shows any DFU error saved in the background exactly once and clears navigating, so BLE
     * handling resumes after returning from another screen. It also closes a leftover dialog and
     * recounts plan progress.
     */
    override fun onResume() {
        super.onResume()
        isForeground = true
        dfuErrorMessage?.let { toastError(it, this) }
        dfuErrorMessage = null
        navigating = false
        dialogDoPopup()?.dismiss()
        updateConnectStatus(
            getString(R.string.device_status_connected),
            resources.getColor(R.color.color_888D9D),
            true
        )
        loadReport7List()
    }

    /**
     * Aria calls this while a download runs. Only the firmware URL's task moves the popup's
     * progress.
     */
    @Download.onTaskRunning
    fun running(task: DownloadTask) {
        if (task.key == downloadUrl) {
            statusLoadingPopup()?.setProgress(task.percent)
        }
    }

    /**
     * Opens the loading popup at 0 with the download tip, then starts or toggles the firmware
     * download.
     */
    fun showDownView() {
        showStatusLoadingPopup(this)
        statusLoadingPopup()?.setProgress(0)
        statusLoadingPopup()?.setTip(resources.getString(R.string.home_diolog_device_tip_2_7))
        toDownFile()
    }

    /**
     * The first call creates an Aria task that saves into the app's external files directory as
     * the current milliseconds plus a suffix. That suffix depends on whether
     * ConstantUtil.deviceVersion contains slModel. Later calls resume the existing task by id
     * instead of creating another one.
     */
    fun startD() {
        if (downloadTaskId == -1L) {
            fileName = System.currentTimeMillis().toString()
            if (ConstantUtil.deviceVersion.contains(ConstantUtil.slModel)) {
                fileName += ConstantUtil.slFileSuffix
            } else {
                fileName += ConstantUtil.nbFileSuffix
            }
            downloadTaskId = Aria.download(this)
                .load(downloadUrl)
                .setFilePath(applicationContext.getExternalFilesDir(null).toString() + "/" + fileName)
                .create()
        } else {
            Aria.download(this)
                .load(downloadTaskId)
                .resume()
        }
    }

    /**
     * At 100 % the file is handed to startDfuUpdate with the device's address and name. Nothing
     * starts when deviceInfo is null.
     */
    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask) {
        if (task.key == downloadUrl) {
            statusLoadingPopup()?.setProgress(100)
            deviceInfo?.run {
                startDfuUpdate(
                    this@DeviceRecordMainActivity, deviceMac,
                    deviceName, fileName
                )
            }
        }
    }

    /**
     * Works as a toggle: a running task is stopped, and otherwise startD creates or resumes the
     * task.
     */
    fun toDownFile() {
        if (Aria.download(this).load(downloadTaskId).isRunning) {
            Aria.download(this).load(downloadTaskId).stop()
        } else {
            startD()
        }
    }

    /**
     * The status text and colour follow only the live isConnected(nowMac) result. The spinner is
     * stopped only when isRefresh is true.
     */
    fun updateConnectStatus(tip: String, col: Int, isRefresh: Boolean = false) {
        if (isRefresh) {
            findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh()
        }
        connected5 = BleManager.getInstance().isConnected(nowMac)
        //刷新状态
        findViewById<TextView>(R.id.status_tv).setTextColor(
            resources.getColor(if (connected5) R.color.color_888D9D else R.color.color_FF323C)
        )
        findViewById<TextView>(R.id.status_tv).text =
            getString(if (connected5) R.string.device_status_connected else R.string.device_status_connect_tip_4)
    }

    /**
     * Only a device whose module is "P80S" and which reports deviceVersion "1.3" with firmwareName
     * "1.3.3" is checked. A 200 response with data stores the URL and version, splits the version
     * into three integers, and starts the download.
     */
    fun checkFirmwareUpdate() {
        val dto = deviceInfo
        if (dto != null && dto.deviceModule == "P80S") {
            if (ConstantUtil.deviceVersion == "1.3" && ConstantUtil.firmwareName == "1.3.3") {
                showLoading(this, "")
                mHomeViewModel.checkFirmware(
                    dto.deviceModule,
                    ConstantUtil.deviceVersion,
                    ConstantUtil.firmwareName
                ).observe(this) { model ->
                    dismissLoading()
                    if (model != null && model.code == 200) {
                        val data = model.data
                        if (data != null) {
                            downloadUrl = data.url
                            versionStr = data.version
                            // The version must have at least three dot-separated numeric parts.
                            // "1.3.4" gives [1, 3, 4], "1.4" throws an index error and a
                            // non-numeric part throws NumberFormatException.
                            val list = data.version.split(".")
                            nowVersionInt.clear()
                            nowVersionInt.add(list[0].toInt())
                            nowVersionInt.add(list[1].toInt())
                            nowVersionInt.add(list[2].toInt())
                            // The download only starts when UserUtil.brushState is 0. All BLE
                            // connections are dropped before the popup opens.
                            if (UserUtil.brushState == 0) {
                                BleManager.getInstance().disconnectAllDevice()
                                showDownView()
                            }
                        }
                    }
                }
            }
        }
    }

    fun checkUpdate() {
        checkFirmwareUpdate()
    }

    /**
     * With Bluetooth off, the spinner fails and the enable dialog appears. Otherwise the stored
     * device id and address are saved in UserSettings, connections are dropped, and a scan for
     * nowMac starts. The second lambda stops the spinner when the coroutine throws.
     */
    fun loadConnectFindDevice(mac: String) {
        if (!BleManager.getInstance().isBlueEnable) {
            mBinding.refreshSl.finishRefresh(false)
            loadBleCloseTip()
            return
        }

        rxLifeScope.launch({
            val dto = mViewModel.queryDeviceByMac(mac)
            if (dto != null) {
                UserSettings.Account.deviceId = dto.bindingId
                UserSettings.Account.deviceMac = mac
                BleManager.getInstance().disconnectAllDevice()
                // Set before scanning so that a scan which ends without a match in onLeScan is not
                // reported as "not found" by onScanFinished.
                isLoadConnect = true
                BleUtil.scanAndConnect(nowMac)
            }
        }, {
            findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh()
        })
    }

    /**
     * Resets the four value fields to "--" and all ring segments and the score to 0. It is used
     * when no report exists or loading one fails.
     */
    private fun clearReport() {
        findViewById<TextView>(R.id.value_1_tv).text = "--"
        findViewById<TextView>(R.id.value_2_tv).text = "--"
        findViewById<TextView>(R.id.value_3_tv).text = "--"
        findViewById<TextView>(R.id.value_4_tv).text = "--"
        findViewById<CircleProgressBarV2>(R.id.circle_bar).run {
            setProgress(0)
            setProgress2(0)
            setProgress3(0)
            setProgress4(0)
            setProgressScore(0)
            showAnim()
        }
    }

    /**
     * The middle label is "cancel" when needBack is true and a different string otherwise. All
     * listener calls go to DeviceRecordTipListener except onBack, which is overridden below.
     */
    private fun loadTip1(needBack: Boolean) {
        showDialogDoPopup(
            this,
            resources.getString(R.string.home_diolog_device_tip_1_1),
            if (needBack) resources.getString(R.string.btn_do_cancel) else resources.getString(R.string.home_diolog_device_tip_1_2),
            resources.getString(R.string.home_diolog_device_tip_1_3)
        )
        val guided = DeviceRecordTipListener(needBack, this)
        dialogDoPopup()?.onListener = object : DialogDoPopupView.OnListener by guided {
            // Cancel (opened with needBack) leaves the screen; otherwise guided brushing opens.
            override fun onBack() = if (needBack) closePage() else guided.onBack()
        }
    }

    /**
     * Offers to turn Bluetooth on. onDo enables the adapter only when it is off, then autoRefresh
     * runs the reconnect path. Cancelling does nothing.
     */
    private fun loadBleCloseTip() {
        showDialogDoPopup(
            this,
            resources.getString(R.string.home_diolog_device_tip_1_4),
            resources.getString(R.string.btn_do_cancel),
            resources.getString(R.string.home_diolog_device_tip_1_4_1)
        )
        dialogDoPopup()?.onListener = (object : DialogDoPopupView.OnListener {
            override fun onDo() {
                if (!BleManager.getInstance().isBlueEnable) {
                    BleManager.getInstance().bluetoothAdapter.enable()
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_sl).autoRefresh()
            }

            override fun onBack() {
            }
        })
    }

    /**
     * The same flow as the Bluetooth-off dialog, but with the disconnect message. It appears when
     * the link drops while the adapter is still on.
     */
    private fun loadDisconnectTip() {
        showDialogDoPopup(
            this,
            resources.getString(R.string.home_diolog_device_tip_1_1_1),
            resources.getString(R.string.btn_do_cancel),
            resources.getString(R.string.home_diolog_device_tip_1_4_1)
        )
        dialogDoPopup()?.onListener = (object : DialogDoPopupView.OnListener {
            override fun onDo() {
                if (!BleManager.getInstance().isBlueEnable) {
                    BleManager.getInstance().bluetoothAdapter.enable()
                }
                findViewById<SmartRefreshLayout>(R.id.refresh_sl).autoRefresh()
            }

            override fun onBack() {
            }
        })
    }

    /**
     * Writes data command 1 to the device, ignoring the write result, then redraws the newest
     * report and the plan progress from the database.
     */
    fun looadSendData() {
        BleUtil.sendDataCmd(1, object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
            }

            override fun onWriteFailure(exception: BleException?) {
            }
        })
        loadReportList()
        loadReport7List()
    }

    /**
     * Builds the mode command as a string of two-character hex fields: the type, a fixed field,
     * the mode number as "01" to "04", three zero fields, the special-area alias and the
     * start-area alias. When no setting is stored, sendDefault writes a default and saves a new
     * setting. The error lambda is empty, so failures are dropped silently.
     */
    private fun sendCus2() {
        wheelOptionsWeekList = mContext!!.resources.getStringArray(R.array.cus_weeks).toMutableList()
        wheelOptionsColorList = mContext!!.resources.getStringArray(R.array.cus_colors).toMutableList()
        wheelOptionsTimeList = mContext!!.resources.getStringArray(R.array.cus_times).toMutableList()
        rxLifeScope.launch({
            val cusSetting = mViewModel.queryUserSetting(nowMac)
            val build = StringBuilder()
            if (cusSetting == null) {
                sendDefault()
                return@launch
            }
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // Daytime covers hours 4 to 16. Both branches of each mode below append the same
            // fields, so the hour does not change the command.
            val isDay = hour in 4 until 17
            val type = getCmdType()
            // getCmdType always returns 0 here, so the command begins with "07".
            build.append(if (type == 0) "07" else if (type == 1) "0F" else "15")
            when (cusSetting.cusMode) {
                1 -> if (isDay) {
                    build.append("78")
                    build.append("01")
                    build.append("00")
                    build.append("00")
                    build.append("00")
                    // The alias is written as two hex digits: 10 becomes "0a" and 26 becomes "1a".
                    // Values of 256 or more give three digits and make the command longer.
                    build.append(if (cusSetting.specialAreaAlias < 16) "0" + cusSetting.specialAreaAlias.toString(16) else cusSetting.specialAreaAlias.toString(16))
                    // The start alias is only prefixed with "0", so 3 gives "03". A two-digit
                    // value gives three characters.
                    build.append("0" + cusSetting.startAreaAlias)
                } else {
                    build.append("78")
                    build.append("01")
                    build.append("00")
                    build.append("00")
                    build.append("00")
                    build.append(if (cusSetting.specialAreaAlias < 16) "0" + cusSetting.specialAreaAlias.toString(16) else cusSetting.specialAreaAlias.toString(16))
                    build.append("0" + cusSetting.startAreaAlias)
                }
                2 -> if (isDay) {
                    build.append("78")
                    build.append("02")
                    build.append("00")
                    build.append("00")
                    build.append("00")
                    build.append(if (cusSetting.specialAreaAlias < 16) "0" + cusSetting.specialAreaAlias.toString(16) else cusSetting.specialAreaAlias.toString(16))
                    build.append("0" + cusSetting.startAreaAlias)
                } else {
                    build.append("78")
                    build.append("02")
                    build.append("00")
                    build.append("00")
                    build.append("00")
                    build.append(if (cusSetting.specialAreaAlias < 16) "0" + cusSetting.specialAreaAlias.toString(16) else cusSetting.specialAreaAlias.toString(16))
                    build.append("0" + cusSetting.startAreaAlias)
                }
                3 -> if (isDay) {
                    build.append("78")
                    build.append("03")
                    build.append("00")
                    build.append("00")
                    build.append("00")
                    build.append(if (cusSetting.specialAreaAlias < 16) "0" + cusSetting.specialAreaAlias.toString(16) else cusSetting.specialAreaAlias.toString(16))
                    build.append("0" + cusSetting.startAreaAlias)
                } else {
                    build.append("78")
                    build.append("03")
                    build.append("00")
                    build.append("00")
                    build.append("00")
                    build.append(if (cusSetting.specialAreaAlias < 16) "0" + cusSetting.specialAreaAlias.toString(16) else cusSetting.specialAreaAlias.toString(16))
                    build.append("0" + cusSetting.startAreaAlias)
                }
                4 -> if (isDay) {
                    build.append("78")
                    build.append("04")
                    build.append("00")
                    build.append("00")
                    build.append("00")
                    build.append(if (cusSetting.specialAreaAlias < 16) "0" + cusSetting.specialAreaAlias.toString(16) else cusSetting.specialAreaAlias.toString(16))
                    build.append("0" + cusSetting.startAreaAlias)
                } else {
                    build.append("78")
                    build.append("04")
                    build.append("00")
                    build.append("00")
                    build.append("00")
                    build.append(if (cusSetting.specialAreaAlias < 16) "0" + cusSetting.specialAreaAlias.toString(16) else cusSetting.specialAreaAlias.toString(16))
                    build.append("0" + cusSetting.startAreaAlias)
                }
            }
            // An empty createTime is set to today and saved, because loadReport7List counts only
            // reports from createTime onward.
            if (cusSetting.createTime.isEmpty()) {
                cusSetting.createTime = DateUtil.StringData()
                mViewModel.updateUserSetting(cusSetting)
            }
            // The command is only written while the device is connected. Otherwise the setting is
            // saved and nothing is sent.
            connected5 = BleManager.getInstance().isConnected(nowMac)
            if (connected5) {
                writeModeCode(build.toString(), SyncEndWriteCallback(this@DeviceRecordMainActivity))
            }
        }, {
        })
    }

    /**
     * Writes a fixed default command and saves a fresh default setting from createUserSetting. The
     * write happens only when the device is connected.
     */
    private fun sendDefault() {
        val build = StringBuilder()
        val type = getCmdType()
        build.append(if (type == 0) "07" else if (type == 1) "0F" else "15")
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hour in 4 until 17) {
            build.append("78")
            build.append("01")
            build.append("00")
            build.append("00")
            build.append("00")
            build.append("00")
            build.append("01")
        } else {
            build.append("78")
            build.append("01")
            build.append("00")
            build.append("00")
            build.append("00")
            build.append("00")
            build.append("01")
        }
        rxLifeScope.launch {
            mViewModel.saveUserSetting(createUserSetting(nowMac))
            connected5 = BleManager.getInstance().isConnected(nowMac)
            if (connected5) {
                writeModeCode(build.toString(), DefaultSendWriteCallback(this@DeviceRecordMainActivity))
            }
        }
    }

    /**
     * Uploads local reports whose upload status is 0. After that, or right away when there are
     * none, toSyncData pulls newer server data, and every failure ends in loadLocalData so the
     * screen still draws. needPop adds the loading overlay that loadLocalData removes.
     */
    fun getSyncData(needPop: Boolean = false) {
        if (needPop) {
            findViewById<RelativeLayout>(R.id.content_rl).addView(loadView)
        }
        var lastRecordTime = 0L
        rxLifeScope.launch {
            val list = mViewModel.queryReportsByUploadStatus(nowMac, 0)
            // With nothing to upload, the newest local report's serviceRecordTime becomes the
            // lower bound for the server pull, or 0 when the database holds no report.
            if (list.isEmpty()) {
                val last = mViewModel.queryTopEndDay(nowMac)
                if (last != null) {
                    lastRecordTime = last.serviceRecordTime
                }
                toSyncData(lastRecordTime)
                return@launch
            }
            dailySyncData.clear()
            for (dto in list) {
                // The device row is read again for each report to fill the model and identify
                // fields. A missing row throws inside this coroutine.
                val deviceDto = mViewModel.queryDeviceByMac(nowMac)!!
                dailySyncData.add(
                    SynceDataDto.DailyData(
                        dto.accountId, dto.mode.toString(), dto.modeAllTime, dto.timeA,
                        dto.timeB, dto.timeC, dto.timeD, dto.coverageRateA, dto.coverageRateB,
                        dto.coverageRateC, dto.coverageRateD, formatMac(dto.deviceMac), dto.voltageA,
                        dto.voltageB, dto.voltageC, dto.voltageD, dto.overCount, dto.serviceRecordTime,
                        dto.scoreUniformity, dto.rid, dto.flossing, dto.mouthWashing, dto.tongueCleaning,
                        dto.planTime, dto.state, deviceDto.deviceModule, deviceDto.deviceIdentify,
                        dto.brushScore.toString(), 0
                    )
                )
            }
            val userId = Settings.Account.loginAccountId
            val lang = currentLanguage()
            // The last buffered report's recordTime marks how far the upload reached, so the order
            // from queryReportsByUploadStatus decides which time is sent.
            val recordTime = dailySyncData[dailySyncData.size - 1].recordTime
            val deviceData = SynceDataDto(userId, dailySyncData, lang, lastRecordTime = recordTime)
            // On success, toSyncData pulls server data newer than that time. On failure, the
            // buffer is cleared, the server message is toasted and the local database is redrawn.
            mHomeViewModel.uploadSyncData(deviceData).observe(this@DeviceRecordMainActivity) { model ->
                if (model != null && model.code == 200) {
                    rxLifeScope.launch {
                        toSyncData(dailySyncData[dailySyncData.size - 1].recordTime)
                    }
                } else {
                    dailySyncData.clear()
                    model?.message?.let { message ->
                        mContext?.let { toastError(message, it) }
                    }
                    loadLocalData()
                }
            }
        }
    }

    /**
     * Only triggers loadLocalData; the list argument is not read.
     */
    @JvmName("setSyncDailyData")
    fun setSyncData(dailyData: List<SynceDataDto.DailyData>) {
        rxLifeScope.launch {
            loadLocalData()
        }
    }

    /**
     * After one second, it removes the loading overlay, redraws the newest report and plan
     * progress, writes the current mode command, and starts a reconnect if the device is not
     * linked.
     */
    fun loadLocalData() {
        rxLifeScope.launch {
            delay(1000)
            findViewById<RelativeLayout>(R.id.content_rl).removeView(loadView)
            loadReportList()
            loadReport7List()
            sendCus2()
            checkConnect()
        }
    }

    /**
     * Counts finished days of the custom plan. Without a stored setting it shows "0/21" and the
     * first mode's name.
     */
    private fun loadReport7List() {
        rxLifeScope.launch {
            val durationUserList = resources.getStringArray(R.array.cus_weeks).toMutableList()
            val cusSetting = mViewModel.queryUserSetting(nowMac)
            if (cusSetting == null) {
                findViewById<TextView>(R.id.duartion_finish_tv).text = "0/21"
                findViewById<TextView>(R.id.mode_tv).text =
                    resources.getString(R.string.home_cus_mode_txt_1_1)
            }
            cusSetting?.let {
                // The plan length comes from the text of the week label at weekIndex: "7" gives 6
                // days back, "15" gives 14, "21" gives 20, "30" gives 29, and anything else gives
                // 20.
                val days = if (durationUserList[it.weekIndex].contains("7")) {
                    6
                } else if (durationUserList[it.weekIndex].contains("15")) {
                    14
                } else if (durationUserList[it.weekIndex].contains("21")) {
                    20
                } else if (durationUserList[it.weekIndex].contains("30")) {
                    29
                } else {
                    20
                }
                val nowDate = DateUtil.StringData()
                val startDate = getDateBefore(days)
                mViewModel.queryReportsInRange(startDate, nowDate, nowMac)
                val mode = it.cusMode
                // Only reports in the current mode made since the setting's createTime are
                // counted. The day tracking below expects them to be ordered by reportTime.
                val reportList = mViewModel.queryReportsByModeFrom(nowMac, mode, it.createTime)
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val finishDays = ArrayList<String>()
                if (!reportList.isNullOrEmpty()) {
                    var day = ""
                    var morning = false
                    var evening = false
                    var noon = false
                    for (dto in reportList) {
                        if (day == "") {
                            day = DateUtil.getYMD(dto.reportTime)
                        }
                        val calendar = Calendar.getInstance()
                        calendar.time = format.parse(dto.reportTime)
                        val hour = calendar.get(Calendar.HOUR_OF_DAY)
                        // The slot flags reset whenever a report falls on a different day from the
                        // tracked one.
                        if (day != DateUtil.getYMD(dto.reportTime)) {
                            morning = false
                            evening = false
                            noon = false
                        }
                        // Modes 1 to 3 need a report between 4 and 9 o'clock and a later one on
                        // the same day. Reports at 07:30 and 21:00 on one day complete it. Because
                        // day only moves forward on a morning report, an evening report on a new
                        // day counts only after that day's morning report.
                        if (mode == 1 || mode == 2 || mode == 3) {
                            if (hour in 4 until 10) {
                                day = DateUtil.getYMD(dto.reportTime)
                                if (day == DateUtil.getYMD(dto.reportTime)) {
                                    morning = true
                                }
                            } else if (day == DateUtil.getYMD(dto.reportTime)) {
                                evening = true
                            }
                            if (morning && evening) {
                                finishDays.add(DateUtil.getYMD(dto.reportTime))
                            }
                        } else if (mode == 4) {
                            day = DateUtil.getYMD(dto.reportTime)
                            if (hour in 4 until 10) {
                                if (day == DateUtil.getYMD(dto.reportTime)) {
                                    morning = true
                                }
                            } else if (hour in 10 until 17) {
                                if (day == DateUtil.getYMD(dto.reportTime)) {
                                    noon = true
                                }
                            } else if (day == DateUtil.getYMD(dto.reportTime)) {
                                evening = true
                            }
                            if (morning && noon && evening) {
                                finishDays.add(DateUtil.getYMD(dto.reportTime))
                            }
                        }
                    }
                }
                val totalDays = when (it.weekIndex) {
                    3 -> 29
                    2 -> 20
                    1 -> 13
                    0 -> 6
                    else -> 20
                }
                // distinct is required because every further report after a day's slots are
                // complete adds that day again.
                val finishCount = finishDays.distinct().size
                // totalDays comes from weekIndex, and one more gives the target. Index 0 gives 7,
                // so three finished days show "3/7". Reaching the target hides the counter and
                // shows the completion text.
                val target = totalDays + 1
                if (finishCount >= target) {
                    mBinding.weekTv1.isVisible = false
                    mBinding.weekTv2.isVisible = true
                    mBinding.duartionFinishTv.isVisible = false
                    mBinding.weekTv2.text = resources.getString(R.string.home_record_txt_1_1)
                } else {
                    mBinding.weekTv1.isVisible = true
                    mBinding.weekTv2.isVisible = true
                    mBinding.duartionFinishTv.isVisible = true
                    mBinding.duartionFinishTv.text = "$finishCount/$target"
                }
                // A mode outside 1 to 4 leaves the mode text as it was.
                when (it.cusMode) {
                    1 -> findViewById<TextView>(R.id.mode_tv).text =
                        resources.getString(R.string.home_cus_mode_txt_1_1)
                    2 -> findViewById<TextView>(R.id.mode_tv).text =
                        resources.getString(R.string.home_cus_mode_txt_2_1)
                    3 -> findViewById<TextView>(R.id.mode_tv).text =
                        resources.getString(R.string.home_cus_mode_txt_3_1)
                    4 -> findViewById<TextView>(R.id.mode_tv).text =
                        resources.getString(R.string.home_cus_mode_txt_4_1)
                }
            }
        }
    }

    /**
     * Draws the newest report as a score out of 100, with up to 25 points each for duration,
     * coverage, uniformity and pressure. Without a report, or when loading fails, everything is
     * cleared instead.
     */
    private fun loadReportList() {
        rxLifeScope.launch({
            val dto = mViewModel.queryTopEndDay(nowMac)
            if (dto == null) {
                clearReport()
            }
            if (dto != null) {
                val brushTime = dto.modeAllTime
                val coverage = dto.scoreCoverage
                val uniformity = dto.scoreUniformity
                val pressureSum = dto.voltageA + dto.voltageB + dto.voltageC
                // overPressure adds all four voltage fields. value_4_tv shows it with an "s"
                // suffix, and it also feeds the pressure score.
                val overPressure = dto.voltageD + pressureSum
                // Score: duration, coverage, uniformity and pressure each give up to 25 points
                var timeScore = brushTime * 25 / (if (dto.planTime > 120) dto.planTime else 120)
                // The duration divisor is planTime when it exceeds 120, otherwise 120. For
                // example, 96 with a plan of 120 gives 96 × 25 / 120 = 20, and anything longer
                // than the divisor is capped at 25.
                if (timeScore > 25) {
                    timeScore = 25
                }
                val coverageScore = coverage * 0.25F
                val uniformityScore = uniformity * 0.25F
                // Pressure loses points quadratically: 5 gives 25 × (1 − 25/120) ≈ 19.8. At 11 or
                // more the result is negative and is clamped to 0.
                var pressureScore = 25 * (1 - overPressure * overPressure / 120.0F)
                if (pressureScore < 0.0F) {
                    pressureScore = 0.0F
                }
                // The total is rounded up. With time 20, coverage 80 → 20, uniformity 60 → 15 and
                // pressure 19.8, the total is 74.8 and shows 75.
                val score = ceil((timeScore + coverageScore + uniformityScore + pressureScore).toDouble())
                findViewById<CircleProgressBarV2>(R.id.circle_bar).run {
                    // Ring segments are cumulative end points, so that example draws 20, 40, 55
                    // and 74. The pressure part is truncated, so the last segment can fall one
                    // short of the displayed score.
                    val progress2 = coverageScore.toInt() + timeScore
                    val progress3 = uniformityScore.toInt() + progress2
                    setProgress(timeScore)
                    setProgress2(progress2)
                    setProgress3(progress3)
                    setProgress4(pressureScore.toInt() + progress3)
                    setBottomText(DateUtil.getHHMM(dto.reportTime))
                    setProgressScore(score.toInt())
                    showAnim()
                }
                findViewById<TextView>(R.id.score_tv).text = score.toInt().toString()
                findViewById<TextView>(R.id.data_tv).text =
                    DateTimeUtil.getMDFormatText(dto.reportTime, mContext)
                findViewById<TextView>(R.id.value_1_tv).text = formatDuration(brushTime)
                findViewById<TextView>(R.id.value_2_tv).text = "${dto.scoreCoverage}%"
                findViewById<TextView>(R.id.value_3_tv).text = "${dto.scoreUniformity}%"
                findViewById<TextView>(R.id.value_4_tv).text = "${overPressure}s"
                // Keeps the raw per-area values for the tab tips opened from tab_1_ll to tab_4_ll.
                brushRecordTemp = BrushRecordTempDto(
                    brushTime, coverage, dto.scoreUniformity, overPressure,
                    dto.coverageRateA, dto.coverageRateB, dto.coverageRateC, dto.coverageRateD,
                    dto.voltageA, dto.voltageB, dto.voltageC, dto.voltageD,
                    dto.timeA, dto.timeB, dto.timeC, dto.timeD
                )
            }
        }, {
            clearReport()
        })
    }

    fun initDefault() {
    }

    /**
     * Shows the stored nickname and the picture for devicePic, using the first picture for unknown
     * values. days_tv counts days since devicHead, or shows "1" when that field is empty, is "0",
     * or the row is missing.
     */
    fun getData() {
        rxLifeScope.launch {
            deviceInfo = mViewModel.queryDeviceByMac(nowMac)
            if (deviceInfo == null) {
                findViewById<TextView>(R.id.days_tv).text = "1"
            }
            deviceInfo?.let { dto ->
                findViewById<TextView>(R.id.name_tv).text = dto.deviceNickName
                if (dto.devicHead.isNotEmpty() && dto.devicHead != "0") {
                    findViewById<TextView>(R.id.days_tv).text =
                        abs(DateUtil.getDayDiff(dto.devicHead, DateUtil.StringData())).toString()
                } else {
                    findViewById<TextView>(R.id.days_tv).text = "1"
                }
                val imgRes = when (deviceInfo?.devicePic) {
                    "P80S-02" -> R.mipmap.img_p80s_02_o
                    "P80S-03" -> R.mipmap.img_p80s_03_o
                    else -> R.mipmap.img_p80s_01_o
                }
                findViewById<ImageView>(R.id.device_ico_iv).setImageResource(imgRes)
            }
        }
    }

    /** The command type byte of CMD04 (0 → 07, 1 → 0F, 2 → 15); nothing in the app sets another. */
    private fun getCmdType() = 0

    /**
     * Always calls this activity's finish, whatever receiver it is called on. loadTip1's cancel
     * button uses it.
     */
    fun Context.closePage() {
        finish()
    }

    /**
     * Aria's pre-start callback; for the firmware URL it takes no action.
     */
    @Download.onPre
    fun onPre(task: DownloadTask) {
        if (task.key == downloadUrl) {
        }
    }

    /**
     * Aria's waiting callback; for the firmware URL it also takes no action.
     */
    @Download.onWait
    fun onWait(task: DownloadTask) {
        if (task.key == downloadUrl) {
        }
    }

    /**
     * Installs the single global BLE listener that finish clears again. isScanning and
     * connectFailCount live in this listener object, so they start fresh each time initListener
     * runs.
     */
    override fun initListener() {
        //监听连接相关
        ListenerUtil.getInstance()?.userListener = (object : BleListener {
            var isScanning = true
            var connectFailCount = 0//连接失败次数

            // A new scan clears isLoadConnect, so a scan that ends without a match is reported as
            // a failure.
            override fun onScanStarted() {
                isLoadConnect = false
                isScanning = true
                runOnUiThread {
                    updateConnectStatus(
                        getString(R.string.device_status_connect_tip_6),
                        resources.getColor(R.color.color_585CE5)
                    )
                }
            }

            // Closes any open dialog once a connection attempt starts.
            override fun onStartConnect() {
                isScanning = false
                runOnUiThread {
                    dialogDoPopup()?.dismiss()
                }
            }

            override fun onScanning(bleDevice: BleDevice?) {
            }

            // Scan results are ignored while another screen is open. A result whose address equals
            // nowMac stops the scan and starts a connection.
            override fun onLeScan(bleDevice: BleDevice?) {
                if (navigating) return

                if (bleDevice?.mac == nowMac) {
                    isLoadConnect = true
                    BleManager.getInstance().cancelScan()
                    val scanRecordUtil = ScanRecordUtil.parseFromBytes(bleDevice!!.scanRecord)
                    try {
                        // The version list is cleared before parsing, so a device without a
                        // 10-byte manufacturer entry leaves it empty instead of keeping an older
                        // version.
                        ConstantUtil.versionList.clear()
                        val manu = scanRecordUtil.manufacturerData
                        for (i in 0 until manu.size()) {
                            val array = manu.valueAt(i)
                            if (array.size == 10) {
                                // Bytes 1 to 3 of the manufacturer data hold the firmware version
                                for (index in 0 until array.size) {
                                    // Negative Java bytes are lifted into the 0 to 255 range, so
                                    // -2 becomes 254.
                                    val unsignedByte =
                                        if (array[index] < 0) array[index] + 256 else array[index].toInt()
                                    if (index == 1
                                        || index == 2
                                        || index == 3
                                    ) {
                                        ConstantUtil.versionList.add(unsignedByte)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A parse failure is only printed; the connection below still proceeds.
                        e.printStackTrace()
                    }

                    BleUtil.connect(bleDevice)
                }
            }

            // When the scan ends while another screen is open, the spinner fails quietly. When no
            // matching device was seen, the status turns red and an error is toasted. If a match
            // was found, the connect callbacks finish the refresh instead.
            override fun onScanFinished() {
                if (navigating) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh(false)
                    updateConnectStatus(
                        getString(R.string.device_status_connect_tip_4),
                        resources.getColor(R.color.color_FF323C)
                    )
                    return
                }

                if (!isLoadConnect) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_sl).finishRefresh(false)
                    updateConnectStatus(
                        getString(R.string.device_status_connect_tip_4),
                        resources.getColor(R.color.color_FF323C)
                    )
                    toastError(
                        resources.getString(R.string.device_status_connecterror),
                        this@DeviceRecordMainActivity
                    )
                }
            }

            override fun onLoadData(
                dataString: List<String>,
                name: String,
                module: String,
                version: String
            ) {
            }

            // The first two failures rescan, taking the count from 0 to 1 and then to 2. The third
            // failure resets the count, clears the connection state and current address, shows red
            // status, and toasts unless another screen is open.
            override fun onConnectFail() {
                //连接失败时尝试3次
                if (connectFailCount < 2) {
                    BleManager.getInstance().disconnectAllDevice()
                    BleUtil.reScan()
                    connectFailCount += 1
                } else {
                    connectFailCount = 0

                    startVisible = false

                    runOnUiThread {
                        UserSettings.Account.connectState = 0
                        currentMac = ""
                        updateConnectStatus(
                            getString(R.string.device_status_connect_tip_4),
                            resources.getColor(R.color.color_FF323C),
                            true
                        )

                        if (!navigating) {
                            toastError(
                                resources.getString(R.string.device_status_connecterror),
                                this@DeviceRecordMainActivity
                            )
                        }
                    }
                }
            }

            // Resets the failure count and saves the device name and address. Any dialog is closed
            // now, and again after 800 ms if one is showing by then. The status then turns to
            // connected.
            override fun onConnectSuccess(bleDevice: BleDevice?) {
                runOnUiThread {
                    connectFailCount = 0
                    UserSettings.Account.deviceName = bleDevice?.name.toString()
                    UserSettings.Account.deviceMac = bleDevice?.mac.toString()
                    dialogDoPopup()?.dismiss()
                    Handler(mainLooper).postDelayed({
                        if (dialogDoPopup()?.isShow == true) {
                            dialogDoPopup()?.dismiss()
                        }
                    }, 800)
                    currentMac = bleDevice?.mac.toString()
                    updateConnectStatus(
                        getString(R.string.device_status_connected),
                        resources.getColor(R.color.color_888D9D),
                        true
                    )
                    // The success toast and the firmware check run only while this screen is on
                    // top.
                    if (!navigating) {
                        toastSuccess(
                            resources.getString(R.string.device_status_connect_tip_3),
                            this@DeviceRecordMainActivity
                        )

                        checkUpdate()
                    }
                }
            }

            // Clears the battery display to a white "--", resets the cached battery and current
            // address, and shows red status. Then it offers the Bluetooth-on dialog or the
            // reconnect dialog, depending on the adapter state.
            override fun onDisConnected() {
                runOnUiThread {
                    UserSettings.Account.connectState = 0
                    findViewById<TextView>(R.id.battery_tv)?.text = "--"
                    battery = 0
                    currentMac = ""
                    findViewById<TextView>(R.id.battery_tv).textSize = 18F
                    DrawableUtiil.setDrawRight(
                        mContext, findViewById(R.id.battery_tv), -1
                    )
                    findViewById<TextView>(R.id.battery_tv).setTextColor(android.graphics.Color.WHITE)

                    updateConnectStatus(
                        getString(R.string.device_status_connect_tip_4),
                        resources.getColor(R.color.color_FF323C),
                        true
                    )

                    if (!BleManager.getInstance().isBlueEnable) {
                        loadBleCloseTip()
                    } else {
                        loadDisconnectTip()
                    }
                }
            }

            override fun loadOpen() {
            }

            // Called when Bluetooth is switched off. The status turns red and the enable dialog
            // appears.
            override fun loadClose() {
                runOnUiThread {
                    updateConnectStatus(
                        getString(R.string.device_status_connect_tip_4),
                        resources.getColor(R.color.color_FF323C),
                        true
                    )
                    loadBleCloseTip()
                }
            }
        })
    }

    /**
     * Aria's cancel callback; it takes no action for the firmware task.
     */
    @Download.onTaskCancel
    fun taskCancel(task: DownloadTask) {
        if (task.key == downloadUrl) {
        }
    }

    /**
     * A failed firmware download closes the progress popup and shows the upgrade error toast. A
     * later showDownView resumes the same task by its id.
     */
    @Download.onTaskFail
    fun taskFail(task: DownloadTask, e: Exception) {
        if (task.key == downloadUrl) {
            statusLoadingPopup()?.dismiss()
            toastError(getString(R.string.home_upgrade_3), this)
        }
    }

    /**
     * Aria's resume callback; it takes no action for the firmware task.
     */
    @Download.onTaskResume
    fun taskResume(task: DownloadTask) {
        if (task.key == downloadUrl) {
        }
    }

    /**
     * Aria's start callback; it takes no action for the firmware task.
     */
    @Download.onTaskStart
    fun taskStart(task: DownloadTask) {
        if (task.key == downloadUrl) {
        }
    }

    @Download.onTaskStop
    fun taskStop(task: DownloadTask) {
        if (task.key == downloadUrl) {
        }
    }
}
