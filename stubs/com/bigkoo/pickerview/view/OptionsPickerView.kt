// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry):
// an options picker shown as a dialog of the builder's layout; the selected row is kept here.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.view.LayoutInflater
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

class OptionsPickerView<T>(private val builder: OptionsPickerBuilder) {
    var items: List<T?> = emptyList()
    var selected = builder.selectOption
    private var dialog: Dialog? = null

    fun setPicker(list: List<T?>?) { items = list ?: emptyList() }
    fun setSelectOptions(option: Int) { selected = option }

    fun show() {
        val context = builder.context ?: return
        val view = LayoutInflater.from(context).inflate(builder.layoutRes, null)
        builder.customListener?.customLayout(view)
        dialog = Dialog(context).apply { setContentView(view); show() }
    }

    fun returnData() = builder.listener.onOptionsSelect(selected, 0, 0, null)
    fun dismiss() { dialog?.dismiss() }
    val isShowing get() = dialog?.isShowing == true
}
