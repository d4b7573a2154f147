/*
 * Shows a two-button bottom sheet asking to confirm unbinding. back_sl only closes it. do_sl calls
 * onListener.onDo and then closes it, so the callback runs only on confirm.
 */
package com.veltaro.fairywill.module_home.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.telvedor.lib_base.ext.clickWithDebounce
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_tab_tip_1.*

@SuppressLint("ViewConstructor")
class DialogUnBindPopupView(context:Context ) : BottomPopupView(context){
    // This is null until the caller sets it. In that case, confirming only closes the sheet.
    var onListener: OnListener? = null
    init {
        addInnerContent()
    }
    override fun onCreate() {
        super.onCreate()
        back_sl.clickWithDebounce {
            dismiss()
        }
        do_sl.clickWithDebounce {
            onListener?.onDo()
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
        return R.layout.dialog_tab_tip_1
    }

    interface OnListener {
        fun onDo()
    }

}
