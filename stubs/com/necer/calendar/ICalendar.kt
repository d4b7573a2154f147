// Stand-in for NCalendar's ICalendar (not served by a registry): the calendar a painter redraws.
package com.necer.calendar

interface ICalendar {
    /** Redraws the dates with the painter's current data. */
    fun notifyCalendar()
}
