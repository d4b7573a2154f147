/*
 * Runs a Unity game on top of a toothbrush's Bluetooth link and carries data between the device,
 * the server and the Unity scene. onCreate reads the bound device and user settings from intent
 * JSON and builds the login payload. It then registers the Aria download callbacks, an event-bus
 * observer and the BLE listener. The capitalised public methods (LoginGame, SendSetting,
 * ConnectDevice and the rest) have no callers here and are the surface that outside code calls.
 * Replies go to Unity as UnitySendMessage calls on "[Platform]". BLE packets reach onLoadData and
 * are routed by the type byte at index 2. finish unregisters bus keys and tears down BleManager.
 */
package com.ps.games.fairywill

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.blankj.utilcode.util.GsonUtils
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.ble.hexToInt
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.entity.SyncDataModule
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import com.telvedor.lib_base.ext.showSuccessToast
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.getDialogDoPopup
import com.telvedor.lib_base.pop.getLoadingPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.pop.showStatusLoadingPopup
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.permissionx.guolindev.PermissionX
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.dialog.showDoOk2
import com.unity3d.player.UnityPlayer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import org.ixnorix.lib_net.config.Settings
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/module_child/ui/ChildGameActivity.java")
class ChildGameActivity : UnityPlayerActivity() {
    /**
     * onConnectFail allows one rescan: 0 becomes 1 and the scan runs again, and the next failure
     * reports FALSE and resets to 0. Success and disconnect also reset it.
     */
    var reConnectCount = 0 //重連次數
    /**
     * Last nonzero jump area reported by the brush; the brushing branch sets it to 1 when a packet
     * carries jump area 0.
     */
    var area = 0
    /**
     * State code sent with SetBrushingData: 1 while brushing, 2 after stopping early with at least
     * 15 s brushed, 3 after stopping under 15 s or at full time. While it is 2, the next brushing
     * packet sends UpdateBrushState FALSE.
     */
    var lastBrushState = 0
    /**
     * currentTime from the last packet with a nonzero mode; -1 until one arrives, so a stop before
     * any brushing counts as under 15 s.
     */
    var lastModeTime = -1

    /**
     * Set when a scan finds the bound mac; onScanFinished reports a failed connect only if it is
     * still false.
     */
    var isLoadConnect = false
    var scanFinished = false
    var battery = 0

    lateinit var loginGameEntity: LoginGameEntity
    lateinit var deviceDto: DeviceDto
    lateinit var cusUserSettingDto: CusUserSettingDto
    /**
     * Raw charge byte from packet index 3; setChargeState treats 2 as charging.
     */
    var batteryStatus = 0
    /**
     * nowMode and isJumpReport together make the stop report in sendBrushDataToUnity fire once per
     * brushing session.
     */
    var nowMode = 0
    var isJumpReport = false
    private val eventKeys = mutableListOf<Any>()
    internal val mHomeViewModel by viewModel<HomeViewModel>()

    internal val mViewModel: HomeDBViewModel by viewModel()
    var lastMode = -1
    private var _isBrushing = false
    internal val dailySyncData = mutableListOf<SynceDataDto.DailyData>()
    var isNeedUpdate = false  //是否需要升级
    var isPause = false
    var versionStr = ""
    /**
     * The three integer parts of the server firmware version, refilled on every successful check.
     */
    var nowVersionInt = mutableListOf<Int>()
    private var mUrl: String? = null
    /**
     * -1 means no Aria task has been created yet; startD creates one on the first call and resumes
     * that id afterwards.
     */
    private var mTaskId = -1L
    private var mFilePath: String? = null
    /**
     * Last charge state sent to Unity. It starts at 0, so a first status of 0 sends nothing.
     */
    private var chargeSts = 0

