/*
 * If UserUtil.mtu exceeds 15, this marks the connection as connected and shows the device tip for
 * the pending setting. Otherwise it finishes the activity.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.umeng.UmengEventTeaching

class StartFallbackAction(private val activity: BrushOnlineS3Activity) : () -> Unit {
    override fun invoke() {
        if (UserUtil.mtu > 15){
            ConstantUtil.connected = true
            BrushOnlineS3Activity@activity.showDeviceTip(BrushOnlineS3Activity@activity.pendingSetting)
        }else{
            BrushOnlineS3Activity@activity.finish()
        }
        // These two calls also run after finish(), because finish() only schedules the close and
        // does not return early.
        UmengEventTeaching(5)
        BleUtil.release()
    }
}
