/*
 * Immutable data class of eleven string account fields, including a token; equality and copy cover
 * every field.
 */
package com.veltaro.fairywill.module_home.action.entity

data class LoginDto(
    val accountId: String,
    val address: String,
    val appRole: String,
    val email: String,
    val headPic: String,
    val nickname: String,
    val phone: String,
    val state: String,
    val token: String,
    val wxOpenid: String,
    val createTime: String
)
