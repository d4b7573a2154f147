/*
 * Handles the connect popup's save action by stopping any BLE scan in progress, clearing the
 * fragment's dayList and disconnecting all devices. It then detaches the shared message listener.
 */
package com.veltaro.fairywill.module_message.fragment

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleScanState
import com.telvedor.lib_base.pop.StatusConnectPopup
import com.telvedor.lib_base.userlistener.ListenerUtil

class MessageLeftFragmentToConnectListener(
    private val fragment: MessageLeftFragment
) : StatusConnectPopup.OnListener {
    override fun onSave() {
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
        fragment.dayList.clear()
        BleManager.getInstance().disconnectAllDevice()
        // The safe call skips this step when ListenerUtil.getInstance() returns null.
        ListenerUtil.getInstance()?.messageListener = null
    }
}
