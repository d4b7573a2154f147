/*
 * Hosts the settings screen for one bound toothbrush, identified by the MAC passed in the intent.
 * It loads the device row and its user settings from the local database, shows the name, avatar,
 * switches and firmware version, and lets the user rename the device, change its type, edit care
 * and clear options, open the manual or unbind it. Firmware updating runs as a chain:
 * checkFirmware or checkDeviceList asks the server for a file, and handleVersionResult compares it
 * with ConstantUtil.codeList. After the user confirms, Aria downloads the file and taskComplete
 * hands it to OtaUtil or the Nordic DFU service, whose progress arrives in dfuListener. url,
 * versionStr, nowVersionInt and filePath are shared along that chain and must be set before the
 * download starts. The visible flag decides whether DFU results are shown at once or held until
 * onResume.
 */
package com.veltaro.fairywill.module_home.activity.ble

import android.Manifest.permission
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.ota.OtaUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.entity.FileModelData
import com.telvedor.lib_base.ext.clickDebounced
import com.telvedor.lib_base.ext.dismissLoading
import com.telvedor.lib_base.ext.getLanguage
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoading
import com.telvedor.lib_base.ext.showWarningToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.StatusFinishPopup
import com.telvedor.lib_base.pop.dialogDoPopup
import com.telvedor.lib_base.pop.finishPopup
import com.telvedor.lib_base.pop.loadingPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.pop.showFinishPopup
import com.telvedor.lib_base.pop.showLoadingPopup
import com.telvedor.lib_base.util.view.SwitchButton
import com.permissionx.guolindev.PermissionX
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.TestDeviceData
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordMainActivity
import com.veltaro.fairywill.module_home.databinding.HomeActivityBrushSettingBinding
import com.veltaro.fairywill.module_home.dialog.DialogCarePopupView
import com.veltaro.fairywill.module_home.dialog.DialogClearPopupView
import com.veltaro.fairywill.module_home.dialog.DialogDeviceDownloadSelView
import com.veltaro.fairywill.module_home.dialog.DialogDeviceDownloadView
import com.veltaro.fairywill.module_home.dialog.DialogDeviceSelPopupView
import com.veltaro.fairywill.module_home.dialog.DialogNamePopupView
import com.veltaro.fairywill.module_home.dialog.DialogUnBindPopupView
import com.veltaro.fairywill.module_home.dialog.carePopup
import com.veltaro.fairywill.module_home.dialog.clearPopup
import com.veltaro.fairywill.module_home.dialog.deviceDownloadPopup
import com.veltaro.fairywill.module_home.dialog.deviceDownloadSelPopup
import com.veltaro.fairywill.module_home.dialog.deviceSelPopup
import com.veltaro.fairywill.module_home.dialog.namePopup
import com.veltaro.fairywill.module_home.dialog.showCare
import com.veltaro.fairywill.module_home.dialog.showClear
import com.veltaro.fairywill.module_home.dialog.showDeviceDownload
import com.veltaro.fairywill.module_home.dialog.showDeviceDownloadSel
import com.veltaro.fairywill.module_home.dialog.showDeviceSel
import com.veltaro.fairywill.module_home.dialog.showDoOk2
import com.veltaro.fairywill.module_home.dialog.showName
import com.veltaro.fairywill.module_home.dialog.showUnBind
import com.veltaro.fairywill.module_home.dialog.unBindPopup
import com.veltaro.fairywill.module_home.upload.startDfuUpdate
import kotlinx.android.synthetic.main.home_activity_brush_setting.*
import kotlinx.coroutines.delay
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import org.ixnorix.lib_net.appInstance
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered with ARouter under this path so other modules can open the screen by route; callers
 * must supply the "nowMac" extra that initView reads.
 */
