/*
 * On start, the activity injects nowMac and nickName, loads the stored device, drops every BLE
 * link, asks the server for newer records and then connects, with bleListener reporting each step
 * of the scan and connect. When the brush accepts, sendCus2 writes the stored plan, and the
 * sync-end events acknowledge records and save them. setSyncData, updateSyncProgress and
 * runLoadLocalData redraw the score ring through loadReportList and the plan progress through
 * loadReport7List. bleListener is installed in onResume and cleared in finish. The static
 * aActivity lets other screens close the dashboard.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import android.graphics.Color
import android.view.View
import androidx.lifecycle.rxLifeScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.task.DownloadTask
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.calcBrushScore
import com.telvedor.lib_base.ble.formatDuration
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.ble.getDayPeriod
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.entity.BatteryModule
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.toastError
import com.telvedor.lib_base.ext.toastSuccess
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.dialogDoPopup
import com.telvedor.lib_base.pop.showDialogDoPopup
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateTimeUtil
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.BrushRecordTempDto
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.ActivityDeviceRecordS3MainBinding
import com.veltaro.fairywill.module_home.dialog.showBattery
import com.veltaro.fairywill.module_home.dialog.showBrushGuiTip
import com.veltaro.fairywill.module_home.dialog.showTip
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.ixnorix.lib_net.config.Settings

/** The S3 dashboard: connection, battery, the brush's records synced, the last brushing, the plan and the brush head. */
@Route(path = "/module_home/ui/record/DeviceRecordS3MainActivity.java")
class DeviceRecordS3MainActivity : BaseBleBaseActivity<ActivityDeviceRecordS3MainBinding>() {

    companion object {
        /**
         * Set in initView. finishActivity does nothing while it is null.
         */
        var aActivity: DeviceRecordS3MainActivity? = null

        fun finishActivity() {
            aActivity?.finish()
        }
    }

    /**
     * Filled by ARouter's inject in initView. Every BLE check and database query keys on it, so it
     * has to be set before any of them run.
     */
    @Autowired
    @JvmField
    var nowMac: String = ""

    /**
     * Shown until the stored device's nickname replaces it.
     */
    @Autowired
    @JvmField
    var nickName: String = ""

    /**
     * Null until the query in initView returns. A tap on cusSl before then opens the settings
     * screen with a null bindingId.
     */
    var currentDevice: DeviceDto? = null
    var deviceModule = ""
    var deviceIdentify = ""
    /**
     * Built by loadReportList from the newest record. The four tab taps show their tips only once
     * it exists.
     */
    var brushRecordTemp: BrushRecordTempDto? = null
    /**
     * Held so that the picker layout's save button can return the date and close the picker.
     */
    var timePickerView: TimePickerView? = null
    val dailySyncData: MutableList<SynceDataDto.DailyData> = ArrayList()

    val dbViewModel: HomeDBViewModel by lazy(DbViewModelProvider(this, null, null))
    val homeViewModelOf: HomeViewModel by lazy(HomeViewModelProvider(this, null, null))

    override fun inflateBinding() = ActivityDeviceRecordS3MainBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel? = dbViewModel

