/*
 * Handles a device-type choice by setting the device's deviceType and picture name, then requests
 * device info with code 2 in the activity's lifecycle-bound scope.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import androidx.lifecycle.rxLifeScope
import com.telvedor.lib_base.config.ConstantUtil
import com.veltaro.fairywill.module_home.dialog.DialogDeviceCusSelPopupView

/** 选择设备类型 */
class BrushPublicSetActivityDeviceSelectListener(private val activity: BrushPublicSetActivity): DialogDeviceCusSelPopupView.OnListener{
    override fun onSelected(type: String, index: Int) {
        // The zero-based index becomes a one-based type; index 0 gives type 1 and, for the s3
        // model, picture S3-01.
        activity.getDevice()?.deviceType = index + 1
        if (type == ConstantUtil.p30Model || type == ConstantUtil.s2Model) {
            activity.getDevice()?.devicePic = "S2-0" + (index + 1)
        } else if (type == ConstantUtil.s3Model) {
            activity.getDevice()?.devicePic = "S3-0" + (index + 1)
        } else {
            // Any type matching none of the three model constants uses the P80S picture prefix.
            activity.getDevice()?.devicePic = "P80S-0" + (index + 1)
        }
        activity.rxLifeScope.launch {
            activity.requestDeviceInfo(2)
        }
    }
}
