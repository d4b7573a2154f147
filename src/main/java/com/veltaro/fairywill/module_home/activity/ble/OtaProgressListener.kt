/*
 * Receives OTA upload progress percentages and ignores them.
 */
package com.veltaro.fairywill.module_home.activity.ble

import com.telvedor.lib_base.ble.ota.OtaUploadListener

internal class OtaProgressListener: OtaUploadListener {
    override fun onProgress(percent: Int) {
    }
}
