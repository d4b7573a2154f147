/*
 * On save from the finish popup, replaces the shared ConstantUtil.codeList with the activity's
 * current version values, marks DFU complete, posts the upload-success jump event on LiveBus, then
 * closes the activity.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.pop.StatusFinishPopup

class BrushPublicSetActivityFinishListener(private val activity: BrushPublicSetActivity) : StatusFinishPopup.OnListener{
    override fun onSave() {
        ConstantUtil.codeList.clear()
        ConstantUtil.codeList.addAll(activity.getNowVersionInt())
        activity.setDfuCompleted(true)
        LiveBus.get().post(
            "DEVIICE_MAIN_UPLOAD_SUCCESS_JUMP",
            null,
            true
        )
        activity.finish()
    }
}
