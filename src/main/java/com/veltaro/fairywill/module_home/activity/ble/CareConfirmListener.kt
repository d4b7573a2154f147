/*
 * Stores the care settings confirmed in the care popup on the brush settings activity, then
 * refreshes its saved view.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.telvedor.lib_base.db.CusUserSettingDto
import com.veltaro.fairywill.module_home.dialog.DialogCarePopupView

/**
 * 护理设置回调
 **/
internal class CareConfirmListener(private val activity:BrushSettingActivity):DialogCarePopupView.OnListener{
    override fun onConfirm(info: CusUserSettingDto) {
        activity.setting = info
        activity.saveDataView()
    }
}
