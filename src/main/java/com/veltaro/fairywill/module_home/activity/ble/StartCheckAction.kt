package com.veltaro.fairywill.module_home.activity.ble

import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.veltaro.fairywill.module_home.dialog.getDoOkPopup

class StartCheckAction(private val activity: BrushOnlineS3Activity) : () -> Unit {
    override fun invoke() {
        // A value equal to the delay still counts as passing.
        if (UserUtil.getRssi() >= UserUtil.getDelay()){
            activity.showPage(activity.getTargetPage())
        }else{
            val populr = getDoOkPopup()
            // Skips the start while no popup exists or one is already showing.
            if (populr != null && !populr.isShow){
                ConstantUtil.setConnected(true)
                BrushOnlineS3Activity@activity.startPage(BrushOnlineS3Activity@activity.getTargetPage())
            }
        }
    }
}
