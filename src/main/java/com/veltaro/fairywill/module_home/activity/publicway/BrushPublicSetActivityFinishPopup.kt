/*
 * Waits one second, dismisses the loading popup, then shows the finish popup with the version text
 * appended to its tip and a finish button handled by BrushPublicSetActivityFinishListener; it must
 * be called from a coroutine.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.telvedor.lib_base.pop.finishPopup
import com.telvedor.lib_base.pop.loadingPopup
import com.telvedor.lib_base.pop.showFinishPopup
import com.veltaro.fairywill.module_home.R

/** 更新完成弹窗 */
internal suspend fun BrushPublicSetActivity.showFinishPopupAfterDelay() {
    kotlinx.coroutines.delay(1000)
    loadingPopup?.dismiss()
    showFinishPopup(this)
    finishPopup?.setTip(resources.getString(R.string.home_diolog_device_tip_2_3) + getVersionStr())
    finishPopup?.setBtn(resources.getString(R.string.btn_do_finish))
    finishPopup?.onListener = BrushPublicSetActivityFinishListener(this)
}
