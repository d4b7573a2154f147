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
    /** The date the wheels show; like the wheels, it stays within the builder's range. */
    var date: Calendar = builder.date
        set(value) {
            field = value.clone() as Calendar
            builder.start?.let { if (field.before(it)) field = it.clone() as Calendar }
            builder.end?.let { if (field.after(it)) field = it.clone() as Calendar }
        }
    private var shown: View? = null

    fun show() {
        val content = (builder.context as? Activity)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = LayoutInflater.from(content.context).inflate(builder.layoutRes, content, false)
        builder.customListener?.customLayout(view)
        content.addView(view)
        shown = view
    }

    fun returnData() = builder.listener.onTimeSelect(date.time, shown)
    fun dismiss() { shown?.let { (it.parent as? ViewGroup)?.removeView(it) }; shown = null }
    val isShowing get() = shown != null
}
