package com.veltaro.fairywill.module_home.activity.publicway

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.ota.OtaUploadListener
import com.telvedor.lib_base.ble.ota.OtaUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.dismissLoading
import com.telvedor.lib_base.ext.getLanguage
import com.telvedor.lib_base.ext.showLoading
import com.telvedor.lib_base.ext.showTipToast
import com.telvedor.lib_base.ext.showToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.StatusFinishPopup
import com.telvedor.lib_base.pop.StatusLoadingPopup
import com.telvedor.lib_base.pop.getDoPopup
import com.telvedor.lib_base.pop.getFinishPopup
import com.telvedor.lib_base.pop.getLoadingPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.pop.showFinishPopup
import com.telvedor.lib_base.pop.showLoadingPopup
import com.telvedor.lib_base.userlistener.bleWriteResult
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.RxUtil
import com.permissionx.guolindev.PermissionX
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.TestDeviceData
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.activity.p30.record.DeviceRecordPMainActivity
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordMainActivity
import com.veltaro.fairywill.module_home.activity.s3.record.DeviceRecordS3MainActivity
import com.veltaro.fairywill.module_home.databinding.HomeActivityPSBrushSettingBinding
import com.veltaro.fairywill.module_home.dialog.DialogCarePopupView
import com.veltaro.fairywill.module_home.dialog.DialogClearPopupView
import com.veltaro.fairywill.module_home.dialog.DialogDeviceCusSelPopupView
import com.veltaro.fairywill.module_home.dialog.DialogDeviceDownloadSelView
import com.veltaro.fairywill.module_home.dialog.DialogDeviceDownloadView
import com.veltaro.fairywill.module_home.dialog.DialogUnBindPopupView
import com.veltaro.fairywill.module_home.dialog.carePopup
import com.veltaro.fairywill.module_home.dialog.clearPopup
import com.veltaro.fairywill.module_home.dialog.deviceCusSelPopup
import com.veltaro.fairywill.module_home.dialog.deviceDownloadPopup
import com.veltaro.fairywill.module_home.dialog.deviceDownloadSelPopup
import com.veltaro.fairywill.module_home.dialog.unBindPopup
import com.veltaro.fairywill.module_home.dialog.showCare
import com.veltaro.fairywill.module_home.dialog.showClear
import com.veltaro.fairywill.module_home.dialog.showDeviceCusSel
import com.veltaro.fairywill.module_home.dialog.showDeviceDownload
import com.veltaro.fairywill.module_home.dialog.showDeviceDownloadSel
import com.veltaro.fairywill.module_home.dialog.loadModifyDeviceNameDialog
import com.veltaro.fairywill.module_home.dialog.showDoOk2
import com.veltaro.fairywill.module_home.dialog.showUnBind
import com.veltaro.fairywill.module_home.upload.startDfuUpdate
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.ixnorix.lib_net.config.Settings
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 公共设备设置界面 - 用于处理不同型号牙刷的设置页面
 * 包含基本模式设置、清洁设置、固件更新等功能
 */
@Route(path = "/module_home/ui/publicway/BrushPublicSetActivity.java")
class BrushPublicSetActivity : BaseBleBaseActivity<HomeActivityPSBrushSettingBinding>() {


    // 设置跳转类型和设备MAC地址的自动注入参数
    @JvmField
    @Autowired
    var jumpType: String = ConstantUtil.p80sModel

    /**
     * Key for every BLE connection check and database lookup on this screen. It stays empty until
     * ARouter injection runs in initView.
     */
    @JvmField
    @Autowired
    var nowMac: String = ""  // 当前设备的MAC地址

    // 用户设置缓存
    private var userSetting: CusUserSettingDto? = null

    /**
     * Resolved lazily through Koin. This one serves the network calls: firmware lookup, device
     * info update, unbinding and care flag submission.
     */
    val mHomeViewModel: HomeViewModel by viewModel()
    /**
     * Serves the local database: device and setting queries, updates and the deletions done when
     * unbinding.
     */
    val mViewModel: HomeDBViewModel by viewModel()

    // 固件版本相关
    private var needUpdate = false              // 是否需要固件更新
    /**
     * Shown after "v" on the version label and in the finish popup once DFU completes.
     */
    private var versionStr = ""         // 服务器返回的固件版本号
    /**
     * Also acts as the Aria task key. Every download callback except taskFail ignores tasks whose
     * key differs from this value.
     */
    private var downloadUrl: String? = null    // 固件下载地址
    /**
     * After DFU completes, its three parts replace ConstantUtil.codeList.
     */
    private var nowVersionInt = mutableListOf<Int>()     // 待升级固件版本号分段数组
    private var latestVersionInt = mutableListOf<Int>()  // 设备当前版本号分段数组
    /**
     * Built in startD as the millisecond timestamp plus a suffix, then handed unchanged to OtaUtil
     * or startDfuUpdate.
     */
    private var downloadFileName: String = ""    // 下载文件名
    /**
     * -1 means no Aria task has been created yet. startD creates the task once and afterwards only
     * resumes it by this id.
     */
    private var downloadTaskId: Long = -1
    /**
     * Set to true by onDfuCompleted, and nothing in this class sets it back to false.
     */
    private var dfuCompleted = false
    /**
     * Per-second connection watchdog created in initView. It is disposed on a "result" event, when
     * it cancels an upgrade itself, and in onDestroy.
     */
    private var timerDisposable2: Disposable? = null
    /**
     * Written only by the OtaUtil progress callback. The watchdog treats any value above 0 as an
     * upgrade in progress.
     */
    private var progressPercent = 0
    /**
     * When false, the next saveDataView stores the setting but sends no command, then sets this
     * back to true. So one flagged edit skips exactly one device send.
     */
    private var settingsSynced = true
    private var firmwareFileName: String? = null
    /**
     * Loaded from the database in initView. Most firmware and unbind methods return early while it
     * is null.
     */
    private var device: DeviceDto? = null
    // 后台时 DFU 完成，回到前台时再取消通知
    private var dfuPending = false
    // 后台时 DFU 失败的信息，回到前台时清除
    private var errorMessage: String? = null
    // 当前 Activity 是否处于前台
    private var resumed = false

    /**
     * Receives Nordic DFU service events and mirrors them into the shared loading popup. It is
     * registered in initView and unregistered in both finish and onDestroy.
     */
    private val mDfuListener: DfuProgressListener = object : DfuProgressListenerAdapter() {
        // percent arrives as 0..100 and goes straight to the popup's progress bar.
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            getLoadingPopup()?.setProgress(percent)
        }

        // Reconnecting restarts the bar at 0 and shows the connecting tip.
        override fun onDeviceConnecting(deviceAddress: String) {
            getLoadingPopup()?.setProgress(0)
            getLoadingPopup()?.setTip(resources.getString(R.string.device_status_connect_tip_2))
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            getLoadingPopup()?.setTip(resources.getString(R.string.device_status_connect_tip_7))
        }

