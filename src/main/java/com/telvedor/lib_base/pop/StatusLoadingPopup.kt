/*
 * Bottom sheet that shows a tip, an optional progress ring with a numeric score, and a cancel
 * area. Callers update text and progress while it is shown, and the listener hears cancel taps and
 * every dismissal.
 */
package com.telvedor.lib_base.pop

import android.content.Context
import android.view.View
import com.telvedor.lib_base.R
import com.telvedor.lib_base.databinding.DialogStatusLoadingBinding
import com.telvedor.lib_base.ext.clickWithDelay
import com.lxj.xpopup.core.BottomPopupView

class StatusLoadingPopup(
    context: Context,
) : BottomPopupView(context) {
    var onListener: OnListener? = null
    var mBinding: DialogStatusLoadingBinding

    /**
     * The inner content has to be added before binding, because bind looks up the child views
     * inside popupImplView.
     */
    init {
        addInnerContent()
        mBinding = DialogStatusLoadingBinding.bind(popupImplView)
    }

    override fun onCreate() {
        // A cancel tap notifies the listener first and then dismisses, so onCancelClick always
        // comes before onDismissed.
        mBinding.saveSl.clickWithDelay {
            onListener?.onCancelClick()
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        onListener?.onDismissed()
    }

    fun setTip(tip: String) {
        mBinding.tipTv.text = tip
    }

    fun setProgress(progress: Int) {
        mBinding.cpOne.progress = progress
        mBinding.scoreTv.text = "$progress"
    }

    fun showProgressView() {
        mBinding.cpOne.visibility = View.VISIBLE
    }

    fun hideSaveLayout() {
        mBinding.saveSl.visibility = View.INVISIBLE
    }

    /**
     * This restores only the cancel area; the progress ring keeps whatever visibility it was last
     * given.
     */
    fun reset() {
        mBinding.saveSl.visibility = View.VISIBLE
    }

    interface OnListener {
        fun onDismissed() {}
        fun onCancelClick() {}
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_status_loading
    }
}
