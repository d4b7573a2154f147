/*
 * A full-screen popup that plays an animation loaded from a named JSON asset and runs the
 * constructor's callback each time it is dismissed. Its back icon closes it and also sets the
 * shared ConstantUtil.writing flag.
 */
package com.veltaro.fairywill.module_home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.telvedor.lib_base.config.ConstantUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_connect.view.*

@SuppressLint("ViewConstructor")
class DialogConectingPopupView(context: Context, var listener: () -> Unit) :
    FullScreenPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // Closing from the back icon also calls ConstantUtil.writing = true; closing by any
        // other route skips this.
        ide_bar.findViewById<ImageView>(R.id.back_iv).setOnClickListener { dismiss();ConstantUtil.writing = true }
        // The animation is named by its asset file, so renaming that file means changing this
        // string.
        add_lv.setAnimation("view_toothbrush_binding.json")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_connect
    }

    // Runs listener on every dismissal, whether it came from the back icon or from another route.
    override fun onDismiss() {
        super.onDismiss()
        listener()
    }

    override fun onShow() {
        super.onShow()
    }
}
