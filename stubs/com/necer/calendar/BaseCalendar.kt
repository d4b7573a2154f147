// Stand-in for NCalendar's calendar views (not served by a registry): a page of dates (a month of six
// Monday-first weeks, or the checked date's week once folded) that the screen's CalendarPainter draws,
// one checked date set by a tap, a page turn or today, and the listeners the screens register.
package com.necer.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.necer.enumeration.CalendarState
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarChangedListener
import com.necer.listener.OnCalendarMultipleChangedListener
import com.necer.listener.OnCalendarScrollingListener
import com.necer.listener.OnCalendarStateChangedListener
import com.necer.painter.CalendarPainter
import org.joda.time.LocalDate

open class BaseCalendar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), ICalendar {
    var calendarState = CalendarState.MONTH
        private set
    /** Where the content below the calendar stands when folded to a week, and when open on the month. */
    var weekHeight = 0
    var monthHeight = 0
    private var painter: CalendarPainter? = null
    private var checkedDate = LocalDate()
    private var defaultCheckedFirstDate = false
    private var changedListener: OnCalendarChangedListener? = null
    private var multipleChangedListener: OnCalendarMultipleChangedListener? = null
    private var scrollingListener: OnCalendarScrollingListener? = null
    private var stateChangedListener: OnCalendarStateChangedListener? = null

    init {
        setWillNotDraw(false)
        post { checkDate(checkedDate, DateChangeBehavior.INITIALIZE) }
    }

    fun setCalendarPainter(calendarPainter: CalendarPainter) {
        painter = calendarPainter
        invalidate()
    }

    override fun notifyCalendar() = invalidate()

    fun setDefaultCheckedFirstDate(isDefaultCheckedFirstDate: Boolean) {
        defaultCheckedFirstDate = isDefaultCheckedFirstDate
    }

    fun setOnCalendarChangedListener(listener: OnCalendarChangedListener) { changedListener = listener }
    fun setOnCalendarMultipleChangedListener(listener: OnCalendarMultipleChangedListener) { multipleChangedListener = listener }
    fun setOnCalendarScrollingListener(listener: OnCalendarScrollingListener) { scrollingListener = listener }
    fun setOnCalendarStateChangedListener(listener: OnCalendarStateChangedListener) { stateChangedListener = listener }

    fun toWeek() = fold(CalendarState.WEEK)
    fun toMonth() = fold(CalendarState.MONTH)
    fun toLastPager() = turnPage(-1)
    fun toNextPager() = turnPage(1)
    fun toToday() = checkDate(LocalDate(), DateChangeBehavior.API)

    /** The dates of the page shown, in rows of seven. */
    fun getCurrPagerDateList(): List<LocalDate> {
        val first = if (calendarState == CalendarState.WEEK) checkedDate else checkedDate.withDayOfMonth(1)
        val monday = first.minusDays(first.dayOfWeek - 1)
        return List(if (calendarState == CalendarState.WEEK) 7 else 42) { monday.plusDays(it) }
    }

    /**
     * Unlike the library, which animates the fold over many steps, this folds in one jump: a
     * single onCalendarScrolling call carries the whole distance.
     */
    private fun fold(state: CalendarState) {
        if (state == calendarState) return
        val from = if (calendarState == CalendarState.MONTH) monthHeight else weekHeight
        val to = if (state == CalendarState.MONTH) monthHeight else weekHeight
        scrollingListener?.onCalendarScrollStart(0f)
        scrollingListener?.onCalendarScrolling((to - from).toFloat())
        calendarState = state
        scrollingListener?.onCalendarScrollEnd(to.toFloat())
        scrollingListener?.onCalendarScrollStateChanged(0f)
        stateChangedListener?.onCalendarStateChange(state)
        invalidate()
    }

    private fun turnPage(step: Int) {
        val date = if (calendarState == CalendarState.WEEK) {
            checkedDate.plusWeeks(step).let { if (defaultCheckedFirstDate) it.minusDays(it.dayOfWeek - 1) else it }
        } else {
            checkedDate.plusMonths(step).let { if (defaultCheckedFirstDate) it.withDayOfMonth(1) else it }
        }
        checkDate(date, DateChangeBehavior.PAGE)
    }

    private fun checkDate(date: LocalDate, behavior: DateChangeBehavior) {
        checkedDate = date
        invalidate()
        changedListener?.onCalendarChange(this, date.year, date.monthOfYear, date, behavior)
        multipleChangedListener?.onCalendarChange(this, date.year, date.monthOfYear, listOf(date), listOf(date), behavior)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        weekHeight = h / 6
        monthHeight = weekHeight * 6
    }

    private fun cell(index: Int): RectF {
        val w = width / 7f
        val (row, col) = index / 7 to index % 7
        return RectF(w * col, (weekHeight * row).toFloat(), w * (col + 1), (weekHeight * (row + 1)).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val painter = painter ?: return
        val checked = listOf(checkedDate)
        // No cell is drawn with onDrawDisableDate, since no date range can be set here; the
        // library uses it for dates outside its set range.
        getCurrPagerDateList().forEachIndexed { i, date ->
            when {
                date == LocalDate() -> painter.onDrawToday(canvas, cell(i), date, checked)
                calendarState == CalendarState.MONTH && date.monthOfYear != checkedDate.monthOfYear ->
                    painter.onDrawLastOrNextMonth(canvas, cell(i), date, checked)
                else -> painter.onDrawCurrentMonthOrWeek(canvas, cell(i), date, checked)
            }
        }
    }

    private var downX = 0f

    /** A tap checks the date under it; a swipe across a quarter of the width turns the page. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) downX = event.x
        if (event.action == MotionEvent.ACTION_UP && Math.abs(event.x - downX) > width / 4f) {
            turnPage(if (event.x > downX) -1 else 1)
        } else if (event.action == MotionEvent.ACTION_UP && width > 0 && weekHeight > 0) {
            val index = (event.y / weekHeight).toInt() * 7 + (event.x * 7 / width).toInt()
            getCurrPagerDateList().getOrNull(index)?.let { checkDate(it, DateChangeBehavior.CLICK) }
            performClick()
        }
        return true
    }
}
