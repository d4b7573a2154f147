// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry):
// the options picker's builder, with the members the app calls.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(val context: Context?, val listener: OnOptionsSelectListener) {
    var layoutRes = 0
    var customListener: CustomListener? = null
    var selectOption = 0

    fun setLayoutRes(res: Int, listener: CustomListener) = apply { layoutRes = res; customListener = listener }
    /**
     * Ignored here, as is the visible row count; the library applies both to its wheel.
     */
    fun setLineSpacingMultiplier(multiplier: Float) = this
    fun setItemVisibleCount(count: Int) = this
    fun setSelectOptions(option: Int) = apply { selectOption = option }
    fun <T> build() = OptionsPickerView<T>(this)
}
