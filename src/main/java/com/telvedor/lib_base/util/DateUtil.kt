/*
 * Everything passes through two private steps: toDate turns any accepted string or digit run into
 * a Date, and format builds a new non-lenient SimpleDateFormat on each call, optionally in a given
 * zone. Day arithmetic works on Calendars set to local midnight by startOfDay, and the week
 * helpers build on previousWeekMonday. When toDate fails, the public functions return the input
 * unchanged, an empty value or 0, rather than throwing.
 */
package com.telvedor.lib_base.util

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 日期工具
 *
 * Dates travel through the app as strings: a day is "yyyy-MM-dd" and a report time is
 * "yyyy-MM-dd HH:mm:ss". The brush keeps local wall-clock time as seconds (see
 * WriteBleCodeUtil.buildTimeSyncCommand), so its times are formatted in UTC to give that wall time
 * back; server times are true epoch values and are formatted in the phone's zone.
 */
object DateUtil {

    /** 月日 (中文) */
    const val dateFormatMonthDay = "MM月dd日"

    /** 年月日 (中文) */
    const val dateFormatMonthDay2 = "yyyy年MM月dd日"

    /** month.day, for the other languages */
    const val dateFormatMonthDayEN = "MM.dd"

    /** year.month.day, for the other languages */
    const val dateFormatMonthDayEN2 = "yyyy.MM.dd"

    /** 年-月-日 */
    const val strParseDay = "yyyy-MM-dd"

    /** 年-月-日 时:分:秒 */
    const val strParseYMDS = "yyyy-MM-dd HH:mm:ss"

    /**
     * 86,400,000 ms in a 24-hour day.
     */
    private const val DAY_MS = 24 * 60 * 60 * 1000L

    /** Patterns tried, longest first, when a date string of unknown shape is read. */
    private val parsePatterns = arrayOf(
        strParseYMDS, "yyyy-MM-dd HH:mm", strParseDay,
        "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy.MM.dd", "yyyy-MM"
    )

