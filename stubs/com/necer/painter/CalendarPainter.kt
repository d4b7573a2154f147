// Stand-in for NCalendar's CalendarPainter (not served by a registry): draws one date cell.
package com.necer.painter

import android.graphics.Canvas
import android.graphics.RectF
import org.joda.time.LocalDate

interface CalendarPainter {
    fun onDrawToday(canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>)
    fun onDrawCurrentMonthOrWeek(canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>)
    fun onDrawDisableDate(canvas: Canvas, rectF: RectF, localDate: LocalDate)
    fun onDrawLastOrNextMonth(canvas: Canvas, rectF: RectF, localDate: LocalDate, checkedDateList: List<LocalDate>)
}
