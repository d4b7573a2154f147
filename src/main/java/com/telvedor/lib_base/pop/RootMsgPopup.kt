/*
 * Shows a positioned, toast-like popup with text, an optional left icon and a text colour,
 * stretched to the app's width.
 */
package com.telvedor.lib_base.pop

import android.content.Context
import com.telvedor.lib_base.R
import com.telvedor.lib_base.databinding.ToastViewBinding
import com.telvedor.lib_base.util.DrawableUtiil
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils

class RootMsgPopup(context: Context,var res:Int = 0,var txt:String ="",var color:Int =0): PositionPopupView(context) {
    lateinit var mBinding: ToastViewBinding

    override fun getImplLayoutId() = R.layout.toast_view

    override fun onCreate() {
        super.onCreate()

        mBinding = ToastViewBinding.bind(popupImplView)
        // A res of 0, which is the default, means no icon, so all compound drawables are cleared.
        if (res != 0) {
            DrawableUtiil.setDrawLeft(context, mBinding.tipTv, res)
        } else {
            mBinding.tipTv.setCompoundDrawables(null,null,null,null)
        }

        minimumWidth = XPopupUtils.getAppWidth(context)
        // color defaults to 0, which as an ARGB int is fully transparent, so callers need to pass
        // a real colour for the text to show.
        mBinding.tipTv.setTextColor(color)
        mBinding.tipTv.text = txt
    }

    /**
     * Returning the app width as the maximum, together with minimumWidth, pins the popup to full
     * width.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

}
