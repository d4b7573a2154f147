/*
 * Disconnects all BLE devices through BleManager, then calls BleUtil.resetBle, in that order.
 */
package com.veltaro.fairywill.module_message.fragment

import com.clj.fastble.BleManager
import com.telvedor.lib_base.ble.BleUtil

// 断开蓝牙并重置设备
suspend fun disconnectAndReset() {
    BleManager.getInstance().disconnectAllDevice()
    BleUtil.resetBle()
}
