/*
 * Opens the profile popups through XPopup and keeps the last instance of most popup types in
 * file-level variables. Each tracked show function closes the earlier instance before building a
 * new one, so only one of that type stays open. The language popup is not tracked, so each call
 * opens another copy.
 */
package com.veltaro.fairywill.module_mine.dialog

import android.content.Context
import com.lxj.xpopup.XPopup

/**
 * Holds the last nickname popup and its context until it is replaced.
 */
var dialogOne: DialogOnePopupView?=null
var dialogTwo: DialogTwoPopupView?=null
var dialogTwoOne: DialogTwoOnePopupView?=null
var dialogThree: DialogThreePopupView?=null
var picDialog: DialogPicView?=null

//弹出弹窗1  修改昵称
fun showOneDialog(context: Context,name:String) {
    // Closes a popup still on screen before the variable points to the new one.
    if (dialogOne != null) {
        dialogOne!!.dismiss()
    }
    dialogOne = DialogOnePopupView(context, name)
    XPopup.Builder(context)
        .autoOpenSoftInput(true)
        .asCustom(dialogOne) // 传递的自定义弹窗
        .show() //显示弹窗
}

//弹出弹窗2  修改密码
fun showTwoDialog(context: Context) {
    if (dialogTwo != null) {
        dialogTwo!!.dismiss()
    }
    dialogTwo = DialogTwoPopupView(context)
    XPopup.Builder(context)
        .autoOpenSoftInput(true)
        .asCustom(dialogTwo) // 传递的自定义弹窗
        .show() //显示弹窗
}

//弹出弹窗2-1
fun showTwoOneDialog(context: Context) {
    if (dialogTwoOne != null) {
        dialogTwoOne!!.dismiss()
    }
    dialogTwoOne = DialogTwoOnePopupView(context)
    XPopup.Builder(context)
        .autoOpenSoftInput(true)
        .asCustom(dialogTwoOne) // 传递的自定义弹窗
        .show() //显示弹窗
}

//弹出弹窗3
fun showThreeDialog(context: Context) {
    if (dialogThree != null) {
        dialogThree!!.dismiss()
    }
    dialogThree = DialogThreePopupView(context)
    XPopup.Builder(context)
        .autoOpenSoftInput(true)
        .asCustom(dialogThree) // 传递的自定义弹窗
        .show() //显示弹窗
}

//弹出弹窗  语言
fun showLanguageDialog(context: Context) {
    // No stored instance, so calling this twice shows two stacked popups.
    XPopup.Builder(context)
        .asCustom(DialogLanguagePopupView(context)) // 传递的自定义弹窗
        .show() //显示弹窗
}

//弹出弹窗  图片
fun showPicDialog(context: Context) {
    if (picDialog != null) {
        picDialog!!.dismiss()
    }
    picDialog = DialogPicView(context)
    XPopup.Builder(context)
        .hasShadowBg(true)
        .enableDrag(true)
        .asCustom(picDialog) // 传递的自定义弹窗
        .show()
}
