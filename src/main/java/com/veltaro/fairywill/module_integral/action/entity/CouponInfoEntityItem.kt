/*
 * Holds one coupon entry as plain values, with equals, hashCode, copy and toString generated by
 * the data class.
 */
package com.veltaro.fairywill.module_integral.action.entity

/**
 * Every property is read-only and non-null, so changing an entry means calling copy().
 */
data class CouponInfoEntityItem(
    val content: String,
    val coverPic: String,
    val createAt: String,
    val exchangeNum: Int,
    val exchangeType: Int,
    val goodDesc: String,
    val headPic: String,
    val integral: Int,
    val isShow: Int,
    val lang: String,
    val name: String,
    val onSale: Int,
    val price: Int,
    val region: String,
    val rid: String,
    val site: String,
    val sort: Int,
    val stock: Int,
    val subTitle: String,
    val title: String,
    val type: String,
    val updateAt: String
)
