// Stand-in for NCalendar's CalendarUtil (not served by a registry): the holiday and workday lists
// ("yyyy-MM-dd"); this copy carries no holiday table, so both are empty.
package com.necer.utils

object CalendarUtil {
    @JvmStatic fun getHolidayList(): List<String> = emptyList()
    @JvmStatic fun getWorkdayList(): List<String> = emptyList()
}
