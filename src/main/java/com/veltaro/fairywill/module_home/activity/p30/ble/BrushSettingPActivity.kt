/*
 * Lets the user view and change the settings of one Bluetooth toothbrush, chosen by the MAC
 * address passed in the intent. initView loads the device row and its user settings from local
 * storage and mirrors them into the switches. Each switch handler writes changes back through
 * saveDataView, and the care switches also send them to the server through postSettings. For
 * firmware, checkFirmware or fetchDeviceList sets downloadUrl, versionStr and nowVersionInt;
 * showDownView then starts an Aria download keyed by downloadUrl, whose completion runs
 * startDfuUpdate, while dfuListener drives the shared loadingPopup. DFU outcomes that arrive while
 * paused are held in notifyPending and errorMessage until onResume.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import android.Manifest
import android.app.NotificationManager
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import com.telvedor.lib_base.ext.showWarningToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.StatusFinishPopup
import com.telvedor.lib_base.pop.dialogDoPopup
import com.telvedor.lib_base.pop.finishPopup
import com.telvedor.lib_base.pop.loadingPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.pop.showFinishPopup
import com.telvedor.lib_base.pop.showStatusLoadingPopup
import com.telvedor.lib_base.util.view.SwitchButton
import com.permissionx.guolindev.PermissionX
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.TestDeviceData
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.activity.p30.record.DeviceRecordPMainActivity
import com.veltaro.fairywill.module_home.databinding.HomeActivityPSBrushSettingBinding
import com.veltaro.fairywill.module_home.dialog.DialogDeviceDownloadView
import com.veltaro.fairywill.module_home.dialog.carePopup
import com.veltaro.fairywill.module_home.dialog.clearPopup
import com.veltaro.fairywill.module_home.dialog.deviceDownloadPopup
import com.veltaro.fairywill.module_home.dialog.deviceDownloadSelPopup
import com.veltaro.fairywill.module_home.dialog.deviceSelP30Popup
import com.veltaro.fairywill.module_home.dialog.namePopup
import com.veltaro.fairywill.module_home.dialog.showCare
import com.veltaro.fairywill.module_home.dialog.showClear
import com.veltaro.fairywill.module_home.dialog.showDeviceDownload
import com.veltaro.fairywill.module_home.dialog.showDeviceDownloadSel
import com.veltaro.fairywill.module_home.dialog.showDeviceSelP30
import com.veltaro.fairywill.module_home.dialog.showDoOk2
import com.veltaro.fairywill.module_home.dialog.showName
import com.veltaro.fairywill.module_home.dialog.showUnBind
import com.veltaro.fairywill.module_home.dialog.unBindPopup
import com.veltaro.fairywill.module_home.upload.startDfuUpdate
import kotlinx.coroutines.delay
import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.ixnorix.lib_net.config.Settings
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ARouter route under which other modules open this screen; navigation matches the path string
 * exactly, so callers must use the same text.
 */
@Route(path = "/module_home/ui/p30/ble/BrushSettingPActivity.java")
class BrushSettingPActivity : BaseViewBingActivity<HomeActivityPSBrushSettingBinding>() {

    /**
     * Filled in initView from the "nowMac" extra; it is both the FastBle connection key and the
     * local database key. A missing extra turns into the text "null" through toString().
     */
    var macAddress: String = ""

    //设备信息
    var device: DeviceDto? = null

    /**
     * Server calls (device info, unbinding, firmware lookups, care settings) go through this view
     * model.
     */
    val mHomeViewModel: HomeViewModel by viewModel()
    /**
     * Local database work goes through this view model: the device row, user settings, reminders
     * and records, all keyed by MAC.
     */
    val mViewModel: HomeDBViewModel by viewModel()
    /**
     * Set by the version comparison in checkFirmware; drives the red dot and tells showDown which
     * dialog to open.
     */
    var isNeedUpdate = false

    /**
     * Version text of the firmware last offered by the server or picked from the test list; it is
     * shown in the version row and in the finish popup after DFU.
     */
    var versionStr: String = ""
    /**
     * Also serves as the Aria task key: every download callback compares task.key with this value
     * and ignores any other task registered to this activity. It must therefore stay unchanged
     * from task creation until completion.
     */
    private var downloadUrl: String?  = null
    /**
     * Created by startD and handed to startDfuUpdate in taskComplete, so the DFU reads the same
     * file the download wrote.
     */
    var fileName: String = ""
    private var downloadTaskKey: String? = null

    //用户配置信息
    var userSetting: CusUserSettingDto? = null
    /**
     * Holds the offered version as [major, minor, patch]. onDfuCompleted copies it into
     * ConstantUtil.codeList, so later comparisons treat it as the installed version.
     */
    var nowVersionInt: MutableList<Int> = ArrayList()

    /**
     * -1 means no Aria task has been created in this activity yet; startD creates one on the first
     * call and resumes it by this id afterwards.
     */
    private var downloadTaskId = -1L

