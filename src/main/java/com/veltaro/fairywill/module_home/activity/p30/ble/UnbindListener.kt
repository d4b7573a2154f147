/*
 * Turns the unbind dialog's confirmation into a call to the activity's unBinding method.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import com.veltaro.fairywill.module_home.dialog.DialogUnBindPopupView

class UnbindListener(private val activity: BrushSettingPActivity) : DialogUnBindPopupView.OnListener {
    override fun onDo() {
        activity.unBinding()
    }
}
