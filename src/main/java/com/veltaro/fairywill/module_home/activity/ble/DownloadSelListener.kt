/*
 * Routes the download choice dialog's two actions to the activity. The first starts a firmware
 * check and the second starts a device list check.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.veltaro.fairywill.module_home.dialog.DialogDeviceDownloadSelView

internal class DownloadSelListener(private val activity: BrushSettingActivity) : DialogDeviceDownloadSelView.OnListener{
    override fun onFirstAction() {
        activity.checkFirmware(true)
    }

    override fun onSecondAction() {
        activity.checkDeviceList(true)
    }
}