    /**
     * Releases the Aria and DFU callbacks registered in initView, so the download and DFU services
     * stop calling into a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this).unRegister()
        DfuServiceListenerHelper.unregisterProgressListener(this, this.dfuListener)
    }

    /**
     * The DFU listener is removed before super.finish() so progress stops reaching the popup once
     * the screen closes; afterwards DEVIICE_ANIM_SEND_EVENT is sent with an empty payload.
     */
    override fun finish() {
        DfuServiceListenerHelper.unregisterProgressListener(this, this.dfuListener)
        super.finish()
        sendData("DEVIICE_ANIM_SEND_EVENT", "")
    }

    /**
     * Acts only for the task whose key equals downloadUrl. It closes the progress popup and toasts
     * the exception message, or the exception's toString() when the message is null.
     */
    @Download.onTaskFail
    fun taskFail(task: DownloadTask, e: Exception) {
        val isStart: Boolean = task.key == downloadUrl
        if(isStart){
            loadingPopup?.dismiss()
            showErrorToast(e.message ?: e.toString(), this@BrushSettingPActivity)
        }
    }

    @Download.onTaskStart fun taskStart(task: DownloadTask) {
    }

    @Download.onTaskStop fun taskStop(task: DownloadTask) {
    }

    @Download.onTaskCancel fun taskCancel(task: DownloadTask) {
    }

    @Download.onTaskResume fun taskResume(task: DownloadTask) {
    }

    @Download.onPre fun onPre(task: DownloadTask) { //准备中(onPre()回调过后可能是继续下载（onTaskResume()）可能是开始新任务(onTaskStart()))
    }

    @Download.onWait fun onWait(task: DownloadTask) {
    }

    /**
     * Passes Aria's percent to the progress popup, but only for the current firmware URL.
     */
    @Download.onTaskRunning fun running(task: DownloadTask) {
        val isStart: Boolean = task.key == downloadUrl

        if(isStart){
            loadingPopup?.setProgress(task.percent)
        }
    }

    /**
     * When the firmware file has finished downloading, the bar is pinned at 100 and DFU starts
     * with the device MAC, its name and fileName. If device is null, nothing starts. The popup
     * stays open, and dfuListener updates it from here on.
     */
    @Download.onTaskComplete fun taskComplete(task: DownloadTask) {
        val isStart: Boolean = task.key == downloadUrl
        if(isStart){
            loadingPopup?.setProgress( 100 )
            device?.let {
                startDfuUpdate(this@BrushSettingPActivity, it.mac, it.deviceNameText, fileName)
            }
        }
    }

    //固件升级
    private val dfuListener: DfuProgressListener = object : DfuProgressListenerAdapter() {
        // Progress goes back to 0 because the same bar just reached 100 for the download and now
        // counts DFU progress.
        override fun onDeviceConnecting(deviceAddress: String) {
            loadingPopup?.setProgress(0)
            loadingPopup?.setTip(resources.getString(R.string.device_status_connect_tip_2))
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            loadingPopup?.setTip(resources.getString(R.string.device_status_connect_tip_7))
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            loadingPopup?.setTip(resources.getString(R.string.home_diolog_device_tip_2_2))
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
        }

        // DFU percentages reuse the download bar, so one popup shows both phases in turn.
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            loadingPopup?.setProgress( percent )

        }

        override fun onFirmwareValidating(deviceAddress: String) {

        }

        // After a successful flash, this shows the done tip and waits 2200 ms before swapping to
        // the finish popup with versionStr. It records the new version and refreshes the screen
        // silently.
        override fun onDfuCompleted(deviceAddress: String) {
            val hostActivity = this@BrushSettingPActivity
            loadingPopup?.setTip(resources.getString(R.string.btn_do_finish))
            loadingPopup?.delayDismissWith(2200L){
                showFinishPopup(hostActivity)
                finishPopup?.setTip(hostActivity.resources.getString(R.string.home_diolog_device_tip_2_3) + hostActivity.versionStr)
                finishPopup?.setBtn(hostActivity.resources.getString(R.string.btn_do_finish))
                finishPopup?.onListener = object :  StatusFinishPopup.OnListener{
                    override fun onSave() {
                    }}
                
            }

            // Replaces the installed-version list with the flashed version. For example, after
            // flashing 1.2.3, codeList is [1, 2, 3], so an offer of 1.2.3 no longer counts as
            // newer.
            ConstantUtil.codeList.clear()
            ConstantUtil.codeList.addAll(hostActivity.nowVersionInt)
            hostActivity.dfuCompleted = true
            // The view changes are posted to the main thread, since this is a service callback.
            hostActivity.runOnUiThread {
                hostActivity.findViewById<ImageView>(R.id.red_iv).visibility = View.INVISIBLE
                hostActivity.findViewById<TextView>(R.id.version_tv).text = hostActivity.resources.getString(R.string.home_brush_txt_10) + "v" + hostActivity.versionStr
            }


            // With false there is no loading popup and no dialog; only the version text and red
            // dot are refreshed.
            hostActivity.checkFirmware(false)

            // While visible, notification 283 is cancelled after 200 ms; while paused,
            // notifyPending defers the cancel to onResume.
            if (hostActivity.resumed) {
                val handler = Handler()
                handler.postDelayed(Runnable {
                    val notificationManager = hostActivity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(283)
                    }, 200)
                } else {
                hostActivity.notifyPending = true
            }
        }

