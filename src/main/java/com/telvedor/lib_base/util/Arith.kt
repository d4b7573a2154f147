/*
 * Divides through BigDecimal so that rounding works on decimal digits: valueOf takes each Double's
 * shortest decimal text, so 1.0 / 8.0 at scale 2 is 0.125, rounded up to 0.13.
 */
package com.telvedor.lib_base.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 精确的四舍五入除法
 */
object Arith {

    /**
     * v1 / v2 rounded half up to [scale] decimals, e.g. div(10.0, 3.0, 2) gives 3.33; a zero
     * divisor gives 0.0.
     */
    @JvmStatic
    fun div(v1: Double, v2: Double, scale: Int): Double {
        // A negative scale throws IllegalArgumentException.
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        if (v2 == 0.0) return 0.0
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).toDouble()
    }

    /** The same for whole numbers, e.g. div(725, 6, 0) gives 121.0. */
    @JvmStatic
    fun div(v1: Int, v2: Int, scale: Int): Double = div(v1.toDouble(), v2.toDouble(), scale)
}
