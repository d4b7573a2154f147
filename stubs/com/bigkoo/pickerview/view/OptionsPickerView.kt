// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry):
// an options picker: the builder's layout shown over the screen's content; the selected row is kept here.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

class OptionsPickerView<T>(private val builder: OptionsPickerBuilder) {
    var items: List<T?> = emptyList()
    var selected = builder.selectOption
    private var shown: View? = null

    fun setPicker(list: List<T?>?) { items = list ?: emptyList() }
    fun setSelectOptions(option: Int) { selected = option }

    fun show() {
        // Without an Activity context nothing is shown, and no wheels are built, so the layout
        // lists no rows and returnData reports only the kept index.
        val content = (builder.context as? Activity)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = LayoutInflater.from(content.context).inflate(builder.layoutRes, content, false)
        builder.customListener?.customLayout(view)
        content.addView(view)
        shown = view
    }

    /** Reports the selected row; like the wheel, a row outside the list is taken as its nearest end. */
    fun returnData() = builder.listener.onOptionsSelect(selected.coerceIn(0, maxOf(items.size - 1, 0)), 0, 0, null)
    fun dismiss() { shown?.let { (it.parent as? ViewGroup)?.removeView(it) }; shown = null }
    val isShowing get() = shown != null
}
