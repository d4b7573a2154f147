/*
 * Bottom sheet that lets the user pick one of four rows, marks the chosen row, and passes the
 * chosen index to the listener when the save button is tapped. The index is kept in type: the
 * constructor sets it, onCreate draws its mark, row taps change it through selectItem, and save
 * sends it to onTypeSelected and then dismisses the popup.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.View
import com.telvedor.lib_base.ext.clickNoRepeat
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_device_week.*

/**
 * 这是一个简单的pop
 */
class DialogWeekPopupView(context: Context, var type: Int) : BottomPopupView(context) {

    private var listener: OnListener? = null

    fun getOnListener(): OnListener? {
        return listener
    }

    fun setOnListener(listener: OnListener?) {
        this.listener = listener
    }

    init {
        addInnerContent()
    }

    // Hides all four marks and then shows one. The mapping is reversed, so index 0 shows sel_4_iv
    // and index 3 shows sel_1_iv. A value outside 0..3 leaves every mark hidden but is still
    // stored in type.
    fun selectItem(index: Int) {
        sel_1_iv.visibility = View.INVISIBLE
        sel_2_iv.visibility = View.INVISIBLE
        sel_3_iv.visibility = View.INVISIBLE
        sel_4_iv.visibility = View.INVISIBLE
        type = index
        when (index) {
            0 -> {
                sel_4_iv.visibility = View.VISIBLE
            }
            1 -> {
                sel_3_iv.visibility = View.VISIBLE
            }
            2 -> {
                sel_2_iv.visibility = View.VISIBLE
            }
            3 -> {
                sel_1_iv.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        save_sl.clickNoRepeat {
            listener?.onTypeSelected(type)
            dismiss()
        }
        sel_1_rl.clickNoRepeat {
            selectItem(3)
        }
        sel_2_rl.clickNoRepeat {
            selectItem(2)
        }
        sel_3_rl.clickNoRepeat {
            selectItem(1)
        }
        sel_4_rl.clickNoRepeat {
            selectItem(0)
        }
        selectItem(type)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_week
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    interface OnListener {
        fun onTypeSelected(type: Int)

    }

}
