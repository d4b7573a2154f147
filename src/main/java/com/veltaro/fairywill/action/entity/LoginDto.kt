/*
 * Holds a login result's account, contact and session token fields, each one a non-null String.
 */
package com.veltaro.fairywill.action.entity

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
    val createTime : String
)
