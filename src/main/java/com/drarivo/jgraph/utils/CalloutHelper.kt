package com.drarivo.jgraph.utils

import android.content.res.Resources

/**
 * Size helpers that need no context.
 */
object CalloutHelper {

    /**
     * Converts dp to px with the system display density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dip2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
