// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview, not served by a registry):
// the view type that the layouts and bindings name.
package com.contrarywind.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Empty view here, with no adapter, items or scrolling, unlike the library's WheelView.
 */
open class WheelView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
