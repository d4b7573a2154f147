/*
 * Shows and hides one app-wide loading indicator of each kind, a LoadingDialog and an XPopup-based
 * LoadingUserPopupView, held in top-level variables. Each show call dismisses and replaces the
 * previous indicator of its kind. Each dismiss call hides the current one but keeps the reference.
 */
@file:JvmName("LoadDingExtKt")

package com.telvedor.lib_base.ext

import android.content.Context
import android.graphics.Color
import com.telvedor.lib_base.pop.LoadingUserPopupView
import com.telvedor.lib_base.util.view.LoadingDialog
import com.lxj.xpopup.XPopup

var loadingPopupView: LoadingUserPopupView? = null
var loadingDialog: LoadingDialog? = null

fun showLoadingDialog(
    context: Context,
    txt: String,
) {
    // The old dialog is dismissed before a new one is built, so only one dialog is on screen; this
    // variable is the only handle for closing it later.
    if (loadingDialog != null) {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
    loadingDialog = LoadingDialog.Builder(context)
        .setMessage(txt) // 消息
        .setCancelable(true) // 是否支持返回键取消
        .setMessageColor(Color.WHITE)
        .setMessageSize(14)
        .setBackgroundTransparent(true)
        .setCancelOutside(true) // 是否支持点击外部取消
        .create()
    loadingDialog?.show()
}

/**
 * The reference is kept after dismissing, so repeated calls dismiss the same dialog again until
 * the next show replaces it.
 */
fun dismissLoadingDialog() {
    if (loadingDialog != null) {
        loadingDialog?.dismiss()
    }
}

/**
 * 显示等待对话框
 *
 */
fun showLoadingPopup(context: Context, txt: String) {
    // The previous popup is dismissed first so that two loading popups are never open at once.
    if (loadingPopupView != null) {
        loadingPopupView?.dismiss()
        loadingPopupView = null
    }
    loadingPopupView = LoadingUserPopupView(context, txt)
    XPopup.Builder(context)
        .hasShadowBg(false)
        .enableDrag(false)
        .asCustom(loadingPopupView)
        .show()
}

/**
 * Like dismissLoadingDialog, this keeps the reference, so the popup stays reachable after it is
 * dismissed.
 */
fun dismissLoadingPopup() {
    if (loadingPopupView != null) {
        loadingPopupView?.dismiss()
    }
}
