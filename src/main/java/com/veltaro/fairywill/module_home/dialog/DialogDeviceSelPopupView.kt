/*
 * Shows a bottom sheet of three device options and reports the chosen one as an index from 0 to 2.
 * Each option row calls setstate with its own index, which records it in selIndex and redraws the
 * selection, and onCreate first applies the constructor's type the same way. Save dismisses the
 * sheet and then passes selIndex to onListener.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_device_sel.*

/** 设备选择  */
class DialogDeviceSelPopupView(
    context: Context,
    var type: Int,
) : BottomPopupView(context) {
    var onListener: OnListener? = null
    var selIndex = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_sel
    }

    override fun onCreate() {
        super.onCreate()
        sel_1_ll.setOnClickListener { v: View ->

            setstate(0)

        }

        sel_2_ll.setOnClickListener { v: View ->


            setstate(1)

        }
        sel_3_ll.setOnClickListener { v: View ->

            setstate(2)

        }

        setstate(type)

        // Saving without a tap returns the index that onCreate applied from type.
        save_sl.setOnClickListener {
            dismiss()
            onListener?.onSelected(
                selIndex
            )
        }
    }

    // Clears the selected state of all three rows and device images and hides the sel_*_iv views,
    // then selects only the pair that matches type; for example, setstate(1) selects sel_2_ll and
    // device_2_iv. A value outside 0..2 leaves nothing selected, but it is still stored in
    // selIndex and reported on save.
    fun setstate(type: Int) {
        selIndex = type
        sel_1_ll.setSelected(false)
        sel_2_ll.setSelected(false)
        sel_3_ll.setSelected(false)

        device_1_iv.setSelected(false)
        device_2_iv.setSelected(false)
        device_3_iv.setSelected(false)


        sel_1_iv.visibility = View.GONE
        sel_2_iv.visibility = View.GONE
        sel_3_iv.visibility = View.GONE

        if (type == 0) {
            sel_1_ll.setSelected(true)
            device_1_iv.setSelected(true)
        } else if(type == 1){
            sel_2_ll.setSelected(true)
            device_2_iv.setSelected(true)
        } else if(type == 2){
            sel_3_ll.setSelected(true)
            device_3_iv.setSelected(true)
        }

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
