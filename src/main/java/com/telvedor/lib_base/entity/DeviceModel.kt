package com.telvedor.lib_base.entity

/**
 * uid is nullable; only deviceNickName and deviceStatus can be changed after creation.
 */
data class DeviceModel(
    val uid:Long?,
    val deviceName: String, // 设备名称
    val deviceMac: String, // 设备mac
    var deviceNickName: String,// 设备昵称
    val deviceType: Int, // 设备类型
    var deviceStatus: Int // 设备状态

)
