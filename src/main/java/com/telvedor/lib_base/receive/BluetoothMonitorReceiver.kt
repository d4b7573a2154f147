/*
 * Passes system Bluetooth adapter on/off changes to the shared listener holder. Each of six
 * optional listeners gets loadOpen when the adapter is fully on and loadClose when it is fully
 * off. Transitional states and ACL connect/disconnect broadcasts are received but ignored, and
 * which of them arrive depends on the intent filter this receiver is registered with.
 */
package com.telvedor.lib_base.receive

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telvedor.lib_base.userlistener.ListenerUtil

class BluetoothMonitorReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // A missing EXTRA_STATE gives 0, which matches none of the adapter state constants, so
            // it falls to the else branch.
            BluetoothAdapter.ACTION_STATE_CHANGED -> when (intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                0
            )) {
                // 开始打开蓝牙
                BluetoothAdapter.STATE_TURNING_ON -> {}
                // 蓝牙打开成功
                BluetoothAdapter.STATE_ON -> {
                    // getInstance is read again for each call, and a null holder or null listener
                    // just skips that call.
                    ListenerUtil.getInstance()?.listener?.loadOpen()
                    ListenerUtil.getInstance()?.userListener?.loadOpen()
                    ListenerUtil.getInstance()?.brushLiveListener?.loadOpen()
                    ListenerUtil.getInstance()?.messageListener?.loadOpen()
                    ListenerUtil.getInstance()?.brushSwapListener?.loadOpen()
                    ListenerUtil.getInstance()?.brushK7sListener?.loadOpen()
                }
                // 开始关闭蓝牙
                BluetoothAdapter.STATE_TURNING_OFF -> {}
                // 蓝牙关闭成功
                BluetoothAdapter.STATE_OFF ->{
                    ListenerUtil.getInstance()?.listener?.loadClose()
                    ListenerUtil.getInstance()?.userListener?.loadClose()
                    ListenerUtil.getInstance()?.brushLiveListener?.loadClose()
                    ListenerUtil.getInstance()?.messageListener?.loadClose()
                    ListenerUtil.getInstance()?.brushSwapListener?.loadClose()
                    ListenerUtil.getInstance()?.brushK7sListener?.loadClose()
                }
                else -> {}
            }

            BluetoothDevice.ACTION_ACL_CONNECTED -> {}
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {}
            else -> {}
        }
    }


}
