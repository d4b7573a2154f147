package com.drarivo.jgraph

import android.content.Context
import android.content.res.Resources

/**
 * Size conversions and screen metrics.
 */
object DisplayUtil {

    /**
     * Converts dp to px with the context's display density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Converts dp to px with the system display density, for callers without a context.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Screen height in px, as reported by the context's display metrics.
     */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
