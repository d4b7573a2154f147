package com.veltaro.fairywill.module_home.activity.p30.ble

import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.veltaro.fairywill.module_home.activity.p30.record.DeviceRecordPMainActivity
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.entity.BaseModel

/**
 * Runs after an unbind request returns; a null or non-200 response keeps the screen open and shows
 * any server message.
 */
internal suspend fun handleUnbindResponse(it: BaseModel?, activity: BrushSettingPActivity) {
    // 等待一会
    delay(200)

    dismissLoadingPopup()
    if (it?.code != 200) {
        it?.message?.let { it1 -> activity.context?.let { ctx -> it1.showErrorToast(ctx) } }
    } else {
        // The local rows go before the screen closes, as finishing it cancels its scope.
        activity.unBindDevice()
        // 重置状态 关闭界面
        delay(100)
        DeviceRecordPMainActivity.finishActivity()
        activity.finish()
    }
}
