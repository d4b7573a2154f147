/*
 * Bottom popup showing a battery percentage: the value passed to the constructor is written into a
 * wave gauge and a number label, and the threshold branch in onCreate picks the colors and status
 * message. Views are looked up once and kept in a small id-keyed cache, and the save button only
 * dismisses.
 */
package com.veltaro.fairywill.module_home.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.telvedor.lib_base.ext.setSafeClickListener
import com.telvedor.lib_base.util.view.bar.WaveProgressView
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_home.R

//牙刷电池详情
class DialogBatteryPopupView : BottomPopupView {

    interface OnListener{
        fun onTypeSelected(type: Int)
    }

    var onListener: OnListener? = null
    var data = 0

    /**
     * data is assigned first, because onCreate reads it to fill the gauge, the label and the
     * threshold branch.
     */
    constructor(context: Context, data:Int) : super(context) {
        this.data = data
        addInnerContent()
    }


    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() = viewCache.clear()
    /**
     * Returns the cached view or finds and caches it; a missing id returns null, is not cached,
     * and the casts in onCreate then throw.
     */
    fun findCachedView(resId:Int) = viewCache[resId] ?: findViewById<View>(resId)?.also { viewCache[resId] = it }

    override fun onCreate() {
        super.onCreate()
        (findCachedView(R.id.save_sl) as ShadowLayout).setSafeClickListener{
            dismiss()
        }
        (findCachedView(R.id.data_tv) as TextView).setText(data.toString())
        (findCachedView(R.id.wv) as WaveProgressView).setCurrent(data, "${data}%")

        // Three bands: 5 or below and 6 to 10 both use the red color but different messages, and
        // above 10 uses green. For example 8 fails the first test, passes the second and gets
        // home_record_txt_3_2, while 0 or a negative value lands in the first band.
        if (data <= 5) {
            (findCachedView(R.id.wv) as WaveProgressView).setWaveColor("#FF323C")
            (findCachedView(R.id.data_tv) as TextView).setTextColor(Color.parseColor("#FF323C"))
            (findCachedView(R.id.data_unit_tv) as TextView).setTextColor(Color.parseColor("#FF323C"))
            (findCachedView(R.id.battery_tv) as TextView).setText(context.resources.getString(R.string.home_record_txt_3_4))
        } else if (data <= 10) {
            (findCachedView(R.id.wv) as WaveProgressView).setWaveColor("#FF323C")
            (findCachedView(R.id.data_tv) as TextView).setTextColor(Color.parseColor("#FF323C"))
            (findCachedView(R.id.data_unit_tv) as TextView).setTextColor(Color.parseColor("#FF323C"))
            (findCachedView(R.id.battery_tv) as TextView).setText(context.resources.getString(R.string.home_record_txt_3_2))
        } else {
            (findCachedView(R.id.wv) as WaveProgressView).setWaveColor("#51F029")
            (findCachedView(R.id.data_tv) as TextView).setTextColor(Color.parseColor("#51F029"))
            (findCachedView(R.id.data_unit_tv) as TextView).setTextColor(Color.parseColor("#51F029"))
            (findCachedView(R.id.battery_tv) as TextView).setText(context.resources.getString(R.string.home_record_txt_3_3))
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_battery
    }


    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }
}
