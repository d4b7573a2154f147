/*
 * Stops all Bluetooth activity, shows a connection-status tip in red, and after a one-second pause
 * asks the activity to check and refresh the connection.
 */
package com.veltaro.fairywill.module_home.activity.p30.record

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleScanState
import com.telvedor.lib_base.pop.getDialogDoPopup
import com.veltaro.fairywill.module_home.R
import kotlinx.coroutines.delay

internal class DisconnectAndRefreshTask(
    private val activity: DeviceRecordPMainActivity
) {
    suspend fun run() {
        // 关闭当前弹窗
        getDialogDoPopup()?.dismiss()
        // The scan is cancelled only while one is running, and before every device is disconnected
        // and the manager destroyed.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().destroy()
        activity.showConnectStatus(
            activity.getString(R.string.device_status_connect_tip_4),
            activity.resources.getColor(R.color.color_FF323C),
            true
        )
        // The delay suspends rather than blocks, so the tip stays visible for a second before
        // checkConnectRefresh runs.
        delay(1000)
        activity.checkConnectRefresh()
    }
}
