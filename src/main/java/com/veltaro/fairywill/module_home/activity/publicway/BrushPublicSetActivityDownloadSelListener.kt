/*
 * Routes the two actions of DialogDeviceDownloadSelView to the activity: the first fetches the
 * download list, the second checks firmware, each passing true.
 */
package com.veltaro.fairywill.module_home.activity.publicway

import com.veltaro.fairywill.module_home.dialog.DialogDeviceDownloadSelView

class BrushPublicSetActivityDownloadSelListener(private val activity: BrushPublicSetActivity) : DialogDeviceDownloadSelView.OnListener{
    override fun onFirstAction() {
        activity.fetchDownloadList(true)
    }

    override fun onSecondAction() {
        activity.checkFirmware(true)
    }
}