    var isTestSync = false
    /**
     * Has three outcomes. If already connected it only shows a toast. If Bluetooth is off it tells
     * Unity FALSE, enables the adapter and shows a tip. Otherwise it stores name and mac in
     * UserSettings, drops all links and connects by mac, and the result arrives through
     * brushK7sListener.
     */
    private fun doConnect() {
        deviceDto.run {
            if (UnityBleUtil.isConnect(mac)) {
                resources.getString(
                    R.string.device_status_connected
                ).showSuccessToast(this@ChildGameActivity)
            } else {
                if (!BleManager.getInstance().isBlueEnable) {
                    UnityPlayer.UnitySendMessage("[Platform]", "ConnectDeviceResult", "FALSE")
                    BleManager.getInstance().bluetoothAdapter.enable()
                    resources.getString(R.string.home_diolog_device_tip_1_4)
                        .showSuccessToast(this@ChildGameActivity)
                } else {
                    UserSettings.Account.deviceName = deviceName
                    UserSettings.Account.deviceMac = mac
                    BleManager.getInstance().disconnectAllDevice()
                    BleUtil.connectMac(mac)
                }
            }
        }
    }

    /**
     * Sends only on change: 2 sends TRUE and any other value sends FALSE. From 0, status 2 sends
     * TRUE, then 1 sends FALSE, and another 1 sends nothing.
     */
    private fun setChargeState(batteryStatus: Int) {
        if (chargeSts != batteryStatus) {
            chargeSts = batteryStatus
            if (batteryStatus == 2) {
                UnityPlayer.UnitySendMessage("[Platform]", "SetChargeState", "TRUE")
            } else {
                UnityPlayer.UnitySendMessage("[Platform]", "SetChargeState", "FALSE")
            }
        }
    }

