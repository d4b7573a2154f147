/*
 * Stores the cleaning-order choice from DialogClearPopupView on the cached user setting, submits
 * it unchanged as cleaningSequenceSetting, then refreshes the saved view.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.veltaro.fairywill.module_home.dialog.DialogClearPopupView

/** 清扫顺序 */
class BrushPublicSetActivityClearListener(private val activity: BrushPublicSetActivity): DialogClearPopupView.OnListener{
    override fun onTypeSelected(type: Int) {
        activity.getUserSetting()?.startArea = type
        val upUserSettingMap = HashMap<String, Any>()
        upUserSettingMap["cleaningSequenceSetting"] = type
        activity.submitSetting(upUserSettingMap)
        activity.saveDataView()
    }
}
