/*
 * Unbinds a device on the server and, on success, removes its local data. invoke shows a loading
 * popup and observes the unbind result, with the fragment as lifecycle owner. Each emission goes
 * to handleDeleteResult. It closes the popup after 200 ms, then either deletes the device row and
 * the settings, reminders, remind records and device records stored under its MAC and then sends
 * the deletion event, or shows the server message as an error toast.
 */
package com.veltaro.fairywill.module_home.fragment

import androidx.lifecycle.rxLifeScope
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showLoadingPopup
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.entity.BaseModel

/** 请求解绑设备，成功后删除本地记录并发送事件。 */
internal class DeleteDeviceAction(
    private val device: DeviceDto,
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        val id = device.bindingIdValue
        showLoadingPopup(
            fragment.requireContext(),
            ""
        )
        fragment.homeViewModelOf().unbindDevice(id).observe(fragment) {
            handleDeleteResult(fragment, device, it)
        }
    }

    companion object {
        fun handleDeleteResult(fragment: HomeFragment, device: DeviceDto, baseUnbindEntity: BaseModel?) {
            fragment.rxLifeScope.launch {
                delay(200)
                dismissLoadingPopup()
                // Only code 200 counts as success. A null result or any other code takes the error
                // branch, which shows nothing when the message is null.
                if (baseUnbindEntity != null && baseUnbindEntity.code == 200) {
                    fragment.rxLifeScope.launch {
                        fragment.homeDbViewModelOf().deleteDevice(device)
                        fragment.homeDbViewModelOf().clearDeviceSettings(device.mac)
                        fragment.homeDbViewModelOf().deleteRemindsByMac(device.mac)
                        fragment.homeDbViewModelOf().clearRemindRecords(device.mac)
                        fragment.homeDbViewModelOf().clearDeviceRecords(device.mac)
                        callSendEvent(fragment, "DEVIICE_DEL_EVENT1", "")
                    }
                } else {
                    val msg = baseUnbindEntity?.message
                    if (msg != null) {
                        fragment.mContext?.let { showErrorToast(msg, it) }
                    }
                }
            }
        }
    }
}
