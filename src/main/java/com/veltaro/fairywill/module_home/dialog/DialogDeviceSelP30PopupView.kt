/*
 * Shows a bottom sheet with one device option and a save control that returns selIndex to
 * onListener. onCreate calls setstate(type), which stores type in selIndex and leaves sel_2_ll and
 * device_2_iv selected; tapping sel_2_ll calls setstate(0). Saving dismisses first and then
 * reports selIndex, so a save with no tap returns the constructor's type.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_device_p30_sel.*

/** 设备选择  */
class DialogDeviceSelP30PopupView(
    context: Context,
    var type: Int,
) : BottomPopupView(context) {
    var onListener: OnListener? = null
    var selIndex = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_p30_sel
    }

    override fun onCreate() {
        super.onCreate()
        sel_2_ll.setOnClickListener { v: View ->

            setstate(0)

        }



        save_sl.setOnClickListener {
            dismiss()
            onListener?.onSelected(
                selIndex
            )
        }
        setstate(type)
    }

    fun setstate(type: Int) {
        selIndex = type
        sel_2_ll.setSelected(false)


        device_2_iv.setSelected(false)

        sel_2_ll.setSelected(true)
        device_2_iv.setSelected(true)
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
    }

    interface OnListener {
        fun onSelected(
            type: Int
        )
    }
}
