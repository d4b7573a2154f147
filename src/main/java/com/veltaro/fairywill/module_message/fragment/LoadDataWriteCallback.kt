/*
 * Handles the outcome of a BLE write for MessageLeftFragment. On success it shows a loading popup
 * on the UI thread and sends command 0 with a callback that ignores its result. Write failures are
 * ignored. Cancelling the popup stops any running scan, disconnects all devices, clears the
 * fragment's dayList and removes the global message listener.
 */
package com.veltaro.fairywill.module_message.fragment

import com.blankj.utilcode.util.ThreadUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.pop.StatusLoadingPopup
import com.telvedor.lib_base.pop.getConnectPopup
import com.telvedor.lib_base.pop.getLoadingPopup
import com.telvedor.lib_base.pop.showLoadingPopup
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.veltaro.fairywill.module_message.R

class LoadDataWriteCallback(
    private val fragment: MessageLeftFragment,
) : BleWriteCallback() {
    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
        // The popup is only posted to the UI thread, so sendCommand below runs at once and does
        // not wait for the popup to appear.
        ThreadUtils.runOnUiThread {
            showDisconnectingPopup(fragment)
        }
        BleUtil.sendCommand(0, WriteSuccessCallback())
    }

    override fun onWriteFailure(exception: BleException?) {
        // Ignored.
    }

    companion object {
        private fun showDisconnectingPopup(fragment: MessageLeftFragment) {
            getConnectPopup()?.dismiss()
            // Without a context no loading popup is shown, but the connect popup has already been
            // dismissed by then.
            val context = fragment.mContext ?: return
            showLoadingPopup(context)
            getLoadingPopup()?.setProgress(0)
            getLoadingPopup()?.setTip(context.resources.getString(R.string.home_diolog_device_tip_3_1))

            getLoadingPopup()?.onListener = (object : StatusLoadingPopup.OnListener {
                override fun onCancelClick() {
                    fragment.dayList.clear()
                    if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
                        BleManager.getInstance().cancelScan()
                    }
                    BleManager.getInstance().disconnectAllDevice()
                    ListenerUtil.getInstance()?.messageListener = null
                }
            })
        }
    }
}
