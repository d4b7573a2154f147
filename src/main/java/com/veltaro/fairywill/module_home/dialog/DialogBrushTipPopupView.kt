/*
 * Centered tip popup with back, do and don't-show-again actions; each one calls the matching
 * OnListener method, when a listener is set, and then dismisses. setTip fills the tip text and
 * image through the same view cache.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvedor.lib_base.ext.setSafeClickListener
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.CenterPopupView
import com.veltaro.fairywill.module_home.R

//牙刷提示
class DialogBrushTipPopupView : CenterPopupView {

    interface OnListener{
        fun onBack()
        fun onDo()
        /**
         * Has an empty default body, so implementers need to supply only onBack and onDo.
         */
        fun onNoShowAgain() {

        }
    }

    var onListener: OnListener? = null

    constructor(context: Context) : super(context) {

        addInnerContent()
    }

    /**
     * The lookups are cast without null checks, so this must run only when tip_tv and tip_iv can
     * be found; otherwise the cast throws.
     */
    fun setTip(txt:String, res:Int) {
        (findCachedView(R.id.tip_tv) as TextView).setText(txt)
        (findCachedView(R.id.tip_iv) as ImageView).setImageResource(res)
    }

    private val viewCache:MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() = viewCache.clear()
    fun findCachedView(resId:Int) = viewCache[resId] ?: findViewById<View>(resId)?.also { viewCache[resId] = it }
    override fun onCreate() {
        super.onCreate()
        (findCachedView(R.id.back_sl) as ShadowLayout).setSafeClickListener{
            this.onListener?.onBack()
            dismiss()

        }
        (findCachedView(R.id.do_sl) as ShadowLayout).setSafeClickListener{
            this.onListener?.onDo()
            dismiss()
        }
        (findCachedView(R.id.noshow_again_tv) as TextView).setSafeClickListener{
            this.onListener?.onNoShowAgain()
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tab_tip_time3
    }


    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