    private fun initBle() {
        // Both extras must hold JSON for these types; deviceDto and cusUserSettingDto are
        // lateinit, and the listeners and Unity methods read them later.
        val deviceStr = intent.getStringExtra("deviceStr")
        deviceDto = GsonUtils.fromJson(deviceStr, DeviceDto::class.java)

        val settingInfo = intent.getStringExtra("settingInfoStr")
        cusUserSettingDto = GsonUtils.fromJson(settingInfo, CusUserSettingDto::class.java)
        // If dayHeadText fails to parse as yyyy-MM-dd, date stays null and BrushTime becomes 0.
        // Otherwise BrushTime is epoch seconds. Each area is shifted left once and tagged with bit
        // 16 to 19, so leftUpArea 3 gives 6 + 65536 = 65542. SlimmedDown is 0 only for
        // identifyCode "SL1.0".
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var date: Date? = null
        try {
            date = sdf.parse(deviceDto.dayHeadText)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
            // 各区域值加上对应区域的标志位
            loginGameEntity = LoginGameEntity(
                MacAddress = deviceDto.mac.formatMac(),
                Version = "",
                LeftUpSymptom = changeAreaToUnity(cusUserSettingDto.leftUpArea) + 65536,
                LeftDownSymptom = changeAreaToUnity(cusUserSettingDto.leftDownArea) + 131072,
                RightDownSymptom = changeAreaToUnity(cusUserSettingDto.rightDownAreaAlias) + 524288,
                RightUpSymptom = changeAreaToUnity(cusUserSettingDto.rightUpAreaAlias) + 262144,
                BrushTime = (date?.time ?: 0L) / 1000,
                DeviceModel = deviceDto.moduleName,
                IdentifyCode = deviceDto.identifyCode,
                Language = languageCode,
                StrengthSelect = cusUserSettingDto.powerIndexAlias,
                Nickname = deviceDto.nickname,
                HeaderToken = Settings.Account.token2,
                DevicePic = deviceDto.pic,
                Account = Settings.Account.loginAccountId2,
                BindingId = deviceDto.bindingIdValue,
                SlimmedDown = if (deviceDto.identifyCode == "SL1.0") 0 else 1
            )

        UnityBleUtil.initBle(this)
    }


    /**
     * 获取设备版本
     */
    private fun checkFirmware(isVis: Boolean) {
        deviceDto.run {
            // isVis decides whether the loading popup and the result dialogs show; without it the
            // check only updates fields and the version label.
            if (isVis) showLoadingPopup(this@ChildGameActivity, "")

            // Shows the cached firmware name at once. The server is queried only while the device
            // is connected.
            if (ConstantUtil.firmwareName.isNotEmpty()) findViewById<TextView>(R.id.version_tv)?.text =
                resources.getString(R.string.home_brush_txt_10) + " v" + ConstantUtil.firmwareName
            if (BleManager.getInstance().isConnected(mac)) {
                mHomeViewModel.getFirmwareFile(
                    moduleName,
                    ConstantUtil.deviceVersion,
                    ConstantUtil.firmwareName
                ).observe(this@ChildGameActivity, Observer { model ->
                    if (isVis) dismissLoadingPopup()
                    if (model != null && model.code == 200) {
                        model.data?.let { fileModelData ->
                            mUrl = fileModelData.url
                            versionStr = fileModelData.version
                            findViewById<TextView>(R.id.version_tv)?.text =
                                resources.getString(R.string.home_brush_txt_10) + "v" + versionStr
                            // The server version must have at least three dot-separated integer
                            // parts, or split indexing or toInt throws.
                            val version = versionStr.split(".")//新版本号
                            nowVersionInt.clear()
                            nowVersionInt.add(version[0].toInt())
                            nowVersionInt.add(version[1].toInt())
                            nowVersionInt.add(version[2].toInt())
                            // The comparison runs only when UserUtil.ready is false. Server 1.2.5
                            // against codeList [1,2,3] matches on parts 0 and 1, and 5 > 3 sets
                            // isNeedUpdate true. Equal versions leave it false.
                            if (!UserUtil.ready) {
                                // Each pass compares the same three parts of codeList, so the
                                // result is the same as a single check; the first part that
                                // differs from the stored one decides isNeedUpdate.
                                isNeedUpdate = false
                                ConstantUtil.codeList.forEach {
                                    val nowCode = ConstantUtil.codeList[0]
                                    if (version[0].toInt() != nowCode) {
                                        isNeedUpdate = version[0].toInt() > nowCode
                                        return@forEach
                                    }
                                    val nowCode1 = ConstantUtil.codeList[1]
                                    if (version[1].toInt() != nowCode1) {
                                        isNeedUpdate = version[1].toInt() > nowCode1
                                        return@forEach
                                    }
                                    val nowCode2 = ConstantUtil.codeList[2]
                                    if (version[2].toInt() != nowCode2) {
                                        isNeedUpdate = version[2].toInt() > nowCode2
                                        return@forEach
                                    }
                                }
                                if (isVis) showDown()
                            }
                        }

                        // A 200 reply with no data shows the same dialog that showDown uses when
                        // isNeedUpdate is false, but only for a visible check.
                        if (model.data == null && isVis) {
                            val body = resources.getString(R.string.home_diolog_device_tip_2_4)
                            val doBtn = resources.getString(R.string.home_diolog_device_tip_2_5)
                            showDoOk2(this@ChildGameActivity, body, doBtn)
                        }
                    } else {
                        // A missing or non-200 reply shows the server message when there is one; a
                        // null model shows nothing.
                        model?.message?.showErrorToast(this@ChildGameActivity)
                    }
                })
            }
        }
    }

    /**
     * 开始下载
     */
    fun showDown() {
        // When no update is needed this is only an information dialog. Otherwise a confirm popup
        // appears, and its onDo drops all BLE links, asks for BLUETOOTH and BLUETOOTH_ADMIN, and
        // starts the download only if both are granted.
        if (!isNeedUpdate) {
            val body = resources.getString(R.string.home_diolog_device_tip_2_4)
            val doBtn = resources.getString(R.string.home_diolog_device_tip_2_5)
            showDoOk2(this, body, doBtn)
        } else {
            val title = resources.getString(R.string.home_diolog_device_tip_2_6)
            val back = resources.getString(R.string.btn_do_back)
            val ok = resources.getString(R.string.btn_do_ok)
            showDoPopup(this, title, back, ok)
            getDialogDoPopup()?.onListener = object : DialogDoPopupView.OnListener {
                override fun onDo() {
                    BleManager.getInstance().disconnectAllDevice()
                    PermissionX.init(this@ChildGameActivity)
                        .permissions(
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN
                        ).request { allGranted, _, _ ->
                            //检测蓝牙权限
                            if (allGranted) {
                                showDownView()
                            }
                        }
                }

                override fun onBack() {
                }
            }
        }
    }

    /**
     * Resets the progress popup to 0 before starting; running and taskComplete then drive it
     * through getLoadingPopup.
     */
    fun showDownView() {
        showStatusLoadingPopup(this)
        getLoadingPopup()?.setProgress(0)
        getLoadingPopup()?.hideSaveLayout()
        getLoadingPopup()
            ?.setTip(resources.getString(R.string.home_diolog_device_tip_2_7))
        toDownFile()
    }

    /**
     * Every key recorded by registerObserver is unregistered, and the game-running flag and the
     * brush listener are cleared so BLE callbacks stop reaching this activity. Scanning is
     * cancelled before links are dropped and BleManager is destroyed.
     */
    override fun finish() {
        super.finish()
        if (eventKeys.isNotEmpty()) {
            for (i in eventKeys.indices) {
                LiveBus.get().unregister(eventKeys[i])
            }
            eventKeys.clear()
        }
        ConstantUtil.isGameRunning = false
        ListenerUtil.getInstance()?.brushK7sListener = null
        //取消扫所
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        //断开所有设备
        BleManager.getInstance().disconnectAllDevice()
        //销毁
        BleManager.getInstance().destroy()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with Aria lets the @Download methods below receive task events; onDestroy
        // unregisters it.
        Aria.download(this).register()
        // initBle must run before initBleListener, because the listener callbacks read deviceDto
        // and cusUserSettingDto.
        initBle()
        initEventListener()

        initBleListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
    }

    /**
     * 注册事件监听，finish 时取消注册
     */
    fun <T> registerObserver(
        eventKey: Any,
        tClass: Class<T>?
    ): MutableLiveData<T>? {
        // Same as the tagged overload with a null tag, so the stored key is eventKey itself.
        return registerObserver(eventKey, null, tClass)
    }

    @Download.onTaskRunning
    fun running(task: DownloadTask) {
        // Only the firmware task, whose key equals mUrl, moves the progress popup.
        if (task.key == mUrl) {
            getLoadingPopup()?.setProgress(task.percent)
        }
    }

    /**
     * 注册事件监听，finish 时取消注册
     */
    fun <T> registerObserver(
        eventKey: Any,
        tag: String?,
        tClass: Class<T>?
    ): MutableLiveData<T>? {
        // The stored key must match the string form LiveBus uses, which it takes from eventKey
        // itself when there is no tag.
        val key = if (TextUtils.isEmpty(tag)) eventKey else "$eventKey$tag"
        eventKeys.add(key)
        return LiveBus.get().subscribe(eventKey, tag, tClass)
    }

    /**
     * 发送事件
     *
     * @param eventKey
     */
    fun sendData(eventKey: Any?, data: Any?) {
        sendData(eventKey, null, data)
    }

    /**
     * 发送事件
     *
     * @param eventKey
     */
    fun sendData(eventKey: Any?, tag: String?, data: Any?) {
        // eventKey must not be null; the !! throws before LiveBus is reached.
        LiveBus.get().send(eventKey!!, tag, data)
    }

    /**
     * 下载完成
     */
    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask) {
        // Forces the popup to 100 for the firmware task, because the last running callback may
        // report less.
        if (task.key == mUrl) {
        getLoadingPopup()?.setProgress(100)
        }
    }

