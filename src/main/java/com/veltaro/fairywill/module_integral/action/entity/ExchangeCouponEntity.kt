/*
 * Pairs a coupon code with its URL as two read-only strings.
 */
package com.veltaro.fairywill.module_integral.action.entity

data class ExchangeCouponEntity(
    val couponCode: String,
    val couponUrl: String
)
