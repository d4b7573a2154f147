/*
 * Centered loading popup that takes over the back key: it calls the listener's onBack and consumes
 * the event, so closing the popup is left to the listener.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.KeyEvent
import com.lxj.xpopup.core.CenterPopupView
import com.veltaro.fairywill.module_home.R

class LoadingSearchPopupView(context: Context) : CenterPopupView(context) {
    interface OnListener {
        //取消
        fun onBack()
    }
    private var listener: OnListener? = null

    init {
        addInnerContent()
    }

    fun getOnListener(): OnListener? {
        return listener
    }

    fun setOnListener(listener: OnListener?) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_center_impl_loading
    }

    override fun initPopupContent() {
        super.initPopupContent()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Other keys go on to the base popup. If no listener is set, back is still consumed and
        // nothing happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener?.onBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
