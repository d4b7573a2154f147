/*
 * Clears all BLE state and shows a disconnected status. After a one-second pause, it checks the
 * connection again.
 */
package com.veltaro.fairywill.module_home.activity.record

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleScanState
import com.telvedor.lib_base.pop.getDialogDoPopup
import com.veltaro.fairywill.module_home.R
import kotlinx.coroutines.delay

internal suspend fun DeviceRecordMainActivity.disconnectDevicesAndReset() {
    getDialogDoPopup()?.dismiss()
    // Any running scan is cancelled before the devices are disconnected and the manager is
    // destroyed.
    if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING)
        BleManager.getInstance().cancelScan()
    BleManager.getInstance().disconnectAllDevice()
    BleManager.getInstance().destroy()
    updateConnectStatus(getString(R.string.device_status_connect_tip_4), resources.getColor(R.color.color_FF323C), true)
    // The pause suspends the caller without blocking the thread before checkConnect runs.
    delay(1000L)
    checkConnect()
}
