/*
 * Applies a cleaning start-area choice from the clear popup to the local setting, uploads it as a
 * device setting, then refreshes the activity view.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.veltaro.fairywill.module_home.dialog.DialogClearPopupView

internal class ClearPopupListener(private val activity: BrushSettingActivity) : DialogClearPopupView.OnListener{
    override fun onTypeSelected(type: Int) {
        // With no setting loaded, the local copy is skipped but the upload below still runs.
        activity.setting?.apply {
           this.startArea = type
        }
        val params = hashMapOf<String,Any>()
        params["cleaningSequenceSetting"] = type
        activity.uploadDeviceSetting(params)
        activity.saveDataView()
    }
}
