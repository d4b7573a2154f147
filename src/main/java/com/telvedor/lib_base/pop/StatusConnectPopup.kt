/*
 * Shows a modal bottom status sheet with an animation that starts in onCreate and one button. The
 * button reports onSave to the optional listener and then dismisses the sheet. The binding is made
 * in the constructor, so setTextOk can change the tip text before or after the sheet is shown.
 */
package com.telvedor.lib_base.pop

import android.content.Context
import com.telvedor.lib_base.R
import com.telvedor.lib_base.databinding.DialogStatusConnectBinding
import com.telvedor.lib_base.ext.singleClick
import com.lxj.xpopup.core.BottomPopupView

class StatusConnectPopup(context: Context) : BottomPopupView(context) {

    var onListener: OnListener? = null
    var mBinding: DialogStatusConnectBinding
    init {
        addInnerContent()
        this.mBinding = DialogStatusConnectBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()

        // The listener is read at click time, so it can be assigned after show is called.
        mBinding.saveSl.singleClick {
            onListener?.onSave()
            dismiss()
        }
        mBinding.animView.start()
    }

    override fun getImplLayoutId()= R.layout.dialog_status_connect

    override fun onDismiss() {
        super.onDismiss()
    }

    fun setTextOk(tip: String){
        mBinding.tipText.text = tip
    }

    interface OnListener {
        fun onSave()
    }

}