    /**
     * 下载失败回调
     */
    @Download.onTaskFail
    fun taskFail(task: DownloadTask, e: Exception?) {
    }

    /**
     * 取消
     */
    @Download.onTaskCancel
    fun taskCancel(task: DownloadTask) {
    }

    @Download.onWait
    fun onWait(task: DownloadTask) {
    }

    @Download.onPre
    fun onPre(task: DownloadTask) {
    }


    @Download.onTaskStart
    fun taskStart(task: DownloadTask) {
    }

    @Download.onTaskResume
    fun taskResume(task: DownloadTask) {
    }

    @Download.onTaskStop
    fun taskStop(task: DownloadTask) {
    }


    /**
     * 开始下载
     */
    fun toDownFile() {
        // Acts as a toggle: a running task is stopped, and anything else goes to startD to create
        // or resume.
        if (Aria.download(this).load(mTaskId).isRunning) {
            Aria.download(this).load(mTaskId).stop()
        } else {
            startD()
        }
    }

    private fun startD() {
        // The first call needs mUrl set by checkFirmware and saves to iPruze_upload.bin in the
        // app's external files dir. Later calls resume the same task id.
        if (mTaskId == -1L) {
            mTaskId = Aria.download(this)
                .load(mUrl!!)            //读取下载地址
                .setFilePath(
                    this.applicationContext.getExternalFilesDir(null).toString() + "/iPruze_upload.bin",
                    true
                ) //设置文件保存的完整路径
                .create()  //启动下载

        } else {
            Aria.download(this).load(mTaskId).resume();
        }
    }