@Route(path = "/module_home/ui/record/BrushSettingActivity.java")
class BrushSettingActivity :
    BaseViewBingActivity<HomeActivityBrushSettingBinding>() {

    /**
     * Supplies the network calls (firmware lookup, test firmware list, unbinding, device info,
     * settings upload); each returns LiveData observed with this activity as owner.
     */
    val mHomeViewModel: HomeViewModel by viewModel()
    /**
     * Local database access for the device row, its user settings, and the reminder and record
     * data cleared on unbind.
     */
    val mViewModel: HomeDBViewModel by viewModel()

    /**
     * Filled from the intent in initView before any query; every BLE connection check and database
     * lookup on this screen uses it.
     */
    var mac: String = ""            // mac地址

    /**
     * Null until the initView coroutine finds the row; checkFirmware and checkDeviceList do
     * nothing while it is null, and their later !! calls rely on that check.
     */
    var device: DeviceDto?=null

    /**
     * Holds the version of the file chosen for download, not the one on the device, and is shown
     * in the finish popup after DFU.
     */
    var versionStr = ""     // 固件版本号

    /**
     * Only the file name is stored, built in startD; the download is written under the external
     * files directory, and taskComplete passes this same value to OTA or DFU.
     */
    var filePath = ""       // 文件地址

    /**
     * Loaded in initView; the switches edit it in place and saveDataView writes a copy back, so
     * while it is null the switches change nothing.
     */
    var setting: CusUserSettingDto?=null

    /**
     * Recomputed only in handleVersionResult while UserUtil.ready is false; showDown reads it to
     * choose between the no-update dialog and the confirm dialog.
     */
    var isNeedUpdate = false      //能否更新固件

    /**
     * Download address of the selected firmware, and also the key the Aria callbacks compare
     * against, so callbacks for other tasks are ignored.
     */
    private var url:String?=null

    private var extraText:String?=null

    /**
     * The three numeric parts of versionStr; they are copied into ConstantUtil.codeList after DFU
     * succeeds, so the next comparison treats the new firmware as current.
     */
    var nowVersionInt = mutableListOf<Int>()

    /**
     * -1 means no Aria task exists yet; startD then creates one and stores its id, and later calls
     * resume that task instead of downloading again.
     */
    private var downloadId = -1L

    /**
     * True between onResume and onPause; DFU callbacks can arrive at any time and read it to
     * decide whether to act on the screen now.
     */
    private var visible = false
    /**
     * Set when DFU completes while the screen is hidden, so onResume can cancel the notification;
     * errorMessage does the same for failures and is toasted on return.
     */
    private var notifyPending = false
    private var errorMessage: String? = null
    var dfuCompleted = false

    /**
     * Receives progress from the Nordic DFU service once it is registered in initView; it drives
     * the shared loadingPopup's bar and tip text and updates state on success or error.
     */
    private val dfuListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) {
            // The same popup showed download progress, so the bar restarts at 0 for the flashing
            // phase.
            loadingPopup?.setProgress(0)
            loadingPopup?.setTip(resources.getString(R.string.device_status_connect_tip_2))
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
        }

        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            // 处理进度变化
            loadingPopup?.setProgress(percent)
        }

        override fun onFirmwareValidating(deviceAddress: String) {
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            // 处理断开连接
            loadingPopup?.setTip(resources.getString(R.string.device_status_connect_tip_7))
        }

        override fun onDfuCompleted(deviceAddress: String) {
            // 成功完成操作
            loadingPopup?.setTip(resources.getString(R.string.btn_do_finish))

            // Leaves the finished tip on screen for 2200 ms, then swaps the loading popup for the
            // finish popup, which shows versionStr appended to the success text.
            loadingPopup?.delayDismissWith(2200) {
                showFinishPopup(this@BrushSettingActivity)
                finishPopup?.setTip(resources.getString(R.string.home_diolog_device_tip_2_3) + versionStr)
                finishPopup?.setBtn(resources.getString(R.string.btn_do_finish))
                finishPopup?.onListener = object : StatusFinishPopup.OnListener{
                    override fun onSave() {

                    }
                }
            }

            // 更新当前版本
            ConstantUtil.codeList.clear()
            // Replaces the cached device version with the flashed one; after flashing 1.3.0,
            // codeList becomes [1, 3, 0], and later checks compare against it.
            ConstantUtil.codeList.addAll(nowVersionInt)

            dfuCompleted = true
            runOnUiThread {
                // Hides the update marker and shows the flashed version at once, before the silent
                // re-check answers.
                red_iv.visibility = View.INVISIBLE
                version_tv.text= "${resources.getString(R.string.home_brush_txt_10)}v${versionStr}"
            }
            // Passes false, so the re-check updates only the version text and the marker, with no
            // spinner or dialogs.
            checkFirmware(false)
            // 前台时延迟取消升级通知，否则等 onResume 再取消
            if (visible) {
                Handler().postDelayed({
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // 283 is the id cancelled here and in onError, onDfuAborted and onResume; all
                    // four must match.
                    notificationManager.cancel(283)
                }, 200)
            } else {
                notifyPending = true
            }
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            // Mirrors onDfuCompleted: cancels the notification when visible, otherwise keeps the
            // message for onResume; the popup is dismissed either way.
            if (visible) {
                Handler().postDelayed({
                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(283)
                }, 200)
            } else {
                errorMessage = message
            }
            loadingPopup?.dismiss()
            if (visible) showErrorToast(message, this@BrushSettingActivity)
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            loadingPopup?.setTip(resources.getString(R.string.home_diolog_device_tip_2_2))
        }

        override fun onDfuAborted(deviceAddress: String) {
            // Stop the notification to ensure it disappears
            Handler().postDelayed({
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(283)
            }, 200)
        }
    }

    /**
     * Unregisters the DFU listener before finishing, then passes DEVIICE_ANIM_SEND_EVENT with an
     * empty payload to sendData.
     */
    override fun finish() {
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuListener)
        super.finish()
        sendData("DEVIICE_ANIM_SEND_EVENT","")
    }

    /**
     * 检查固件
     */
    fun checkFirmware(isVis: Boolean) {
        // Does nothing until initView has loaded the device row.
        if (device != null) {
            // Kept in a field because the observer in homeFirmwareRequest reads it later; the
            // value held when the answer arrives is the one used.
            lastCheckVisible = isVis
            if (isVis) {
                showLoading("")
            }

            // Shows the cached firmware name at once, so the row has a version before the server
            // answers.
            if (ConstantUtil.firmwareName.isNotEmpty()) {
                version_tv.text = "${resources.getString(R.string.home_brush_txt_10)} " +
                        "v${ConstantUtil.firmwareName}"
            }

            // The server is asked only while the brush is connected.
            if (BleManager.getInstance().isConnected(mac)){
                homeFirmwareRequest()
            }
        }
    }

    private fun homeFirmwareRequest() {
        // Sends the module name, device version and firmware name; the result goes to
        // handleVersionResult with the flag saved by checkFirmware.
        mHomeViewModel.getFirmwareFile(
            device!!.moduleName, ConstantUtil.deviceVersion,
            ConstantUtil.firmwareName
        ).observe(this, Observer { model ->
            handleVersionResult(lastCheckVisible, model)
        })
    }

    private var lastCheckVisible = false

    /**
     * z is true for a check the user started: it closes the spinner and shows a dialog with the
     * outcome; false only updates the version text and the red update marker.
     */
    fun handleVersionResult(z: Boolean, model: BaseAnyModel<*>?) {
        if (z) {
            dismissLoading()
        }
        if (model != null && model.code == 200) {
            // A null data field skips straight to the no-file branch below.
            val fileModelData = model.data as FileModelData?
            if (fileModelData != null) {
                url = fileModelData.url
                versionStr = fileModelData.version
                version_tv.text="${resources.getString(R.string.home_brush_txt_10)}v$versionStr"
                // Expects a version of at least three dot-separated integers, such as "1.4.2";
                // fewer parts or non-numeric text throws here.
                val strArray = fileModelData.version.split(".")

                nowVersionInt.clear()

                nowVersionInt.add(strArray[0].toInt())
                nowVersionInt.add(strArray[1].toInt())
                nowVersionInt.add(strArray[2].toInt())

                // The comparison and any dialog happen only while UserUtil.ready is false;
                // otherwise the text and nowVersionInt change but isNeedUpdate keeps its earlier
                // value.
                if (!UserUtil.ready) {
                    isNeedUpdate = false
                    // Compares major, then minor, then patch against codeList[0..2]. For example,
                    // server 1.2.3 against device [1, 2, 0] passes the two equality tests and sets
                    // the flag because 3 > 0. An empty codeList skips the loop and leaves the flag
                    // false.
                    for (code in ConstantUtil.codeList) {
                        if (strArray[0].toInt() > ConstantUtil.codeList[0]) {
                            isNeedUpdate = true
                            break
                        } else if (strArray[0].toInt() == ConstantUtil.codeList[0] && strArray[1].toInt() > ConstantUtil.codeList[1]) {
                            isNeedUpdate = true
                            break
                        } else if (strArray[0].toInt() == ConstantUtil.codeList[0] && strArray[1].toInt() == ConstantUtil.codeList[1]
                            && strArray[2].toInt() > ConstantUtil.codeList[2]) {
                            isNeedUpdate = true
                            break
                        }
                    }

                    red_iv.visibility = if (isNeedUpdate) View.VISIBLE else View.INVISIBLE
                    if (z) {
                        showDown()
                    }
                }
            }
            // Success with no file clears the marker and, for a user check, shows the same dialog
            // showDown uses when no update is needed.
            if (model.data==null){
                red_iv.visibility=View.INVISIBLE
                if(z){
                    showDoOk2(
                        this@BrushSettingActivity,
                        resources.getString(R.string.home_diolog_device_tip_2_4),
                        resources.getString(R.string.home_diolog_device_tip_2_5)
                    )
                }
            }
        } else {
            // A failed request hides the marker and toasts the server message when there is one
            // and mContext is set.
            red_iv.visibility = View.INVISIBLE
            model?.message?.let { message -> mContext?.let { showErrorToast(message, it) } }
        }
    }

    /**
     * 检查测试固件列表
     */
    fun checkDeviceList(isVis: Boolean) {
        // Variant of checkFirmware for test users: it fetches a list of builds instead of one
        // file, and passes isVis straight to the observer instead of through a field.
        if (device != null) {
            if (isVis) {
                showLoading("")
            }

            if (ConstantUtil.firmwareName.isNotEmpty()) {
                version_tv.text = "${resources.getString(R.string.home_brush_txt_10)}" +
                        "v${ConstantUtil.firmwareName}"
            }

            if (BleManager.getInstance().isConnected(mac)){
                mHomeViewModel.getTestDeviceInfo(
                    device!!.moduleName, ConstantUtil.deviceVersion,
                    ConstantUtil.firmwareName
                ).observe(this, Observer { model ->
                    handleDeviceListResult(isVis, model)
                })
            }

        }
    }

    fun handleDeviceListResult(z: Boolean, model: BaseAnyModel<*>?) {
        if (z) {
            dismissLoading()
        }
        if (model != null && model.code == 200) {
            // The data is cast to a list of TestDeviceData; the picker opens only for a check the
            // user started.
            val fileModelData = model.data as List<TestDeviceData>?
            if (fileModelData != null) {
                if (z) {
                    showDeviceDownload(this, fileModelData)

                    deviceDownloadPopup?.onListener = object : DialogDeviceDownloadView.OnListener{
                        override fun onDataSelected(data: TestDeviceData) {
                            // Picking a build sets url, versionStr and nowVersionInt as
                            // handleVersionResult does, but skips the version comparison, so any
                            // listed build can be flashed.
                            url = data.url
                            versionStr = data.version
                            val strArray = data.version.split(".")

                            nowVersionInt.clear()

                            nowVersionInt.add(strArray[0].toInt())
                            nowVersionInt.add(strArray[1].toInt())
                            nowVersionInt.add(strArray[2].toInt())

                            // Disconnects every BLE device, then asks for the Bluetooth
                            // permissions; the download starts only when they are granted.
                            BleManager.getInstance().disconnectAllDevice()
                            PermissionX.init(this@BrushSettingActivity)
                                .permissions(permission.BLUETOOTH, permission.BLUETOOTH_ADMIN)
                                .request { z, _, _ ->
                                    if (z) {
                                        showDownView()
                                    }
                                }
                        }
                    }
                }
            }
            if (model.data==null){
                red_iv.visibility=View.INVISIBLE
                if(z){
                    showDoOk2(
                        this@BrushSettingActivity,
                        resources.getString(R.string.home_diolog_device_tip_2_4),
                        resources.getString(R.string.home_diolog_device_tip_2_5)
                    )
                }
            }
        } else {
            // Unlike handleVersionResult, a failure here leaves the red marker unchanged.
            model?.message?.let { message -> mContext?.let { showErrorToast(message, it) } }
        }
    }

    /**
     * 解绑
     */
    fun unBinding() {
        // An empty binding id removes the device locally without a server call; a null binding id
        // matches neither this branch nor the one below, so nothing happens.
        if (device?.bindingIdValue?.length == 0) {
            showErrorToast(resources.getString(R.string.home_brush_txt_12),this)
            rxLifeScope.launch {
                // Deletes the device row, then its settings, reminders, reminder records and
                // device records keyed by MAC, and sends DEVIICE_DEL_EVENT1.
                device?.let { device ->
                    mViewModel.deleteDevice(device)

                    // 清除相关数据
                    mViewModel.clearDeviceSettings(device.mac)
                    mViewModel.deleteRemindsByMac(device.mac)
                    mViewModel.clearRemindRecords(device.mac)
                    mViewModel.clearDeviceRecords(device.mac)

                    sendData("DEVIICE_DEL_EVENT1","")
                }

                // Waits 800 ms after the deletes before closing DeviceRecordMainActivity and this
                // screen.
                delay(800)

                // 清除当前设备
                DeviceRecordMainActivity.finishActivity()

                finish()
            }

            return
        }
        device?.bindingIdValue?.let { bindingId ->
            showLoading("")
            // Server-side unbinding; the local cleanup in onUnBindResult runs only on a 200 reply.
            mHomeViewModel.unbindDevice(bindingId).observe(this, Observer { model ->
                onUnBindResult(model)
            })
        }
    }

    /**
     * Repeats the local cleanup from unBinding once the server confirms; on failure the device and
     * its data stay and only the server message is toasted.
     */
    fun onUnBindResult(model: BaseModel?) {
        rxLifeScope.launch {
            dismissLoading()
            if (model != null && model.code == 200) {
                device?.let { device ->
                    mViewModel.deleteDevice(device)
                    mViewModel.clearDeviceSettings(device.mac)
                    mViewModel.deleteRemindsByMac(device.mac)
                    mViewModel.clearRemindRecords(device.mac)
                    mViewModel.clearDeviceRecords(device.mac)

                    sendData("DEVIICE_DEL_EVENT1","")
                }

                delay(800)

                DeviceRecordMainActivity.finishActivity()

                finish()
            } else {
                model?.message?.let { showErrorToast(it, this@BrushSettingActivity) }
            }
        }
    }

    /**
     * Called only after a check the user started; with no newer firmware it shows the no-update
     * dialog, otherwise it asks for confirmation before flashing.
     */
    fun showDown(){
        if (!isNeedUpdate) {
            showDoOk2(
                this@BrushSettingActivity,
                resources.getString(R.string.home_diolog_device_tip_2_4),
                resources.getString(R.string.home_diolog_device_tip_2_5)
            )
            return
        }
        val tip = resources.getString(R.string.home_diolog_device_tip_2_6)
        val left = resources.getString(R.string.btn_do_back)
        val right = resources.getString(R.string.btn_do_ok)
        showDoPopup(
            this,
            tip,
            left,
            right
        )
        dialogDoPopup?.onListener = object : DialogDoPopupView.OnListener {
            override fun onDo() {
                // Same sequence as the test-build picker: disconnect, request the Bluetooth
                // permissions, and start the download only if they are granted.
                BleManager.getInstance().disconnectAllDevice()
                    PermissionX.init(this@BrushSettingActivity)
                        .permissions(
                            permission.BLUETOOTH,
                            permission.BLUETOOTH_ADMIN
                        )
                        .request { z, _, _ ->
                            if (z) {
                                showDownView()
                            }
                        }
            }

            override fun onBack() {}
        }
    }

    /**
     * Switches the loading popup into progress mode; that popup then follows the download through
     * running and the flash through dfuListener.
     */
    fun showDownView(){

        showLoadingPopup(this)
        loadingPopup?.setProgress(0)
        loadingPopup?.showProgressView()
        loadingPopup?.setTip(resources.getString(R.string.home_diolog_device_tip_2_7))
        toDownFile()
    }

    /**
     * 开始下载
     */
    fun startD(){
        // On the first start, the file name is the current time in milliseconds plus an OTA or DFU
        // suffix, chosen by whether deviceVersion contains the OTA tag; taskComplete uses the same
        // test to pick the flashing method.
        if (downloadId == -1L){
            filePath = System.currentTimeMillis().toString()
            if (ConstantUtil.deviceVersion.contains(ConstantUtil.otaVersionTag())){
                filePath += ConstantUtil.otaFileSuffix()
            }else{
                filePath += ConstantUtil.dfuFileSuffix()
            }

            // The file goes into the app's external files directory; the returned id is kept, so a
            // later start resumes this task.
            downloadId = Aria.download(this@BrushSettingActivity)
                .load(url)
                .setFilePath(applicationContext.getExternalFilesDir(null).toString() + "/" + filePath)
                .create()
        }else{
            Aria.download(this@BrushSettingActivity)
                .load(downloadId)
                .resume()
        }
    }

    /**
     * Unregisters from Aria, so no download callbacks reach a destroyed activity, and removes the
     * DFU listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        Aria.download(this@BrushSettingActivity).unRegister()

        DfuServiceListenerHelper.unregisterProgressListener(this, dfuListener)
    }

    /**
     * Aria calls the annotated methods for tasks registered to this activity; each compares
     * task.key with url and ignores other downloads.
     */
    @Download.onTaskRunning
    fun running(task: DownloadTask) {
        if (task.key == this@BrushSettingActivity.url) {
            fun track(progress: Int) {

                loadingPopup?.setProgress(progress)
            }

            // Feeds the download percentage, 0 to 100, into the same bar the DFU phase uses later.
            track(task.percent)
        }
    }

    @Download.onTaskComplete
    fun taskComplete(task: DownloadTask) {
        if (task.key == this@BrushSettingActivity.url) {

            // The flash starts only if the device row is loaded; the OTA path gets an empty
            // listener, so this screen shows no OTA progress.
            device?.let { mdDevice ->
                if (ConstantUtil.deviceVersion.contains(ConstantUtil.otaVersionTag())){
                    OtaUtil.getInstance()?.startOta(mdDevice.mac, filePath, object : OtaUtil.OnOtaListener {})
                }else{
                    startDfuUpdate(this@BrushSettingActivity, mdDevice.mac, mdDevice.deviceNameText, filePath)
                }
            }

        }
    }

    @Download.onTaskFail
    fun taskFail(
        task: DownloadTask,
        e: Exception
    ) {
        // Closes the progress popup and toasts the exception message, or the exception's string
        // form when the message is null.
        if (task.key == this@BrushSettingActivity.url) {
            loadingPopup?.dismiss()
            showErrorToast(e.message ?: e.toString(), this@BrushSettingActivity)
        }
    }

    @Download.onTaskCancel
    fun taskCancel(task: DownloadTask) {
    }

    @Download.onTaskResume
    fun taskResume(task: DownloadTask) {
    }

    @Download.onTaskStart
    fun taskStart(task: DownloadTask) {
    }

    @Download.onTaskStop
    fun taskStop(task: DownloadTask) {
    }

    @Download.onPre
    fun onPre(task: DownloadTask) {
    }

    @Download.onWait
    fun onWait(task: DownloadTask) {
    }

    /**
     * 开始或暂停下载
     */
    fun toDownFile() {
        // Works as a toggle: a running task is stopped, and anything else starts or resumes
        // through startD.
        if (Aria.download(this@BrushSettingActivity).load(downloadId).isRunning) {
            Aria.download(this@BrushSettingActivity).load(downloadId).stop()
        } else {
            startD()
        }
    }

    /**
     * 上传设备设置
     */
    fun uploadDeviceSetting(body: MutableMap<String, Any>) {
        // Adds the binding id and language to the caller's map before sending; a null binding id
        // becomes the text "null" through toString.
        body["bindingId"] = device?.bindingIdValue.toString()
        body["lang"] = getLanguage()
        // Only failures give feedback: a reply whose code is not 200 toasts its message, and
        // success is silent.
        mHomeViewModel.appXianweiDevice(body).observe(this, Observer { model ->
            if (model?.code != 200) {
                model?.message?.let { showErrorToast(it, this) }
            }
        })
    }

    /**
     * 提交设备昵称和类型
     */
    fun setDeviceInfo(type: Int) {
        // Sends nothing unless the device, its binding id and its nickname are all non-null; the
        // device type is sent as text, so a null type becomes "null".
        device?.let { mdDevice ->
            val bindingId = mdDevice.bindingIdValue

            bindingId?.let { id ->
                val nickname = device?.nickname

                nickname?.let { name ->
                    val deviceType = device?.deviceType

                    mHomeViewModel.getDeviceInfo(id, name, deviceType.toString()).observe(
                        this, Observer { model ->
                            onSetDeviceInfoResult(type, name, model)
                        }
                    )
                }
            }
        }
    }

    /**
     * type 1 means the name changed and anything else means the type changed; on success the view
     * update runs on the UI thread while deleteDeviceAndNotify runs in a coroutine.
     */
    fun onSetDeviceInfoResult(type: Int, s: String, model: BaseModel?) {
        if (model?.code == 200) {
            rxLifeScope.launch {
                deleteDeviceAndNotify()
            }

            runOnUiThread {
                updateDeviceViews(type, this, s)
            }
        } else {
            model?.message?.let { msg ->
                showErrorToast(msg, this)
            }
        }
    }

    fun updateDeviceViews(
        i: Int,
        activity: Activity,
        s: String
    ) {
        // Type values other than 0, 1 and 2 leave the avatar unchanged.
        when (i) {
            1 -> findViewById<TextView>(R.id.name_tv).text = s
            else -> {
                when (this.device?.deviceType) {
                    0 -> avatar_iv.setImageResource(R.mipmap.img_p80s_01_n)
                    1 -> avatar_iv.setImageResource(R.mipmap.img_p80s_02_n)
                    2 -> avatar_iv.setImageResource(R.mipmap.img_p80s_03_n)
                }
            }
        }
    }


    override fun inflateBinding(): HomeActivityBrushSettingBinding {
        return HomeActivityBrushSettingBinding.inflate(layoutInflater)
    }
    /**
     * Returns no base view model; the screen uses the two Koin view models declared above.
     */
    override fun getViewModel(): BaseViewModel? = null
    override fun initObserver() {
        super.initObserver()
    }


    /**
     * Builds a new CusUserSettingDto from every field of setting, takes the account id from
     * Settings.Account.loginAccountId2, and stores it through updateUserSetting.
     */
    fun saveDataView() {
        rxLifeScope.launch {
            setting?.let { setting ->
                var model = CusUserSettingDto(setting.uidAlias, setting.timeIndexAlias, setting.modeIndex, setting.weekIndexAlias, setting.addMode1Alias, setting.addMode2Alias, setting.addMode3Alias, setting.deviceMacAlias,setting.startAreaAlias,setting.specialAreaAlias,setting.leftUpArea,setting.rightUpAreaAlias,setting.leftDownArea, setting.rightDownAreaAlias,setting.touchUpAlias, setting.dayTheme,setting.cusMode, Settings.Account.loginAccountId2,setting.createTime,setting.powerIndexAlias,setting.planTime,setting.middayPlanTime,setting.middayPlanPower,setting.middayPlanMode,setting.morningPlanTime,setting.morningPlanPower,setting.morningPlanMode,setting.nightPlanTime,setting.nightPlanPower,setting.nightPlanMode,setting.gearStrength1,setting.gearStrength2,setting.gearStrength3Alias,setting.gearStrength4Alias,setting.lastTimeModeAlias, setting.tongueCareAlias)
                mViewModel.updateUserSetting(model)
            }
        }
    }


    override fun initView() {
        super.initView()

        // A missing extra becomes the text "null" through toString, and the later lookups then
        // find no device.
        this@BrushSettingActivity.mac = intent.getStringExtra("nowMac").toString()
        ARouter.getInstance().inject(this@BrushSettingActivity)

        // Both registrations must happen before a download or DFU starts, or their callbacks would
        // not reach this screen; they are undone in onDestroy and finish.
        Aria.download(this@BrushSettingActivity).register()

        DfuServiceListenerHelper.registerProgressListener(this, dfuListener)

        // Loads the device, then the settings, then checks firmware quietly; checkFirmware must
        // run after the device is set because it returns early on null.
        rxLifeScope.launch {
            device = mViewModel.queryDeviceByMac(mac)
            device?.let { device ->
                var isNick = device.nickname?.length?:0 > 0
                if (isNick){
                    device.nickname?.let {
                        findViewById<TextView>(R.id.name_tv).text = it
                    }
                }else{
                    device.deviceNameText?.let {
                        findViewById<TextView>(R.id.name_tv).text = it
                    }
                }
                when (device.deviceType) {
                    0 -> findViewById<ImageView>(R.id.avatar_iv).setImageResource(R.mipmap.img_p80s_01_n)
                    1 -> findViewById<ImageView>(R.id.avatar_iv).setImageResource(R.mipmap.img_p80s_02_n)
                    2 -> findViewById<ImageView>(R.id.avatar_iv).setImageResource(R.mipmap.img_p80s_03_n)
                }
            }

            setting = mViewModel.queryUserSetting(mac)

            setting?.let { setting ->
                findViewById<SwitchButton>(R.id.touch_up_sb).isChecked = setting.touchUpAlias == 1
                findViewById<SwitchButton>(R.id.night_sb).isChecked = setting.dayTheme == 1
            }

            checkFirmware(false)

        }

        val app = appInstance

        // OTA support is set up only when the application instance is available.
        if (app != null) {
            OtaUtil.init(this, app)
        }
    }

    override fun initListener() {
        super.initListener()

        // Each row shows its popup and then attaches a listener object to the popup reference; the
        // listener classes receive this activity so they can apply the result.
        findViewById<RelativeLayout>(R.id.do_1_rl).clickDebounced {

            setting?.let {
                showClear(
                    this@BrushSettingActivity, it.startAreaAlias, true
                )
            }

            clearPopup?.onListener = ClearPopupListener(this@BrushSettingActivity)
        }

        findViewById<RelativeLayout>(R.id.do_2_rl).clickDebounced {

            setting?.let {
                showCare(this@BrushSettingActivity, it)
            }

            carePopup?.onListener = CareConfirmListener(this@BrushSettingActivity)
        }

        findViewById<RelativeLayout>(R.id.do_3_rl).clickDebounced {
            device?.let {
                showDeviceSel(this@BrushSettingActivity, it.deviceType)
            }
            deviceSelPopup?.onListener = DeviceSelListener(this@BrushSettingActivity)
        }




        findViewById<RelativeLayout>(R.id.do_4_rl).clickDebounced {

            if ((device?.nickname?.length ?: 0) > 0)  {
                device?.nickname?.let {
                    showName(this@BrushSettingActivity, it)
                }
            } else {
                device?.deviceNameText?.let {
                    showName(this@BrushSettingActivity, it)
                }
            }

            namePopup?.onListener = NameEnteredListener(this@BrushSettingActivity)
        }

        findViewById<RelativeLayout>(R.id.do_5_rl).clickDebounced {
            // Opens the user manual in the web screen, passing the current language as the lang
            // parameter.
            ARouter.getInstance().build("/module_mine/ui/splash/BrushWebActivity.java")
                .withString("title",resources.getString(R.string.home_brush_txt_9))
                .withString("web_url","http://api.brushapp.example/documentApi/getDocument?type=UserManual&lang=" + getLanguage())
                .navigation()
        }


        // Firmware row: needs an active BLE connection; testUser accounts choose between builds,
        // and everyone else runs a check the user started.
        findViewById<RelativeLayout>(R.id.do_6_rl).clickDebounced {
            if (BleManager.getInstance().isConnected(mac)) {

                if (UserSettings.Account.userRole == "testUser") {
                    showDeviceDownloadSel(this)
                    deviceDownloadSelPopup?.onListener = DownloadSelListener(this)
                }else {
                    checkFirmware(true)
                }

            } else {
                showWarningToast(resources.getString(R.string.device_status_connect_tip_1),this)
            }
        }



        findViewById<RelativeLayout>(R.id.logout_sl).clickDebounced {
            showUnBind(this@BrushSettingActivity)
            unBindPopup?.onListener = UnBindListener(this@BrushSettingActivity)
        }

        // Writes the switch state as 1 or 0 into setting, then persists the whole setting.
        findViewById<SwitchButton>(R.id.touch_up_sb).clickDebounced {
            if (setting != null) {
                setting!!.touchUp =
                    (if (findViewById<SwitchButton>(R.id.touch_up_sb).isChecked) 1 else 0)
            }
            saveDataView()
        }

        findViewById<SwitchButton>(R.id.night_sb).clickDebounced {
            if (setting != null) {
                setting!!.dayTheme = (if (findViewById<SwitchButton>(R.id.night_sb).isChecked) 1 else 0)
            }
            saveDataView()
        }
    }

    override fun onPause() {
        super.onPause()
        visible = false
    }

    /**
     * Handles DFU results that arrived while the screen was hidden: cancels the leftover
     * notification, toasts any stored error, then clears both markers so each acts only once.
     */
    override fun onResume() {
        super.onResume()
        visible = true
        if (notifyPending || errorMessage != null) {
            val mgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mgr.cancel(283)
            notifyPending = false
            errorMessage?.let { showErrorToast(it, this) }
            errorMessage = null
        }
    }

}