    /**
     * A new formatter on every call, since SimpleDateFormat keeps mutable state and is not
     * thread-safe; with lenient off, out-of-range fields such as month 13 make parsing fail
     * instead of rolling over.
     */
    private fun format(pattern: String, zone: TimeZone? = null): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.getDefault()).apply {
            isLenient = false
            if (zone != null) timeZone = zone
        }

    /**
     * Reads a date string in any of [parsePatterns], or a run of digits as an epoch time (10
     * digits or fewer are seconds, more are milliseconds); null when nothing fits.
     */
    private fun toDate(time: String?): Date? {
        val text = time?.trim() ?: return null
        if (text.isEmpty()) return null
        // "1700000000" has 10 digits and is read as seconds times 1000, while a 13-digit run is
        // taken as milliseconds.
        if (text.all { it.isDigit() }) {
            // toLongOrNull gives null for digit runs too long for a Long, and those then count as
            // unreadable.
            val value = text.toLongOrNull() ?: return null
            return Date(if (text.length <= 10) value * 1000 else value)
        }
        for (pattern in parsePatterns) {
            try {
                // Lenient is off, and the whole string must be used, so "2024-03-05 08:30" does
                // not match "yyyy-MM-dd" with a time part left over.
                val pos = ParsePosition(0)
                val date = format(pattern).parse(text, pos)
                if (date != null && pos.index == text.length) return date
            } catch (e: Exception) {
                // try the next pattern
            }
        }
        return null
    }

    /** Like [toDate], but with a caller's pattern tried first. */
    private fun toDate(time: String?, pattern: String): Date? {
        // The caller's pattern is tried with parse(String), which reads from the start and does
        // not require the whole text. Null or blank input skips it and goes straight to toDate,
        // which returns null for it.
        if (!time.isNullOrBlank()) {
            try {
                return format(pattern).parse(time.trim())
            } catch (e: ParseException) {
                // fall back to the known patterns
            } catch (e: IllegalArgumentException) {
            }
        }
        return toDate(time)
    }

    /** Midnight of the day of [date] in the phone's zone. */
    private fun startOfDay(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** Whole days from [from] to [to] (negative when [to] is earlier), by calendar day. */
    private fun daysBetween(from: Date, to: Date): Long {
        // Both ends are moved to local midnight first, so the time of day never counts: 23:00 to
        // 01:00 the next day is 1 day.
        val a = startOfDay(from)
        val b = startOfDay(to)
        // The zone offsets are added so a daylight-saving change does not lose an hour of a day.
        val aMs = a.timeInMillis + a.get(Calendar.ZONE_OFFSET) + a.get(Calendar.DST_OFFSET)
        val bMs = b.timeInMillis + b.get(Calendar.ZONE_OFFSET) + b.get(Calendar.DST_OFFSET)
        // Rounding, not truncation, turns a span that still differs from whole days by an hour
        // back into the nearest whole number.
        return Math.round((bMs - aMs).toDouble() / DAY_MS)
    }

    /** 今天 "yyyy-MM-dd" */
    fun StringData(): String = format(strParseDay).format(Date())

    /** 现在 "yyyy-MM-dd HH:mm:ss" */
    fun StringDataTime(): String = format(strParseYMDS).format(Date())

    /** 当前时间戳 ms, used as a local record id */
    fun getTimeStr(): Long = System.currentTimeMillis()

    /**
     * Brush time in ms (local wall clock counted as UTC) to "yyyy-MM-dd HH:mm:ss", e.g.
     * 1694498816000 gives "2023-09-12 06:06:56" whatever the phone's zone.
     */
    fun changeDate(ms: Long): String = format(strParseYMDS, TimeZone.getTimeZone("UTC")).format(Date(ms))

    /**
     * Brush time in ms (local wall clock) to the real UTC instant in ms, as text: the zone's raw
     * offset is taken off again, the same offset buildTimeSyncCommand added.
     */
    fun getDateUTC0(ms: Long): String = (ms - TimeZone.getDefault().rawOffset).toString()

    /** Epoch ms to "yyyy-MM-dd HH:mm:ss" in the phone's zone. */
    fun changeDateLocal(ms: Long): String = format(strParseYMDS).format(Date(ms))

    /** A local date or date-time string to epoch ms; 0 when it cannot be read. */
    fun changeDateLocal(date: String?): Long = toDate(date)?.time ?: 0L

    /** Epoch ms to the day "yyyy-MM-dd" in the phone's zone. */
    fun changeDateLocal2(ms: Long): String = format(strParseDay).format(Date(ms))

    /** Epoch ms formatted with [pattern] in the phone's zone. */
    fun getDateByMs(ms: Long, pattern: String): String = format(pattern).format(Date(ms))

    /**
     * A date string (or epoch digits) re-formatted with [pattern], e.g. "2024-03-05 08:30:00" with
     * [dateFormatMonthDay] gives "03月05日"; text that cannot be read is returned as it is.
     */
    fun getDate(time: String, pattern: String): String {
        // An unreadable string comes back unchanged; DateTimeUtil.getMDFormatText relies on this.
        val date = toDate(time) ?: return time
        return format(pattern).format(date)
    }

    /** 年-月-日 of a date string, zero padded: "2024-3-5 8:00:00" gives "2024-03-05". */
    fun getYMD(time: String): String {
        // Unreadable text falls back to its first 10 characters, which is the day part when the
        // string already has the yyyy-MM-dd shape.
        val date = toDate(time) ?: return time.trim().take(10)
        return format(strParseDay).format(date)
    }

    /** 年-月 of a date string, e.g. "2024-03". */
    fun getYM(time: String): String {
        // The same fallback with 7 characters, the yyyy-MM part.
        val date = toDate(time) ?: return time.trim().take(7)
        return format("yyyy-MM").format(date)
    }

    /** 时:分 of a date-time string, e.g. "08:30". */
    fun getHHMM(time: String): String {
        val date = toDate(time) ?: return time
        return format("HH:mm").format(date)
    }

    /** Seconds as 分:秒, e.g. 125 gives "02:05"; minutes are not capped at 59. */
    fun getMMSS(sec: Int): String {
        // Negative input shows "00:00", and 3725 s gives "62:05"; Locale.US keeps ASCII digits in
        // every app language.
        val s = if (sec < 0) 0 else sec
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    /**
     * The time of day of [time] in [pattern], followed by " AM"/" PM", e.g. "08:30 AM".
     */
    fun parse2Date(time: String, pattern: String): String {
        val date = toDate(time) ?: return time
        // The marker is formatted separately in English so it reads AM or PM whatever the phone
        // language, while the time part uses the default locale.
        val amPm = SimpleDateFormat("a", Locale.ENGLISH).format(date)
        return format(pattern).format(date) + " " + amPm
    }

    /** Like [parse2Date] without the AM/PM marker, e.g. "08:30". */
    fun parse2DateNoAPM(time: String, pattern: String): String {
        val date = toDate(time) ?: return time
        return format(pattern).format(date)
    }

    /**
     * 星期几 of [time] as "1".."7". With sundayFirst false Monday is "1" and Sunday "7" (the
     * order of the weekly chart); with true Sunday is "1" and Saturday "7".
     */
    fun getWeek(time: String, sundayFirst: Boolean): String {
        // Unreadable input gives an empty string, not a weekday number.
        val date = toDate(time) ?: return ""
        val day = Calendar.getInstance().apply { this.time = date }.get(Calendar.DAY_OF_WEEK)
        // Calendar numbers Sunday 1 to Saturday 7, so (day + 5) % 7 + 1 maps Monday 2 to 1 and
        // Sunday 1 to 6 + 1 = 7.
        val index = if (sundayFirst) day else (day + 5) % 7 + 1
        return index.toString()
    }

    /**
     * Calendar days from [d1] to [d2], e.g. ("2024-03-01", "2024-03-05") gives 4 and the reverse
     * -4; 0 when either cannot be read.
     */
    fun getDayDiff(d1: String, d2: String): Int {
        val a = toDate(d1) ?: return 0
        val b = toDate(d2) ?: return 0
        return daysBetween(a, b).toInt()
    }

    /** Days from [start] to [end], both read with [pattern] first; 0 when either cannot be read. */
    fun dateDiff(start: String, end: String, pattern: String): Long {
        // Each side falls back to the known patterns on its own, so start and end may come in
        // different shapes.
        val a = toDate(start, pattern) ?: return 0L
        val b = toDate(end, pattern) ?: return 0L
        return daysBetween(a, b)
    }

    /** 该月最后一天 of [day], e.g. "2024-02-10" gives "2024-02-29". */
    fun getLastDay(day: String): String {
        val date = toDate(day) ?: return day
        val cal = Calendar.getInstance().apply { time = date }
        // getActualMaximum takes the month's real length with leap years included, so February
        // gives 28 or 29.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
        return format(strParseDay).format(cal.time)
    }

    /**
     * The [count] days that end on [end], oldest first, e.g. ("2024-03-05", 3) gives
     * 2024-03-03, 2024-03-04, 2024-03-05. Empty for a count below 1.
     */
    fun getDiffDateLis(end: String, count: Int): List<String> {
        val date = toDate(end) ?: return emptyList()
        return daysEndingOn(date, count)
    }

    /** The [count] days that end today, oldest first ("yyyy-MM-dd"). */
    fun get30dateType2(count: Int): List<String> = daysEndingOn(Date(), count)

    private fun daysEndingOn(end: Date, count: Int): List<String> {
        val list = ArrayList<String>()
        // A zero or negative count returns the empty list before any calendar work.
        if (count < 1) return list
        val cal = startOfDay(end)
        // Steps back count - 1 days so that the range ends on the end day itself: count 3 starts
        // two days earlier.
        cal.add(Calendar.DAY_OF_MONTH, -(count - 1))
        val sdf = format(strParseDay)
        repeat(count) {
            list.add(sdf.format(cal.time))
            // Adding by calendar day crosses month and year ends, and starting from midnight keeps
            // every formatted day on its own date.
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return list
    }

    /** Monday 00:00 of the week before the one [day] falls in. */
    private fun previousWeekMonday(day: Date): Calendar {
        val cal = startOfDay(day)
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        // Days back to this week's Monday: Monday 0 ... Sunday 6.
        val back = (dayOfWeek + 5) % 7
        // -back - 7 lands on last week's Monday: a Wednesday (4) has back (4 + 5) % 7 = 2 and
        // moves 9 days back.
        cal.add(Calendar.DAY_OF_MONTH, -back - 7)
        return cal
    }

    /** 上周一 "yyyy-MM-dd" (the weekly report covers last Monday to last Sunday). */
    fun getV2PreStartday(): String = format(strParseDay).format(previousWeekMonday(Date()).time)

    /**
     * Monday of the week before the one [startDay] falls in, "yyyy-MM-dd"; the week record
     * stored under it gives the previous score to compare with. Today is used if [startDay]
     * cannot be read.
     */
    fun getV2PreStartday(startDay: String): String {
        // Unlike most helpers here, unreadable input falls back to today instead of being
        // returned.
        val date = toDate(startDay) ?: Date()
        return format(strParseDay).format(previousWeekMonday(date).time)
    }

    /** 上周日 "yyyy-MM-dd" */
    fun getV2PreEndday(): String {
        val cal = previousWeekMonday(Date())
        // Six days on from last week's Monday is last week's Sunday, at 00:00 local time.
        cal.add(Calendar.DAY_OF_MONTH, 6)
        return format(strParseDay).format(cal.time)
    }

    /** 上周一 00:00 in epoch ms */
    fun getV2PreStartdayMs(): Long = previousWeekMonday(Date()).timeInMillis
}