    private fun syncBrushResultData() {
        // Marks the sync as started here and asks UnityBleUtil to load sync data from mode 0;
        // further modes come back through the DEVIICE_SYNC_DATA_END_EVENT6 observer.
        isTestSync = true
        UnityBleUtil.loadSync(0)
    }

    fun LoginGame() {
        // Sends the payload built in initBle as JSON, so it needs initBle to have run.
        UnityPlayer.UnitySendMessage("[Platform]", "SetLoginData", GsonUtils.toJson(loginGameEntity))
    }

    fun BackMainApp() {
        backToShelf()
    }

    fun SendSetting(
        mode: Int,
        leftup: Int,
        rightup: Int,
        rightdown: Int,
        leftdown: Int,
        headname: String,
        nickname: String,
        brushheadtime: Long,
        version: String
    ) {
        // For TH1.0 the five modes map to odd power levels 1, 3, 5, 7 and 9, and any other mode
        // maps to 1. Other devices store mode unchanged.
        var powerIndex = mode
        var head = headname
        if (ConstantUtil.deviceVersion == "TH1.0") {
            when (mode) {
                1 -> powerIndex = 1
                2 -> powerIndex = 3
                3 -> powerIndex = 5
                4 -> powerIndex = 7
                5 -> powerIndex = 9
                else -> powerIndex = 1
            }
        }
        cusUserSettingDto.powerIndex = powerIndex

        val Up2D = 2
        val rD2D = 4

        // Each area keeps its low 3 bits. changeArea stores bits 1 and 2 as the area value, and
        // bits 1 and 2 are also packed one by one into specialArea.
        val leftupIndex = leftup and 7
        val lowRightIndex = rightdown and 7
        val upRightIndex = rightup and 7
        val leftIndex = leftdown and 7

        cusUserSettingDto.leftUpArea = changeArea(leftupIndex)
        cusUserSettingDto.leftDownArea = changeArea(leftIndex)
        cusUserSettingDto.rightUpArea = changeArea(upRightIndex)
        cusUserSettingDto.rightDownArea = changeArea(lowRightIndex)

        // Bit 1 of each area moves to its own bit: left-up to 16, right-up to 32, right-down to
        // 64, left-down to 128. Bit 2 goes to 1, 2, 8 and 4 in the same order. With leftup 6 and
        // the rest 0: leftUpArea 3, leftOver 16, UpOver 1, specialArea 17.
        val leftOver = ((leftupIndex and Up2D) shl 3) or ((leftIndex and Up2D) shl 6) or
                ((upRightIndex and Up2D) shl 4) or ((lowRightIndex and Up2D) shl 5)
        val UpOver = ((leftupIndex and rD2D) shr 2) or (leftIndex and rD2D) or
                ((upRightIndex and rD2D) shr 1) or ((lowRightIndex and rD2D) shl 1)


        cusUserSettingDto.specialArea = UpOver or leftOver

        // Runs after all five setting fields are written, so the upload sees the new values.
        updateSetting()

        //设置刷头
        deviceDto.deviceNickname = nickname
        var type: Int
        // A one-digit head name n gives type n and pic "K7S-0(n+1)", so "2" gives type 2 and
        // "K7S-03". Any other name must be "prefix-number", and "K7S-03" gives 3 - 1 = 2, the same
        // type.
        if (headname.length == 1) {
            type = headname.toInt()
            head = "K7S-0" + (headname.toInt() + 1)
        } else {
            type = headname.split("-")[1].toInt() - 1
        }
        deviceDto.deviceType = type
        deviceDto.devicePic = head
        setDeviceInfo()
    }


