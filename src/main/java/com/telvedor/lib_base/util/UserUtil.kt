package com.telvedor.lib_base.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 用户输入校验 (not the ble UserUtil)
 */
object UserUtil {

    /** Only letters and digits, and at least one character. */
    @JvmStatic
    fun isLetterDigit(str: String?): Boolean = !str.isNullOrEmpty() && str.matches(Regex("^[a-zA-Z0-9]+$"))

    /**
     * True when the text is all digits or all letters, i.e. not a mix of both (the password rule
     * asks for letters and digits).
     */
    @JvmStatic
    fun inputJudge(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false
        return str.matches(Regex("^[0-9]+$")) || str.matches(Regex("^[a-zA-Z]+$"))
    }

    /** Half-up rounding to [scale] decimals, e.g. round(82.45, 1) gives 82.5. */
    @JvmStatic
    fun round(value: Double, scale: Int): Double {
        if (value.isNaN() || value.isInfinite()) return value
        return BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()
    }
}
