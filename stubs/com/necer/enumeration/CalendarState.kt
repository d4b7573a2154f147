// Stand-in for NCalendar's CalendarState (not served by a registry).
package com.necer.enumeration

enum class CalendarState { WEEK, MONTH }
