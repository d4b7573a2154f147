// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry):
// a date picker: the builder's layout shown over the screen's content; the date the wheels stand at
// is kept here (within the builder's range).
package com.bigkoo.pickerview.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class TimePickerView(private val builder: TimePickerBuilder) {
    var date: Calendar = builder.date
    private var shown: View? = null

    fun show() {
        val content = (builder.context as? Activity)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = LayoutInflater.from(content.context).inflate(builder.layoutRes, content, false)
        builder.customListener?.customLayout(view)
        content.addView(view)
        shown = view
    }

    fun returnData() {
        val picked = builder.range?.let { (start, end) -> maxOf(start, minOf(end, date)) } ?: date
        builder.listener.onTimeSelect(picked.time, shown)
    }
    fun dismiss() { shown?.let { (it.parent as? ViewGroup)?.removeView(it) }; shown = null }
    val isShowing get() = shown != null
}
