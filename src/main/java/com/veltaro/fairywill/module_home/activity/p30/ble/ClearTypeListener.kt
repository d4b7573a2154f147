/*
 * Applies the clear dialog's chosen type locally and posts it as a cleaningSequenceSetting
 * command.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import com.veltaro.fairywill.module_home.dialog.DialogClearPopupView

class ClearTypeListener(private val activity: BrushSettingPActivity) : DialogClearPopupView.OnListener {
    override fun onTypeSelected(type: Int) {
        // If userSetting is null, only this local update is skipped; the command still posts.
        activity.userSetting?.startArea = type
        val cmd = hashMapOf<String, Any>("cleaningSequenceSetting" to type)
        activity.postSettings(cmd)
        activity.saveDataView()
    }
}
