// Stand-in for NCalendar's EmuiCalendar (com.necer.ncalendar, not served by a registry): the view type
// that the layouts and bindings name, a month/week calendar drawn by the screen's CalendarPainter
// (BaseCalendar does the work).
package com.necer.calendar

import android.content.Context
import android.util.AttributeSet

open class EmuiCalendar(context: Context, attrs: AttributeSet? = null) : BaseCalendar(context, attrs)
