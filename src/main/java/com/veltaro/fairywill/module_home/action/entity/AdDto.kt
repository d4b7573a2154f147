/*
 * Holds one advertisement record in read-only properties; as a data class, equality, copy and
 * toString cover all thirteen fields.
 */
package com.veltaro.fairywill.module_home.action.entity

data class AdDto(
    val adPic: String,
    val content: String,
    val createTime: String,
    val createUser: String,
    val invalidTime: String,
    val openUrl: String,
    val openWay: String,
    val region: String,
    val rid: String,
    val seq: Int,
    val state: String,
    val updateTime: String,
    val updateUser: String
)
