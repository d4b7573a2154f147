/*
 * Holds eleven String fields and four Int counts, none defaulted; nickname is the only var, so it
 * alone can change without copy().
 */
package com.veltaro.fairywill.module_mine.action.entity

data class UserInfoDto(
    val accountId: String,
    val address: String,
    val appRole: String,
    val email: String,
    val headPic: String,
    var nickname: String,
    val phone: String,
    val state: String,
    val token: String,
    val wxOpenid: String,
    val createTime : String,
    val integralNum : Int,
    val unReadReports : Int,
    val unReadNotices : Int,
    val expNum : Int
)
