/*
 * Bottom sheet popup with one confirm button. The layout is inflated in init, and the tap handler
 * is attached in onCreate. A tap calls onListener.onDo when a listener is set, then dismisses the
 * popup.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import com.telvedor.lib_base.ext.clickNoRepeat
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_tab_tip_time_2.view.*

//仅有确认操作的对话框
class DialogDoOkPopupView(context: Context, var title:String) : BottomPopupView(context) {
    init {
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()

        do_sl.clickNoRepeat {
            onListener?.onDo()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tab_tip_time_2
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
    }

    var onListener:OnListener?=null
    interface OnListener{
        fun onDo()
    }


    // Overwrites the button's label text with the caller's text.
    fun showDoText(txt:String){
        do_tv.text = txt
    }
}
