/*
 * Pairs a code with a value; isEnable defaults to true, can be reassigned and counts in equality.
 */
package com.veltaro.fairywill.module_integral.action.entity

data class IntegralSiteEntityItem(val code: String, val value: String, var isEnable: Boolean = true)
