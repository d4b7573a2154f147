/*
 * When the unbind dialog confirms through onDo, starts deletion via the activity's toDeleteTuya.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.veltaro.fairywill.module_home.dialog.DialogUnBindPopupView

class BrushPublicSetActivityUnBindListener(private val activity: BrushPublicSetActivity) :DialogUnBindPopupView.OnListener{
    override fun onDo() {
        activity.toDeleteTuya()
    }
}