        // The finish popup appears only after the 2200 ms delayed dismissal has run, and its tip
        // is the finish text plus versionStr.
        override fun onDfuCompleted(deviceAddress: String) {
            // 固件更新完成
            getLoadingPopup()?.setTip(resources.getString(R.string.btn_do_finish))
            // 2.2 秒延迟关闭弹窗，让用户看到 "完成" 状态
            getLoadingPopup()?.delayDismissWith(2200L) {
                showFinishPopup(this@BrushPublicSetActivity)
                getFinishPopup()?.setTip(resources.getString(R.string.home_diolog_device_tip_2_3)+versionStr)
                getFinishPopup()?.setBtn(resources.getString(R.string.btn_do_finish))
                getFinishPopup()?.onListener = BrushPublicSetActivityFinishListener(this@BrushPublicSetActivity)
            }
            // Replaces codeList with the target version parts. For example, a target of 1.3.0
            // leaves [1, 3, 0].
            ConstantUtil.codeList.clear()
            ConstantUtil.codeList.addAll(nowVersionInt)
            setDfuCompleted(true)
            // 确保在主线程中更新UI
            runOnUiThread {
                mBinding.redIv.visibility = View.INVISIBLE
                mBinding.versionTv.text = resources.getString(R.string.home_brush_txt_10)+"v"+versionStr
            }
            // 升级完成后静默重新检查固件
            checkFirmware(false)
            // In the foreground the DFU notification is cancelled now. Otherwise dfuPending makes
            // onResume cancel it later.
            if (resumed) {
                cancelDfuNotification()
            } else {
                dfuPending = true
            }
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            // DFU流程开始
            getLoadingPopup()?.setTip(resources.getString(R.string.home_diolog_device_tip_2_2))
        }

