/*
 * Saves the current device through the view model, if any, then always sends both delete events.
 */
package com.veltaro.fairywill.module_home.activity.publicway

internal suspend fun BrushPublicSetActivity.setDeviceInfoJob() {
    getDevice()?.let {
        mViewModel.updateDevice(it)
    }

    this@setDeviceInfoJob.sendData("DEVIICE_DEL_EVENT2", "")
    this@setDeviceInfoJob.sendData("DEVIICE_DEL_EVENT1", "")
}
