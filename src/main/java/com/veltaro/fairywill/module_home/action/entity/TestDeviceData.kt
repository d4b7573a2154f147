/*
 * Immutable record of one device's pushed version, with its push schedule and method, download
 * url, version and update log.
 */
package com.veltaro.fairywill.module_home.action.entity

/**
 * Equality compares all fourteen fields; updateTime and updateUser are typed Any, so readers must
 * check their runtime type.
 */
data class TestDeviceData(
    val area: String,
    val createTime: String,
    val createUser: String,
    val deviceId: String,
    val pushDate: String,
    val pushTime: String,
    val pushType: String,
    val pushWay: String,
    val rid: String,
    val updateLog: String,
    val updateTime: Any,
    val updateUser: Any,
    val url: String,
    val version: String
)
