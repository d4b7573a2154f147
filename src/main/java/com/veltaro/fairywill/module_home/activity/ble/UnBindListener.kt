/*
 * Calls the activity's unBinding when the unbind dialog fires its action.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.veltaro.fairywill.module_home.dialog.DialogUnBindPopupView

internal class UnBindListener(private val activity: BrushSettingActivity):DialogUnBindPopupView.OnListener {
    override fun onDo() {
        activity.unBinding()
    }
}