        // An aborted DFU only cancels notification 283, after 200 ms, and does so whether or not
        // the screen is visible.
        override fun onDfuAborted(deviceAddress: String) {
            val handler = Handler()
            val hostActivity = this@BrushSettingPActivity
            handler.postDelayed(Runnable {
                val notificationManager = hostActivity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(283)
                }, 200)
        }

        // While paused, the message is kept so that onResume can cancel the notification and toast
        // it. The progress popup is closed in both cases.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            val hostActivity = this@BrushSettingPActivity
            if (hostActivity.resumed) {
                val handler = Handler()
                handler.postDelayed(Runnable {
                    val notificationManager = hostActivity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(283)
                    }, 200)
                } else {
                hostActivity.errorMessage = message
            }
            loadingPopup?.dismiss()
            if (hostActivity.resumed) showErrorToast(message, hostActivity)

        }
    }

    /**
     * True between onResume and onPause; the DFU callbacks check it to choose between acting now
     * and deferring.
     */
    private var resumed = false
    /**
     * Set when DFU completes while paused; onResume consumes it.
     */
    private var notifyPending = false
    /**
     * A DFU error message received while paused; onResume shows it once and then clears it.
     */
    private var errorMessage: String? = null

    /**
     * Set to true after a successful flash.
     */
    var dfuCompleted = false
    override fun onPause() {
        super.onPause()
        resumed = false
    }

    /**
     * Handles deferred DFU outcomes exactly once: it cancels notification 283, shows any stored
     * error, then clears both flags so a later resume does not repeat the toast.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (notifyPending || errorMessage != null) {
            val notificationManager = this@BrushSettingPActivity.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(283)

            notifyPending = false
            errorMessage?.let { showErrorToast(it, this) }
            errorMessage = null
        }
    }

    /**
     * Order matters here. The MAC is read, ARouter injection runs, and Aria and the DFU listener
     * are registered before any download can start. The coroutine then loads device before calling
     * checkFirmware, which needs it.
     */
    override fun initView() {
        super.initView()

        macAddress = this@BrushSettingPActivity.intent.getStringExtra("nowMac").toString()

        ARouter.getInstance().inject(this@BrushSettingPActivity) //依赖注入
        Aria.download(this).register()

        DfuServiceListenerHelper.registerProgressListener(this, dfuListener)

        rxLifeScope.launch {
            device = mViewModel.queryDeviceByMac(macAddress)
            device?.apply {
                // A non-empty nickname takes priority over deviceNameText for the title.
                if((nickname?.isNotEmpty())!!){
                    nickname?.let { findViewById<TextView>(R.id.name_tv).text = it }
                }else{
                    deviceNameText?.let { findViewById<TextView>(R.id.name_tv).text = it }
                }
                findViewById<ImageView>(R.id.avatar_iv).setImageResource(R.mipmap.img_s2_04_n)
            }

            //获取用户配置信息
            userSetting = mViewModel.queryUserSetting(macAddress)

            userSetting?.apply {
                // Stored flags use 1 for on; any other value shows the switch off.
                findViewById<SwitchButton>(R.id.touch_up_sb).isChecked = touchUp == 1
                findViewById<SwitchButton>(R.id.night_sb).isChecked = dayTheme == 1
                // The master care switch and its panel reflect whether any of the three modes is
                // on. For example, addMode1=0 and addMode2=1 give a checked care_sb and a visible
                // panel. When none is on, only the panel is hidden and care_sb keeps its layout
                // state.
                if(addMode1 == 1 || addMode2 == 1 || addMode3 == 1){
                    findViewById<SwitchButton>(R.id.care_sb).isChecked = true
                    findViewById<LinearLayout>(R.id.state_ll).visibility = View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.state_ll).visibility = View.GONE
                }
                findViewById<SwitchButton>(R.id.care_1_sb).isChecked = addMode1 == 1
                findViewById<SwitchButton>(R.id.care_2_sb).isChecked = addMode2 == 1
                findViewById<SwitchButton>(R.id.care_3_sb).isChecked = addMode3 == 1
            }

            // Runs after device is loaded, so the red dot reflects the server's offer without any
            // dialog.
            checkFirmware(false)
        }
    }

    /**
     * Sends the device's current nickname to the server and needs both bindingIdValue and nickname
     * to be non-null; otherwise nothing is sent. The name is read from device, so callers must
     * update device.nickname first. On code 200, type 1 updates the title and any other type
     * resets the avatar image; on failure, the server message is toasted.
     */
    fun setDeviceInfo(type: Int) {
        device?.bindingIdValue?.let { bindingId ->
            device?.nickname?.let { nickname ->
                val mActivity = this@BrushSettingPActivity
                mHomeViewModel.updateDeviceInfo(bindingId, nickname, device?.deviceType.toString()).observe(this@BrushSettingPActivity) {
                    if (it != null && it.code == 200) {
                        mActivity.rxLifeScope.launch {
                            mActivity.removeDeviceInfo()
                        }

                        runOnUiThread {
                            if (type == 1) {
                                findViewById<TextView>(R.id.name_tv).text = nickname
                            } else {
                                findViewById<ImageView>(R.id.avatar_iv).setImageResource(R.mipmap.img_s2_04_n)
                            }
                        }

                    } else {
                        it?.message?.let { message ->
                            showErrorToast(message, mActivity)
                        }
                    }
                }
            }
        }
    }

    override fun inflateBinding() = HomeActivityPSBrushSettingBinding.inflate(layoutInflater)

    /**
     * Returns no base view model; this screen gets its view models from the Koin delegates above.
     */
    override fun getViewModel(): BaseViewModel? = null

    override fun initObserver() {
        super.initObserver()
    }

    /**
     * Each row calls a show function and then assigns a listener object to the matching popup
     * reference. If userSetting or device is null, the show call is skipped but the listener is
     * still assigned.
     */
    override fun initListener() {
        super.initListener()

        //清洁模式
        findViewById<RelativeLayout>(R.id.do_1_rl).clickNoRepeat {
            // Opens the cleaning mode popup with the stored starting area and the flag true.
            userSetting?.apply {
                showClear(this@BrushSettingPActivity, startAreaAlias, true)
            }
            clearPopup?.onListener = ClearTypeListener(this@BrushSettingPActivity)
        }

        //辅助清洁
        findViewById<RelativeLayout>(R.id.do_2_rl).clickNoRepeat {
            userSetting?.apply {
                showCare(this@BrushSettingPActivity,this)
            }

            carePopup?.onListener = CarePopupListener(this@BrushSettingPActivity)
        }

        //设备选择
        findViewById<RelativeLayout>(R.id.do_3_rl).clickNoRepeat {
            device?.apply {
                showDeviceSelP30(this@BrushSettingPActivity,this.deviceType )
            }
            deviceSelP30Popup?.onListener = DeviceSelListener(this@BrushSettingPActivity)
        }
        //修改昵称
        findViewById<RelativeLayout>(R.id.do_4_rl).clickNoRepeat {
            // The rename popup starts with the nickname when there is one, and otherwise with
            // deviceNameText.
            if (device?.nickname?.isNotEmpty() == true) {
                device?.nickname?.apply {
                    showName(this@BrushSettingPActivity,this)
                }
            } else {
                device?.deviceNameText?.apply {
                    showName(this@BrushSettingPActivity,this)
                }
            }

            namePopup?.onListener = NamePopupListener(this@BrushSettingPActivity)
        }

        // Builds the manual address by appending languageCode as the lang value, then opens it in
        // the web screen route with a localized title.
        findViewById<RelativeLayout>(R.id.do_5_rl).clickNoRepeat {
            val activity = this@BrushSettingPActivity
            var url = "http://api.docs-host.example/documentApi/getDocument?type=UserManual&lang="
            url += languageCode
            // 跳转Web界面
            ARouter.getInstance()
                .build("/module_mine/ui/splash/BrushWebActivity.java")
                .withString("title",  activity.resources.getString(R.string.home_brush_txt_9))
                .withString( "web_url", url)
                .navigation()
        }

        findViewById<RelativeLayout>(R.id.do_6_rl).clickNoRepeat {
            // Firmware actions need a live FastBle connection; otherwise only a warning toast is
            // shown.
            if(BleManager.getInstance().isConnected(this@BrushSettingPActivity.macAddress)){
                // The role "testUser" gets a picker of test builds; every other role goes straight
                // to the server check with dialogs.
                if( UserSettings.Account.userRole ==  "testUser"){
                    showDeviceDownloadSel(this@BrushSettingPActivity)
                    deviceDownloadSelPopup?.onListener = DownloadSelListener(this@BrushSettingPActivity)
                }else{
                    checkFirmware(true)
                }
            }else{
                val tip = resources.getString(R.string.device_status_connect_tip_1)
                showWarningToast(tip,this)
            }
        }

        //解除绑定
        findViewById<RelativeLayout>(R.id.logout_sl).clickNoRepeat {
            showUnBind(this@BrushSettingPActivity)
            unBindPopup?.onListener = UnbindListener(this@BrushSettingPActivity)
        }

        //划卡上起按键开
        findViewById<SwitchButton>(R.id.touch_up_sb).clickNoRepeat {
            // isChecked already holds the new state when the click handler runs. The value is
            // stored as 1 or 0 and saved locally only, with no server request.
            userSetting?.touchUp =  if( findViewById<SwitchButton>(R.id.touch_up_sb).isChecked  ) 1 else 0
            saveDataView()
        }

        //夜间模式
        findViewById<SwitchButton>(R.id.night_sb).clickNoRepeat {
            // Same pattern as the touch switch: a local save with no server request.
            userSetting?.dayTheme =  if( findViewById<SwitchButton>(R.id.night_sb).isChecked  ) 1 else 0
            saveDataView()
        }

        //辅助清洁按钮
        findViewById<SwitchButton>(R.id.care_sb).clickNoRepeat {
            // Turns all three modes and child switches on or off together, and posts all three
            // keys in one request. Turning it on sends mouthWashing=1, flossing=1 and
            // tongueCleaning=1.
            findViewById<LinearLayout>(R.id.state_ll).visibility = if( findViewById<SwitchButton>(R.id.care_sb).isChecked  )  View.VISIBLE else View.GONE

            userSetting?.addMode1 =  if( findViewById<SwitchButton>(R.id.care_sb).isChecked  ) 1 else 0
            userSetting?.addMode2 =  if( findViewById<SwitchButton>(R.id.care_sb).isChecked  ) 1 else 0
            userSetting?.addMode3 =  if( findViewById<SwitchButton>(R.id.care_sb).isChecked  ) 1 else 0
            //其他
            findViewById<SwitchButton>(R.id.care_1_sb).isChecked  = findViewById<SwitchButton>(R.id.care_sb).isChecked
            findViewById<SwitchButton>(R.id.care_2_sb).isChecked  = findViewById<SwitchButton>(R.id.care_sb).isChecked
            findViewById<SwitchButton>(R.id.care_3_sb).isChecked  = findViewById<SwitchButton>(R.id.care_sb).isChecked

            var settings: MutableMap<String, Any> = HashMap()
            settings["mouthWashing"] = if( findViewById<SwitchButton>(R.id.care_sb).isChecked  )  1 else 0
            settings["flossing"] = if( findViewById<SwitchButton>(R.id.care_sb).isChecked  )  1 else 0
            settings["tongueCleaning"] = if( findViewById<SwitchButton>(R.id.care_sb).isChecked  )  1 else 0
            postSettings( settings )

            saveDataView()
        }
        //舌苔清洁
        findViewById<SwitchButton>(R.id.care_1_sb).clickNoRepeat {
            // care_1 maps to addMode1 and to the server key tongueCleaning.
            userSetting?.addMode1 =  if( findViewById<SwitchButton>(R.id.care_1_sb).isChecked  ) 1 else 0
            // Turning off the last child also unchecks the master switch and hides the panel.
            // Turning a child on leaves the master unchanged, because the panel is only reachable
            // while the master is on.
            if((!findViewById<SwitchButton>(R.id.care_1_sb).isChecked) && (!findViewById<SwitchButton>(R.id.care_2_sb).isChecked) && (!findViewById<SwitchButton>(R.id.care_3_sb).isChecked))
            {
                findViewById<LinearLayout>(R.id.state_ll).visibility = View.GONE
                findViewById<SwitchButton>(R.id.care_sb).isChecked = false

            }
            var settings: MutableMap<String, Any> = HashMap()
            settings["tongueCleaning"] = if( findViewById<SwitchButton>(R.id.care_1_sb).isChecked  )  1 else 0
            postSettings( settings )

            saveDataView()
        }

        //口腔护理
        findViewById<SwitchButton>(R.id.care_2_sb).clickNoRepeat {
            // care_2 maps to addMode2 and to the server key mouthWashing.
            userSetting?.addMode2 =  if( findViewById<SwitchButton>(R.id.care_2_sb).isChecked  ) 1 else 0
            if((!findViewById<SwitchButton>(R.id.care_1_sb).isChecked) && (!findViewById<SwitchButton>(R.id.care_2_sb).isChecked) && (!findViewById<SwitchButton>(R.id.care_3_sb).isChecked))
            {
                findViewById<LinearLayout>(R.id.state_ll).visibility = View.GONE
                findViewById<SwitchButton>(R.id.care_sb).isChecked = false

            }

            var settings: MutableMap<String, Any> = HashMap()
            settings["mouthWashing"] = if( findViewById<SwitchButton>(R.id.care_2_sb).isChecked  )  1 else 0
            postSettings( settings )

            saveDataView()
        }
        //牙线
        findViewById<SwitchButton>(R.id.care_3_sb).clickNoRepeat {
            // care_3 maps to addMode3 and to the server key flossing.
            userSetting?.addMode3 =  if( findViewById<SwitchButton>(R.id.care_3_sb).isChecked  ) 1 else 0

            if((!findViewById<SwitchButton>(R.id.care_1_sb).isChecked) && (!findViewById<SwitchButton>(R.id.care_2_sb).isChecked) && (!findViewById<SwitchButton>(R.id.care_3_sb).isChecked))
            {
                findViewById<LinearLayout>(R.id.state_ll).visibility = View.GONE
                findViewById<SwitchButton>(R.id.care_sb).isChecked = false

            }
            var settings: MutableMap<String, Any> = HashMap()
            settings["flossing"] = if( findViewById<SwitchButton>(R.id.care_3_sb).isChecked  )  1 else 0
            postSettings( settings )


            saveDataView()
        }

        registerObserver("DEVIICE_UPDATE_CONNECT", Any::class.java)?.observe(this@BrushSettingPActivity) {
        }
    }

    /**
     * Handles two cases. An empty bindingIdValue means there is no server binding: an error toast
     * appears and only local data is removed. Otherwise the server unbinds first, and the same
     * cleanup runs only on code 200. A null bindingIdValue fails the first test and skips the let,
     * so nothing happens.
     */
    fun unBinding(){
        if (device?.bindingIdValue?.isEmpty() == true) {
            val title: String =  resources.getString(R.string.home_brush_txt_12)
            showErrorToast(title,this@BrushSettingPActivity)

            val tMActivity = this@BrushSettingPActivity
            rxLifeScope.launch {
                device?.apply {
                    // Removes the device row, then its settings, reminders, reminder records and
                    // brushing records, all keyed by the same MAC.
                    mViewModel.deleteDevice(this)
                    mViewModel.clearDeviceSettings(this.mac)
                    mViewModel.deleteRemindsByMac(mac)
                    mViewModel.clearRemindRecords(this.mac)
                    mViewModel.clearDeviceRecords(mac)
                    tMActivity.sendData("DEVIICE_DEL_EVENT1", "")
                }
                // Waits 800 ms after sending DEVIICE_DEL_EVENT1 before closing the record screen
                // and this one.
                delay(800)
                DeviceRecordPMainActivity.finishActivity()

                tMActivity.finish()
            }
        }else{
            val tMActivity = this@BrushSettingPActivity
            device?.bindingIdValue?.let { bindingId ->
                tMActivity.showLoadingPopup("")
                // The response is handled in a coroutine so the 800 ms delay can suspend. The
                // loading popup closes first, whatever the outcome.
                mHomeViewModel.unbindDevice(bindingId).observe(this@BrushSettingPActivity) { model ->
                    tMActivity.rxLifeScope.launch {
                        dismissLoadingPopup()
                        if (model != null && model.code == 200) {
                            tMActivity.device?.let { dto ->
                                tMActivity.mViewModel.deleteDevice(dto)
                                tMActivity.mViewModel.clearDeviceSettings(dto.mac)
                                tMActivity.mViewModel.deleteRemindsByMac(dto.mac)
                                tMActivity.mViewModel.clearRemindRecords(dto.mac)
                                tMActivity.mViewModel.clearDeviceRecords(dto.mac)
                                tMActivity.sendData("DEVIICE_DEL_EVENT1", "")
                            }
                            delay(800)
                            DeviceRecordPMainActivity.finishActivity()
                            tMActivity.finish()
                        } else {
                            model?.message?.let { message ->
                                showErrorToast(message, tMActivity)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Adds bindingId and lang into the caller's map, which is changed in place. A null
     * bindingIdValue is sent as the text "null". Success is silent; only a failure message is
     * toasted.
     */
    fun postSettings(body: MutableMap<String, Any>){
        body["bindingId"] = device?.bindingIdValue.toString()
        body["lang"] = languageCode
        mHomeViewModel.appXianweiDevice(body).observe(this@BrushSettingPActivity) {

            if (!(it != null && it.code == 200)) {
                it?.message?.let { message ->
                    showErrorToast(message,this@BrushSettingPActivity)
                }
            }
        }
    }

    /**
     * Saves a new CusUserSettingDto built from every field of userSetting, with
     * Settings.Account.loginAccountId2 placed after cusMode. The argument order must match the
     * constructor, because the values are passed by position. A null userSetting writes nothing.
     */
    fun saveDataView(){
        rxLifeScope.launch {
            userSetting?.apply {
                mViewModel.updateUserSetting(CusUserSettingDto(
                    uidAlias,
                    timeIndexAlias,
                    modeIndex,
                    weekIndexAlias,
                    addMode1,
                    addMode2,
                    addMode3,
                    deviceMacAlias,
                    startAreaAlias,
                    specialAreaAlias,
                    leftUpArea,
                    rightUpAreaAlias,
                    leftDownArea,
                    rightDownAreaAlias,
                    touchUp,
                    dayTheme,
                    cusMode,
                    Settings.Account.loginAccountId2,
                    createTime,
                    powerIndexAlias,
                    planTime,
                    middayPlanTime,
                    middayPlanPower,
                    middayPlanMode,
                    morningPlanTime,
                    morningPlanPower,
                    morningPlanMode,
                    nightPlanTime,
                    nightPlanPower,
                    nightPlanMode,
                    gearStrength1,
                    gearStrength2,
                    gearStrength3Alias,
                    gearStrength4Alias,
                    lastTimeModeAlias,
                    tongueCareAlias
                ))
            }

        }
    }

    /**
     * isVis controls the loading popup and the result dialogs; false refreshes the screen
     * silently. The cached ConstantUtil.firmwareName is shown first, and the server is queried
     * only while FastBle reports the device as connected.
     */
    fun checkFirmware(isVis: Boolean){
        device?.let { dto ->
            if( isVis ) showLoadingPopup("")

            if(ConstantUtil.firmwareName.length > 0){
                findViewById<TextView>(R.id.version_tv).text =  resources.getString(R.string.home_brush_txt_10) + " v" + ConstantUtil.firmwareName
            }

            if (BleManager.getInstance().isConnected(macAddress)) {
                val mActivity = this@BrushSettingPActivity
                mHomeViewModel.getFirmwareFile( dto.moduleName, ConstantUtil.deviceVersion , ConstantUtil.firmwareName  ).observe(this@BrushSettingPActivity) {
                    if( isVis ) dismissLoadingPopup()

                    if (it != null && it.code == 200) {
                        val data = it.data
                        if (data != null) {
                            mActivity.downloadUrl = data.url
                            mActivity.versionStr  = data.version
                            findViewById<TextView>(R.id.version_tv).text =  mActivity.resources.getString(R.string.home_brush_txt_10) + "v"+ mActivity.versionStr

                            //提取这个版本的数字
                            val vers: List<String> =  data.version.split(".")
                            mActivity.nowVersionInt.clear()

                            mActivity.nowVersionInt.add(vers[0].toInt())
                            mActivity.nowVersionInt.add(vers[1].toInt())
                            mActivity.nowVersionInt.add(vers[2].toInt())

                            // Compares from major to minor to patch against ConstantUtil.codeList.
                            // With codeList [1, 2, 3], an offer of 1.3.0 is newer because the
                            // majors match and 3 > 2, while 1.2.3 is not. An empty codeList skips
                            // the loop, so isNeedUpdate stays false.
                            if (!UserUtil.ready) {
                                //判断版本号是否高于代码中的版本
                                mActivity.isNeedUpdate = false
                                for (i in 0 until ConstantUtil.codeList.size){
                                    if( vers[0].toInt() > ConstantUtil.codeList[0]){
                                        mActivity.isNeedUpdate = true
                                        break
                                    }else if( vers[0].toInt() == ConstantUtil.codeList[0]){
                                        if( vers[1].toInt() > ConstantUtil.codeList[1]){
                                            mActivity.isNeedUpdate = true
                                            break
                                        }else if( vers[1].toInt() == ConstantUtil.codeList[1]){
                                            if( vers[2].toInt() > ConstantUtil.codeList[2]){
                                                mActivity.isNeedUpdate = true
                                                break
                                            }
                                        }
                                    }

                                }

                                // With isVis, showDown then opens the dialog that matches
                                // isNeedUpdate.
                                findViewById<ImageView>(R.id.red_iv).visibility = if( isNeedUpdate) View.VISIBLE else View.INVISIBLE
                                if( isVis ) mActivity.showDown()
                            }
                        }

                        // When the server returns no data, the firmware counts as current: the dot
                        // is hidden, and with isVis the same dialog appears that showDown uses
                        // when no update is needed.
                        if( it.data == null ){
                            findViewById<ImageView>(R.id.red_iv).visibility = View.INVISIBLE
                            if( isVis ){
                                var tip = resources.getString(R.string.home_diolog_device_tip_2_4)
                                var btn = resources.getString(R.string.home_diolog_device_tip_2_5)
                                showDoOk2(mActivity, tip, btn)
                            }
                        }
                    } else {
                        // A failed response hides the dot and toasts the server message when a
                        // context is available.
                        findViewById<ImageView>(R.id.red_iv).visibility = View.INVISIBLE
                        it?.message?.let { message ->
                            mActivity.context?.let { it2 ->
                                showErrorToast(message,
                                    it2
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the shape of checkFirmware but fetches a list of test builds, shown only when isVis
     * is true. Picking a build sets downloadUrl, versionStr and nowVersionInt without any version
     * comparison, so any listed build can be flashed.
     */
    fun fetchDeviceList(isVis: Boolean){
        device?.let { dto ->
            if( isVis ) showLoadingPopup("")

            if(ConstantUtil.firmwareName.length > 0){
                findViewById<TextView>(R.id.version_tv).text =  resources.getString(R.string.home_brush_txt_10) + "v" + ConstantUtil.firmwareName
            }
            if (BleManager.getInstance().isConnected(macAddress)) {
                val mActivity = this@BrushSettingPActivity
                mHomeViewModel.getTestDeviceInfo( dto.moduleName, ConstantUtil.deviceVersion , ConstantUtil.firmwareName ).observe(this@BrushSettingPActivity) {
                    if( isVis ) dismissLoadingPopup()

                    if (it != null && it.code == 200) {
                        val list = it.data
                        if (list != null && isVis) {
                            showDeviceDownload(mActivity, list)
                            deviceDownloadPopup?.onListener = object : DialogDeviceDownloadView.OnListener{
                                override fun onDataSelected(data: TestDeviceData) {
                                    mActivity.apply {
                                        downloadUrl = data.url
                                        versionStr  = data.version

                                        //提取这个版本的数字
                                        val vers: List<String> =  data.version.split(".")
                                        nowVersionInt.clear()

                                        nowVersionInt.add(vers[0].toInt())
                                        nowVersionInt.add(vers[1].toInt())
                                        nowVersionInt.add(vers[2].toInt())

                                        // All FastBle connections are dropped, then Bluetooth
                                        // permissions are requested, and the download starts only
                                        // when every permission is granted.
                                        BleManager.getInstance().disconnectAllDevice()
                                        // 获取蓝牙权限
                                        PermissionX.init(mActivity)
                                            .permissions( Manifest.permission.BLUETOOTH,
                                                Manifest.permission.BLUETOOTH_ADMIN
                                            ).request{allGranted, grantedList, deniedList ->
                                                if (allGranted) {
                                                    showDownView()
                                                }
                                            }
                                    }


                                }

                            }
                        }

                        if( it.data == null ){
                            findViewById<ImageView>(R.id.red_iv).visibility = View.INVISIBLE
                            if( isVis ){
                                var tip = resources.getString(R.string.home_diolog_device_tip_2_4)
                                var btn = resources.getString(R.string.home_diolog_device_tip_2_5)
                                showDoOk2(mActivity, tip, btn)
                            }
                        }
                    } else {
                        it?.message?.let { message ->
                            mActivity.context?.let { it2 ->
                                showErrorToast(message,
                                    it2
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If isNeedUpdate is false, a single-button notice appears. If it is true, a confirm dialog
     * appears, and its onDo handler disconnects, asks for permissions and starts the download.
     * onBack does nothing. If permissions are denied, nothing starts, but the devices have already
     * been disconnected.
     */
    fun showDown(){

        if( !isNeedUpdate){
            var tip = resources.getString(R.string.home_diolog_device_tip_2_4)
            var btn = resources.getString(R.string.home_diolog_device_tip_2_5)
            showDoOk2(this@BrushSettingPActivity, tip, btn)
        }else{
            var tip = resources.getString(R.string.home_diolog_device_tip_2_6)
            var btn = resources.getString(R.string.btn_do_back)
            var btn1 = resources.getString(R.string.btn_do_ok)
            showDoPopup(this@BrushSettingPActivity, tip, btn, btn1)
            dialogDoPopup?.onListener = object : DialogDoPopupView.OnListener{
                override fun onDo() {
                    BleManager.getInstance().disconnectAllDevice()
                    // 检查蓝牙权限
                    val mActivity = this@BrushSettingPActivity
                    PermissionX.init(mActivity)
                        .permissions( Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN,
                        ).request { allGranted, grantedList, deniedList ->
                            if (allGranted) { // 同意
                                mActivity.showDownView()
                            }
                        }

                }

                override fun onBack() {

                }
            }


        }
    }

    /**
     * Opens the status popup at 0 with its progress bar, then starts or toggles the download. This
     * same popup later shows the DFU progress.
     */
    fun showDownView(){
        this@BrushSettingPActivity.showStatusLoadingPopup()
        loadingPopup?.setProgress(0)
        loadingPopup?.showProgressView()
        loadingPopup?.setTip(resources.getString(R.string.home_diolog_device_tip_2_7))

        toDownFile()
    }

    /**
     * On the first call, fileName is the current millis followed by the slModel or nb suffix,
     * chosen by ConstantUtil.deviceVersion; for example, 5000 with an slModel version gives "5000"
     * plus slFileSuffix. The file goes in the app's external files directory. Later calls resume
     * the existing task by id and keep the same fileName.
     */
    fun startD(){

        if( downloadTaskId == -1L ){
            fileName = System.currentTimeMillis().toString()

            if (ConstantUtil.deviceVersion.contains(ConstantUtil.slModel)) {
                fileName += ConstantUtil.slFileSuffix
            } else {
                fileName += ConstantUtil.nbFileSuffix
            }

            downloadTaskId = Aria.download(this@BrushSettingPActivity)
                .load(downloadUrl)
                .setFilePath(applicationContext.getExternalFilesDir(null).toString() + "/"+ fileName)
                .create()
        }else{
            Aria.download(this@BrushSettingPActivity).load(downloadTaskId).resume()
        }


    }

    /**
     * Acts as a toggle on the task with downloadTaskId: a running task is stopped, and otherwise
     * startD creates or resumes it.
     */
    fun toDownFile(){
        if( Aria.download(this@BrushSettingPActivity).load(downloadTaskId).isRunning){
            Aria.download(this@BrushSettingPActivity).load(downloadTaskId).stop()
        }else{
            startD()
        }
    }

}
