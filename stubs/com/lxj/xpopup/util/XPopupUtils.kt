// Stand-in for XPopup's XPopupUtils (com.lxj.xpopup.util), which no registry serves: the size
// helpers the app and the stand-in popups call.
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    /** Width in px of the app's window area (the display width). */
    @JvmStatic
    fun getAppWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) res.getDimensionPixelSize(id) else 0
    }
}
