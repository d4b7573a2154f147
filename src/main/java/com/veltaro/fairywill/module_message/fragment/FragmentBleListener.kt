/*
 * Handles BLE scan, connect and data events for one target MAC on behalf of MessageLeftFragment.
 * During a scan, onLeScan ignores other devices until the target appears, then stops scanning,
 * sets the shared found flag and connects. onScanFinished reads that flag to report a failure when
 * the target never appeared. onLoadData routes incoming frames by their third field: "03" frames
 * go to the fragment's sync handlers, and "00" frames track a position and toggle the fragment's
 * isBusy state. Fragment fields such as currentUrl, selectedPosition, isBusy and dayList are read
 * and written directly.
 */
package com.veltaro.fairywill.module_message.fragment

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showSuccessToast
import com.telvedor.lib_base.pop.getConnectPopup
import com.telvedor.lib_base.pop.getLoadingPopup
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.veltaro.fairywill.module_message.R
import kotlin.jvm.internal.Ref
import okhttp3.internal.toHexString
import org.ixnorix.lib_net.config.Settings

/**
 * found is a Ref shared with the caller, so the caller sees the value that onLeScan sets before
 * onScanFinished checks it.
 */
class FragmentBleListener(
    private val mac: String,
    private val found: Ref.BooleanRef,
    private val fragment: MessageLeftFragment,
) : BleListener {
    override fun loadClose() {

    }

    override fun onDisConnected() {
    }

    override fun loadOpen() {
    }

    override fun onScanning(bleDevice: BleDevice?) {
    }

    override fun onStartConnect() {
    }

    /**
     * Both popups are dismissed before the toast, and the toast is skipped when the fragment has
     * no context.
     */
    override fun onConnectFail() {
        getConnectPopup()?.dismiss()
        getLoadingPopup()?.dismiss()
        fragment.mContext?.let {
            val errorText = it.resources.getString(R.string.device_status_connecterror)
            showErrorToast(errorText, it)
        }
    }

    override fun onConnectSuccess(bleDevice: BleDevice?) {
        // With a null device this stores the text "null", because toString on a null value gives
        // that string; sendAddReport later uses currentUrl as the device MAC.
        fragment.currentUrl = bleDevice?.mac.toString()
        fragment.mContext?.let {
            val successText = it.resources.getString(R.string.device_status_connect_tip_3)
            showSuccessToast(successText, it)
        }
    }

    override fun onScanStarted() {
    }

    override fun onLeScan(bleDevice: BleDevice?) {
        // Only an exact match with the MAC given to this listener goes on, and scanning is
        // cancelled before connecting.
        if (bleDevice?.mac != mac) {
            return
        }
        BleManager.getInstance().cancelScan()
        found.element = true
        BleUtil.connect(mac)
    }

    override fun onScanFinished() {
        // Only the connect popup is dismissed here, and the error shows only when onLeScan never
        // matched.
        if (!found.element) {
            getConnectPopup()?.dismiss()
            fragment.mContext?.let {
                val errorText = it.resources.getString(R.string.device_status_connecterror)
                showErrorToast(errorText, it)
            }
        }
    }

    override fun onLoadData(
        dataString: List<String>,
        name: String,
        module: String,
        version: String
    ) {
        // Field 2 picks the frame kind, and "00" frames must also carry field 3; device type 3
        // takes the S3 sync path.
        if (dataString[2] == "03") {
            if (fragment.deviceType == 3) {
                fragment.inComeSyncDataingS3(dataString)
            } else {
                fragment.inComeSyncDataing(dataString)
            }
        } else if (dataString[2] == "00") {
            // Field 3 is hex, so "0A" gives position 10; only a changed position is acted on, and
            // only position 0 does anything.
            val position = Integer.parseInt(dataString[3], 16)
            if (fragment.selectedPosition != position) {
                fragment.selectedPosition = position
                if (position == 0) {
                    // When already busy, the device is disconnected and the shared state and
                    // message listener are cleared; isBusy is reset even when the context is null
                    // and the rest is skipped.
                    if (fragment.isBusy) {
                        BleManager.getInstance().disconnectAllDevice()
                        fragment.mContext?.let {
                            showErrorToast(fragment.getString(R.string.message_txt_01), it)
                            getLoadingPopup()?.dismiss()
                            getConnectPopup()?.dismiss()
                            if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
                                BleManager.getInstance().cancelScan()
                            }
                            fragment.dayList.clear()
                            BleManager.getInstance().disconnectAllDevice()
                            ListenerUtil.getInstance()?.messageListener = null
                        }
                        fragment.isBusy = false
                    } else {
                        fragment.isBusy = true
                        // The request code is "00" followed by the account id in lowercase hex, so
                        // id 255 gives "00ff".
                        UserSettings.Account.bleRamonCode =
                            "00" + Settings.Account.loginAccountId2.toLong().toHexString()
                        BleUtil.sendRequest(
                            UserSettings.Account.bleRamonCode,
                            LoadDataWriteCallback(fragment)
                        )
                    }
                }
            }
        }
    }

}