    override fun initView() {
        // Must run first, because nowMac and nickName are read right after it.
        ARouter.getInstance().inject(this)
        aActivity = this
        mBinding.nameTv.text = nickName
        // The brushing guide shows while the account's isFirstLoadS3 flag is false.
        if (!Settings.Account.isFirstLoadS3) showBrushGuiTip(this, 3)
        mBinding.tab01Ll.setOnClickListener { showTime() }
        mBinding.tab02Ll.setOnClickListener { showBattery(this, battery) }
        // Tabs tab1 to tab4 pass tip indexes 0 to 3, in that order.
        listOf(mBinding.tab1Ll, mBinding.tab2Ll, mBinding.tab3Ll, mBinding.tab4Ll).forEachIndexed { index, tab ->
            tab.setOnClickListener { brushRecordTemp?.let { showTip(this, index, it) } }
        }
        // A session needs a live link. Without one, loadTip1(false) shows the prompt with its
        // other back label.
        mBinding.startSl.setOnClickListener {
            if (BleManager.getInstance().isConnected(nowMac)) {
                ARouter.getInstance().build("/module_home/ui/ble/BrushOnLineS3Activity.java").withString("nowMac", nowMac).navigation()
            } else loadTip1(false)
        }
        mBinding.recordTv.setOnClickListener {
            ARouter.getInstance().build("/module_home/ui/p30/record/DeviceRecordS3DetailsActivity.java").withString("nowMac", nowMac).navigation()
        }
        mBinding.settingSl.setOnClickListener {
            ARouter.getInstance().build("/module_home/ui/publicway/BrushPublicSetActivity.java").withString("nowMac", nowMac)
                .withString("jumpType", ConstantUtil.s3Model).navigation()
        }
        mBinding.cusSl.setOnClickListener {
            ARouter.getInstance().build("/module_home/ui/record/CusSettingS3Activity").withString("nowMac", nowMac)
                .withString("bindingId", currentDevice?.bindingId).navigation()
        }
        // Pull-to-refresh reruns checkConnect, and loading more is turned off.
        mBinding.refreshSl.setEnableLoadMore(false)
        mBinding.refreshSl.setOnRefreshListener { checkConnect() }
        // The device query runs in a coroutine, so the disconnect, sync and connect below start
        // before currentDevice is set.
        rxLifeScope.launch {
            currentDevice = dbViewModel.queryDeviceByMac(nowMac)
            currentDevice?.let {
                mBinding.nameTv.text = it.deviceNickName
                deviceModule = it.deviceModule
                deviceIdentify = it.deviceIdentify
                // brushStartUsageTime is multiplied by 1000 before conversion, so it is held in
                // seconds, as in 1700000000 becoming 1700000000000. A value of zero or below
                // leaves the days text unchanged.
                if (it.brushStartUsageTime > 0) showDays(DateUtil.changeDateLocal(it.brushStartUsageTime * 1000))
            }
        }
        // Every BLE link is dropped before the server sync and checkConnect run.
        BleManager.getInstance().disconnectAllDevice()
        sendSyncRequest()
        checkConnect()
    }

    override fun initData() {
        super.initData()
        registerObserver("BATTERY_NUM_EVENT", Any::class.java)?.observe(this) { response ->
            val module = response as BatteryModule
            // batteryStatus 2 counts as charging, which shows the charging label in green.
            // Otherwise a level below 10 turns the text red, and a level below 1 shows "--". For
            // example, 40 gives a green "40%", 5 a red "5%" and 0 a red "--".
            val charging = module.batteryStatus == 2
            mBinding.batteryTv.setTextColor(if (!charging && module.battery < 10) Color.parseColor("#FF323C") else resources.getColor(R.color.color_51F029))
            mBinding.batteryTv.text = if (charging) getString(R.string.brush_connect_hit_18) else if (module.battery < 1) "--" else "${module.battery}%"
        }
        // Accepted by the brush: its settings, then (SendDefaultWriteCallback) the records it keeps.
        registerObserver("DEVIICE_ANIM_SEND_EVENT", Any::class.java)?.observe(this) { sendCus2() }
        // Sends the event's value back to the brush as a data command. The value must be an Int or
        // the cast throws.
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT", Any::class.java)?.observe(this) { BleUtil.sendDataCmd(it as Int, EmptyWriteCallback()) }
        // Reports from the brush are saved in a coroutine by saveSyncReports.
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT5", SyncDataModule::class.java)?.observe(this) { response ->
            rxLifeScope.launch { saveSyncReports(this@DeviceRecordS3MainActivity, response) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reinstalled on every resume because finish clears it. The plan progress is counted again
        // as well, for example after returning from the settings screens.
        ListenerUtil.getInstance()?.userListener = bleListener
        loadReport7List()
    }

    override fun finish() {
        // super.finish runs first. Then the shared listener is cleared, the BLE helper is released
        // and every link is dropped, so leaving this screen ends the connection.
        super.finish()
        ListenerUtil.getInstance()?.userListener = null
        BleUtil.release()
        BleManager.getInstance().disconnectAllDevice()
    }

    /**
     * There are three outcomes. An existing link shows the connected status, Bluetooth off shows
     * the red tip, and anything else goes to connectNowMac. The first two end the pull-to-refresh
     * themselves.
     */
    fun checkConnect() {
        if (BleManager.getInstance().isConnected(nowMac)) {
            setStatusText(getString(R.string.device_status_connected), resources.getColor(R.color.color_888D9D), true)
        } else if (!BleManager.getInstance().isBlueEnable) {
            setStatusText(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C), true)
        } else connectNowMac()
    }

