/*
 * Read-only record pairing integer uid and deviceType with device name and MAC strings.
 */
package com.telvedor.lib_base.entity

data class DeviceInfoModel(
    val uid: Int,
    val deviceName: String,
    val deviceMac: String,
    val deviceType: Int
)
