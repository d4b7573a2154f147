// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry):
// a date picker: the builder's layout shown over the screen's content; the date on its wheels is kept here.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class TimePickerView(private val builder: TimePickerBuilder) {
    private var date: Calendar = builder.date
    private var shown: View? = null

    /** Turns the wheels to [date]; like the wheels, a date outside the range is taken as its nearest end. */
    fun setDate(date: Calendar) {
        this.date = builder.startDate?.takeIf { date.before(it) } ?: builder.endDate?.takeIf { date.after(it) } ?: date
    }

    fun show() {
        val content = (builder.context as? Activity)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = LayoutInflater.from(content.context).inflate(builder.layoutRes, content, false)
        builder.customListener?.customLayout(view)
        content.addView(view)
        shown = view
    }

    /**
     * Reports the kept date even if nothing was shown; v is the inflated layout or null, not the
     * clicked view the library passes.
     */
    fun returnData() = builder.listener.onTimeSelect(date.time, shown)
    fun dismiss() { shown?.let { (it.parent as? ViewGroup)?.removeView(it) }; shown = null }
}
