// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry):
// the time picker's builder, with the members the app calls (under their real names).
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(val context: Context?, val listener: OnTimeSelectListener) {
    var layoutRes = 0
    var customListener: CustomListener? = null
    var date: Calendar = Calendar.getInstance()
    var range: Pair<Calendar, Calendar>? = null

    fun setLayoutRes(res: Int, listener: CustomListener) = apply { layoutRes = res; customListener = listener }
    fun setDate(date: Calendar) = apply { this.date = date }
    fun setRangDate(start: Calendar, end: Calendar) = apply { range = start to end }
    fun setItemVisibleCount(count: Int) = this
    fun setLineSpacingMultiplier(multiplier: Float) = this
    fun setType(type: BooleanArray) = this
    fun isDialog(isDialog: Boolean) = this
    fun build() = TimePickerView(this)
}
