// Stand-in for NCalendar's listeners (not served by a registry), with the callbacks the screens implement.
package com.necer.listener

import com.necer.calendar.BaseCalendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.DateChangeBehavior
import org.joda.time.LocalDate

fun interface OnCalendarChangedListener {
    fun onCalendarChange(baseCalendar: BaseCalendar, year: Int, month: Int, localDate: LocalDate, dateChangeBehavior: DateChangeBehavior)
}

fun interface OnCalendarMultipleChangedListener {
    fun onCalendarChange(
        baseCalendar: BaseCalendar, year: Int, month: Int, currPagerCheckedList: List<LocalDate>,
        totalCheckedList: List<LocalDate>, dateChangeBehavior: DateChangeBehavior
    )
}

fun interface OnCalendarStateChangedListener {
    fun onCalendarStateChange(calendarState: CalendarState)
}

/** The fold between month and week: start, each step (dy), the end position (y) and the state settled. */
interface OnCalendarScrollingListener {
    fun onCalendarScrollStateChanged(dy: Float)
    fun onCalendarScrollEnd(y: Float)
    fun onCalendarScrollStart(dy: Float)
    fun onCalendarScrolling(dy: Float)
}
