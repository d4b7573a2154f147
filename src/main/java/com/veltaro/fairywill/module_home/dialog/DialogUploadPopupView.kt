/*
 * Shows a two-button bottom sheet using the dialog_tab_tip_2 layout. Both back_sl and do_sl only
 * close it, and neither of its button handlers calls onListener.
 */
package com.veltaro.fairywill.module_home.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.telvedor.lib_base.ext.clickWithDebounce
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_tab_tip_2.*

@SuppressLint("ViewConstructor")
class DialogUploadPopupView(
    context: Context ) :
    BottomPopupView(context){
    var onListener: OnListener? = null

    // Adds the layout from getImplLayoutId into the popup, so the button references in onCreate
    // can be found.
    init {
        addInnerContent()
    }
    override fun onCreate() {
        super.onCreate()

        back_sl.clickWithDebounce {
            dismiss()
        }
        do_sl.clickWithDebounce {
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tab_tip_2
    }

    interface OnListener {
        fun onSelected(type:Int)
    }
}
