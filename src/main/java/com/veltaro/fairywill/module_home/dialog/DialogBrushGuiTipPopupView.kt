/*
 * Full-screen three-step guide: each tap on next_sl advances a step counter and swaps the tip
 * image, text and step label. The tap made at step 3 records that this guide was seen for the
 * given type, then dismisses. onCreate writes only the step-1 label and wires the button.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvedor.lib_base.config.ConstantUtil
import com.lihang.ShadowLayout
import com.lxj.xpopup.impl.FullScreenPopupView
import com.veltaro.fairywill.module_home.R
import org.ixnorix.lib_net.config.Settings

/**
 * type picks the Settings flag written on finish: 1, 2 or 3, and any other value finishes without
 * writing a flag.
 */
class DialogBrushGuiTipPopupView(context: Context, var type:Int) : FullScreenPopupView(context) {


    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Current step, starting at 1 and growing by one per tap up to 3.
     */
    var idnex = 1
    fun clearViewCache() = viewCache.clear()
    fun findCachedView(resId:Int) = viewCache[resId] ?: findViewById<View>(resId)?.also { viewCache[resId] = it }

    override fun onCreate() {
        super.onCreate()
        (findCachedView(R.id.do_tv) as TextView).setText(context.resources.getString(R.string.btn_do_next) + "1" + "/" + "3")
        (findCachedView(R.id.next_sl) as ShadowLayout).setOnClickListener { onNextClick(it) }
    }

    fun onNextClick(view: View) {
        // Tap sequence: the first tap moves 1 to 2, the second 2 to 3, and the third, with the
        // counter already 3, saves the flag and closes; the label reads 2/3 and then 3/3 along the
        // way.
        if (idnex == 3) {
            when (type) {
                1 -> Settings.Account.isFirstLoadP80 = true
                2 -> Settings.Account.isFirstLoadS2 = true
                3 -> Settings.Account.isFirstLoadS3 = true
            }
            dismiss()
        } else {
            idnex = idnex + 1
            (findCachedView(R.id.tip_tv) as TextView).setTextColor(resources.getColor(R.color.color_020A1A))
            when (idnex) {
                2 -> {
                    // Only step 2 depends on ConstantUtil.packetSize: a value of 2 shows
                    // guid_main_s3_2 and anything else img_tanchuang_bg2, with the same text.
                    if (ConstantUtil.packetSize == 2) {
                        (findCachedView(R.id.tip_iv) as ImageView).setImageResource(R.drawable.guid_main_s3_2)
                        (findCachedView(R.id.tip_tv) as TextView).setText(resources.getString(R.string.brush_record_gui_v3_hit_2))
                        (findCachedView(R.id.do_tv) as TextView).setText(context.resources.getString(R.string.btn_do_next) + idnex.toString() + "/" + "3")
                    } else {
                        (findCachedView(R.id.tip_iv) as ImageView).setImageResource(R.drawable.img_tanchuang_bg2)
                        (findCachedView(R.id.tip_tv) as TextView).setText(resources.getString(R.string.brush_record_gui_v3_hit_2))
                        (findCachedView(R.id.do_tv) as TextView).setText(context.resources.getString(R.string.btn_do_next) + idnex.toString() + "/" + "3")
                    }
                }
                // The last step switches the label prefix from btn_do_next to btn_do_finish.
                3 -> {
                    (findCachedView(R.id.tip_iv) as ImageView).setImageResource(R.drawable.img_tanchuang_bg3)
                    (findCachedView(R.id.tip_tv) as TextView).setText(resources.getString(R.string.brush_record_gui_v3_hit_3))
                    (findCachedView(R.id.do_tv) as TextView).setText(context.resources.getString(R.string.btn_do_finish) + idnex.toString() + "/" + "3")
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_brush_gui_tip
    }
}
