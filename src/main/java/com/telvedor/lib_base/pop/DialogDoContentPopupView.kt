/*
 * Shows a bottom sheet with a title, body text and two buttons, and each button reports to the
 * optional onListener and then closes the sheet. The layout is inflated and bound in the
 * constructor, so the binding exists before onCreate copies the four strings into it.
 */
package com.telvedor.lib_base.pop

import android.content.Context
import com.telvedor.lib_base.R
import com.telvedor.lib_base.databinding.DialogTabTipHasContentBinding
import com.telvedor.lib_base.ext.singleClick
import com.lxj.xpopup.core.BottomPopupView

class DialogDoContentPopupView(
    context: Context,
    var title: String,
    var content:String,
    var backTxt: String,
    var doTxt: String
) : BottomPopupView(context) {

    var onListener: OnListener? = null

    val mBinding: DialogTabTipHasContentBinding

    /**
     * bind reads popupImplView, which holds the view inflated from getImplLayoutId only after
     * addInnerContent has run.
     */
    init {
        addInnerContent()
        this.mBinding = DialogTabTipHasContentBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.let {
            it.titleTv.text = title
            it.backTv.text = backTxt
            it.tipTv.text = content
            it.doTv.text = doTxt

            // If no listener has been set, either button only dismisses the sheet.
            it.backSl.singleClick {
                onListener?.onBack()
                dismiss()
            }
            it.doSl.singleClick {
                onListener?.onDo()
                dismiss()
            }
        }
    }

    override fun getImplLayoutId()= R.layout.dialog_tab_tip_has_content

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }


    interface OnListener {
        fun onBack()
        fun onDo()
    }

}
