/*
 * Floored division helpers that return a/b times 100, cut down rather than rounded to n decimals;
 * a divisor of zero or below yields 0.0.
 */
package com.veltaro.fairywill.module_integral.util

import kotlin.math.floor
import kotlin.math.pow

fun floorDivideToDecimals(a: Double, b: Double, n: Int): Double {
    val multiplier = 10.0.pow((n + 2).parseDoubleOrDefault(0.0))
    val scale = 10.0.pow(n.parseDoubleOrDefault(0.0))

    val scaledDividend = a * multiplier
    // 处理除数为零的情况
    return if (b > 0) {
        // For example, a=1, b=3, n=1 gives 1×1000/3=333.33, floored to 333, then divided by 10 to
        // give 33.3.
        floor(scaledDividend / b) / scale
    } else 0.0
}

fun floorDivideIntToDecimals(a: Int, b: Int, n: Int): Double {
    val multiplier = 10.0.pow((n + 2).parseDoubleOrDefault(0.0))
    val scale = 10.0.pow(n.parseDoubleOrDefault(0.0))
    val scaledDividend = a * multiplier

    // 处理除数为零的情况
    return if (b > 0) {
        floor(scaledDividend / b) / scale
    } else 0.0
}

// 扩展函数：将Any转换为Double，为null时返回默认值
fun Any?.parseDoubleOrDefault(default: Double): Double =
    this?.toString()?.toDouble() ?: default
