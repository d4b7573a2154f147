/*
 * When UserUtil.rssi is at least UserUtil.delay, the activity's pending setting is confirmed
 * directly. Otherwise the device tip for that setting may be shown.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.veltaro.fairywill.module_home.dialog.doOkPopup

class StartCheckAction(private val activity: BrushOnlineS3Activity) : () -> Unit {
    override fun invoke() {
        if (UserUtil.rssi >= UserUtil.delay){
            activity.onSettingConfirmed(activity.pendingSetting)
        }else{
            val populr = doOkPopup
            // If the popup is null or already showing, this call does nothing.
            if (populr != null && !populr.isShow){
                ConstantUtil.connected = true
                BrushOnlineS3Activity@activity.showDeviceTip(BrushOnlineS3Activity@activity.pendingSetting)
            }
        }
    }
}
