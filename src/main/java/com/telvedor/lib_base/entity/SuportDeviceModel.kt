/*
 * Response wrapper: status code, list of DeviceData, message and success flag.
 */
package com.telvedor.lib_base.entity

data class SuportDeviceModel(
    val code: Int,
    val `data`: List<DeviceData>,
    val message: String,
    val success: Boolean
)