    fun connectByMacOf(mac: String) {
        // The status text is set without isRefresh, so the refresh spinner keeps running until a
        // bleListener callback ends it.
        setStatusText(getString(R.string.device_status_connect_tip_6), resources.getColor(R.color.color_585CE5))
        // The scan stops after 8000 ms, and onScanFinished then reports the brush as out of reach
        // unless onLeScan saw nowMac.
        BleUtil.getInstance(this, application)?.setScanTimeout(8000)
        BleUtil.scanAndConnect(mac)
    }

    /**
     * With the default isRefresh of false, a running pull-to-refresh is left open.
     */
    fun setStatusText(tip: String, color: Int, isRefresh: Boolean = false) {
        if (isRefresh) mBinding.refreshSl.finishRefresh()
        mBinding.statusTv.setTextColor(color)
        mBinding.statusTv.text = tip
    }

    /**
     * The BLE callbacks for this screen, installed in onResume. found and connectFailCount live on
     * across scans for this instance, and each UI callback posts to the main thread because it
     * touches views.
     */
    private val bleListener = object : BleListener {
        var connectFailCount = 0
        var found = false

        override fun onScanStarted() {
            // Reset at every scan start, so one scan's hit doesn't cover the next.
            found = false
        }

        override fun onLeScan(bleDevice: BleDevice?) {
            // Only nowMac's advertisement matters. It stops the scan and starts a connect, and
            // every other device is ignored.
            if (bleDevice?.mac != nowMac) return
            found = true
            BleManager.getInstance().cancelScan()
            BleUtil.connect(bleDevice)
        }

        override fun onConnectSuccess(bleDevice: BleDevice?) = runOnUiThread {
            connectFailCount = 0
            dialogDoPopup?.dismiss()
            setStatusText(getString(R.string.device_status_connected), resources.getColor(R.color.color_888D9D), true)
            toastSuccess(getString(R.string.device_status_connect_tip_3), this@DeviceRecordS3MainActivity)
        }

        // Two more tries, each from a fresh BLE manager, then the brush counts as out of reach.
        override fun onConnectFail() = runOnUiThread {
            // This is a post-increment: counts 0 and 1 pass and retry, and the third failure sees
            // 2, resets the count to 0 and reports the error.
            if (connectFailCount++ < 2) {
                rxLifeScope.launch { resetBleConnection() }
            } else {
                connectFailCount = 0
                setStatusText(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C), true)
                toastError(getString(R.string.device_status_connecterror), this@DeviceRecordS3MainActivity)
            }
        }

