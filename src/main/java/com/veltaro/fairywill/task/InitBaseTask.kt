/*
 * Startup task that sets up the Umeng SDK: it turns on logging, initialises it for phone devices
 * with an app key and channel, and enables multi-process event handling.
 */
package com.veltaro.fairywill.task

import com.umeng.commonsdk.UMConfigure

import org.ixnorix.lib_net.starter.task.Task

class InitBaseTask : Task() {

    val connectedDeviceChannelId = "connected_device_channel"
    val fileSavedChannelId = "file_saved_channel"
    val proximityWarningsChannelId = "proximity_warnings_channel"

    override fun run() {
        // 为友盟设置应用的id和渠道
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(context,"YOUR_UMENG_APPKEY","Umeng", UMConfigure.DEVICE_TYPE_PHONE,null)
        // 开启友盟多进程模式
        UMConfigure.setProcessEvent(true)
    }

}
