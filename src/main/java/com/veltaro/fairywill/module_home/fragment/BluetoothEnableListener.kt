/*
 * Connects the prompt dialog's confirm action to the Bluetooth adapter, reading and switching its
 * state through the shared BleManager singleton.
 */
package com.veltaro.fairywill.module_home.fragment

import com.clj.fastble.BleManager
import com.telvedor.lib_base.pop.DialogDoPopupView

/**
 * 蓝牙提示弹窗回调：确认时若蓝牙未开启则打开蓝牙，返回时不做处理。
 */
class BluetoothEnableListener : DialogDoPopupView.OnListener {
    override fun onDo() {
        // Checking first means enable is only requested while Bluetooth is off.
        if (BleManager.getInstance().isBlueEnable().not()) {
            BleManager.getInstance().getBluetoothAdapter().enable()
        }
    }

    override fun onBack() {}
}
