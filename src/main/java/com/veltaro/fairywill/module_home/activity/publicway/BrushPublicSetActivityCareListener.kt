/*
 * Applies the care-area choices from DialogCarePopupView to the activity's cached user setting,
 * submits the four quadrant areas as encoded values, then refreshes the saved view.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.telvedor.lib_base.db.CusUserSettingDto
import com.veltaro.fairywill.module_home.dialog.DialogCarePopupView

/** 护理设置 */
class BrushPublicSetActivityCareListener(private val activity: BrushPublicSetActivity): DialogCarePopupView.OnListener {
    override fun onConfirm(info: CusUserSettingDto) {
        // If getUserSetting() returns null these assignments are skipped, but the map below is
        // still submitted.
        activity.getUserSetting()?.leftUpArea = info.leftUpArea
        activity.getUserSetting()?.leftDownArea = info.leftDownArea
        activity.getUserSetting()?.rightUpArea = info.rightUpArea
        activity.getUserSetting()?.rightDownArea = info.rightDownArea
        // specialArea is only kept on the cached setting; the submitted map carries just the four
        // quadrants.
        activity.getUserSetting()?.specialArea = info.specialArea
        val upUserSettingMap = HashMap<String, Any>()

        // Each value is a fixed per-quadrant base plus the area shifted left one bit, e.g.
        // leftDownArea 3 gives 0x20000 + 6 = 0x20006.
        upUserSettingMap["careAreasLowerLeft"] = 0x20000 +  (info.leftDownArea shl 1)
        upUserSettingMap["careAreasLowerRight"] = 0x80000 + (info.rightDownArea shl 1)
        upUserSettingMap["careAreasTopLeft"] = 0x10000 +  (info.leftUpArea shl 1)
        upUserSettingMap["careAreasTopRight"] = 0x40000 +  (info.rightUpArea shl 1)

        activity.submitSetting(upUserSettingMap)
        activity.saveDataView()
    }
}
