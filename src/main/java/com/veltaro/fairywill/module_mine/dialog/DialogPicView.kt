/*
 * A bottom popup offering three choices: take a photo, pick a picture or close. Each choice
 * dismisses first and then calls the matching onListener method, and close calls nothing.
 */
package com.veltaro.fairywill.module_mine.dialog

import android.content.Context
import android.widget.TextView
import com.telvedor.lib_base.ext.clickNoRepeat
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_mine.R

class DialogPicView(context: Context) :
    BottomPopupView(context) {

    init {
        addInnerContent()
    }

    /**
     * While it is null, both choices only dismiss the popup.
     */
    var onListener: OnListener? = null

    override fun onCreate() {
        super.onCreate()

        // take_tv maps to onTake and pic_tv to onPick.
        findViewById<TextView>(R.id.take_tv).clickNoRepeat {
            dismiss()
            onListener?.onTake()
        }

        findViewById<TextView>(R.id.pic_tv).clickNoRepeat {
            dismiss()
            onListener?.onPick()
        }

        findViewById<ShadowLayout>(R.id.close_sl).clickNoRepeat {
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_photo
    }

    override fun onShow() {
        super.onShow()

    }

    override fun onDismiss() {
        super.onDismiss()
    }

    interface OnListener {
        fun onPick()
        fun onTake()
    }


}
