/*
 * Relative endpoint paths under /app/api/auth for the integral feature's site, task progress,
 * coupon list, exchange and exchange-record requests.
 */
package com.veltaro.fairywill.module_integral.action.net

const val amazonSiteUrl = "/app/api/auth/getAmazonSite"
const val tasksAndProgressUrl = "/app/api/auth/getTasksAndProgress"
const val goodsCouponListUrl = "/app/api/auth/getGoodsCouponList"
const val exchangeCouponUrl = "/app/api/auth/exchangeCoupon"
const val exchangeRecordUrl = "/app/api/auth/getExchangeRecord"
