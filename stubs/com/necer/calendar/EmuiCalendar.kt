// Stand-in for NCalendar's EmuiCalendar (com.necer.ncalendar, not served by a registry): the view type
// that the layouts and bindings name; members are added as the screens call them.
package com.necer.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class EmuiCalendar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
