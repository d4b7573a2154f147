package com.telvedor.lib_base.ble.ota

/**
 * @ClassName OtaUploadListener
 * @Description 升级进度回调
 */
interface OtaUploadListener {
    //升级进度
    fun onProgress(progress: Int)
}
