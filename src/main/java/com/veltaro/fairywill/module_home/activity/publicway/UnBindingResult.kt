/*
 * Handles the unbind reply for BrushPublicSetActivity: on code 200 it clears the device and its
 * settings, reminders and records, then closes the matching record screen and this activity;
 * otherwise it toasts the server message.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import androidx.lifecycle.rxLifeScope
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.veltaro.fairywill.module_home.activity.p30.record.DeviceRecordPMainActivity
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordMainActivity
import com.veltaro.fairywill.module_home.activity.s3.record.DeviceRecordS3MainActivity
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.entity.BaseModel

internal suspend fun BrushPublicSetActivity.handleUnBindResult(result: BaseModel?) {
            delay(200)
            dismissLoadingPopup()
            if (result?.code == 200) {

                // Cleanup runs in a separately launched coroutine; a null device skips both the
                // cleanup and the delete event.
                rxLifeScope.launch {
                    getDevice()?.let {
                        mViewModel.deleteDevice(it)
                        mViewModel.clearDeviceSettings(it.mac)
                        mViewModel.deleteRemindsByMac(it.mac)
                        mViewModel.clearRemindRecords(it.mac)
                        mViewModel.clearDeviceRecords(it.mac)

                        sendData("DEVIICE_DEL_EVENT1", "")
                    }

                }

                // Gives the launched cleanup a head start before the screens close; its completion
                // is not awaited.
                delay(800)

                // Any other jumpType closes DeviceRecordPMainActivity, the same screen as s2Model.
                if (jumpType == ConstantUtil.p80sModel) {
                    DeviceRecordMainActivity.finishActivity()
                } else if (jumpType == ConstantUtil.s2Model) {
                    DeviceRecordPMainActivity.finishActivity()
                } else if (jumpType == ConstantUtil.s3Model) {
                    DeviceRecordS3MainActivity.finishActivity()
                } else {
                    DeviceRecordPMainActivity.finishActivity()
                }

                finish()

            } else {
                // A null result or null message shows no toast.
                result?.message?.let { message ->
                    context?.let { message.showErrorToast(it) }
                }
            }
        }
