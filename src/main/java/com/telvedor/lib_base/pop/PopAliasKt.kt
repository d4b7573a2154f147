/*
 * Thin forwarders over PopUtil's popup fields and show functions. The getters return the current
 * field, which is null whenever it holds no popup. The show functions pass their context and texts
 * straight through, so several names open the same popup. The receiver forms pass the Context or
 * Activity itself as the context argument.
 */
package com.telvedor.lib_base.pop

import android.app.Activity
import android.content.Context

// The popups of PopUtil under the names the screens call them by.

fun getConnectPopup(): StatusConnectPopup? = connectPopup

fun getFinishPopup(): StatusFinishPopup? = finishPopup
fun getStatusFinishPopup(): StatusFinishPopup? = finishPopup
fun statusFinishPopup(): StatusFinishPopup? = finishPopup

fun getLoadingPopup(): StatusLoadingPopup? = loadingPopup
fun getStatusLoadingPopup(): StatusLoadingPopup? = loadingPopup
fun statusLoadingPopup(): StatusLoadingPopup? = loadingPopup

fun getDialogDoPopup(): DialogDoPopupView? = dialogDoPopup
fun getDoPopup(): DialogDoPopupView? = dialogDoPopup
fun dialogDoPopup(): DialogDoPopupView? = dialogDoPopup

fun getDialogDoContentPopup(): DialogDoContentPopupView? = dialogDoContentPopup

fun showStatusFinishPop(context: Context) = showFinishPopup(context)
fun showStatusFinishPopup(context: Context) = showFinishPopup(context)

fun showStatusLoadingPop(context: Context) = showLoadingPopup(context)
fun showStatusLoadingPopup(context: Context) = showLoadingPopup(context)
fun Activity.showStatusLoadingPopup() = showLoadingPopup(this)

/**
 * title, backTxt and doTxt keep their order; the content form inserts content after title.
 */
fun showDialogDo(context: Context, title: String, backTxt: String, doTxt: String) = showDoPopup(context, title, backTxt, doTxt)
fun Context.showDoPopup(title: String, backTxt: String, doTxt: String) = showDoPopup(this, title, backTxt, doTxt)
fun Context.showDoContentPopup(title: String, content: String, backTxt: String, doTxt: String) =
    showDoContentPopup(this, title, content, backTxt, doTxt)
fun showDialogDoPopup(context: Context, title: String, backTxt: String, doTxt: String) = showDoPopup(context, title, backTxt, doTxt)
