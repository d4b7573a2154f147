/*
 * Centered tip popup whose only control, close_iv, dismisses it; its width cap falls back to a
 * share of the app width.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.telvedor.lib_base.ext.setSafeClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.veltaro.fairywill.module_home.R

class DialogBrushRecordTipPopupView : CenterPopupView {

    constructor(context: Context) : super(context) {
    }


    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() = viewCache.clear()
    fun findCachedView(resId:Int) = viewCache[resId] ?: findViewById<View>(resId)?.also { viewCache[resId] = it }

    /**
     * The close tap only dismisses; nothing is reported back to a caller.
     */
    override fun onCreate() {
        super.onCreate()
        (findCachedView(R.id.close_iv) as ImageView).setSafeClickListener {
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_brush_record_tip
    }

    /**
     * Uses popupInfo.maxWidth if set, otherwise 90% of the app width, truncated: on a 1080-pixel
     * app width that gives 972.
     */
    override fun getMaxWidth(): Int {
       val w = popupInfo.maxWidth
        if(w == 0){
            return (XPopupUtils.getAppWidth(getContext()) * 0.9f).toInt()
        }else{
            return w
        }
    }

}
