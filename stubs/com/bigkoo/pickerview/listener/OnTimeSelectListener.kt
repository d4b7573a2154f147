// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry):
// the time picker's selection callback.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}
