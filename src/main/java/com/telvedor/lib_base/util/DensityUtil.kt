/*
 * Converts with the system-wide display density, not a context's, so per-context display overrides
 * are ignored; the + 0.5f rounds positive values to the nearest whole number.
 */
package com.telvedor.lib_base.util

import android.content.res.Resources

/**
 * dp / px 换算, by the system display density
 */
object DensityUtil {

    /** dp to px, rounded, e.g. 6dp at density 3 gives 18. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    /** px to dp, rounded. */
    @JvmStatic
    fun px2dp(px: Float): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
