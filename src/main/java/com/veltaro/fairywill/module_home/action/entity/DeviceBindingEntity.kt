/*
 * Read-only binding result: bindingId with its expNum and integralNum, compared by value.
 */
package com.veltaro.fairywill.module_home.action.entity

data class DeviceBindingEntity(
    val bindingId: String,
    val expNum: Int,
    val integralNum: Int
)
