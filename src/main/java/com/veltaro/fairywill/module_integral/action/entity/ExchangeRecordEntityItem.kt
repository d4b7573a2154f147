/*
 * Holds one exchange record as immutable values: integralNum and quantity are Int, all other
 * properties are String, and equality compares every field.
 */
package com.veltaro.fairywill.module_integral.action.entity

data class ExchangeRecordEntityItem(val belongSite: String,
    val content: String,
    val couponCode: String,
    val couponUrl: String,
    val coverPic: String,
    val createAt: String,
    val goodDesc: String,
    val goodId: String,
    val headPic: String,
    val integralNum: Int,
    val orderId: String,
    val quantity: Int,
    val subTitle: String,
    val title: String
)
