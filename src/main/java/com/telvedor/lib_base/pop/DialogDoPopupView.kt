/*
 * Shows a bottom sheet with a title and two button labels, which is the same flow as the content
 * variant but without body text. Both buttons call the optional onListener first and then dismiss.
 * The texts are copied into the views only in onCreate, so changing title, backTxt or doTxt after
 * that does not update what is shown.
 */
package com.telvedor.lib_base.pop

import android.content.Context
import com.telvedor.lib_base.R
import com.telvedor.lib_base.databinding.DialogTabTipTimeBinding
import com.telvedor.lib_base.ext.singleClick
import com.lxj.xpopup.core.BottomPopupView

class DialogDoPopupView(
    context: Context,
    var title: String,
    var backTxt: String,
    var doTxt: String
) : BottomPopupView(context) {

    var onListener: OnListener? = null

    var mBinding:DialogTabTipTimeBinding

    /**
     * Binding here keeps mBinding non-null from construction on, and addInnerContent must come
     * first so popupImplView is populated.
     */
    init {
        addInnerContent()
        this.mBinding = DialogTabTipTimeBinding.bind(popupImplView)
    }
    override fun onCreate() {
        super.onCreate()

        mBinding.let {
            it.titleTv.text = title
            it.backTv.text = backTxt
            it.doTv.text = doTxt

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

    override fun getImplLayoutId()= R.layout.dialog_tab_tip_time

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