    private fun testBleData() {
        // After a 10 s delay it ticks once a second on the Timer's thread. Tick 61 sends
        // UpdateBrushState FALSE, and every later tick calls syncBrushResultData.
        val  timer = Timer() //计时器
        val mTimerTask = object : TimerTask() {
            var second = 0

            override fun run() {
                second += 1
                if (second == 61) {
                    UnityPlayer.UnitySendMessage("[Platform]", "UpdateBrushState", "FALSE")
                } else if(second>=61){
                    syncBrushResultData()
                }
            }
        }
        timer.schedule(mTimerTask, 10 * 1000, 1 * 1000)
    }

    fun ConnectDevice(mac: String?) {
        // Connects the bound deviceDto through doConnect.
        doConnect()
    }

    /**
     * The two shifts are near inverses: changeArea drops bit 0, so 5 gives 2 and changeAreaToUnity
     * gives 4 back.
     */
    fun changeArea(area: Int) = area shr 1
    fun changeAreaToUnity(area: Int) = area shl 1

    fun IsBluetoothClose() = !BleManager.getInstance().isBlueEnable

    fun LessThan15Second() {
    }

    fun IsConnectDevice() = UnityBleUtil.isConnect(deviceDto.mac)

    fun GetBattery() = battery

    /**
     * Only stores the flag; no message is sent.
     */
    fun SetBrushState(state: Boolean) {
        _isBrushing = state
    }

    fun QuitBrushing() {
        UnityPlayer.UnitySendMessage("[Platform]", "SetBrushingOver", "")
    }

    fun UpdataFirmware(path: String?) {
    }

    fun UnbindingDevice() {
        unBind()
    }

    fun SyncData() {
        syncBrushResultData()
    }

