/*
 * Serves as an abstract activity base that turns BLE events from one shared BleListener into app
 * state, screen changes and synced brushing records. onResume installs the listener once, and its
 * onLoadData switches on the third field of each frame. Battery and state frames update the
 * ConstantUtil and UserUtil flags, run a progress timer and may open the result screen named by
 * getActivityPath. Sync frames go to one of three parsers chosen by ConstantUtil.packetSize, and
 * mode frames drive an account-id resend loop and the onNotify hook. The parsers share the fields
 * reportModel, dataRemain, listDate, syncData and bLog, so a sync's packets must arrive in order,
 * header first.
 */
package com.telvedor.lib_base

import android.util.Log
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.MyThread
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.WriteBleCodeUtil
import com.telvedor.lib_base.ble.hexToInt
import com.telvedor.lib_base.ble.hexToLong
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.entity.BatteryModule
import com.telvedor.lib_base.entity.ReportModel
import com.telvedor.lib_base.entity.ReportModelEvent
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.ext.isNavigationBlocked
import com.telvedor.lib_base.ext.sendAccountIdToBle
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.AppManager
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.RxUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.ixnorix.lib_net.util.ext.OtherWise
import org.ixnorix.lib_net.util.ext.Success

/**
 * 蓝牙,基础辅助操作
 */
abstract class BaseBleBaseActivity<T : ViewBinding> : BaseViewBingActivity<T>() {
    var currentId1 = false

    var needUpload = false

    var sendZero = false

    open var isConnectStatus = false

    /**
     * Incremented for each frame whose third field is "02" and reset to 0 on connect failure and
     * on disconnect, so it counts those frames per connection.
     */
    var packageNumb = 0

    /**
     * Set when a result screen was due while battery was at or below 5. The next "02" frame whose
     * battery lies outside 1..5 clears it together with ConstantUtil.visible, which lets a later
     * frame open the screen.
     */
    var needCompare: Boolean = false

    //电量
    var battery = 0
    /**
     * battery and batteryStatus hold fields 4 and 3 of the latest "02" frame, each parsed as
     * base-16; battery also gates the low-battery branches in onLoadData.
     */
    var batteryStatus = 0
    var currentMac = ""

    open var isReconnectIng = false

    /**
     * Progress timer length in seconds. The timer emits timeOut + 1 = 31 ticks, the first at once,
     * so a run that starts from progress 0 ends at 31, which is what onResume tests with progress
     * > 30.
     */
    private val timeOut = 30L

    var oTimeTimeout = 0L

    /**
     * Handle of the running progress timer; it is disposed before a new one starts, so a second
     * start replaces the timer rather than adding one that also increments UserUtil.progress.
     */
    private var timerDisposable: Disposable? = null

    /**
     * The listener this activity put into ListenerUtil, or null if one was already there at
     * onResume; onDestroy compares it by identity so it removes only its own.
     */
    private var bleListener: BleListener? = null

    /**
     * 同步的数据总条数
     */
    var dataRemain = 0

    /**
     * Loop started by a mode 0 frame that calls sendAccountIdToBle each second until isConnect
     * turns true; a new mode 0 frame and onDestroy dispose it.
     */
    var sysDate: Disposable? = null

    /**
     * 数据对象
     */
    var reportModel: ReportModel? = null
    /**
     * Set true by modes 1 and 4 and false by mode 0, and read by the sysDate loop to decide when
     * to stop.
     */
    var isConnect = false
    var retryCount = 0
    /**
     * These three lists are filled from string arrays by initStringResource; until it runs they
     * stay empty.
     */
    var wheelOptionsWeekList: MutableList<String>? = mutableListOf()
    var wheelOptionsColorList: MutableList<String>? = mutableListOf()
    var wheelOptionsTimeList: MutableList<String>? = mutableListOf()
    var weekIndex = 1
    var colorIndex = 2
    var timeValue = "21"
    var colorValue = "2"
    var timeIndex = 1
    /**
     * Text trace of the current sync; each header packet replaces it with a fresh builder and
     * later packets append to it.
     */
    var bLog = StringBuilder()
    /**
     * Distinct day strings of the records in syncData, in first-seen order. Both lists are cleared
     * by a header packet and are passed together in SyncDataModule when the sync ends.
     */
    var listDate: MutableList<String> = mutableListOf()
    var syncData: MutableList<ReportModel> = mutableListOf()

    /**
     * Reads the three cus_* string arrays from resources; mContext!! throws if the context is
     * still null, so call this only once mContext is set.
     */
    open fun initStringResource() {
        wheelOptionsWeekList =
            mContext!!.resources.getStringArray(R.array.cus_weeks).toMutableList()
        wheelOptionsColorList =
            mContext!!.resources.getStringArray(R.array.cus_colors).toMutableList()
        wheelOptionsTimeList =
            mContext!!.resources.getStringArray(R.array.cus_times).toMutableList()
    }

    /**
     * Clears UserUtil.enabled, which stops onConnectSuccess from sending DEVIICE_UPDATE_CONNECT,
     * and clears ConstantUtil.visible, so the next screen's onResume does not reopen the result
     * screen.
     */
    override fun finish() {
        super.finish()
        UserUtil.enabled = false
        ConstantUtil.visible = false
    }

