package com.veltaro.fairywill.module_home.activity.ble

import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordMainActivity
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.entity.BaseModel

// Handles the unbind response: on success resets the record screen and closes, otherwise shows the server message
internal class UnbindResultHandler(
    private val data: BaseModel?,
    private val activity: BrushSettingActivity
){
    /**
     * Runs after the unbind request returns; a null or non-200 result keeps the screen open.
     */
    suspend fun handle() {
        delay(200)
        dismissLoadingPopup()
        if (data?.code == 200) {
            // The local rows go before the screen closes, as finishing it cancels its scope.
            activity.unBindDevice()
            delay(100)
            DeviceRecordMainActivity.finishActivity()
            activity.finish()
        } else {
            // A failure without a message shows nothing.
            data?.message?.let { message ->
                activity.context?.let { context -> showErrorToast(message, context) }
            }
        }
    }
}