        override fun onScanFinished() = runOnUiThread {
            // Reached when the scan ends without nowMac, whether by timeout or cancellation.
            if (!found) {
                setStatusText(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C), true)
            }
        }

        override fun onDisConnected() = runOnUiThread {
            // A dropped link clears the battery text and offers to reconnect, with the cancel
            // label because stayHere is true.
            mBinding.batteryTv.text = "--"
            setStatusText(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C), true)
            loadTip1(true)
        }

        override fun loadClose() = runOnUiThread {
            setStatusText(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C), true)
        }
    }

    fun loadTip1(stayHere: Boolean) {
        // stayHere only picks the back button's label. The listener also gets the flag, together
        // with this activity.
        showDialogDoPopup(
            this, getString(R.string.home_diolog_device_tip_1_1),
            getString(if (stayHere) R.string.btn_do_cancel else R.string.home_diolog_device_tip_1_2), getString(R.string.home_diolog_device_tip_1_3)
        )
        dialogDoPopup?.onListener = LoadTip1Listener(stayHere, this)
    }

    /** CMD04 of an S3 from the stored setting, as the custom settings screen builds it. */
    fun sendCus2() {
        rxLifeScope.launch {
            // With no stored setting, a default for nowMac is created and saved before it is used.
            val s = dbViewModel.queryUserSetting(nowMac) ?: createUserSetting(nowMac).also { dbViewModel.saveUserSetting(it) }
            // Each of the 14 values becomes hex, with a leading 0 below 16, and the results are
            // joined in this order. For example, 5 gives "05", 30 gives "1e" and 200 gives "c8",
            // so values from 0 to 255 give a 28-character code.
            val order = listOf(
                s.morningPlanPower, s.morningPlanTime, s.morningPlanMode, s.nightPlanPower, s.nightPlanTime, s.nightPlanMode,
                s.specialArea, s.startArea, 0, s.lastTimeMode, s.gearStrength1, s.gearStrength2, s.gearStrength3, s.gearStrength4
            ).joinToString("") { (if (it < 16) "0" else "") + it.toString(16) }
            writeModeCode(order, SendDefaultWriteCallback(this@DeviceRecordS3MainActivity))
        }
    }

    /** The server's records newer than the newest one here, saved (syncData) and shown. */
    fun sendSyncRequest() {
        rxLifeScope.launch {
            // Uses the newest stored record's serviceRecordTime, or 0 when nothing is stored.
            val last = dbViewModel.queryTopEndDay(nowMac)?.serviceRecordTime ?: 0L
            // The reply handler starts a further coroutine for syncData.
            homeViewModelOf.uploadSyncData(SynceDataDto(Settings.Account.loginAccountId2, lang = languageCode, curDeviceMac = formatMac(nowMac), lastRecordTime = last))
                .observe(this@DeviceRecordS3MainActivity) { model -> rxLifeScope.launch { syncData(this@DeviceRecordS3MainActivity, model) } }
        }
    }

    /** After an upload: the brush may drop the records it sent (CMD03 01). */
    @JvmName("setSyncDailyData") // beside the base's syncData property
    fun setSyncData(dailyData: List<SynceDataDto.DailyData>) {
        // Sends data command 1 before the daily sync starts.
        BleUtil.sendDataCmd(1, EmptyWriteCallback())
        rxLifeScope.launch { syncDailyData(this) }
    }

    /**
     * Only the score ring is redrawn. The plan progress is left as it is.
     */
    fun updateSyncProgress() = loadReportList()

    /**
     * Ends the pull-to-refresh and redraws both the score ring and the plan progress.
     */
    fun runLoadLocalData() {
        mBinding.refreshSl.finishRefresh()
        loadReportList()
        loadReport7List()
    }

    /** The newest record's score ring and its four parts. */
    fun loadReportList() {
        rxLifeScope.launch {
            // Without a stored record, nothing on screen changes.
            val dto = dbViewModel.queryTopEndDay(nowMac) ?: return@launch
            val score = calcBrushScore(dto)
            // overPress is the sum of the four voltage fields, shown in seconds. For example, 3,
            // 0, 2 and 1 give "6s".
            val overPress = dto.voltageA + dto.voltageB + dto.voltageC + dto.voltageD
            mBinding.circleBar.run { setProgressScore(score); setBottomText(DateUtil.getHHMM(dto.reportTime)); showAnim() }
            mBinding.scoreTv.text = score.toString()
            mBinding.dataTv.text = DateTimeUtil.getMDFormatText(dto.reportTime, mContext)
            mBinding.value1Tv.text = formatDuration(dto.modeAllTime)
            mBinding.value2Tv.text = "${dto.scoreCoverage}%"
            mBinding.value3Tv.text = "${dto.scoreUniformity}%"
            mBinding.value4Tv.text = "${overPress}s"
            // A snapshot for the tab tips: total time, coverage, uniformity and overPress, then
            // coverage, voltage and time for parts A to D.
            brushRecordTemp = BrushRecordTempDto(
                dto.modeAllTime, dto.scoreCoverage, dto.scoreUniformity, overPress,
                dto.coverageRateA, dto.coverageRateB, dto.coverageRateC, dto.coverageRateD,
                dto.voltageA, dto.voltageB, dto.voltageC, dto.voltageD, dto.timeA, dto.timeB, dto.timeC, dto.timeD
            )
        }
    }

    /** Days of the plan's cycle (cus_weeks) with a morning and an evening brushing (mode 4: and a noon one). */
    fun loadReport7List() {
        rxLifeScope.launch {
            val setting = dbViewModel.queryUserSetting(nowMac) ?: return@launch
            // The cycle length comes from the digits of the cus_weeks entry at weekIndex, so an
            // entry such as "14 days" gives 14. An index past the array, or an entry with no
            // digits, throws.
            val target = resources.getStringArray(R.array.cus_weeks)[setting.weekIndex].filter { it.isDigit() }.toInt()
            // Reports from the plan's createTime day up to now are grouped by calendar day. A day
            // counts when it holds periods 0 and 2, and in cusMode 4 period 1 as well. For
            // example, a day with periods 0 and 2 counts in mode 3 but not in mode 4.
            val done = dbViewModel.queryReportsForPeriod(DateUtil.getYMD(setting.createTime), DateUtil.StringData(), nowMac)
                .groupBy { DateUtil.getYMD(it.reportTime) }.values
                .count { day -> day.map { getDayPeriod(it.reportTime) }.let { 0 in it && 2 in it && (setting.cusMode != 4 || 1 in it) } }
            // Reaching the target shows the finished text. Otherwise it shows a fraction, such as
            // 5 of 14 giving "5/14".
            mBinding.duartionFinishTv.text = if (done >= target) getString(R.string.home_record_txt_1_1) else "$done/$target"
        }
    }

    fun showDays(startDate: String) {
        // abs makes the count the same whichever of the two dates is earlier.
        mBinding.daysTv.text = abs(DateUtil.getDayDiff(startDate, DateUtil.StringData())).toString()
    }

    /** The brush head's start date: kept here and on the server (applyCourseDate). */
    fun showTime() {
        // Calendar months are zero-based. This sets the earliest day the picker offers.
        val start = Calendar.getInstance().apply { set(2000, 1, 1) }
        timePickerView = TimePickerBuilder(this) { date, _ ->
            val courseDate = Ref.ObjectRef<String?>().apply { element = SimpleDateFormat("yyyy-MM-dd").format(date) }
            // The days count updates at once, before the server call.
            showDays(courseDate.element!!)
            rxLifeScope.launch { applyCourseDate(courseDate) }
        }.setLayoutRes(R.layout.dialog_device_time) { v ->
            v.findViewById<View>(R.id.save_sl).setOnClickListener {
                // The click can only come after build, so timePickerView is set by then.
                // returnData hands the date to the callback above.
                timePickerView?.returnData()
                timePickerView?.dismiss()
            }
        }.setDate(Calendar.getInstance()).setRangDate(start, Calendar.getInstance()).build()
        timePickerView?.show()
    }

    /**
     * Sends the device's start time with bindingId and the language code. Only a non-200 reply
     * that has a message shows anything, as an error toast.
     */
    fun updateDeviceRemote(device: DeviceDto) {
        val body = mapOf<String, Any>("brushStartUsageTime" to device.brushStartUsageTime, "bindingId" to device.bindingId, "lang" to languageCode)
        homeViewModelOf.appXianweiDevice(body).observe(this) { model ->
            if (model?.code != 200) model?.message?.let { toastError(it, this) }
        }
    }

    // Aria's callbacks (DeviceRecordS3MainActivity$$DownloadListenerProxy); this screen starts no download.
    fun onPre(task: DownloadTask) {}
    /**
     * Left empty, like the other download callbacks.
     */
    fun onWait(task: DownloadTask) {}
    fun taskStart(task: DownloadTask) {}
    fun taskResume(task: DownloadTask) {}
    fun running(task: DownloadTask) {}
    fun taskStop(task: DownloadTask) {}
    fun taskCancel(task: DownloadTask) {}
    fun taskFail(task: DownloadTask, e: Exception) {}
    fun taskComplete(task: DownloadTask) {}
}
