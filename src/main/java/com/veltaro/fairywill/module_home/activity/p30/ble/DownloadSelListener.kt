/*
 * Maps the dialog's first button to checkFirmware(true) and its second to fetchDeviceList(true) on
 * the activity.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import com.veltaro.fairywill.module_home.dialog.DialogDeviceDownloadSelView

class DownloadSelListener(private val activity: BrushSettingPActivity) : DialogDeviceDownloadSelView.OnListener {
    override fun onFirstAction() = activity.checkFirmware(true)
    override fun onSecondAction() = activity.fetchDeviceList(true)
}
