/*
 * Bottom popup that asks the user to confirm an exchange, with a tip text and cancel and confirm
 * labels. The constructor inflates and binds the layout at once. onCreate then fills in the texts
 * and wires debounced clicks: cancel only dismisses, while confirm runs the listener and then
 * dismisses.
 */
package com.veltaro.fairywill.module_integral.dialog

import android.content.Context
import android.widget.TextView
import com.telvedor.lib_base.ext.clickWithDebounce
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.databinding.DialogExchangeBinding

class ExchangeDialog(
    mContext: Context,
    var text: String,
    var res: Int,
    var cancle: String,
    var confirm: String,
    var listener: () -> Unit
) : BottomPopupView(mContext) {
    lateinit var mBinding: DialogExchangeBinding

    /**
     * Set to true in init, which runs before onCreate, so onCreate writes the tip text.
     */
    var initText = false

    init {
        // Must run before bind so that popupImplView already holds the layout from
        // getImplLayoutId.
        addInnerContent()
        initText = true
        mBinding = DialogExchangeBinding.bind(popupImplView)
    }

    override fun onCreate() {
        if (initText) {
            mBinding.tipText.text = text
        }
        mBinding.backText.text = cancle
        mBinding.doText.text = confirm
        mBinding.backLayout.clickWithDebounce() {
            dismiss()
        }
        mBinding.doLayout.clickWithDebounce() {
            listener()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exchange
    }

    /**
     * Exposes the tip view so that callers can restyle it after construction.
     */
    fun getContentView():TextView{
        return mBinding.tipText
    }
}
