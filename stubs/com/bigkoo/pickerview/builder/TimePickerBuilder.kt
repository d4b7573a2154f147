// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry):
// the date picker's builder, with the members the app calls.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

/**
 * Keeps layout, listener, date and range for TimePickerView; unlike the library, it ignores item
 * count, line spacing, shown fields and dialog mode.
 */
class TimePickerBuilder(val context: Context?, val listener: OnTimeSelectListener) {
    var layoutRes = 0
    var customListener: CustomListener? = null
    var date: Calendar = Calendar.getInstance()
    var startDate: Calendar? = null
    var endDate: Calendar? = null

    fun setLayoutRes(res: Int, listener: CustomListener) = apply { layoutRes = res; customListener = listener }
    fun setDate(date: Calendar) = apply { this.date = date }
    fun setRangDate(start: Calendar, end: Calendar) = apply { startDate = start; endDate = end }
    fun setItemVisibleCount(count: Int) = this
    fun setLineSpacingMultiplier(multiplier: Float) = this
    fun setType(type: BooleanArray) = this
    fun isDialog(isDialog: Boolean) = this
    fun build() = TimePickerView(this)
}
