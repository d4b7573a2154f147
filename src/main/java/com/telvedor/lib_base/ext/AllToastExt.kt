/*
 * Shows short message popups through XPopup, styled by a type code that picks the icon and color.
 * Every call replaces the shared currentPopup. The toast helpers schedule their own dismissal
 * after two seconds, while showErrorPopup schedules no timed dismissal.
 */
package com.telvedor.lib_base.ext

import android.content.Context
import android.graphics.Color
import com.telvedor.lib_base.R
import com.telvedor.lib_base.pop.RootMsgPopup
import com.lxj.xpopup.XPopup
import org.ixnorix.lib_net.AppContext

/**
 * Last popup created. Each show call overwrites it, so it only refers to the most recent one.
 */
var currentPopup : RootMsgPopup? = null

fun showSuccessToast(tip: String, context: Context) {
    showToastOfType(1, "$tip", context)
}

/**
 * Falls back to the network error string when no tip is given.
 */
fun showErrorToast(tip: String = AppContext.getString(R.string.network_error), context: Context) {
    showToastOfType(2, "$tip", context)
}


fun showWarningToast(tip: String, context: Context) {
    showToastOfType(3, "$tip", context)
}

fun showPlainToast(tip: String, context: Context) {
    showToastOfType(0, "$tip", context)
}

fun showUnderConstruction(context: Context) {
    showWarningToast("功能建設中", context)
}

fun showErrorPopup(tip: String, context: Context) {
    currentPopup = RootMsgPopup(context, R.drawable.ic_toast_3, "$tip", Color.parseColor("#FF323C"))
    XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .isCenterHorizontal(true)
        .offsetY(100)
        .hasShadowBg(false)
        .asCustom(currentPopup)
        .show()
}

fun showToastOfType(type: Int, tip: String, context: Context) {
    // Default for any type outside 0 to 3: no icon (0) and the purple color.
    currentPopup =
        RootMsgPopup(context, 0, "$tip", Color.parseColor("#585CE5"))
    when (type) {
        1 -> {
            currentPopup = RootMsgPopup(context, R.drawable.ic_toast_2, "$tip", Color.parseColor("#07E092"))
        }
        0 -> {
            currentPopup =
                RootMsgPopup(context, 0, "$tip", Color.parseColor("#000000"))
        }
        2 -> {
            currentPopup = RootMsgPopup(context, R.drawable.ic_toast_3, "$tip", Color.parseColor("#FF323C"))
        }
        3 -> {
            currentPopup = RootMsgPopup(context, R.drawable.ic_toast_1, "$tip", Color.parseColor("#FFBE32"))
        }
    }
    XPopup.Builder(context)
        .isDestroyOnDismiss(true)
        .isCenterHorizontal(true)
        .offsetY(100)
        .hasShadowBg(false)
        .asCustom(currentPopup)
        .show()

    // Dismisses this popup after 2000 ms. currentPopup is read right after show, so a later call
    // that reassigns it does not redirect this dismissal.
    currentPopup?.delayDismissWith(2000) {
        onDelayDismiss()
    }
}

// Nothing to do once the toast has been dismissed.
fun onDelayDismiss() {
}
