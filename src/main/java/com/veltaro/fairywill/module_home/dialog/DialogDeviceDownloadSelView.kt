/*
 * Shows a bottom sheet with a close control and two action rows. Each action row dismisses the
 * sheet first and then calls its matching onListener method, while the close control only
 * dismisses. All three clicks are registered through clickNoRepeat in onCreate, once the layout
 * views exist.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import com.telvedor.lib_base.ext.clickNoRepeat
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_device_download_sel.*

/** 设备下载操作选择  */
class DialogDeviceDownloadSelView(context: Context ) : BottomPopupView(context) {
    var onListener: OnListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_download_sel
    }

    override fun onCreate() {
        super.onCreate()

        close_sl.clickNoRepeat {
            dismiss()
        }


        do_1_tv.clickNoRepeat {
            dismiss()
            onListener?.onFirstAction()
        }


        do_2_tv.clickNoRepeat {
            dismiss()
            onListener?.onSecondAction()
        }
    }



    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
    }

    // If onListener is left null, both actions still close the sheet without a callback.
    interface OnListener {
        fun onFirstAction()
        fun onSecondAction()
    }
}
