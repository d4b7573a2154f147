/*
 * Shows a bottom sheet whose tip_tv shows the title given by the caller. Pressing do_sl calls
 * onListener.onDo and then closes the sheet. With no listener set, the button only closes it.
 */
package com.veltaro.fairywill.module_home.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.telvedor.lib_base.ext.clickWithDebounce
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_tab_tip_time_finish.*

@SuppressLint("ViewConstructor")
class DialogTimeFinishPopupView(
    context: Context ,var title:String) :
    BottomPopupView(context){
    var onListener: OnListener? = null
    init {
        addInnerContent()
    }
    override fun onCreate() {
        super.onCreate()
        // The title is read once here, so changing the title property later does not update the
        // text.
        tip_tv.text = title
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
        return R.layout.dialog_tab_tip_time_finish
    }

    interface OnListener{
        fun onDo()
    }
}