    /**
     * Stops the account-id resend loop, then removes the shared listener only when it is the same
     * instance this activity created; a listener installed by another activity stays in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        sysDate?.dispose()
        if (ListenerUtil.getInstance()?.listener === bleListener) {
            ListenerUtil.getInstance()?.listener = null
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 蓝牙同步
     */
    override fun onResume() {
        super.onResume()
        // The shared listener is installed only once. A later activity keeps the one set up by an
        // earlier activity, whose fields it updates, until that activity is destroyed.
        if (ListenerUtil.getInstance()?.listener == null) {
            // Forwards the scan and connection callbacks to the sub-listeners held by
            // ListenerUtil, and adds protocol handling in onStartConnect, onConnectSuccess and
            // onLoadData; loadOpen does nothing.
            bleListener = object : BleListener {
                override fun loadOpen() {
                }

                override fun loadClose() {

                    ListenerUtil.getInstance()?.userListener?.loadClose()

                    ListenerUtil.getInstance()?.brushLiveListener?.loadClose()

                    ListenerUtil.getInstance()?.brushSwapListener?.loadClose()


                }

                override fun onConnectFail() {

                    ListenerUtil.getInstance()?.userListener?.onConnectFail()

                    ListenerUtil.getInstance()?.brushLiveListener?.onConnectFail()

                    ListenerUtil.getInstance()?.brushSwapListener?.onConnectFail()
                    // Resetting the frame counter here and in onDisConnected starts the count
                    // again for the next connection.
                    packageNumb = 0
                }

                override fun onConnectSuccess(bleDevice: BleDevice?) {
                    ListenerUtil.getInstance()?.userListener?.onConnectSuccess(bleDevice)

                    ListenerUtil.getInstance()?.brushLiveListener?.onConnectSuccess(bleDevice)

                    ListenerUtil.getInstance()?.brushSwapListener?.onConnectSuccess(bleDevice)
                    // The connect event is sent on only while UserUtil.enabled is set, and finish
                    // clears that flag.
                    if (UserUtil.enabled) {
                        sendData("DEVIICE_UPDATE_CONNECT", "")
                    }
                }

                override fun onDisConnected() {
                    ListenerUtil.getInstance()?.userListener?.onDisConnected()
                    ListenerUtil.getInstance()?.brushLiveListener?.onDisConnected()
                    ListenerUtil.getInstance()?.brushSwapListener?.onDisConnected()
                    packageNumb = 0

                }

                override fun onLeScan(bleDevice: BleDevice?) {
                    ListenerUtil.getInstance()?.userListener?.onLeScan(bleDevice)
                    ListenerUtil.getInstance()?.brushLiveListener?.onLeScan(bleDevice)
                    ListenerUtil.getInstance()?.brushSwapListener?.onLeScan(bleDevice)
                }

                override fun onScanStarted() {
                    ListenerUtil.getInstance()?.userListener?.onScanStarted()
                    ListenerUtil.getInstance()?.brushLiveListener?.onScanStarted()
                    ListenerUtil.getInstance()?.brushSwapListener?.onScanStarted()

                }

                // Live scan updates are forwarded as onLeScan, so the sub-listeners see both kinds
                // of scan hit through one method.
                override fun onScanning(bleDevice: BleDevice?) {
                    ListenerUtil.getInstance()?.userListener?.onLeScan(bleDevice)
                    ListenerUtil.getInstance()?.brushLiveListener?.onLeScan(bleDevice)
                    ListenerUtil.getInstance()?.brushSwapListener?.onLeScan(bleDevice)
                }

                override fun onScanFinished() {
                    ListenerUtil.getInstance()?.userListener?.onScanFinished()
                    ListenerUtil.getInstance()?.brushLiveListener?.onScanFinished()
                    ListenerUtil.getInstance()?.brushSwapListener?.onScanFinished()
                }

                // Last mode handled from a "00" frame. onStartConnect resets it to -1, so the
                // first mode frame after a connect attempt is acted on even if it repeats the mode
                // seen before.
                var beforeMode = -1

                override fun onStartConnect() {
                    ListenerUtil.getInstance()?.userListener?.onStartConnect()

                    ListenerUtil.getInstance()?.brushLiveListener?.onStartConnect()

                    ListenerUtil.getInstance()?.brushSwapListener?.onStartConnect()
                    // needConnect arms the one-shot onNotify call that is made when mode 2 or 5
                    // next arrives.
                    ConstantUtil.needConnect = true
                    beforeMode = -1

                }

                override fun onLoadData(
                    dataString: List<String>,
                    name: String,
                    module: String,
                    version: String
                ) {
                    // While ConstantUtil.sending is set, every frame is dropped, including the
                    // forwarding to sub-listeners at the end of this method.
                    if (ConstantUtil.sending) return

                    // Field 2 selects the branch: "02" carries battery and brushing state, "03"
                    // carries sync packets and "00" carries a mode change. Other values only reach
                    // the forwarding below.
                    when (dataString[2]) {
                        "02" -> {
                            packageNumb++

                            batteryStatus = Integer.parseInt(dataString[3], 16)
                            battery = Integer.parseInt(dataString[4], 16)

                            Log.e("BleSync", "onLoadData: 当前的最终电量是======：：：：：" + battery)
                            // The value is also stored in ConstantUtil.battery, and the same
                            // BatteryModule is sent under two event keys.
                            ConstantUtil.battery = battery
                            sendData("BATTERY_NUM_EVENT2", BatteryModule(battery, batteryStatus))
                            sendData("BATTERY_NUM_EVENT", BatteryModule(battery, batteryStatus))
                            // A battery of 1 to 5 sets ConstantUtil.locked. Any other value,
                            // including 0, ends a pending needCompare deferral instead; for
                            // example, battery 4 locks, and a later battery of 60 clears the
                            // deferral and visible.
                            if (battery in 1..5) {
                                if (!ConstantUtil.locked) {
                                    ConstantUtil.locked = true
                                }
                            } else {
                                if (needCompare) {
                                    needCompare = false
                                    ConstantUtil.visible = false
                                }
                            }

                            //刷牙状态
                            val state = hexToInt(dataString[5])
                            // A nonzero state while no result screen is shown resets the progress
                            // counter and scanning flag and records the state in
                            // UserUtil.brushState.
                            if (state != 0 && !ConstantUtil.visible) {
                                UserUtil.progress = 0
                                UserUtil.scanning = false
                                UserUtil.brushState = state
                            }
                            // State 0 while the screen counts as visible starts the progress
                            // timer, and UserUtil.scanning keeps later frames from restarting it
                            // until that flag is cleared.
                            if (ConstantUtil.visible && state == 0) {
                                if (!UserUtil.scanning) {
                                    UserUtil.scanning = true
                                    if (timerDisposable != null) {
                                        timerDisposable?.dispose()
                                        timerDisposable = null
                                    }
                                    // 每秒累加一次进度,最多 timeOut 秒
                                    timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map { timeOut - it.toInt() }
                                        .take(timeOut + 1)
                                        .subscribe({ ++UserUtil.progress }, { }, { })
                                }
                            }

                            // Any nonzero state stops the timer and reads field 8 into
                            // UserUtil.mtu.
                            if (state != 0) {
                                timerDisposable?.dispose()
                                timerDisposable = null
                                UserUtil.mtu = hexToInt(dataString[8])
                            }

                            // 打开结果界面
                            if (state != 0 && !ConstantUtil.visible) {
                                // visible is set before the battery check, so with low battery the
                                // screen counts as shown without any navigation. The early return
                                // also skips the forwarding at the end of onLoadData.
                                ConstantUtil.visible = true

                                // 电量过低时只记录标记,不跳转
                                if (battery <= 5 && !needCompare) {
                                    needCompare = true
                                    return
                                }
                                // Resets the timer state and ConstantUtil.initialized, then routes
                                // to the screen that matches packetSize. isNavigationBlocked can
                                // suppress the route while these flags stay set.
                                timerDisposable?.dispose()
                                UserUtil.progress = 0
                                UserUtil.scanning = false
                                ConstantUtil.visible = true
                                ConstantUtil.initialized = false
                                val path = getActivityPath()
                                if (!isNavigationBlocked()) {
                                    ARouter.getInstance().build(path)
                                        .withString("nowMac", UserSettings.Account.bleMac2)
                                        .navigation()
                                }
                            }
                        }
                        "03" -> when (ConstantUtil.packetSize) {
                            // packetSize picks the parser: 1 uses inComeSyncS1Dataing, 2 uses
                            // inComeSyncS3Dataing and 3 uses inComeSyncDataing; any other value
                            // leaves the packet unparsed.
                            1 -> inComeSyncS1Dataing(dataString)

                            2 -> inComeSyncS3Dataing(dataString)

                            3 -> inComeSyncDataing(dataString)

                        }
                        //状态发送的变化
                        "00" -> {
                            // Field 3 is the mode, parsed as base-16. Mode 0 clears isConnect on
                            // every such frame, but the branches below run only when the mode
                            // differs from beforeMode.
                            val mode = Integer.parseInt(dataString[3], 16)
                            if (mode == 0) isConnect = false
                            if (beforeMode != mode) {
                                beforeMode = mode
                                when (mode) {
                                    1 -> {
                                        // Modes 1 and 4 both mark the device as connected, which
                                        // also stops a running sysDate loop at its next tick.
                                        isConnect = true
                                        sendData("DEVIICE_ANIM_SEND_EVENT", "")
                                    }
                                    4 -> {
                                        isConnect = true
                                        sendData("DEVIICE_ANIM_SEND_EVENT", "")
                                    }
                                    0 -> {
                                        // Replaces any earlier loop. Example: mode 0 arrives at t,
                                        // then mode 1 at t+2.5s; account ids are resent at t+1s
                                        // and t+2s, and the tick at t+3s sees isConnect, disposes
                                        // the loop and clears isConnect.
                                        sysDate?.dispose()
                                        sysDate = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                                            .compose(RxUtil.applySchedulers())
                                            .subscribe {
                                                if (!isConnect) {
                                                    sendAccountIdToBle()
                                                } else {
                                                    sysDate?.dispose()
                                                    isConnect = false
                                                }
                                            }
                                    }
                                    2, 5 -> {
                                        // onNotify runs once per onStartConnect: the first mode 2
                                        // or 5 afterwards clears needConnect, so later ones do not
                                        // call it.
                                        if (ConstantUtil.needConnect) {
                                            ConstantUtil.needConnect = false
                                            onNotify()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Raw frames go only to userListener and brushLiveListener; brushSwapListener
                    // does not receive them.
                    ListenerUtil.getInstance()?.userListener?.onLoadData(dataString, name, module, version)
                    ListenerUtil.getInstance()?.brushLiveListener?.onLoadData(dataString, name, module, version)
                }
            }
            ListenerUtil.getInstance()?.listener = bleListener
        }

        // When a result is pending (visible and not sending), resuming reopens the result screen
        // unless the current activity is already one of the three online screens, matched by class
        // name.
        if (ConstantUtil.visible && !ConstantUtil.sending) {
            try {
                if (!AppManager.currentActivity().localClassName.contains("BrushOnLineActivity") && !AppManager.currentActivity()
                        .localClassName.contains("BrushOnLinePActivity") && !AppManager.currentActivity()
                        .localClassName.contains("BrushOnlineS3Activity")
                ) {

                    ConstantUtil.visible = true

                    val path = getActivityPath()
                    // Progress above 30 means the full 31-tick timer has run while scanning. If
                    // none of the three care settings is open, the pending result is dropped and
                    // DEVIICE_SYNC_DATA_END_EVENT is posted with 0 instead of navigating.
                    if (UserUtil.scanning && UserUtil.progress > 30) {
                        if (!UserSettings.Account.cleaningOpen && !UserSettings.Account.washingOpen && !UserSettings.Account.flossingOpen) {
                            UserUtil.scanning = false
                            UserUtil.progress = 0
                            ConstantUtil.visible = false

                            LiveBus.getInstance().post("DEVIICE_SYNC_DATA_END_EVENT", 0)
                        } else {
                            UserUtil.scanning = false
                            ConstantUtil.initialized = false
                            ARouter.getInstance().build(path)
                                .withString("nowMac", UserSettings.Account.bleMac2).navigation()

                        }

                    } else {
                        // Without an expired timer the screen opens at once; path is computed
                        // again here from the same packetSize.
                        UserUtil.scanning = false

                        ConstantUtil.initialized = false

                        val path1 = getActivityPath()
                        ARouter.getInstance().build(path1)
                            .withString("nowMac", UserSettings.Account.bleMac2).navigation()
                    }

                }
            } catch (e: Exception) {
                // Exceptions from the class-name check or the navigation are printed and
                // swallowed, so onResume still returns normally.
                e.printStackTrace()
            }

        }

    }

    /**
     * Parses one sync packet for packetSize 3. Field 3 is the packet number x: 0 is a header, and
     * each later record spans an odd packet followed by an even one. The header sets dataRemain to
     * twice the record count in field 14, so a count of 3 expects packets 1 to 6, and the summary
     * is posted on packet 6.
     */
    fun inComeSyncDataing(dataString: List<String>) {
        val x = hexToInt(dataString[3])
        if (x == 0) {
            bLog = StringBuilder()
            bLog.append(" 开始同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> \n")
            bLog.append(" 执行 版本分析.........................................no $x \n")
            val b1 = hexToInt(dataString[4])
            val b2 = hexToInt(dataString[5])
            val b3 = hexToInt(dataString[6])
            val b4 = hexToInt(dataString[7])
            val hexTime = dataString[4] + dataString[5] + dataString[6] + dataString[7]
            dataRemain = hexToInt(dataString[14]) * 2
            bLog.append("开机时间 时间--> time1 $b1 time2 $b2 time3 $b3 time4 $b4 \n")
            bLog.append("开机时间 时间--> time $hexTime " + hexTime.toLong(16) + " \n")
            bLog.append("开机时间 总条数-->   $dataRemain" + " \n")
            listDate.clear()
            syncData.clear()
            // With a record count of 0, dataRemain is 0, so the header alone ends the sync and
            // posts DEVIICE_SYNC_DATA_END_EVENT with 1 instead of the END_EVENT5 summary.
            if (x == dataRemain) {
                bLog.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  \n")
                LiveBus.getInstance().post("DEVIICE_SYNC_DATA_END_EVENT", 1)
            }
            return
        }
        val i = x % 2
        bLog.append("开机时间 奇偶数--> no  " + (i == 1) + " \n")
        if (i == 1) {
            //奇数包
            val b1 = hexToInt(dataString[4])
            val b2 = hexToInt(dataString[5])
            val b3 = hexToInt(dataString[6])
            val b4 = hexToInt(dataString[7])
            val s = dataString[4] + dataString[5] + dataString[6] + dataString[7]
            // Fields 4 to 7 joined form one base-16 number of seconds, scaled by 1000 to
            // milliseconds; for example, 00 00 01 00 gives 256 and then 256000 ms.
            val times = DateUtil.changeDate(s.toLong(16) * 1000)
            bLog.append("开机时间 时间--> time1 $b1 time2 $b2 time3 $b3 time4 $b4 \n")
            bLog.append("开机时间 时间--> time $s " + s.toLong(16) + " \n")
            bLog.append("开机时间 时间--> time $times \n")

            val testTime = DateUtil.getDateUTC0(s.toLong(16) * 1000).toLong()

            // Each odd packet starts a new ReportModel, which discards an unfinished one whose
            // even packet never arrived.
            reportModel = ReportModel(reportTime = times, testTime = testTime)

            // When field 8 contains "00", the id is read from fields 9 to 13 only; otherwise field
            // 8 is included as well.
            if (dataString[8].contains("00")) {
                val s1 = hexToLong(dataString[9] + dataString[10] + dataString[11] + dataString[12] + dataString[13])
                reportModel?.testId = s1.toString()
                bLog.append("即配对码ID --> testId $s1   \n")
            } else {
                val s1 = hexToLong(dataString[8] + dataString[9] + dataString[10] + dataString[11] + dataString[12] + dataString[13])
                bLog.append("即配对码ID --> testId $s1   \n")
                reportModel?.testId = s1.toString()
            }
            val brushModel = hexToInt(dataString[14])
            bLog.append("刷牙模式--> brushMode $brushModel  \n")

            val totalTime = hexToInt(dataString[15])
            bLog.append("刷牙模式总时长--> totalTime $totalTime  \n")

            val rateTime = hexToInt(dataString[16])
            bLog.append("均匀率--> uniformityRate $rateTime  \n")

            bLog.append("执行 版本分析.........奇数......end.........................." + "no $x   ")

            reportModel?.let {
                it.mode = brushModel
                it.modeAllTime = totalTime
                it.scoreUniformity = rateTime
            }
            // This parser stores 120 as the planTime of each record.
            reportModel?.planTime = 120
            // A set ConstantUtil.paused marks the record with state 1.
            if (ConstantUtil.paused) {
                reportModel?.state = 1
                Success(Unit)
            } else {
                OtherWise
            }
        } else {
            //偶数包
            val coverageRateA = hexToInt(dataString[4])
            val coverageRateB = hexToInt(dataString[5])
            val coverageRateC = hexToInt(dataString[6])
            val coverageRateD = hexToInt(dataString[7])
            bLog.append("覆盖率A--> coverageRateA $coverageRateA  \n")
            bLog.append("覆盖率B--> coverageRateB $coverageRateB  \n")
            bLog.append("覆盖率C--> coverageRateC $coverageRateC  \n")
            bLog.append("覆盖率D--> coverageRateD $coverageRateD  \n")
            val timeA = hexToInt(dataString[8])
            val timeB = hexToInt(dataString[9])
            val timeC = hexToInt(dataString[10])
            val timeD = hexToInt(dataString[11])
            bLog.append("刷牙时长A1-左上-> timeA $timeA  \n")
            bLog.append("刷牙时长B2-右上-> timeB $timeB  \n")
            bLog.append("刷牙时长C3-右下-> timeC $timeC  \n")
            bLog.append("刷牙时长D4-左下-> timeD $timeD  \n")
            val zb1 = hexToInt(dataString[12])
            val zb2 = hexToInt(dataString[13])
            val zb3 = hexToInt(dataString[14])
            val zb4 = hexToInt(dataString[15])
            val zb5 = hexToInt(dataString[16])
            // The even packet completes whatever reportModel holds, so it must follow its odd
            // packet. If reportModel is null, every write here and the let below are skipped.
            reportModel?.coverageRateA = coverageRateA
            reportModel?.coverageRateB = coverageRateB
            reportModel?.coverageRateC = coverageRateC
            reportModel?.coverageRateD = coverageRateD
            reportModel?.timeA = timeA
            reportModel?.timeB = timeB
            reportModel?.timeC = timeC
            reportModel?.timeD = timeD
            reportModel?.voltageA = zb1
            reportModel?.voltageB = zb2
            reportModel?.voltageC = zb3
            reportModel?.voltageD = zb4
            reportModel?.overCount = zb5
            bLog.append("过压时长->左上=$zb1->右上=$zb2" + "->右下=$zb3->左下=$zb4\n")
            bLog.append("过压总次数->overCount=$zb5\n")

            // Integer average of the four zone rates; for example, 80, 90, 100 and 75 sum to 345
            // and give 86.
            reportModel?.scoreCoverage = (coverageRateA + coverageRateB + coverageRateC + coverageRateD) / 4

            reportModel?.rid = DateUtil.getTimeStr().toString()
            // Care values are copied from ConstantUtil only when ready is set; otherwise they are
            // stored as 0.
            if (ConstantUtil.ready) {
                reportModel?.flossing = ConstantUtil.length
                reportModel?.mouthWashing = ConstantUtil.offset
                reportModel?.tongueCleaning = ConstantUtil.index
            } else {
                reportModel?.flossing = 0
                reportModel?.mouthWashing = 0
                reportModel?.tongueCleaning = 0
            }
            bLog.append("执行 版本分析.........偶数......end.........................." + "no $x   ")

            // Only completed pairs reach addReportRecord, so syncData gains one record per even
            // packet that finds a reportModel.
            reportModel?.let {
                addReportRecord(it)
            }

        }
        // The sync ends when the packet number equals dataRemain: it sets ConstantUtil.sync and
        // posts the day list, its size and the records. If that last packet is missed, no summary
        // is posted until a later sync reaches its own end.
        if (x == dataRemain) {
            bLog.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  \n")
            ConstantUtil.sync = true

            LiveBus.getInstance().post("DEVIICE_SYNC_DATA_END_EVENT5", SyncDataModule(1, listDate.size, listDate, syncData))
        }

    }


    /**
     * Appends the record to syncData and adds its day, taken from DateUtil.getYMD, to listDate
     * only if that day is new; two records on one day therefore give one listDate entry and two
     * syncData entries.
     */
    open fun addReportRecord(reportModel: ReportModel) {

        //添加日期
        val day = DateUtil.getYMD(reportModel.reportTime)
        //去重
        if (listDate.size == 0) {
            listDate.add(day)
        } else {
            if (!listDate.contains(day)) {
                listDate.add(day)
            }
        }
        //添加数据
        syncData.add(reportModel)
    }


    /**
     * Hook with an empty default, called by a mode 2 or 5 frame at most once per connect attempt.
     */
    open fun onNotify() {}


    /**
     * Handles packetSize 1 with the same header and odd/even pairing as inComeSyncDataing but
     * fewer fields. It stores no uniformity rate, reads the plan time from field 17, and takes
     * only the pressure fields from even packets, so coverage and zone times are stored as 0. The
     * last packet also posts a ReportModelEvent under test1.
     */
    fun inComeSyncS1Dataing(dataString: List<String>) {

        val ps1 = hexToInt(dataString[3])
        if (ps1 == 0) {
            bLog = StringBuilder()
            bLog.append(" 开始同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> \n")
            bLog.append("执行 版本分析.........................................no $ps1 \n")
            val b1 = hexToInt(dataString[4])
            val b2 = hexToInt(dataString[5])
            val b3 = hexToInt(dataString[6])
            val b4 = hexToInt(dataString[7])
            val hexTime = dataString[4] + dataString[5] + dataString[6] + dataString[7]
            dataRemain = hexToInt(dataString[14]) * 2
            bLog.append("开机时间 时间--> time1 $b1 time2 $b2 time3 $b3 time4 $b4 \n")
            bLog.append("开机时间 时间--> time $hexTime " + hexTime.toLong(16) + " \n")
            bLog.append("开机时间 总条数-->   $dataRemain" + " \n")
            listDate.clear()
            syncData.clear()
            if (ps1 == dataRemain) {
                bLog.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  \n")
                LiveBus.getInstance().post("DEVIICE_SYNC_DATA_END_EVENT", 1)
            }
            return
        }
        val i = ps1 % 2
        bLog.append("开机时间 奇偶数--> no  " + (i == 1) + " \n")
        if (i == 1) {
            val b1 = hexToInt(dataString[4])
            val b2 = hexToInt(dataString[5])
            val b3 = hexToInt(dataString[6])
            val b4 = hexToInt(dataString[7])

            val s = dataString[4] + dataString[5] + dataString[6] + dataString[7]
            val times = DateUtil.changeDate(s.toLong(16) * 1000)
            bLog.append("开机时间 时间--> time1 $b1 time2 $b2 time3 $b3 time4 $b4 \n")
            bLog.append("开机时间 时间--> time $s " + s.toLong(16) + " \n")
            bLog.append("开机时间 时间--> time $times \n")

            val testTime = DateUtil.getDateUTC0(s.toLong(16) * 1000).toLong()

            reportModel = ReportModel(reportTime = times, testTime = testTime)

            if (dataString[8].contains("00")) {
                val s1 = hexToLong(dataString[9] + dataString[10] + dataString[11] + dataString[12] + dataString[13])
                reportModel?.testId = s1.toString()
                bLog.append("即配对码ID --> testId $s1   \n")
            } else {
                val s1 = hexToLong(dataString[8] + dataString[9] + dataString[10] + dataString[11] + dataString[12] + dataString[13])
                bLog.append("即配对码ID --> testId $s1   \n")
                reportModel?.testId = s1.toString()
            }

            val brushModel = hexToInt(dataString[14])
            bLog.append("刷牙模式--> brushMode $brushModel  \n")

            val totalTime = hexToInt(dataString[15])
            bLog.append("刷牙模式总时长--> totalTime $totalTime  \n")

            bLog.append("执行 版本分析.........奇数......end.........................." + "no $ps1   ")

            reportModel?.let {
                it.mode = brushModel
                it.modeAllTime = totalTime
                it.scoreUniformity = 0
            }

            // Here the plan time comes from the packet instead of the fixed 120 used for
            // packetSize 3.
            val planTime = hexToInt(dataString[17])
            bLog.append("计划时长--> planTime $planTime  \n")
            reportModel?.planTime = planTime
            if (ConstantUtil.paused) {
                reportModel?.state = 1
                Success(Unit)
            } else {
                OtherWise
            }
        } else {
            bLog.append("执行 版本分析.........偶数......end.........................." + "no $ps1   ")
            val zb1 = hexToInt(dataString[12])
            val zb2 = hexToInt(dataString[13])
            val zb3 = hexToInt(dataString[14])
            val zb4 = hexToInt(dataString[15])
            val zb5 = hexToInt(dataString[16])

            // This format sends no coverage or zone times, so these values and scoreCoverage are
            // written as 0 rather than left at their previous values.
            reportModel?.coverageRateA = 0
            reportModel?.coverageRateB = 0
            reportModel?.coverageRateC = 0
            reportModel?.coverageRateD = 0
            reportModel?.timeA = 0
            reportModel?.timeB = 0
            reportModel?.timeC = 0
            reportModel?.timeD = 0
            reportModel?.voltageA = zb1
            reportModel?.voltageB = zb2
            reportModel?.voltageC = zb3
            reportModel?.voltageD = zb4
            reportModel?.overCount = zb5

            bLog.append("过压时长->左上=$zb1->右上=$zb2" + "->右下=$zb3->左下=$zb4\n")
            bLog.append("过压总次数->overCount=$zb5\n")
            reportModel?.scoreCoverage = 0

            reportModel?.rid = DateUtil.getTimeStr().toString()
            if (ConstantUtil.ready) {
                reportModel?.flossing = ConstantUtil.length
                reportModel?.mouthWashing = ConstantUtil.offset
                reportModel?.tongueCleaning = ConstantUtil.index
            } else {
                reportModel?.flossing = 0
                reportModel?.mouthWashing = 0
                reportModel?.tongueCleaning = 0
            }
            bLog.append("在线刷牙开关-> " + ConstantUtil.ready + "\n")
            bLog.append("护理提醒->TEST_FLOSSING=" + ConstantUtil.length + "\n")
            bLog.append("护理提醒->TEST_WASHING=" + ConstantUtil.offset + "\n")
            bLog.append("护理提醒->TEST_CLEANING=" + ConstantUtil.index + "\n")
            bLog.append("护理提醒->flossing=" + reportModel?.flossing + '\n')
            bLog.append("护理提醒->mouthWashing=" + reportModel?.mouthWashing + '\n')
            bLog.append("护理提醒->tongueCleaning=" + reportModel?.tongueCleaning + '\n')
            reportModel?.let {
                addReportRecord(it)
            }

        }

        // Same end condition as the other parsers, with an extra ReportModelEvent carrying the
        // same syncData list.
        if (ps1 == dataRemain) {
            bLog.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  \n")
            ConstantUtil.sync = true
            LiveBus.getInstance().post("DEVIICE_SYNC_DATA_END_EVENT5", SyncDataModule(1, listDate.size, listDate, syncData))
            postEvent("test1", ReportModelEvent(syncData))
        }

    }


    /**
     * Handles packetSize 2, where the packet number spans fields 3 and 4, so every later field
     * sits one position further on than in inComeSyncDataing. Odd packets also carry the plan time
     * in field 18 and tongueStatus in field 19. Even packets carry zone times instead of coverage,
     * and coverage is derived from those times.
     */
    fun inComeSyncS3Dataing(dataString: List<String>) {
        val x = hexToInt(dataString[3] + dataString[4])
        Log.e("BleSync", "inComeSyncS3Dataing: 当前收到的保温条数是：：：：：：：：" + x)
        if (x == 0) {
            bLog = StringBuilder()
            bLog.append(" 开始同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> \n")
            bLog.append(" 执行 版本分析.........................................no $x \n")
            val b1 = hexToInt(dataString[5])
            val b2 = hexToInt(dataString[6])
            val b3 = hexToInt(dataString[7])
            val b4 = hexToInt(dataString[8])
            val hexTime = dataString[5] + dataString[6] + dataString[7] + dataString[8]
            // Record count comes from field 15 here, one field later than in the other parsers.
            dataRemain = hexToInt(dataString[15]) * 2
            bLog.append("开机时间 时间--> time1 $b1 time2 $b2 time3 $b3 time4 $b4 \n")
            bLog.append("开机时间 时间--> time $hexTime " + hexTime.toLong(16) + " \n")
            bLog.append("开机时间 总条数-->   $dataRemain" + " \n")
            listDate.clear()
            syncData.clear()
            if (x == dataRemain) {
                bLog.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  \n")
                LiveBus.getInstance().post("DEVIICE_SYNC_DATA_END_EVENT", 1)
            }
            return
        }
        val i = x % 2
        bLog.append("开机时间 奇偶数--> no  " + (i == 1) + " \n")

        if (i == 1) {
            //奇数包
            val b1 = hexToInt(dataString[5])
            val b2 = hexToInt(dataString[6])
            val b3 = hexToInt(dataString[7])
            val b4 = hexToInt(dataString[8])
            val s = dataString[5] + dataString[6] + dataString[7] + dataString[8]
            val times = DateUtil.changeDate(s.toLong(16) * 1000)
            bLog.append("开机时间 时间--> time1 $b1 time2 $b2 time3 $b3 time4 $b4 \n")
            bLog.append("开机时间 时间--> time $s " + s.toLong(16) + " \n")
            bLog.append("开机时间 时间--> time $times \n")

            val testTime = DateUtil.getDateUTC0(s.toLong(16) * 1000).toLong()

            reportModel = ReportModel(reportTime = times, testTime = testTime)

            if (dataString[9].contains("00")) {
                val s1 = hexToLong(dataString[10] + dataString[11] + dataString[12] + dataString[13] + dataString[14])
                reportModel?.testId = s1.toString()
                bLog.append("即配对码ID --> testId $s1   \n")
            } else {
                val s1 = hexToLong(dataString[9] + dataString[10] + dataString[11] + dataString[12] + dataString[13] + dataString[14])
                bLog.append("即配对码ID --> testId $s1   \n")
                reportModel?.testId = s1.toString()

            }
            val brushModel = hexToInt(dataString[15])
            bLog.append("刷牙模式--> brushMode $brushModel  \n")

            val totalTime = hexToInt(dataString[16])
            bLog.append("刷牙模式总时长--> totalTime $totalTime  \n")

            val rateTime = hexToInt(dataString[17])
            bLog.append("均匀率--> uniformityRate $rateTime  \n")
            bLog.append("执行 版本分析.........奇数......end.........................." + "no $x   ")
            reportModel?.let {
                it.mode = brushModel
                it.modeAllTime = totalTime
                it.scoreUniformity = rateTime
            }
            // This plan time is the divisor for the coverage computed from the next even packet.
            val planTime = hexToInt(dataString[18])

            val tongueStatus = hexToInt(dataString[19])
            reportModel?.planTime = planTime
            reportModel?.tongueStatus = tongueStatus
            if (ConstantUtil.paused) {
                reportModel?.state = 1
                Success(Unit)
            } else {
                OtherWise
            }

        } else {
            //偶数包
            val b1 = hexToInt(dataString[9])
            val b2 = hexToInt(dataString[10])
            val b3 = hexToInt(dataString[11])
            val b4 = hexToInt(dataString[12])

            bLog.append("刷牙时长A1-左上-> timeA " + b1 + "  \n")
            bLog.append("刷牙时长B2-右上-> timeB " + b2 + "  \n")
            bLog.append("刷牙时长C3-右下-> timeC " + b3 + "  \n")
            bLog.append("刷牙时长D4-左下-> timeD " + b4 + "  \n")
            val zb1 = hexToInt(dataString[13])
            val zb2 = hexToInt(dataString[14])
            val zb3 = hexToInt(dataString[15])
            val zb4 = hexToInt(dataString[16])
            val zb5 = hexToInt(dataString[17])

            // 覆盖率 = 区域时长 / (计划时长 / 4) * 100
            val coverageRateA = (b1 / reportModel?.planTime?.div(4.0)!! * 100).roundToInt()

            // Example: a planTime of 120 gives a 30-second share per zone, so a zone time of 15
            // yields 15/30*100 = 50 and 30 yields 100; longer times exceed 100. The !! throws when
            // the chain yields null, for example with no reportModel. A planTime of 0 makes the
            // quotient infinite or NaN, and roundToInt throws on NaN.
            val coverageRateB = (b2 / reportModel?.planTime?.div(4.0)!! * 100).roundToInt()

            val coverageRateC = (b3 / reportModel?.planTime?.div(4.0)!! * 100).roundToInt()
            val coverageRateD = (b4 / reportModel?.planTime?.div(4.0)!! * 100).roundToInt()

            reportModel?.coverageRateA = coverageRateA
            reportModel?.coverageRateB = coverageRateB
            reportModel?.coverageRateC = coverageRateC
            reportModel?.coverageRateD = coverageRateD

            reportModel?.timeA = b1
            reportModel?.timeB = b2
            reportModel?.timeC = b3
            reportModel?.timeD = b4

            reportModel?.voltageA = zb1
            reportModel?.voltageB = zb2
            reportModel?.voltageC = zb3
            reportModel?.voltageD = zb4
            reportModel?.overCount = zb5

            bLog.append("过压时长->左上=$zb1->右上=$zb2" + "->右下=$zb3->左下=$zb4\n")
            bLog.append("过压总次数->overCount=$zb5\n")
            // Integer average of the four derived rates, as in the other parser.
            reportModel?.scoreCoverage = (coverageRateA + coverageRateB + coverageRateC + coverageRateD) / 4

            reportModel?.rid = DateUtil.getTimeStr().toString()
            if (ConstantUtil.ready) {
                reportModel?.flossing = ConstantUtil.length
                reportModel?.mouthWashing = ConstantUtil.offset
                reportModel?.tongueCleaning = ConstantUtil.index
            } else {
                reportModel?.flossing = 0
                reportModel?.mouthWashing = 0
                reportModel?.tongueCleaning = 0
            }

            bLog.append("执行 版本分析.........偶数......end.........................." + "no $x   ")
            reportModel?.let {
                addReportRecord(it)
            }

        }
        // Posts the same two end events as inComeSyncS1Dataing.
        if (x == dataRemain) {
            bLog.append("停止同步-->>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  \n")
            ConstantUtil.sync = true
            LiveBus.getInstance().post("DEVIICE_SYNC_DATA_END_EVENT5", SyncDataModule(1, listDate.size, listDate, syncData))
            postEvent("test1", ReportModelEvent(syncData))
        }

    }


    /**
     * Maps ConstantUtil.packetSize to the route of the matching result screen: 1 and 2 have their
     * own routes, while 3 and any other value use the BrushOnLineActivity route. These are the
     * three class names that onResume checks before it reopens the screen.
     */
    private fun getActivityPath(): String {

        return when (ConstantUtil.packetSize) {
            1 -> {
                "/module_home/ui/p30/ble/BrushOnLinePActivity.java"
            }
            2 -> {
                "/module_home/ui/ble/BrushOnLineS3Activity.java"
            }
            else -> {
                "/module_home/ui/ble/BrushOnLineActivity.java"
            }
        }

    }


    /**
     * Hook with an empty default for subclasses.
     */
    open fun onSyncStart() {}

    /**
     * Inside MyThread.startThread, converts the hex string from buildCommand04(mode) to bytes and
     * writes it to BleUtil.device on WriteBleCodeUtil's service and write characteristic; success
     * or failure is reported through writeCallback.
     */
    fun writeModeCode(mode: String, writeCallback: BleWriteCallback) {

        MyThread.startThread {
            BleManager.getInstance().write(
                BleUtil.device,
                WriteBleCodeUtil.SERVICE_UUID,
                WriteBleCodeUtil.WRITE_CHARACTERISTIC_UUID,
                HexUtil.hexStringToBytes(WriteBleCodeUtil.getInstance().buildCommand04(mode)),
                writeCallback
            )
        }

    }


}
