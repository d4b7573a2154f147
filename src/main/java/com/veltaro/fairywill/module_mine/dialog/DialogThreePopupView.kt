/*
 * A bottom popup that only shows the dialog_three layout; it wires up no views and exposes no
 * callbacks, and its lifecycle overrides just call super.
 */
package com.veltaro.fairywill.module_mine.dialog

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_mine.R

class DialogThreePopupView(context: Context) : BottomPopupView(context) {

    init {
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_three
    }

    override fun onShow() {
        super.onShow()

    }

    override fun onDismiss() {
        super.onDismiss()
    }


}
