/*
 * A bottom popup where the user sets each of four areas (left up, right up, left down, right down)
 * to 0, 1 or 2, then writes the choices back into a CusUserSettingDto. onCreate copies the four
 * values from settingInfo into working fields, draws each tab image and wires the click handlers.
 * Tapping a tab stores its number in index and shows the sel_tip_rl chooser panel. Tapping one of
 * the three options writes a value into the area picked by index, redraws that tab and hides the
 * panel. The save button copies the fields back, computes specialArea, notifies onListener and
 * dismisses.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.ext.clickWithInterval
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R
import java.util.ArrayList

/**
 * settingInfo is changed in place on save, so the caller's own instance holds the new values even
 * without a listener.
 */
class DialogCarePopupView(
    context: Context,
    var settingInfo: CusUserSettingDto
) :
    BottomPopupView(context) {
    /**
     * onConfirm runs once per save tap, just before dismiss, and receives the same instance passed
     * to the constructor.
     */
    interface OnListener {
        fun onConfirm(settingInfo: CusUserSettingDto)
    }

    var onListener: OnListener? = null
    /**
     * Maps a view id to its found view so repeated lookups in the click handlers skip
     * findViewById; only ids that were found are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Which area the option buttons edit: 1 left up, 2 right up, 3 left down, 4 right down; any
     * other value makes the option taps change nothing.
     */
    var index = 1

    /**
     * Working copies edited by the option taps; settingInfo only sees them when save is tapped, so
     * closing the popup another way leaves it unchanged.
     */
    var leftUpArea = 0             //左上区域
    var rightUpArea = 0             //右上区域
    var leftDownArea = 0           //左下区域
    var rightDownArea = 0          //右下区域

    init {
        addInnerContent()
    }

    /**
     * Maps a value 0..3 to one of four drawables; any other value leaves the image as it was.
     */
    fun setTabImage(
        tabIndex: Int,
        tabImage: ImageView,
        noSelImage: Int,
        tab1Image: Int,
        tab2Image: Int,
        tab3Image: Int
    ) {
        when (tabIndex) {
            0 -> {
                tabImage.setImageResource(noSelImage)
            }
            1 -> {
                tabImage.setImageResource(tab1Image)
            }
            2 -> {
                tabImage.setImageResource(tab2Image)
            }
            3 -> {
                tabImage.setImageResource(tab3Image)
            }
        }
    }


    /**
     * Cancels an open chooser: it hides the panel and redraws the current tab from its stored
     * value, which removes the highlight a tab tap shows on an area still at 0.
     */
    fun refreshTabSelection() {
        (getCachedView(R.id.sel_tip_rl) as RelativeLayout).visibility = View.GONE
        when (index) {
            1 -> {
                updateTab1Image(leftUpArea)
            }
            2 -> {
                updateTab2Image(rightUpArea)
            }
            3 -> {
                updateTab3Image(leftDownArea)
            }
            4 -> {
                updateTab4Image(rightDownArea)
            }
        }

    }

    // 更新Tab1图片
    fun updateTab1Image(tabIndex: Int) {
        // Each of the four update methods differs only in the view id and image set; the argument
        // is a value 0..3 as read by setTabImage.
        val imageView = getCachedView(R.id.tab_1_iv) as ImageView

        setTabImage(
            tabIndex, imageView,
            R.mipmap.icon_brush_left_top_nor,
            R.mipmap.icon_brush_left_top_sel_yellow,
            R.mipmap.icon_brush_left_top_sel_red,
            R.mipmap.icon_brush_left_top_sel
        )
    }

    // 更新Tab2图片
    fun updateTab2Image(tabIndex: Int) {
        val imageView = getCachedView(R.id.tab_2_iv) as ImageView

        setTabImage(
            tabIndex, imageView,
            R.mipmap.icon_brush_right_top_nor,
            R.mipmap.icon_brush_right_top_sel_yellow,
            R.mipmap.icon_brush_right_top_sel_red,
            R.mipmap.icon_brush_right_top_sel
        )
    }

    // 更新Tab3图片
    fun updateTab3Image(tabIndex: Int) {
        val imageView = getCachedView(R.id.tab_3_iv) as ImageView

        setTabImage(
            tabIndex, imageView,
            R.mipmap.icon_brush_left_bottom_nor,
            R.mipmap.icon_brush_left_bottom_sel_yellow,
            R.mipmap.icon_brush_left_bottom_sel_red,
            R.mipmap.icon_brush_left_bottom_sel
        )
    }

    // 更新Tab4图片
    fun updateTab4Image(tabIndex: Int) {
        val imageView = getCachedView(R.id.tab_4_iv) as ImageView

        setTabImage(
            tabIndex, imageView,
            R.mipmap.icon_brush_right_bottom_nor,
            R.mipmap.icon_brush_right_bottom_sel_yellow,
            R.mipmap.icon_brush_right_bottom_sel_red,
            R.mipmap.icon_brush_right_bottom_sel
        )
    }


    override fun onCreate() {
        super.onCreate()
        // Loading here, not in the constructor, means a settingInfo swapped in after creation is
        // not read into the fields.
        leftUpArea = settingInfo.leftUpArea
        rightUpArea = settingInfo.rightUpArea
        leftDownArea = settingInfo.leftDownArea
        rightDownArea = settingInfo.rightDownArea

        (getCachedView(R.id.save_sl) as ShadowLayout).clickWithInterval {
            // The fields are copied back before the mask is built, so specialArea and the four
            // area values always match in what is sent.
            settingInfo.leftUpArea = leftUpArea
            settingInfo.rightUpArea = rightUpArea
            settingInfo.leftDownArea = leftDownArea
            settingInfo.rightDownArea = rightDownArea
            // Bit mask of the areas set to 2: left up 1, right up 2, left down 4, right down 8
            var mask = if (leftUpArea != 0 || rightUpArea != 0 || leftDownArea != 0 || rightDownArea != 0) {
                // The list always has four entries, one per area, each either its bit or 0, and
                // they are ORed together. Example: left up 2, right up 1, left down 0, right down
                // 2 gives [1, 0, 0, 8], so the mask is 9; all four at 0 skip the list and give 0.
                val list = ArrayList<Int>()
                if (leftUpArea == 2) {
                    list.add(1)
                }else{
                    list.add(0)
                }
                if (rightUpArea == 2) {
                    list.add(2)
                }else{
                    list.add(0)
                }
                if (leftDownArea == 2) {
                    list.add(4)
                }else{
                    list.add(0)
                }
                if (rightDownArea == 2) {
                    list.add(8)
                }else{
                    list.add(0)
                }
                if (list.size > 0) {
                    var result = list[0]
                    for (i in 1 until list.size) {
                        result = result or list[i]
                    }
                    result
                } else 0
            } else 0
            // A mask is stored on every save, even when nothing was changed.
            settingInfo.specialArea = mask
            onListener?.onConfirm(settingInfo)
            dismiss()
        }
        (getCachedView(R.id.root_ll) as LinearLayout).clickWithInterval {
            // Tapping the background or the panel itself closes the chooser without changing any
            // value.
            refreshTabSelection()
        }
        (getCachedView(R.id.sel_tip_rl) as RelativeLayout).clickWithInterval {
            refreshTabSelection()
        }

        // Draws all four tabs from the loaded values before any tap.
        updateTab1Image(leftUpArea)
        updateTab2Image(rightUpArea)
        updateTab3Image(leftDownArea)
        updateTab4Image(rightDownArea)


        //选择第一个模型
        (getCachedView(R.id.tab_1rl) as RelativeLayout).clickWithInterval {
            (getCachedView(R.id.sel_tip_rl) as RelativeLayout).visibility = View.VISIBLE
            index = 1
            // An area at 0 has no selected image of its own, so it shows the value 3 image while
            // it is being edited; an area at 1 or 2 keeps its own image.
            if (leftUpArea == 0) {
                updateTab1Image(3)
            } else {
                updateTab1Image(leftUpArea)
            }
        }
        //选择第二个模型
        (getCachedView(R.id.tab_2rl) as RelativeLayout).clickWithInterval {
            (getCachedView(R.id.sel_tip_rl) as RelativeLayout).visibility = View.VISIBLE
            index = 2
            if (rightUpArea == 0) {
                updateTab2Image(3)
            } else {
                updateTab2Image(rightUpArea)
            }
        }
        //选择第三个模型
        (getCachedView(R.id.tab_3rl) as RelativeLayout).clickWithInterval {
            (getCachedView(R.id.sel_tip_rl) as RelativeLayout).visibility = View.VISIBLE
            index = 3
            if (leftDownArea == 0) {
                updateTab3Image(3)
            } else {
                updateTab3Image(leftDownArea)
            }

        }
        //选择第四个模型
        (getCachedView(R.id.tab_4rl) as RelativeLayout).clickWithInterval {
            (getCachedView(R.id.sel_tip_rl) as RelativeLayout).visibility = View.VISIBLE
            index = 4
            if (rightDownArea == 0) {
                updateTab4Image(3)
            } else {
                updateTab4Image(rightDownArea)
            }
        }

        //普通
        (getCachedView(R.id.one_ll) as LinearLayout).clickWithInterval {
            // Sets the area chosen by index to 1; this never adds a bit to the mask but does make
            // the save step build one.
            when (index) {
                1 -> {
                    leftUpArea = 1
                    updateTab1Image(1)
                }

                2 -> {
                    rightUpArea = 1
                    updateTab2Image(1)
                }

                3 -> {
                    leftDownArea = 1
                    updateTab3Image(1)
                }

                4 -> {
                    rightDownArea = 1
                    updateTab4Image(1)
                }
            }
            (getCachedView(R.id.sel_tip_rl) as RelativeLayout).visibility = View.GONE
        }
        //特殊
        (getCachedView(R.id.two_ll) as LinearLayout).clickWithInterval {
            // Sets the chosen area to 2, the only value that adds that area's bit to specialArea.
            when (index) {
                1 -> {
                    leftUpArea = 2
                    updateTab1Image(2)
                }

                2 -> {
                    rightUpArea = 2
                    updateTab2Image(2)
                }

                3 -> {
                    leftDownArea = 2
                    updateTab3Image(2)
                }

                4 -> {
                    rightDownArea = 2
                    updateTab4Image(2)
                }

            }
            (getCachedView(R.id.sel_tip_rl) as RelativeLayout).visibility = View.GONE
        }
        //不刷
        (getCachedView(R.id.three_ll) as LinearLayout).clickWithInterval {
            // Sets the chosen area to 0; when all four are 0, save stores a mask of 0 without
            // building the list.
            when (index) {
                1 -> {
                    leftUpArea = 0
                    updateTab1Image(0)
                }

                2 -> {
                    rightUpArea = 0
                    updateTab2Image(0)
                }

                3 -> {
                    leftDownArea = 0
                    updateTab3Image(0)
                }

                4 -> {
                    rightDownArea = 0
                    updateTab4Image(0)
                }
            }
            (getCachedView(R.id.sel_tip_rl) as RelativeLayout).visibility = View.GONE
        }
    }

    /**
     * Both overrides only call the base class and add no behaviour.
     */
    override fun onDismiss() {
        super.onDismiss()
    }
    override fun onShow() {
        super.onShow()
    }
    fun clearViewCache() {
        // After clearing, the next getCachedView for each id calls findViewById again.
        viewCache.clear()
    }

    fun getCachedView(resId: Int): View? {
        // The return inside the lambda leaves getCachedView itself, so a missing id yields null
        // and nothing is cached for it; a later call searches again.
        return viewCache.getOrPut(resId) {
            findViewById<View>(resId) ?: return null
        }
    }
    /**
     * The base popup inflates this layout, and all the ids looked up above are expected to be in
     * it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_setting_care
    }
}
