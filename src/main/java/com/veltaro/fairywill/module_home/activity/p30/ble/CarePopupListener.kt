/*
 * Receives the care popup's confirmed settings and hands them to the activity.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import com.telvedor.lib_base.db.CusUserSettingDto
import com.veltaro.fairywill.module_home.dialog.DialogCarePopupView

class CarePopupListener(private val activity: BrushSettingPActivity) : DialogCarePopupView.OnListener {
    override fun onConfirm(info: CusUserSettingDto) {
        // Assigned before saveDataView runs, so that call sees the confirmed settings.
        activity.userSetting = info
        activity.saveDataView()
    }
}
