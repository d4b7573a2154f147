/*
 * A bottom popup where the user picks one of four types, each tied to a tab, and confirms with a
 * save control. The mutable type field is the shared state. onCreate draws its initial value, and
 * each tab click passes a type to updateTabIcons, which rewrites type and redraws the tab and tip
 * images. Save then hands the current type to onListener and dismisses. needShow only decides
 * whether the four tip images are visible.
 */
package com.veltaro.fairywill.module_home.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.telvedor.lib_base.ext.clickNoRepeat
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import kotlinx.android.synthetic.main.dialog_setting_clear.view.*

@SuppressLint("ViewConstructor")
class DialogClearPopupView(context: Context, var type: Int, var needShow: Boolean) :
    BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // Reports whatever updateTabIcons last stored in type, or the constructor value if no tab
        // was tapped; with no listener set, the tap only dismisses.
        save_sl.clickNoRepeat { onListener?.onTypeSelected(type);dismiss() }

        // Tab clicks only change the selection and images; nothing is reported until save is
        // tapped.
        tab_1_rl.clickNoRepeat {
            updateTabIcons(1)
        }
        tab_2_rl.clickNoRepeat {
            updateTabIcons(2)
        }
        tab_3_rl.clickNoRepeat {
            updateTabIcons(4)
        }
        tab_4_rl.clickNoRepeat {
            updateTabIcons(3)
        }
        // Draws the initial selection and tip order before the visibility branch below; a type
        // outside 1..4 leaves every tab unselected.
        updateTabIcons(type)
        // The tip order set in this branch matches what updateTabIcons(type) just drew, so when
        // needShow is true only the visibility has any effect.
        if (needShow){
            tab_1_tip_iv.visibility = View.VISIBLE
            tab_2_tip_iv.visibility = View.VISIBLE
            tab_3_tip_iv.visibility = View.VISIBLE
            tab_4_tip_iv.visibility = View.VISIBLE
            when(type){
                1 -> {
                    tab_1_tip_iv.setImageResource(R.drawable.icon_brush_care_to_1)
                    tab_2_tip_iv.setImageResource(R.drawable.icon_brush_care_to_2)
                    tab_4_tip_iv.setImageResource(R.drawable.icon_brush_care_to_3)
                    tab_3_tip_iv.setImageResource(R.drawable.icon_brush_care_to_4)
                }
                2 -> {
                    tab_2_tip_iv.setImageResource(R.drawable.icon_brush_care_to_1)
                    tab_4_tip_iv.setImageResource(R.drawable.icon_brush_care_to_2)
                    tab_3_tip_iv.setImageResource(R.drawable.icon_brush_care_to_3)
                    tab_1_tip_iv.setImageResource(R.drawable.icon_brush_care_to_4)
                }
                3 -> {
                    tab_4_tip_iv.setImageResource(R.drawable.icon_brush_care_to_1)
                    tab_3_tip_iv.setImageResource(R.drawable.icon_brush_care_to_2)
                    tab_1_tip_iv.setImageResource(R.drawable.icon_brush_care_to_3)
                    tab_2_tip_iv.setImageResource(R.drawable.icon_brush_care_to_4)
                }
                4 -> {
                    tab_3_tip_iv.setImageResource(R.drawable.icon_brush_care_to_1)
                    tab_1_tip_iv.setImageResource(R.drawable.icon_brush_care_to_2)
                    tab_2_tip_iv.setImageResource(R.drawable.icon_brush_care_to_3)
                    tab_4_tip_iv.setImageResource(R.drawable.icon_brush_care_to_4)
                }
            }
        }else{
            // Hidden tips still get their images from updateTabIcons, so later tab clicks keep
            // changing them while they stay gone.
            tab_1_tip_iv.visibility = View.GONE
            tab_2_tip_iv.visibility = View.GONE
            tab_3_tip_iv.visibility = View.GONE
            tab_4_tip_iv.visibility = View.GONE
        }


    }

    // The synthetic view references used in onCreate, such as save_sl and tab_1_rl, resolve
    // against this layout.
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_setting_clear
    }

    // Only defers to the base class; unlike the save path, no listener is called here.
    override fun onDismiss() {
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
    }

    // Type 3 is shown on tab 4 and type 4 on tab 3
    fun updateTabIcons(index: Int) {
            // All four tabs are reset to unselected first, so at most one highlighted icon remains
            // after any call.
            tab_1_iv.setImageResource(R.mipmap.icon_brush_left_top_nor)
            tab_2_iv.setImageResource(R.mipmap.icon_brush_right_top_nor)
            tab_4_iv.setImageResource(R.mipmap.icon_brush_right_bottom_nor)
            tab_3_iv.setImageResource(R.mipmap.icon_brush_left_bottom_nor)
        // Stored before any check, so an index outside 1..4 is still kept and later sent by save.
        type = index
        when (index) {
            1 -> tab_1_iv.setImageResource(R.mipmap.icon_brush_left_top_sel_blue)
            2 -> tab_2_iv.setImageResource(R.mipmap.icon_brush_right_top_sel_blue)
            3 -> tab_4_iv.setImageResource(R.mipmap.icon_brush_right_bottom_sel_blue)
            4 -> tab_3_iv.setImageResource(R.mipmap.icon_brush_left_bottom_sel_blue)
        }
        // Numbers the types in cyclic order 1, 2, 3, 4, starting from the selected one: type k
        // gets icon ((k - type) mod 4) + 1. For example, type 3 gives icon 1 to type 3 (tab 4),
        // icon 2 to type 4 (tab 3), icon 3 to type 1 and icon 4 to type 2. Other values leave the
        // tip images unchanged.
        when (type) {
            1 -> {
                tab_1_tip_iv.setImageResource(R.drawable.icon_brush_care_to_1)
                tab_2_tip_iv.setImageResource(R.drawable.icon_brush_care_to_2)
                tab_4_tip_iv.setImageResource(R.drawable.icon_brush_care_to_3)
                tab_3_tip_iv.setImageResource(R.drawable.icon_brush_care_to_4)
            }
            2 -> {
                tab_2_tip_iv.setImageResource(R.drawable.icon_brush_care_to_1)
                tab_4_tip_iv.setImageResource(R.drawable.icon_brush_care_to_2)
                tab_3_tip_iv.setImageResource(R.drawable.icon_brush_care_to_3)
                tab_1_tip_iv.setImageResource(R.drawable.icon_brush_care_to_4)
            }
            3 -> {
                tab_4_tip_iv.setImageResource(R.drawable.icon_brush_care_to_1)
                tab_3_tip_iv.setImageResource(R.drawable.icon_brush_care_to_2)
                tab_1_tip_iv.setImageResource(R.drawable.icon_brush_care_to_3)
                tab_2_tip_iv.setImageResource(R.drawable.icon_brush_care_to_4)
            }
            4 -> {
                tab_3_tip_iv.setImageResource(R.drawable.icon_brush_care_to_1)
                tab_1_tip_iv.setImageResource(R.drawable.icon_brush_care_to_2)
                tab_2_tip_iv.setImageResource(R.drawable.icon_brush_care_to_3)
                tab_4_tip_iv.setImageResource(R.drawable.icon_brush_care_to_4)
            }
        }
    }

    // Read only when save is tapped, so it may be assigned at any time before that.
    var onListener: OnListener? = null

    // Called once per save tap, just before dismiss, with the stored type.
    interface OnListener {
        fun onTypeSelected(type: Int)
    }
}
