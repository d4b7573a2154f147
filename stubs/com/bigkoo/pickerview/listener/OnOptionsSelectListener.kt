// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by a registry):
// the callback of an options picker.
package com.bigkoo.pickerview.listener

import android.view.View

fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}

fun interface CustomListener {
    fun customLayout(v: View)
}