    /**
     * 发送刷牙数据给Unity
     */
    private fun sendBrushDataToUnity(dataString: List<String>) {
        // Fields are hex strings at fixed indexes: 3 charge, 4 battery, 5 mode, 6 jump area, 8
        // seconds brushed, 9 total time, 11 sent as OverpressState, 17 sent as AreaState. A packet
        // needs at least 18 entries.
        batteryStatus = dataString[3].toInt(16)
        setChargeState(batteryStatus)
        battery = dataString[4].toInt(16)
        val isJump = dataString[17].hexToInt() == 1
        val isFinish = dataString[11].hexToInt() == 1
        val mode = dataString[5].hexToInt()
        val jumpArea = dataString[6].hexToInt()
        val countTime = dataString[7].hexToInt()
        val currentTime = dataString[8].hexToInt()
        val allTime = dataString[9].hexToInt()
        val missingArea = dataString[12].hexToInt()

        // 按已刷时长依次填满四个区域，每个区域 30 秒
        var LU: Int
        var LD: Int
        var RD: Int
        var RU: Int
        // Quadrants fill in the order left-up, left-down, right-down, right-up, 30 s each. At 75 s
        // that gives LU 30, LD 30, RD 15, RU 0, and past 120 all are 30.
        when (currentTime) {
            in 0..30 -> {
                LU = currentTime
                LD = 0
                RD = 0
                RU = 0
            }
            in 31..60 -> {
                LD = currentTime - 30
                LU = 30
                RD = 0
                RU = 0
            }
            in 61..90 -> {
                RD = currentTime - 60
                LU = 30
                LD = 30
                RU = 0
            }
            in 91..120 -> {
                RU = currentTime - 90
                LU = 30
                LD = 30
                RD = 30
            }
            else -> {
                LU = 30
                LD = 30
                RD = 30
                RU = 30
            }
        }

        // A zero jump area keeps the previous one, so the stop report carries the last real area.
        if (jumpArea != 0 && area != jumpArea) {
            area = jumpArea
        }

        // The stop report runs once: when mode falls to 0 after brushing and no report has been
        // sent yet. With allTime 120, lastModeTime 10 gives state 3 with UpdateBrushState TRUE, 60
        // gives state 2 with TRUE, and 119 gives SetBrushingOver with state 3.
        if (mode == 0) {//退出 如果Mode 变成0
            if (nowMode != 0) {
                if (!isJumpReport) {
                    isJumpReport = true
                    lastMode = nowMode
                    if (lastModeTime < 15) {
                        UnityPlayer.UnitySendMessage(
                            "[Platform]",
                            "UpdateBrushState",
                            "TRUE"
                        )
                        lastBrushState = 3
                    } else {
                        if (lastModeTime < (allTime - 1)) {
                            UnityPlayer.UnitySendMessage(
                                "[Platform]",
                                "UpdateBrushState",
                                "TRUE"
                            )
                            lastBrushState = 2
                        } else {
                            UnityPlayer.UnitySendMessage("[Platform]", "SetBrushingOver", "")
                            lastBrushState = 3
                        }
                    }
                    // BrushingDuration uses lastModeTime from the last brushing packet, but the
                    // quadrant values come from this mode-0 packet's currentTime.
                    UnityPlayer.UnitySendMessage(
                        "[Platform]",
                        "SetBrushingData",
                        GsonUtils.toJson(
                            BrushDataEntity(
                                Mode = mode,
                                Duration = allTime,
                                BrushingDuration = lastModeTime,
                                OverpressState = isFinish,
                                Area = area,
                                UpperLeftDuration = LU,
                                LowerLeftDuration = LD,
                                LowerRightDuration = RD,
                                UpperRightDuration = RU,
                                AreaState = isJump,
                                State = lastBrushState
                            )
                        )
                    )
                }
                // With nowMode 0, later mode-0 packets skip the report until brushing starts
                // again.
                nowMode = 0
                //初始化上一个模式
            }
        } else {
            // A brushing packet re-arms the stop report and records the time. If the session had
            // stopped early (state 2), Unity is told UpdateBrushState FALSE before state goes back
            // to 1.
            isJumpReport = false
            nowMode = mode
            lastModeTime = currentTime
            if (lastBrushState == 2) {
                UnityPlayer.UnitySendMessage(
                    "[Platform]",
                    "UpdateBrushState",
                    "FALSE"
                )
            }
            lastBrushState = 1
            if (jumpArea == 0) area = 1

            UnityPlayer.UnitySendMessage(
                "[Platform]",
                "SetBrushingData",
                GsonUtils.toJson(
                    BrushDataEntity(
                        Mode = mode,
                        Duration = allTime,
                        BrushingDuration = lastModeTime,
                        OverpressState = isFinish,
                        Area = area,
                        UpperLeftDuration = LU,
                        LowerLeftDuration = LD,
                        LowerRightDuration = RD,
                        UpperRightDuration = RU,
                        AreaState = isJump,
                        State = 1
                    )
                )
            )
        }
    }

    private fun initEventListener() {
        // Observed with this activity as lifecycle owner. Mode 1 ends the sync through
        // launchSyncDataEnd on the UI thread, and any other mode goes back to
        // UnityBleUtil.loadSync.
        registerObserver("DEVIICE_SYNC_DATA_END_EVENT6", SyncDataModule::class.java)?.observe(
            this
        ) { response ->
            if (response.mode == 1) {
                runOnUiThread {
                    rxLifeScope.launchSyncDataEnd(response, this@ChildGameActivity)
                }
            } else {
                UnityBleUtil.loadSync(response.mode)
            }
        }
    }

