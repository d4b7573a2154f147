/*
 * Shows a bottom status sheet whose button label and tip text come from setBtn and setTip. Its
 * single button calls the listener's onSave and then closes the sheet.
 */
package com.telvedor.lib_base.pop

import android.content.Context
import com.telvedor.lib_base.R
import com.telvedor.lib_base.databinding.DialogStatusFinishBinding
import com.telvedor.lib_base.ext.singleClick
import com.lxj.xpopup.core.BottomPopupView

class StatusFinishPopup(context: Context) : BottomPopupView(context) {

    var onListener: OnListener? = null
    var mBinding:DialogStatusFinishBinding

    /**
     * Binding in init lets setBtn and setTip work even before the popup is shown.
     */
    init {
        addInnerContent()
        this.mBinding = DialogStatusFinishBinding.bind(popupImplView)
    }

    override fun getImplLayoutId()= R.layout.dialog_status_finish

    override fun onCreate() {
        mBinding.saveSl.singleClick {
            onListener?.onSave()
            dismiss()
        }
    }

    fun setBtn(tip:String){
        this.mBinding.btnText.text = tip
    }
    fun setTip(tip:String){
        this.mBinding.tipText.text = tip
    }


    interface OnListener {
        fun onSave()
    }

}
