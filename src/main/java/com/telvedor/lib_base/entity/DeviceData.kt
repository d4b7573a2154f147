/*
 * Device record in which every field is a read-only string, including isShow and state.
 */
package com.telvedor.lib_base.entity

/**
 * As a data class, equality, hashing and copy cover all thirteen fields.
 */
data class DeviceData(
    val area: String,
    val createTime: String,
    val createUser: String,
    val deviceModel: String,
    val identifyCode: String,
    val isShow: String,
    val name: String,
    val pic: String,
    val rid: String,
    val state: String,
    val type: String,
    val updateTime: String,
    val updateUser: String
)
