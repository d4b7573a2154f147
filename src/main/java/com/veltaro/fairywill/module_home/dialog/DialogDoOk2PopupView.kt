/*
 * Bottom sheet popup that shows a title and tip given by the caller and has one action button. The
 * layout is inflated in init and the texts are filled in onCreate.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import com.telvedor.lib_base.ext.clickNoRepeat
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_tab_tip_.view.*

/**
 * 带标题、提示和操作按钮的对话框
 */
class DialogDoOk2PopupView(context: Context,var title:String,var tip:String) : BottomPopupView(context) {
    init {
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()
        title_tv.text = title
        tip_tv.text = tip
        // A tap calls onListener.onDo when a listener is set, then closes the popup. With no
        // listener set, the tap only closes it.
        do_sl.clickNoRepeat {
            onListener?.onDo()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tab_tip_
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
}
