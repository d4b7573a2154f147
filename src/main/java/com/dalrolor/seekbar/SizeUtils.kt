/*
 * Converts sizes between dp, sp and pixels using the system-wide display metrics, rounding each
 * result to the nearest whole number.
 */
package com.dalrolor.seekbar

import android.content.res.Resources

object SizeUtils {

    /**
     * dp 转 px
     */
    fun dpToPx(dpValue: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before truncating rounds positive values to the nearest integer, e.g. 10dp at
        // density 2.625 gives 26.75, which becomes 26.
        return (dpValue * metrics.density + 0.5f).toInt()
    }

    /**
     * px 转 dp
     */
    fun pxToDp(pxValue: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (pxValue / metrics.density + 0.5f).toInt()
    }

    /**
     * px 转 sp
     */
    fun pxToSp(pxValue: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // scaledDensity includes the user's font scale, so sp results follow the text-size
        // setting.
        return (pxValue / metrics.scaledDensity + 0.5f).toInt()
    }

    /**
     * sp 转 px
     */
    fun spToPx(spValue: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (spValue * metrics.scaledDensity + 0.5f).toInt()
    }

}
