/*
 * Tears down BLE state by dismissing the popup, cancelling a scan only if one is running, and
 * disconnecting and destroying the BleManager. It then shows a red status tip and waits one second
 * before calling checkConnect to connect again.
 */
package com.veltaro.fairywill.module_home.activity.s3.record

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleScanState
import com.telvedor.lib_base.pop.dialogDoPopup
import com.veltaro.fairywill.module_home.R
import kotlinx.coroutines.delay

/**
 * Reset ble connection
 */
internal suspend fun DeviceRecordS3MainActivity.resetBleConnection() {
    dialogDoPopup?.dismiss()

    if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
        BleManager.getInstance().cancelScan()
    }

    BleManager.getInstance().disconnectAllDevice()
    BleManager.getInstance().destroy()

    setStatusText(
            getString(R.string.device_status_connect_tip_4),
            resources.getColor(R.color.color_FF323C),
            true
    )

    delay(1000)

    checkConnect()
}