    private fun initBleListener() {
        // ListenerUtil.getInstance() must not be null here, or the !! throws during onCreate.
        ListenerUtil.getInstance()!!.brushK7sListener = object : BleListener {
            // Last user-status byte from a "00" packet. -1 makes the first one always count, and
            // onScanStarted resets it.
            var userDo = -1

            override fun onConnectFail() {
                if (reConnectCount < 1) {
                    BleManager.getInstance().disconnectAllDevice()
                    BleUtil.startScan()
                    reConnectCount++
                } else {
                    reConnectCount = 0
                    UnityPlayer.UnitySendMessage("[Platform]", "ConnectDeviceResult", "FALSE")
                }
            }

            override fun onConnectSuccess(bleDevice: BleDevice?) {
                reConnectCount = 0
                UnityPlayer.UnitySendMessage("[Platform]", "ConnectDeviceResult", "TRUE")
            }

            override fun onDisConnected() {
                reConnectCount = 0
                UnityPlayer.UnitySendMessage("[Platform]", "DisconnectDevice", "1")
            }

            override fun onLeScan(bleDevice: BleDevice?) {
                // Only the bound mac counts. Scanning is cancelled before connecting, and
                // isLoadConnect keeps onScanFinished from reporting FALSE.
                bleDevice!!.run {
                    if (mac == deviceDto.mac) {
                        isLoadConnect = true
                        val nameMac = mac
                        BleManager.getInstance().cancelScan()
                        UnityBleUtil.doTempVersion(this)
                        BleUtil.connectMac(nameMac)
                    }
                }
            }

            override fun onLoadData(dataString: List<String>, name: String, module: String, version: String) {
                dataString.run {
                    // Index 2 holds the packet type: "00" user status, "02" live brushing data,
                    // "03" sync data. Other types are ignored.
                    when (this[2]) {
                        "00" -> {
                            val userDoStatus = this[3].toInt(16)
                            // sendCheck with the current settings runs only on a change to status
                            // 0, not on repeats of 0.
                            if (userDo != userDoStatus) {
                                userDo = userDoStatus
                                if (userDo == 0) {
                                    UnityBleUtil.sendCheck(this@ChildGameActivity, cusUserSettingDto)
                                }
                            }
                        }
                        "02" -> {
                            sendBrushDataToUnity(this)
                        }
                        "03" -> {
                            UnityBleUtil.inComeSyncDataing(this)
                            //同步数据
                        }
                    }
                }
            }

            override fun onScanFinished() {
                if (!isLoadConnect) {
                    UnityPlayer.UnitySendMessage("[Platform]", "ConnectDeviceResult", "FALSE")
                }
            }

            override fun onScanStarted() {
                isLoadConnect = false
                // scanFinished is set true when a scan starts and false in onStartConnect.
                scanFinished = true
                userDo = -1
            }

            override fun loadClose() {
                // Unity tells the two disconnect causes apart by code: "1" for a lost link, "2"
                // for loadClose.
                UnityPlayer.UnitySendMessage("[Platform]", "DisconnectDevice", "2")
            }

            override fun loadOpen() {
            }

            override fun onScanning(bleDevice: BleDevice?) {
            }

            override fun onStartConnect() {
                scanFinished = false
            }
        }
    }

    /**
     * 写入数据
     */
    private fun setDeviceInfo() {
        // Wrapped in runOnUiThread because LiveData.observe must be called on the main thread. A
        // 200 reply refreshes device info, and any other reply shows the server message.
        runOnUiThread {
            deviceDto.run {
                mHomeViewModel.updateDeviceInfo(
                    bindingIdValue,
                    nickname,
                    pic.toString()
                ).observe(this@ChildGameActivity, Observer { model ->
                    if (model != null && model.code == 200) {
                        rxLifeScope.launchFetchDeviceInfo(this@ChildGameActivity)
                    } else {
                        model?.message?.showErrorToast(this@ChildGameActivity)
                    }
                })
            }
        }
    }

    /**
     * 解绑设备
     */
    fun unBind() {
        runOnUiThread {
            // Launched from the main thread so the rxLifeScope coroutine follows this activity's
            // lifecycle whatever thread calls.
            rxLifeScope.launchUnBind(this@ChildGameActivity)
        }
    }

    fun getDailySyncData(): MutableList<SynceDataDto.DailyData> {
        // Returns the field itself, not a copy, so changes made by callers show in dailySyncData.
        return dailySyncData
    }

    fun setSyncData(dailyData: MutableList<SynceDataDto.DailyData>) {
        // Like unBind, it hops to the main thread before launching, because Unity-facing callers
        // may run on other threads.
        runOnUiThread {
            rxLifeScope.launchSetSyncData(dailyData, this@ChildGameActivity)
        }
    }
    fun updateSetting() {
        runOnUiThread {
            rxLifeScope.launchUpdateSetting(this@ChildGameActivity)
        }
    }
}