        // In the background the message is kept for onResume to toast, and the notification is
        // left alone until then. The popup is dismissed in both cases.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            if (resumed) {
                cancelDfuNotification()
            } else {
                errorMessage = message
            }
            getLoadingPopup()?.dismiss()
            if (resumed) showToast(message, this@BrushPublicSetActivity)
        }

        // An abort cancels the notification whether or not the screen is in the foreground.
        override fun onDfuAborted(deviceAddress: String) {
            // DFU被中止
            cancelDfuNotification()
        }

        // Cancels notification id 283, the same id onResume cancels, after 200 ms. The Handler is
        // bound to the looper of the thread that calls this.
        private fun cancelDfuNotification() {
            Handler().postDelayed({
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(283)
            }, 200L)
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            // 固件校验中
        }
    }

    /**
     * 初始化点击事件监听器
     */
    override fun initListener() {
        // Base listeners are set up first. Every handler below works on the shared userSetting and
        // device fields loaded in initView.
        super.initListener()

        // 清洁模式说明按钮点击事件
        mBinding.do1Rl.clickNoRepeat{
            // Both explanation popups open only while the brush at nowMac is connected; otherwise
            // a tip toast is shown.
            if (!BleManager.getInstance().isConnected(nowMac)) {
                showTipToast(resources.getString(R.string.device_status_connect_tip_1),this)
            }else {
                val model = getUserSetting()
                // The clean popup starts from the stored startArea. The listener is then attached
                // to whatever clearPopup currently holds.
                if (model != null) showClear(this, model.startArea, true)
                clearPopup?.onListener = BrushPublicSetActivityClearListener(this)
            }
        }
        //AI Care说明按钮点击事件
        mBinding.do2Rl.clickNoRepeat{
            if (!BleManager.getInstance().isConnected(nowMac)) {
                showTipToast(resources.getString(R.string.device_status_connect_tip_1),this)
            }else {
                val model = getUserSetting()
                if (model != null) showCare(this, model)
                carePopup?.onListener = BrushPublicSetActivityCareListener(this)
            }
        }
        //AI Care模式选择
        mBinding.do3Rl.clickNoRepeat{
            val model = getDevice()
            // deviceType is turned into a zero-based index for the selector. For example,
            // deviceType 2 preselects index 1.
            if (model != null) showDeviceCusSel(this, jumpType, model.deviceType - 1)
            deviceCusSelPopup?.onListener = BrushPublicSetActivityDeviceSelectListener(this)
        }

        // 设备名称设置按钮点击事件
        mBinding.do4Rl.clickNoRepeat{
            val model: DeviceDto? = getDevice()
            // A non-empty nickname wins over deviceName. The rename dialog opens only when the
            // chosen name is non-null.
            val name = if (model?.nickname?.isNotEmpty() == true) getDevice()?.nickname else getDevice()?.deviceName
            if (name != null) {
                loadModifyDeviceNameDialog(this, name, BrushPublicSetActivityDeviceNameListener(this))
            }
        }
        // 使用说明按钮点击事件
        mBinding.do5Rl.clickNoRepeat{
            // S2 and S2i share the "S2" manual, S3 has its own, and every other jumpType, P80S
            // included, gets the "P80S" manual.
            val modelTip:String = when(jumpType){
                ConstantUtil.s2Model, ConstantUtil.s2iModel -> {
                    "&model=S2"
                }
                ConstantUtil.s3Model -> {
                    "&model=S3"
                }
                else->{
                    "&model=P80S"
                }
            }

            // The manual address carries the current app language plus the model suffix chosen
            // above.
            val url = "http://api.vendor.example/documentApi/getDocument?type=UserManual&lang=${getLanguage()}"+modelTip

            ARouter.getInstance().build("/module_mine/ui/splash/BrushWebActivity.java")
                .withString("title", resources.getString(R.string.home_brush_txt_9))
                .withString("web_url", url).navigation()

        }

        // 固件更新按钮点击事件
        mBinding.do6Rl.clickNoRepeat{
            // 只有在设备已连接时才显示更新界面
            if (BleManager.getInstance().isConnected(nowMac)) {
                // When the account name equals this fixed value, a source chooser opens instead of
                // the normal check. The check is run with isVis true so its dialogs are shown.
                if (UserSettings.Account.userName == "testUser"){
                    showDeviceDownloadSel(this)
                    deviceDownloadSelPopup?.onListener = BrushPublicSetActivityDownloadSelListener(this)
                }else{
                    checkFirmware(true)
                }
            } else {
                showTipToast(resources.getString(R.string.device_status_connect_tip_1),this)
            }
        }

        //设备解绑
        mBinding.logoutSl.clickNoRepeat{
            // Unbinding is confirmed in a popup, and its listener performs the removal.
            showUnBind(this)
            unBindPopup?.onListener = BrushPublicSetActivityUnBindListener(this)
        }

        //AI Care 开关按钮点击事件
        mBinding.touchUpSb.clickNoRepeat{
            // 更新 AI Care 设置状态
            val model = getUserSetting()
            // touchUp holds 1 or 0 to match the switch. saveDataView then persists it and, if the
            // settings are in sync, sends the model's command.
            model?.touchUp = if (mBinding.touchUpSb.isChecked) 1 else 0
            saveDataView()
        }

        // 夜间开关按钮点击事件
        mBinding.nightSb.clickNoRepeat{
            // The flag is cleared first, so this saveDataView stores the night setting without
            // sending a command and then sets the flag back to true.
            setSettingsSynced(false)
            val model = getUserSetting()
            model?.dayTheme = if (mBinding.nightSb.isChecked) 1 else 0
            saveDataView()
        }

        // The care switches are wired only for S2, S2i and S3. initView hides the whole care row
        // for the other models.
        when(jumpType){
            ConstantUtil.s2Model, ConstantUtil.s2iModel, ConstantUtil.s3Model -> {
                // 全部开关点击事件：控制子项的显示隐藏
                mBinding.careSb.setOnClickListener {
                    // Any syncState other than 2 marks the settings as unsynced, so the
                    // saveDataView below skips its device send.
                    if(ConstantUtil.syncState != 2){
                        settingsSynced=false
                    }
                    // The master switch drives the group: the three addMode values, the three
                    // sub-switches and the visibility of stateLl all follow it.
                    mBinding.stateLl.visibility = if (mBinding.careSb.isChecked) View.VISIBLE else View.GONE

                    // 更新子项开关状态并保存设置
                    userSetting?.addMode1 = if (mBinding.careSb.isChecked) 1 else 0
                    userSetting?.addMode2 = if (mBinding.careSb.isChecked) 1 else 0
                    userSetting?.addMode3 = if (mBinding.careSb.isChecked) 1 else 0
                    mBinding.care1Sb.isChecked = mBinding.careSb.isChecked
                    mBinding.care2Sb.isChecked = mBinding.careSb.isChecked
                    mBinding.care3Sb.isChecked = mBinding.careSb.isChecked
                    // saveSetting writes to the database and posts the three switch states to the
                    // server. saveDataView saves the setting copy and may send the device command.
                    saveSetting()
                    saveDataView()
                }

                // 舌头清洁开关点击事件
                mBinding.care1Sb.setOnClickListener {
                    if(ConstantUtil.syncState != 2){
                        settingsSynced=false
                    }
                    userSetting?.addMode1 = if (mBinding.care1Sb.isChecked) 1 else 0
                    // 如果所有开关都关闭，则隐藏子项并关闭全部开关
                    if (!mBinding.care1Sb.isChecked && !mBinding.care2Sb.isChecked && !mBinding.care3Sb.isChecked) {
                        mBinding.stateLl.visibility = View.GONE
                        mBinding.careSb.isChecked = false
                    }
                    saveSetting()
                    saveDataView()
                }

                // 漱口开关点击事件
                mBinding.care2Sb.setOnClickListener {
                    // Unlike care1, this handler clears the flag unconditionally and calls only
                    // saveSetting. The cleared flag stays until the next saveDataView, which then
                    // skips one send.
                    settingsSynced=false
                    userSetting?.addMode2 = if (mBinding.care2Sb.isChecked) 1 else 0
                    // 如果所有开关都关闭，则隐藏子项并关闭全部开关
                    if (!mBinding.care1Sb.isChecked && !mBinding.care2Sb.isChecked && !mBinding.care3Sb.isChecked) {
                        mBinding.stateLl.visibility = View.GONE
                        mBinding.careSb.isChecked = false
                    }
                    saveSetting()
                }

                // 牙线开关点击事件
                mBinding.care3Sb.setOnClickListener {
                    // This handler behaves like care2: it clears the flag unconditionally and
                    // calls saveSetting only.
                    settingsSynced=false
                    userSetting?.addMode3 = if (mBinding.care3Sb.isChecked) 1 else 0
                    // 如果所有开关都关闭，则隐藏子项并关闭全部开关
                    if (!mBinding.care1Sb.isChecked && !mBinding.care2Sb.isChecked && !mBinding.care3Sb.isChecked) {
                        mBinding.stateLl.visibility = View.GONE
                        mBinding.careSb.isChecked = false
                    }
                    saveSetting()
                }
            }
        }

        //设备升级结束
        LiveBus.get().subscribe("DEVIICE_MAIN_PRECENT_END", null, Boolean::class.java)?.observe(this@BrushPublicSetActivity, Observer<Boolean> {
            // true shows the finish tip and drops every BLE connection. false closes the popup and
            // toasts the upgrade failure text.
            if (it) {
                getLoadingPopup()?.setTip(resources.getString(R.string.btn_do_finish))
                BleManager.getInstance().disconnectAllDevice()
                rxLifeScope.launch {

                }
            } else {
                getLoadingPopup()?.dismiss()
                showToast(getString(R.string.home_upgrade_1),this@BrushPublicSetActivity)
            }
        })

        //recv OTA流程结束event
        LiveBus.get().subscribe("result", null, Boolean::class.java)?.observe(this@BrushPublicSetActivity, Observer<Boolean> {
            Log.e("BrushUser", "initClickListener: \u6211\u6536\u5230false\u7684\u56de\u8c03\u4e86=====")
            // Whatever boolean arrives, the OTA is cancelled, the popup closed and the watchdog
            // disposed.
            val otaUtil = OtaUtil.getInstance()
            otaUtil?.cancel()
            getLoadingPopup()?.dismiss()
            timerDisposable2?.dispose()
        })

        //升级进度
        LiveBus.get().subscribe("DEVIICE_MAIN_PRECENT", null, Any::class.java)?.observe(this@BrushPublicSetActivity, Observer<Any> {
            // The progress payload is cast to Int before it reaches the popup.
            runOnUiThread{
                getLoadingPopup()?.setProgress(it as Int)
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        getLoadingPopup()?.isShow
    }

    /**
     * Aria calls these annotated handlers for this receiver once initView has registered it. Each
     * handler drops events for any task other than the one keyed by downloadUrl.
     */
    @Download.onTaskStart
    fun taskStart(task: DownloadTask?) {
        if (task?.key != downloadUrl) return
    }

    @Download.onPre
    fun onPre(task: DownloadTask) {
        if (task.key != downloadUrl) return
    }

    @Download.onWait
    fun onWait(task: DownloadTask) {
        if (task.key != downloadUrl) return
    }

    @Download.onTaskRunning
    fun running(task: DownloadTask?) {
        if (task?.key != downloadUrl) return
        // Download percent reuses the same popup bar that the later flashing step resets.
        getLoadingPopup()?.setProgress(task!!.percent)
        task?.fileSize
    }

    @Download.onTaskResume
    fun taskResume(task: DownloadTask?) {
        if (task?.key != downloadUrl) return
    }

    @Download.onTaskStop
    fun taskStop(task: DownloadTask?) {
        if (task?.key != downloadUrl) return
    }

    @Download.onTaskCancel
    fun taskCancel(task: DownloadTask?) {
        if (task?.key != downloadUrl) return
    }

    /**
     * This handler has no key check, so any failed task closes the popup and shows the download
     * failure toast.
     */
    @Download.onTaskFail
    fun taskFail(task: DownloadTask?) {
        getLoadingPopup()?.dismiss()
        mContext?.let { showToast(getString(R.string.home_upgrade_3), it) }
    }

    /**
     * A finished download starts the flashing step on the device at device.mac.
     */
    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask?) {
        if (task?.key != downloadUrl) return

        getLoadingPopup()?.setProgress(100)
        val otaUtil = OtaUtil.getInstance()
        // OtaUtil is initialised on first use, so the getInstance call further down returns a
        // usable instance.
        if (otaUtil == null) {
            OtaUtil.init(this, application)
        }
        // With no device loaded, the flow stops here after showing 100%.
        val dto = device ?: return
        // Versions containing slModel or "TH" are flashed through OtaUtil; every other version
        // goes to Nordic DFU via startDfuUpdate. The `or` operator evaluates both sides.
        val isNew1 = ConstantUtil.deviceVersion.contains(ConstantUtil.slModel)
        val isTHData = ConstantUtil.deviceVersion.contains("TH")
        if (isTHData or isNew1) {
            OtaUtil.getInstance()?.startOta(dto.mac, getDownloadFileName(), object : OtaUploadListener {
                override fun onProgress(curPosition: Int) {
                    runOnUiThread {
                        // The tip switches to "upgrading" once a position above 0 arrives.
                        // progressPercent is then updated, which arms the watchdog.
                        if (curPosition > 0) {
                            getLoadingPopup()?.setTip(resources.getString(R.string.home_diolog_device_tip_2_2))
                        }
                        getLoadingPopup()?.setProgress(curPosition)
                        setProgressPercent(curPosition)
                    }
                }
            })
        } else {
            startDfuUpdate(this@BrushPublicSetActivity, dto.mac, dto.deviceName, getDownloadFileName())
        }
    }

    //*************************************************************************************************************
    //*************************************************************************************************************
    //************************************************** 固件更新相关方法 *******************************************
    //*************************************************************************************************************
    //*************************************************************************************************************

    /**
     * 获取可下载的固件列表
     * @param isVis 是否显示加载弹窗
     */
    fun fetchDownloadList(isVis: Boolean) {
        // Lists every test build the server returns for this module and version, without comparing
        // versions. Picking an entry sets downloadUrl, versionStr and nowVersionInt, then starts
        // the same download path that showDown uses.
        device?:return
        if (isVis) showLoading(this, "")
        // The label shows the version the device last reported, before any network answer arrives.
        if (ConstantUtil.firmwareName.isNotEmpty()) mBinding.versionTv.text = resources.getString(R.string.home_brush_txt_10)+" v"+ConstantUtil.firmwareName

        if (BleManager.getInstance().isConnected(nowMac)){
            mHomeViewModel.getTestDeviceInfo(
                device!!.moduleName, ConstantUtil.deviceVersion, ConstantUtil.firmwareName).observe(this) {
                if (isVis) dismissLoading()

                // A 200 response with null data means no build is available, so the red dot is
                // hidden.
                if (it != null && it.code == 200){
                    if (it.data == null){
                        mBinding.redIv.visibility = View.INVISIBLE
                        if (isVis) showDoOk2(
                            this,
                            resources.getString(R.string.home_diolog_device_tip_2_4),
                            resources.getString(R.string.home_diolog_device_tip_2_5)
                        )
                        return@observe
                    }
                    if (isVis){
                        showDeviceDownload(this,it.data as List<TestDeviceData>)
                        deviceDownloadPopup
                            ?.onListener = (object : DialogDeviceDownloadView.OnListener {
                                override fun onDataSelected(data: TestDeviceData) {
                                    downloadUrl = data.url
                                    setVersionStr(data.version)
                                    // The version needs at least three dot-separated integers. For
                                    // example, "2.0.13" gives [2, 0, 13], while a shorter version
                                    // throws an IndexOutOfBoundsException.
                                    val dataInt = data.version.split(".")
                                    nowVersionInt.clear()
                                    nowVersionInt.add(dataInt[0].toInt())
                                    nowVersionInt.add(dataInt[1].toInt())
                                    nowVersionInt.add(dataInt[2].toInt())
                                    // All BLE links are dropped before the permission request and
                                    // the download.
                                    BleManager.getInstance().disconnectAllDevice()

                                    PermissionX.init(this@BrushPublicSetActivity)
                                        .permissions(
                                            Manifest.permission.BLUETOOTH,
                                            Manifest.permission.BLUETOOTH_ADMIN
                                        )
                                        .request { allGranted, _, _ ->
                                            if (allGranted) {
                                                showDownView()
                                            }
                                        }
                                }
                            })
                    }
                }else{
                    it?.message?.let { it1 -> mContext?.let { it2 -> showToast(it1, it2) } }
                }
            }
        }
    }

    /**
     * 检查设备固件状态和可用版本
     * @param isVis 是否显示加载弹窗
     */
    fun checkFirmware(isVis: Boolean) {
        // 获取设备信息，如果设备信息为空则退出
        device?: return
        // Asks the server for the newest firmware for this module, stores its address and version,
        // and compares it with ConstantUtil.firmwareName. When isVis is true, loading, the update
        // dialog and the "already latest" dialog are shown. Nothing happens unless the brush is
        // connected.
        if (isVis) showLoading(this, "")
        if (ConstantUtil.firmwareName.isNotEmpty()) mBinding.versionTv.text = resources.getString(R.string.home_brush_txt_10)+"v"+ConstantUtil.firmwareName

        if (BleManager.getInstance().isConnected(nowMac)){
            mHomeViewModel.getFirmwareFile(device!!.moduleName, ConstantUtil.deviceVersion, ConstantUtil.firmwareName).observe(this) {
                if (isVis) dismissLoading()

                if (it != null && it.code == 200){
                    // data 为 null 时表示没有可用固件
                    it.data?.let { firmwareData ->
                        // 获取下载地址
                        downloadUrl = firmwareData.url
                        // 获取新版本号
                        setVersionStr(firmwareData.version)
                        // 转为数组
                        val dataInt = firmwareData.version.split(".")

                        // 当前版本号
                        val nowInt = ConstantUtil.firmwareName.split(".")
                        // The device version must have three numeric parts. Otherwise return@let
                        // leaves the block with needUpdate and the red dot unchanged, and the
                        // null-data branch below is skipped because data is non-null.
                        if (nowInt.size < 3 || nowInt.take(3).any { part -> part.toIntOrNull() == null }) return@let

                        // 初始化版本号
                        nowVersionInt.clear()
                        nowVersionInt.add(dataInt[0].toInt())
                        nowVersionInt.add(dataInt[1].toInt())
                        nowVersionInt.add(dataInt[2].toInt())

                        latestVersionInt.clear()
                        latestVersionInt.add(nowInt[0].toInt())
                        latestVersionInt.add(nowInt[1].toInt())
                        latestVersionInt.add(nowInt[2].toInt())

                        // With updates disabled, no comparison, red dot change or dialog happens.
                        if (!UserUtil.isUpdateDisabled){
                            // 比较版本号，服务器版本更高时需要更新
                            for (i in nowInt.indices) {
                                // 第一位更高 则需要更新
                                if (dataInt[0].toInt() > nowInt[0].toInt()){
                                    setNeedUpdate(true)
                                    break
                                }
                                // 第一位相同 第二位更高
                                if (dataInt[0].toInt() == nowInt[0].toInt() && dataInt[1].toInt() > nowInt[1].toInt()){
                                    setNeedUpdate(true)
                                    break
                                }
                                // 前两位相同 第三位更高
                                if (dataInt[0].toInt() == nowInt[0].toInt() && dataInt[1].toInt() == nowInt[1].toInt()
                                    && dataInt[2].toInt() > nowInt[2].toInt()) {
                                    setNeedUpdate(true)
                                    break
                                }
                            }

                            // 根据是否需要更新显示/隐藏更新提示
                            mBinding.redIv.visibility = if (!isNeedUpdate()) View.INVISIBLE else {
                                View.VISIBLE
                            }

                            // 如果需要显示下载界面
                            if (isVis) showDown()
                        }
                    }
                    // A null data field means the server has no firmware for this device.
                    if (it.data == null) {
                        // 隐藏更新提示
                        mBinding.redIv.visibility = View.INVISIBLE

                        // 仅在需要显示时提示无更新
                        if (isVis) {
                            showDoOk2(
                                this,
                                resources.getString(R.string.home_diolog_device_tip_2_4),
                                resources.getString(R.string.home_diolog_device_tip_2_5)
                            )
                        }
                    }
                }else{
                    // A failed response hides the red dot and toasts the server message when one
                    // exists.
                    mBinding.redIv.visibility = View.INVISIBLE

                    it?.message?.let { it1 -> mContext?.let { it2 -> showToast(it1, it2) } }
                }
            }
        }
    }

    /**
     * 发送 S2 自定义设置指令
     * @param isNeedSync 是否需要发送到设备
     */
    fun sendS2CusOrder(isNeedSync: Boolean) {
        // Fills the inherited wheel option lists from string arrays, then builds the S2 hex
        // command from the stored setting. The command is sent only when the brush is connected
        // and isNeedSync is true.
        val listTime: MutableList<String> = mutableListOf()
        val listWeek: MutableList<String> = mutableListOf()
        val listColor: MutableList<String> = mutableListOf()
        listWeek.addAll(mContext!!.resources.getStringArray(R.array.cus_weeks).toList())
        wheelOptionsWeekList = listWeek
        listColor.addAll(mContext!!.resources.getStringArray(R.array.cus_colors).toList())
        wheelOptionsColorList = listColor
        listTime.addAll(
            mContext!!.resources.getStringArray(R.array.cus_times).toList()
        )
        wheelOptionsTimeList = listTime
        // The second lambda is the error handler, and it ignores failures.
        rxLifeScope.launch({
            val sb = StringBuilder()
            val setting = getUserSetting() ?: return@launch

            // Each "0"-prefixed value makes two hex digits only while it is 0..9. For example,
            // modeIndex 2 at 09:00 with power 3, 150 s, plan mode 1, specialArea 5 and startArea 0
            // builds "0002010396010500".
            sb.append("00")
            sb.append("0"+ setting.modeIndex)
            // 检查时间是否在4:00到17:00之间
            val isMorning = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 4..16
            sb.append("0${if (isMorning) 1 else 2}")
            sb.append("0${if (isMorning) setting.morningPlanPower else setting.nightPlanPower}")
            // 刷牙时间，需转换为16进制 0x78=2分钟
            val alternateMode = when (if (isMorning) setting.morningPlanTime else setting.nightPlanTime) {
                120 -> "78"  // 120秒
                150 -> "96"  // 150秒
                180 -> "b4"  // 180秒
                210 -> "d2"  // 210秒
                240 -> "f0"  // 240秒
                else -> "78" // 默认值
            }
            sb.append(alternateMode)
            sb.append("0${if (isMorning) setting.morningPlanMode else setting.nightPlanMode}")
            // 只取低4位
            sb.append(if (setting.specialArea < 0x10) "0"+(setting.specialArea and 0x0f).toString(16) else (setting.specialArea and 0x0f).toString(16))
            sb.append("0${setting.startArea}")

            // createTime is stamped once, when it is still empty, and written back to the
            // database.
            if (setting.createTime.isEmpty()) {
                val tempString = DateUtil.StringData()
                setting.createTime = tempString
                mViewModel.updateUserSetting(setting)
            }
            if(BleManager.getInstance().isConnected(nowMac)&& isNeedSync) {
                val order = sb.toString()
                writeModeCode(order,object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    }

                    override fun onWriteFailure(exception: BleException?) {
                    }
                })
            }
        }, {
        })
    }

    /**
     * 发送 P80S 自定义设置指令
     */
    fun sendP80SCusOrder() {
        // Builds the P80S command from weekIndex, cusMode, specialArea and startArea. It is sent
        // whenever the brush is connected; there is no sync flag parameter.
        val listTime: MutableList<String> = mutableListOf()
        val listWeek: MutableList<String> = mutableListOf()
        val listColor: MutableList<String> = mutableListOf()
        listWeek.addAll(mContext!!.resources.getStringArray(R.array.cus_weeks).toList())
        wheelOptionsWeekList = listWeek
        listColor.addAll(mContext!!.resources.getStringArray(R.array.cus_colors).toList())
        wheelOptionsColorList = listColor
        listTime.addAll(
            mContext!!.resources.getStringArray(R.array.cus_times).toList()
        )
        wheelOptionsTimeList = listTime
        rxLifeScope.launch({
            val sb = StringBuilder()
            // 没获取到本地配置直接 return
            val setting = getUserSetting() ?: return@launch
            // 刷牙模式
            sb.append(when (setting.weekIndex) {
                0 -> "07"
                1 -> "0F"
                else -> "15"
            })
            // Two hex digits of specialArea followed by startArea. For example, specialArea 3 and
            // startArea 1 give "0301".
            val temperature = setting.specialArea.let { if (it < 0x10) "0${it.toString(16)}" else it.toString(16) } + "0${setting.startArea}"

            // cusMode 1..4 appends "78", the mode byte, three zero bytes and the suffix; any other
            // cusMode leaves only the first byte. For example, weekIndex 1 with cusMode 2 gives
            // "0F7802000000" followed by the suffix.
            when (setting.cusMode) {
                1 -> sb.append("78").append("01").append("00").append("00").append("00").append(temperature)
                2 -> sb.append("78").append("02").append("00").append("00").append("00").append(temperature)
                3 -> sb.append("78").append("03").append("00").append("00").append("00").append(temperature)
                4 -> sb.append("78").append("04").append("00").append("00").append("00").append(temperature)
            }
            // 没有设置时间时写入当前时间
            if (setting.createTime.isEmpty()) {
                val tempString = DateUtil.StringData()
                setting.createTime = tempString
                mViewModel.updateUserSetting(setting)
            }
            if(BleManager.getInstance().isConnected(nowMac)) {
                val order = sb.toString()
                writeModeCode(order,object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    }

                    override fun onWriteFailure(exception: BleException?) {
                    }
                })
            }
        }, {
        })
    }

    /**
     * Builds the S3 command: morning power, time byte and mode; night power, time byte and mode;
     * specialArea, startArea, a zero byte, lastTimeMode, then gear strengths 1 to 4. It is written
     * without a connection check.
     */
    fun sendS3SettingOrder(settingInfo: CusUserSettingDto) {
        val sb = StringBuilder()
        sb.append("0${settingInfo.morningPlanPower}")
        // 刷牙时间1，需转换为16进制 0x78=2分钟
        sb.append(
            when (settingInfo.morningPlanTime) {
                120 -> "78"  // 120秒
                150 -> "96"  // 150秒
                180 -> "b4"  // 180秒
                210 -> "d2"  // 210秒
                240 -> "f0"  // 240秒
                else -> "78" // 默认值
            }
        )
        sb.append("0${settingInfo.morningPlanMode}")
        sb.append("0${settingInfo.nightPlanPower}")
        // 刷牙时间2，需转换为16进制 0x78=2分钟
        sb.append(
            when (settingInfo.nightPlanTime) {
                120 -> "78"  // 120秒
                150 -> "96"  // 150秒
                180 -> "b4"  // 180秒
                210 -> "d2"  // 210秒
                240 -> "f0"  // 240秒
                else -> "78" // 默认值
            }
        )
        sb.append("0${settingInfo.nightPlanMode}")
        sb.append(if (settingInfo.specialArea < 0x10) "0"+settingInfo.specialArea.toString(16) else settingInfo.specialArea.toString(16))
        sb.append("0${settingInfo.startArea}")
        sb.append("00")
        sb.append("0${settingInfo.lastTimeMode}")
        sb.append("0${settingInfo.gearStrength1}")
        sb.append("0${settingInfo.gearStrength2}")
        sb.append("0${settingInfo.gearStrength3}")
        sb.append("0${settingInfo.gearStrength4}")
        val buf = sb.toString()
        this.writeModeCode(
            buf,
            bleWriteResult {
                onWriteSuccess { current, total, justWrite ->
                }

                onWriteFailure {
                }
            }

        )


    }

    /**
     * 设备信息变化时同步到云端，成功后更新界面
     */
    fun requestDeviceInfo(type: Int) {
        // Nothing is sent unless both the bindingId and the nickname are present. The picture is
        // sent as its string form.
        val deviceId = device?.bindingId
        if (deviceId != null) {
            val nickName = getDevice()?.nickname
            if (nickName != null) {
                mHomeViewModel.updateDeviceInfo(deviceId, nickName, getDevice()?.devicePic.toString())
                    .observe(this) {
                        // On success, type 1 refreshes the name label and any other type redraws
                        // the avatar for the model and deviceType.
                        if (it != null && it.code == 200) {
                            rxLifeScope.launch {
                                setDeviceInfoJob()
                            }
                            runOnUiThread {
                                if (type == 1) {
                                    mBinding.nameTv.text = nickName
                                } else {
                                    when (jumpType) {
                                        ConstantUtil.s2Model, ConstantUtil.s2iModel -> {
                                            mBinding.avatarIv.setImageResource(R.mipmap.img_s2_04_n)
                                        }
                                        ConstantUtil.s3Model -> {
                                            mBinding.avatarIv.setImageResource(R.mipmap.img_s3_n)
                                        }
                                        else -> {
                                            when (device?.deviceType) {
                                                1 -> mBinding.avatarIv.setImageResource(R.mipmap.img_p80s_01_n)
                                                2 -> mBinding.avatarIv.setImageResource(R.mipmap.img_p80s_02_n)
                                                3 -> mBinding.avatarIv.setImageResource(R.mipmap.img_p80s_03_n)
                                                else -> mBinding.avatarIv.setImageResource(R.mipmap.img_p80s_01_n)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            it?.message?.let { it1 ->
                                showToast(
                                    it1,
                                    this
                                )
                            }
                        }
                    }
            }
        }
    }

    /**
     * 处理固件更新弹窗显示逻辑
     */
    fun showDown() {
        // 如果需要更新
        if (isNeedUpdate()) {
            // 显示固件更新确认对话框
            showDoPopup(
                this,
                resources.getString(R.string.home_diolog_device_tip_2_6),
                resources.getString(R.string.btn_do_back),
                resources.getString(R.string.btn_do_ok)
            )
            // 添加用户操作监听器
            getDoPopup()?.onListener = (object : DialogDoPopupView.OnListener {
                // All BLE links are dropped first, then the Bluetooth permissions are requested.
                // The download opens only if every permission is granted; a refusal leaves the
                // dialog closed with nothing started.
                override fun onDo() {
                    // 断开所有BLE连接
                    BleManager.getInstance().disconnectAllDevice()
                    // 申请蓝牙相关权限
                    PermissionX.init(this@BrushPublicSetActivity)
                        .permissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                // 权限获取成功，显示固件下载弹窗
                                showDownView()
                            }
                        }
                }

                override fun onBack() {
                }
            })
        } else {
            // 已是最新版本，显示提示信息
            showDoOk2(
                this,
                resources.getString(R.string.home_diolog_device_tip_2_4),
                resources.getString(R.string.home_diolog_device_tip_2_5)
            )
        }
    }

    /**
     * 显示固件下载和升级进度弹窗
     */
    fun showDownView() {
        // Resetting OtaUtil's finished flag lets the cancel button stop a fresh OTA. The popup is
        // reset to 0 with the download tip before the download starts.
        val otaUtil = OtaUtil.getInstance()
        otaUtil?.setFinished(false)
        // 显示加载弹窗
        showLoadingPopup(this)
        // 初始化进度为0
        getLoadingPopup()?.setProgress(0)
        getLoadingPopup()?.reset()
        getLoadingPopup()?.setTip(resources.getString(R.string.home_diolog_device_tip_2_7))

        getLoadingPopup()?.onListener = (object : StatusLoadingPopup.OnListener {
            override fun onCancelClick() {
                // 用户点击取消按钮
                val util = OtaUtil.getInstance()
                // Cancelling does something only while an OtaUtil exists and reports the upgrade
                // as unfinished.
                if (util != null && !util.isFinished()) {
                    // 取消OTA升级
                    OtaUtil.getInstance()?.cancel()
                    this@BrushPublicSetActivity.mContext?.let { showToast(this@BrushPublicSetActivity.getString(R.string.home_upgrade_2), it) }
                }
            }
        })

        // 开始下载文件
        toDownFile()
    }

    /**
     * 开始下载固件文件
     * 根据当前任务ID决定是开始新下载还是恢复已暂停的下载
     */
    fun startD() {
        // The first call creates a task saved as timestamp plus suffix in the app's external files
        // directory; the suffix follows whether deviceVersion contains slModel. Later calls resume
        // that same task by id.
        if (downloadTaskId == -1L) {
            downloadFileName = System.currentTimeMillis().toString()
            if (ConstantUtil.deviceVersion.contains(ConstantUtil.slModel)) {
                downloadFileName += ConstantUtil.slFileSuffix
            } else {
                downloadFileName += ConstantUtil.nbFileSuffix
            }
            downloadTaskId = Aria.download(this@BrushPublicSetActivity)
                .load(downloadUrl) // 下载地址
                .setFilePath(this@BrushPublicSetActivity.getApplicationContext().getExternalFilesDir(null).toString() + "/" + downloadFileName) // 保存路径
                .create()
        } else {
            Aria.download(this@BrushPublicSetActivity).load(downloadTaskId).resume()
        }
    }



    /**
     * 切换文件下载状态
     * 如果正在下载则暂停，否则开始下载
     */
    fun toDownFile() {

        // A second call while the task is running stops it. Otherwise a missing downloadUrl closes
        // the popup with a failure toast.
        if (Aria.download(this).load(downloadTaskId).isRunning) {
            Aria.download(this).load(downloadTaskId).stop()

        } else {
            if (downloadUrl.isNullOrEmpty()) {
                getLoadingPopup()?.dismiss()
                mContext?.let {
                    showToast(
                        getString(R.string.home_upgrade_3),
                        it
                    )
                }
                return
            }

            startD()
        }
    }

    //*************************************************************************************************************
    //*************************************************************************************************************
    //************************************************** 云端设备管理相关  *******************************************
    //*************************************************************************************************************
    //*************************************************************************************************************

    fun toDeleteTuya() {
        // 绑定ID为空时只删除本地数据
        if(device?.bindingId?.isEmpty() == true)
        {
            // An empty bindingId removes the device only locally. A null device skips this branch
            // and then returns early in the else branch.
            showToast( resources.getString(R.string.home_brush_txt_12),this)
            // The device, its settings, reminders and records are deleted and a delete event is
            // sent. After 800 ms the record screen matching jumpType is closed, then this screen
            // is finished.
            rxLifeScope.launch {
                getDevice()?.apply {
                    mViewModel.deleteDevice(this)
                    mViewModel.clearDeviceSettings(this.mac)
                    mViewModel.deleteRemindsByMac(this.mac)
                    mViewModel.clearRemindRecords(this.mac)
                    mViewModel.clearDeviceRecords(this.mac)
                    sendData("DEVIICE_DEL_EVENT1", "")
                }
                delay(800)
                // p80s, s2i and s3 each close their own record screen; every other type, S2
                // included, closes the P record screen.
                if (jumpType == ConstantUtil.p80sModel) {
                    DeviceRecordMainActivity.finishActivity()
                } else if(jumpType == ConstantUtil.s2iModel){

                    DeviceRecordPMainActivity.finishActivity()

                }else if(jumpType == ConstantUtil.s3Model){

                    DeviceRecordS3MainActivity.finishActivity()
                }else{
                    DeviceRecordPMainActivity.finishActivity()

                }
                finish()
            }
        }
        else
        {
            val bindingId = device?.bindingId ?: return
            showLoading(this, "")
            // The server unbind result goes to handleUnBindResult inside a coroutine.
            mHomeViewModel.unbindDevice(bindingId).observe(this) {
                rxLifeScope.launch {
                    handleUnBindResult(it)
                }
            }
        }
    }

    //*************************************************************************************************************
    //*************************************************************************************************************
    //************************************************** 生命周期相关方法 **********************************************
    //*************************************************************************************************************
    //*************************************************************************************************************

    override fun inflateBinding(): HomeActivityPSBrushSettingBinding {
        return HomeActivityPSBrushSettingBinding.inflate(layoutInflater)
    }

    /**
     * 页面初始化
     * 主要完成：连接监测、设备信息加载、用户设置加载、固件检查等
     */
    override fun initView() {
        // Any earlier watchdog is disposed first, so only one timer polls the connection at a
        // time.
        timerDisposable2?.dispose()
        // 每秒检查连接状态，升级过程中断开时取消升级
        timerDisposable2 = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .compose(RxUtil.applySchedulers())
            .subscribe {
                val connected = BleManager.getInstance().isConnected(nowMac)
                // The watchdog acts only after OTA progress has exceeded 0, because the DFU path
                // never writes progressPercent. It cancels the OTA, closes the popup and stops
                // itself.
                if (!connected && progressPercent > 0) {
                    val otaUtil = OtaUtil.getInstance()
                    otaUtil?.cancel()
                    getLoadingPopup()?.dismiss()
                    timerDisposable2?.dispose()
                }
            }
        // 注入路由参数
        ARouter.getInstance().inject(this)
        // The injection just above must run before anything reads jumpType or nowMac; the
        // watchdog's first tick comes a second later, so it sees the injected MAC. Aria
        // registration routes download events to the annotated handlers.
        Aria.download(this).register()
        // DFU注册升级监听
        DfuServiceListenerHelper.registerProgressListener(this, mDfuListener)
        //根据jumpType控制UI变化
        when(jumpType){
            // The care row is shown only for S2, S2i and S3, matching the switches wired in
            // initListener.
            ConstantUtil.s2Model, ConstantUtil.s2iModel, ConstantUtil.s3Model -> {
                mBinding.careDoRl.visibility = View.VISIBLE

            }
            else->{
                mBinding.careDoRl.visibility = View.GONE

            }
        }


        // The device is loaded before the setting record, and checkFirmware runs last because it
        // returns early while device is null.
        rxLifeScope.launch {

            // 设置牙刷名称
            setDevice(mViewModel.queryDeviceByMac(nowMac))
            getDevice()?.apply {
                // 优先使用昵称，如果没有则使用设备名
                (if (this.nickname.isNotEmpty()) this.nickname else this.deviceName)?.let {
                    mBinding.nameTv.text=it// 设置设备名称
                }
                // 根据jumpType设置对应的牙刷图片
                when(jumpType){
                    ConstantUtil.s2Model, ConstantUtil.s2iModel -> {
                        mBinding.avatarIv.setImageResource(R.mipmap.img_s2_04_n)
                    }
                    ConstantUtil.s3Model -> {
                        mBinding.avatarIv.setImageResource(R.mipmap.img_s3_n)
                    }
                    else->{
                        when(this.deviceType){
                            1 ->{ mBinding.avatarIv.setImageResource(R.mipmap.img_p80s_01_n) }
                            2->{ mBinding.avatarIv.setImageResource(R.mipmap.img_p80s_02_n) }
                            3->{ mBinding.avatarIv.setImageResource(R.mipmap.img_p80s_03_n) }
                            else->{ mBinding.avatarIv.setImageResource(R.mipmap.img_p80s_01_n) }
                        }
                    }
                }
            }

            // 获取用户设置信息
            setUserSetting(mViewModel.queryUserSetting(nowMac))
            getUserSetting()?.apply {
                // 设置夜间开关状态
                mBinding.nightSb.isChecked = this.dayTheme == 1
                when(jumpType){
                    // Only S2i and S3 restore the care switches from the stored addMode values. S2
                    // goes to the else branch, which hides the group and leaves the switches
                    // unchanged.
                    ConstantUtil.s2iModel, ConstantUtil.s3Model -> {
                        // 设置AI Care开关状态
                        mBinding.touchUpSb.isChecked = this.touchUp == 1
                        // 设置夜间开关状态
                        mBinding.nightSb.isChecked = this.dayTheme == 1
                        // 设置全部开关状态
                        if (this.addMode1 == 1 || this.addMode2 == 1 || this.addMode3 == 1) {
                            mBinding.careSb.isChecked = true
                            mBinding.stateLl.visibility = View.VISIBLE// 显示子项
                        }else{
                            mBinding.stateLl.visibility = View.GONE// 隐藏子项
                        }
                        // 设置各个子项开关状态
                        mBinding.care1Sb.isChecked = this.addMode1 == 1
                        mBinding.care2Sb.isChecked = this.addMode2 == 1
                        mBinding.care3Sb.isChecked = this.addMode3 == 1
                    }
                    else->{
                        // 默认隐藏子项
                        mBinding.stateLl.visibility = View.GONE
                    }
                }
            }
            // 检查固件
            checkFirmware(false)

        }
    }

    /**
     * Stops DFU callbacks before the screen closes and launches a final saveSetting, which is
     * asynchronous.
     */
    override fun finish() {
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuListener)
        saveSetting()
        super.finish()
    }

    /**
     * 页面销毁 - 清理资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clears the keep-screen-on window flag, stops the watchdog, unregisters from Aria and
        // removes the DFU listener a second time.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        timerDisposable2?.dispose()
        Aria.download(this).unRegister()
        // 注销DFU进度监听
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuListener)
    }

    override fun onPause() {
        super.onPause()
        // While paused, DFU completion and error callbacks record their state for onResume instead
        // of acting on it.
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Handles whatever DFU left pending while in the background: cancels notification 283,
        // shows any stored error once and clears both markers.
        if (dfuPending || errorMessage != null) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(283)
            dfuPending = false
            errorMessage?.let { showToast(it, this) }
            errorMessage = null
        }
    }

    /**
     * The view models here come from the Koin delegates, so no base view model is supplied.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * 保存用户设置到本地，并在已同步时发送到设备
     */
    fun saveDataView() {
        // Saves a copy of the setting, waits 50 ms, then either uses up an unsynced flag or sends
        // the command for jumpType. S2 and S2i share sendS2CusOrder(true), S3 uses
        // sendS3SettingOrder and all others use the P80S command.
        rxLifeScope.launch {
            val model = getUserSetting()?:return@launch
            saveUserSettingCopy(model)
            delay(50)
            if(!isSettingsSynced()){
                setSettingsSynced(true)
            }else{
                when(jumpType){
                    // S2I 和 S2 走一套代码
                    ConstantUtil.s2Model, ConstantUtil.s2iModel -> {
                        sendS2CusOrder(true)
                    }
                    ConstantUtil.s3Model -> {
                        sendS3SettingOrder(getUserSetting()!!)

                    }
                    else->{
                        // P80S
                        this@BrushPublicSetActivity.sendP80SCusOrder()
                    }
                }
            }
        }
    }

    /**
     * 保存清洁设置并提交到服务器
     */
    fun saveSetting() {
        // The database update is awaited before posting. The posted flags come from the three
        // switches, not from the model's addMode values.
        rxLifeScope.launch {
            // 获取用户设置
            val model = getUserSetting()?:return@launch
            async {
                // 更新到数据库
                mViewModel.updateUserSetting(model)
            }.await()
            val map = HashMap<String, Any>()
            map["mouthWashing"] = if (mBinding.care2Sb.isChecked) 1 else 0
            map["flossing"] = if (mBinding.care3Sb.isChecked) 1 else 0
            map["tongueCleaning"] = if (mBinding.care1Sb.isChecked) 1 else 0
            submitSetting(map)
        }
    }

    /**
     * 提交设置到服务器
     */
    fun submitSetting(body: MutableMap<String, Any>) {
        // With no device loaded, bindingId is sent as the string "null". Only a non-null response
        // with a non-200 code produces a toast.
        body["bindingId"] = device?.bindingId.toString()
        body["lang"] = getLanguage()
        mHomeViewModel.appXianweiDevice(body).observe(this) {
            if (it != null && it.code != 200) {
                it.message?.let { it1 -> showToast(it1, this) }
            }
        }
    }




    //*************************************************************************************************************
    //*************************************************************************************************************
    //************************************************** getter/setter相关 **************************************
    //*************************************************************************************************************
    //*************************************************************************************************************

    /**
     * 获取当前是否需要更新固件
     */
    fun isNeedUpdate(): Boolean {
        return this.needUpdate
    }

    /**
     * 设置是否需要更新固件标志
     */
    fun setNeedUpdate(needUpdate: Boolean) {
        // Callers in this class only ever pass true.
        this.needUpdate = needUpdate
    }

    /**
     * 获取服务器固件版本字符串
     */
    fun getVersionStr(): String {
        return this.versionStr
    }

    /**
     * 设置版本字符串
     */
    fun setVersionStr(versionStr: String) {
        this.versionStr = versionStr
    }

    /**
     * 获取待升级固件的版本号Int数组
     */
    fun getNowVersionInt(): MutableList<Int> {
        return this.nowVersionInt
    }

    /**
     * 设置待升级固件的版本号Int数组
     */
    fun setNowVersionInt(nowVersionInt: MutableList<Int>) {
        this.nowVersionInt = nowVersionInt
    }

    /**
     * 获取设备当前版本号Int数组
     */
    fun getLatestVersionInt(): MutableList<Int> {
        return this.latestVersionInt
    }

    /**
     * 设置设备当前版本号Int数组
     */
    fun setLatestVersionInt(latestVersionInt: MutableList<Int>) {
        this.latestVersionInt = latestVersionInt
    }

    /**
     * 获取下载文件名
     */
    fun getDownloadFileName(): String {
        return this.downloadFileName
    }

    /**
     * 设置下载文件名
     */
    fun setDownloadFileName(downloadFileName: String) {
        this.downloadFileName = downloadFileName
    }

    /**
     * 获取当前用户设置
     */
    fun getUserSetting(): CusUserSettingDto? {
        return this.userSetting
    }

    /**
     * 设置当前用户设置
     */
    fun setUserSetting(settingDto: CusUserSettingDto?) {
        // Called in initView with the database result, which may be null; every consumer then
        // returns early.
        this.userSetting = settingDto
    }

    /**
     * 获取DFU完成状态
     */
    fun isDfuCompleted(): Boolean {
        return this.dfuCompleted
    }

    /**
     * 设置DFU完成状态
     */
    fun setDfuCompleted(dfuCompleted: Boolean) {
        this.dfuCompleted = dfuCompleted
    }

    /**
     * 获取定时器Disposable
     */
    fun getTimerDisposable(): Disposable? {
        return this.timerDisposable2
    }

    /**
     * 设置定时器Disposable
     */
    fun setTimerDisposable(timerDisposable2: Disposable?) {
        this.timerDisposable2 = timerDisposable2
    }

    /**
     * 获取当前设备信息
     */
    fun getDevice(): DeviceDto? {
        return this.device
    }

    /**
     * 设置当前设备信息
     */
    fun setDevice(device: DeviceDto?) {
        this.device = device
    }

    /**
     * 获取进度百分比
     */
    fun getProgressPercent(): Int {
        return this.progressPercent
    }

    /**
     * 设置进度百分比
     */
    fun setProgressPercent(progressPercent: Int) {
        // Only the OtaUtil progress callback calls this, and the watchdog reads the value it sets.
        this.progressPercent = progressPercent
    }

    /**
     * 获取设置同步状态
     */
    fun isSettingsSynced(): Boolean {
        return this.settingsSynced
    }

    /**
     * 设置设置同步状态
     */
    fun setSettingsSynced(enabled: Boolean) {
        // Set to false by the night switch and the care switches, and set back to true by
        // saveDataView after it skips one send.
        settingsSynced = enabled
    }

}
