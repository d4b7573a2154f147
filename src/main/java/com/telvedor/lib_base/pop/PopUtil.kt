/*
 * Shows each popup type through XPopup and keeps the latest instance of each type in a top-level
 * variable. Every show call first dismisses the instance currently held for that type, then builds
 * a new popup, stores it and shows it. Callers can then reach the live popup through the variable,
 * for example to set onListener.
 */
package com.telvedor.lib_base.pop

import android.content.Context
import com.lxj.xpopup.XPopup

var connectPopup: StatusConnectPopup? = null
var finishPopup: StatusFinishPopup? = null
var loadingPopup: StatusLoadingPopup? = null
var dialogDoPopup: DialogDoPopupView? = null
var dialogDoContentPopup: DialogDoContentPopupView? = null

fun showConnectPopup(context: Context) {
    if (connectPopup != null) {
        connectPopup?.dismiss()
        connectPopup = null
    }
    connectPopup = StatusConnectPopup(context)
    // The shadow is on and dragging is off, and neither an outside tap nor the back key closes it,
    // so only its own button or a dismiss() call does.
    XPopup.Builder(context).hasShadowBg(true).enableDrag(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(connectPopup).show()
}

fun showFinishPopup(context: Context) {
    if (finishPopup != null) {
        finishPopup?.dismiss()
    }
    finishPopup = StatusFinishPopup(context)
    XPopup.Builder(context).hasShadowBg(true).enableDrag(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(finishPopup).show()
}

fun showLoadingPopup(context: Context) {
    if (loadingPopup != null)
        loadingPopup?.dismiss()
    loadingPopup = StatusLoadingPopup(context)
    // Unlike the connect and finish popups, the back key closes the loading popup, while outside
    // taps still do not.
    XPopup.Builder(context).hasShadowBg(true).dismissOnBackPressed(true).enableDrag(false).dismissOnTouchOutside(false).dismissOnBackPressed(true)
        .asCustom(loadingPopup).show()
}

fun showDoContentPopup(context: Context,title:String,content:String,backTxt:String,doTxt:String) {
    if (dialogDoContentPopup != null)
        dialogDoContentPopup?.dismiss()
    dialogDoContentPopup = DialogDoContentPopupView(context,title,content,backTxt,doTxt)
    XPopup.Builder(context).hasShadowBg(true).enableDrag(true).asCustom(dialogDoContentPopup).show()
}

fun showDoPopup(context: Context,title:String,backTxt:String,doTxt:String) {
    if (dialogDoPopup != null) {
        dialogDoPopup?.apply {
            dismiss()
            dialogDoPopup = null
        }
    }
    dialogDoPopup = DialogDoPopupView(context, title, backTxt, doTxt)
    XPopup.Builder(context).hasShadowBg(true).enableDrag(true).asCustom(dialogDoPopup).show()
}
