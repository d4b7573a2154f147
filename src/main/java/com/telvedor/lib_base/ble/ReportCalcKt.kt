/*
 * Turns brush ReportDto records into scores, period summaries and graph points for the record
 * screens. calcBrushScore chooses a formula by whether a record has quadrant, coverage or
 * uniformity data, summarize folds records into one ReporDayModel, and fillGraph gives each date
 * one averaged score. Nothing is returned: callers run a calc function, then read the top-level
 * lists through getters. Those getters hand out the same list objects, so a later calculation
 * changes what an earlier reader holds. Days are compared as yyyy-MM-dd text, which sorts in date
 * order.
 */
@file:JvmName("ReportCalcKt")

package com.telvedor.lib_base.ble

import com.telvedor.lib_base.db.RemindDto
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.entity.BrushDurationModel
import com.telvedor.lib_base.entity.ReportDayShowModel
import com.telvedor.lib_base.entity.ReporDayModel
import com.telvedor.lib_base.util.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt

/*
 * 报告计算: the brush score of a report, the period (week) summary, the day/week graph of the
 * record details screen, and the date and time texts of the record screens. Days are
 * "yyyy-MM-dd", report times "yyyy-MM-dd HH:mm:ss" (ReportDto.reportTime).
 */

// ---- score: time, coverage, uniformity and pressure give up to 25 points each ----

/** Time points: seconds brushed × 25 / max(planned, 120), whole points, at most 25. */
private fun timePoints(r: ReportDto): Double = minOf(25, r.modeAllTime * 25 / maxOf(r.planTime, 120)).toDouble()

/** Pressure points: 25 × (1 − s²/120) for s seconds of over-pressure in all quadrants, at least 0. */
private fun pressurePoints(r: ReportDto): Double = overPressSeconds(r).let { maxOf(0.0, 25 * (1 - it * it / 120.0)) }

/**
 * Total over-pressure seconds over the four quadrants. Example: 2 + 1 + 0 + 2 = 5 s gives 25 × (1
 * − 25/120) ≈ 19.79 pressure points, and 11 s or more gives 0 because 121/120 > 1.
 */
private fun overPressSeconds(r: ReportDto) = r.voltageA + r.voltageB + r.voltageC + r.voltageD

/**
 * Rounds up after subtracting 1e-9, so a sum a hair above a whole number from float error stays
 * that number. Mode 1 example: 100 s brushed against a plan of 90 gives 2500/120 = 20 time points
 * (integer division). Coverage 80 adds 20, uniformity 60 adds 15 and 5 s over-pressure adds 19.79,
 * so 74.79 rounds up to 75. Mode 2 on the same record gives 2 × 39.79 = 79.58, so 80.
 */
private fun roundUp(points: Double) = ceil(points - 1e-9).toInt()

/** P80S/K7S records: time + coverage/4 + uniformity/4 + pressure points, rounded up (0..100). */
fun calcScoreMode1(report: ReportDto): Int = roundUp(
    timePoints(report) + report.scoreCoverage.coerceIn(0, 100) * 0.25 +
        report.scoreUniformity.coerceIn(0, 100) * 0.25 + pressurePoints(report)
)

/** S2/P30 records, which carry no coverage or uniformity: (time + pressure points) × 2, rounded up. */
fun calcScoreMode2(report: ReportDto): Int = roundUp(2 * (timePoints(report) + pressurePoints(report)))

/** S3 records carry all four parts (coverage from the quadrant seconds): as calcScoreMode1. */
fun calcScoreMode3(report: ReportDto): Int = calcScoreMode1(report)

/** Any record: calcScoreMode1 when it has quadrant data, else (P30/S2 layout, all zero) calcScoreMode2. */
fun calcBrushScore(report: ReportDto): Int =
    if (report.timeA + report.timeB + report.timeC + report.timeD > 0 || report.scoreCoverage > 0 || report.scoreUniformity > 0)
        /**
         * A record whose quadrant seconds sum to 0 or less and whose coverage and uniformity are
         * not positive takes mode 2, where doubling lets time and pressure alone reach 100.
         */
        calcScoreMode1(report) else calcScoreMode2(report)

/** calcBrushScore of this record. */
@JvmName("brushScoreOf")
fun ReportDto.calcBrushScore(): Int = calcBrushScore(this)

/** calcBrushScore as a Double, for the week chart's sums. */
fun calcReportScore(report: ReportDto): Double = calcBrushScore(report).toDouble()

/** The S3 record screen's score: calcScoreMode3. */
fun calcReportScore2(report: ReportDto): Int = calcScoreMode3(report)

// ---- period report (week report screen, message list) ----

/** The brushed days of the last period calculation. */
val calcDayList: MutableList<String> = mutableListOf()

/** The reports of the last period calculation. */
val calcWeekList: MutableList<ReportDto> = mutableListOf()

/** Their scores (calcBrushScore), in the same order. */
val scoreList: MutableList<Int> = mutableListOf()

/** Their brushing seconds, in the same order. */
val timeList: MutableList<Int> = mutableListOf()

/** The summary of the last period calculation: one ReporDayModel, or none when it had no reports. */
val dayModelList: MutableList<ReporDayModel> = mutableListOf()

/**
 * Sums up the [reports] from [startDate] to [nowDate] into dayModelList; [days] are the brushed
 * days (avgBrushCount is sessions per brushed day).
 */
fun calcWeekData(reports: List<ReportDto>, startDate: String, nowDate: String, days: List<String>) {
    // A closed range of day strings, so both end days count. A report is included when its
    // yyyy-MM-dd text sorts between them.
    val period = DateUtil.getYMD(startDate)..DateUtil.getYMD(nowDate)
    val inPeriod = reports.filter { DateUtil.getYMD(it.reportTime) in period }
    calcWeekList.clear()
    calcWeekList.addAll(inPeriod)
    calcDayList.clear()
    // Duplicates are dropped, so calcDayList.size is the count of distinct brushed days that
    // avgBrushCount divides by. These days are not checked against the period.
    calcDayList.addAll(days.distinct())
    scoreList.clear()
    // scoreList and timeList follow inPeriod's order, so index i in each belongs to
    // calcWeekList[i].
    inPeriod.mapTo(scoreList) { calcBrushScore(it) }
    timeList.clear()
    inPeriod.mapTo(timeList) { it.modeAllTime }
    dayModelList.clear()
    // An empty period leaves dayModelList empty rather than holding a zero summary. The summary is
    // dated the period's first day.
    if (inPeriod.isNotEmpty()) dayModelList.add(summarize(period.start, inPeriod, calcDayList.size))
}

/** Same as calcWeekData. */
fun calcPeriodReport(reports: List<ReportDto>, startDay: String, endDay: String, days: List<String>) =
    calcWeekData(reports, startDay, endDay, days)

/** dayModelList. */
fun getPeriodReportList(): List<ReporDayModel> = dayModelList

/**
 * One ReporDayModel of [reports] under [time]: totals, whole-number averages per session, the mean
 * score, the sessions per brushed day, and the care counts of the reports and [reminds].
 */
private fun summarize(time: String, reports: List<ReportDto>, brushDays: Int, reminds: List<RemindDto> = emptyList()): ReporDayModel {
    // n is at least 1 so the averages below never divide by zero on an empty list. They are
    // integer divisions that drop the remainder: 250 s over 3 sessions gives 83.
    val n = maxOf(1, reports.size)
    fun sum(field: (ReportDto) -> Int) = reports.sumOf(field)
    fun count(test: (ReportDto) -> Boolean) = reports.count(test)
    // Care counts add flagged reports and flagged reminds together. avgBrushCount example: 10
    // reports over 4 brushed days gives 2.5, and brushDays below 1 counts as 1.
    return ReporDayModel(
        reportTime = time,
        dayScore = if (reports.isEmpty()) 0.0 else reports.map { calcBrushScore(it) }.average(),
        dayBrushTime = sum { it.modeAllTime },
        dayOverPress = sum(::overPressSeconds) / n,
        dayUniformit = sum { it.scoreUniformity } / n,
        dayAverage = sum { it.scoreCoverage.coerceIn(0, 100) } / n,
        alltimeA = sum { it.timeA },
        alltimeB = sum { it.timeB },
        alltimeC = sum { it.timeC },
        alltimeD = sum { it.timeD },
        allvoltageA = sum { it.voltageA },
        allvoltageB = sum { it.voltageB },
        allvoltageC = sum { it.voltageC },
        allvoltageD = sum { it.voltageD },
        durationList = reports.mapTo(mutableListOf()) {
            // The planned time is floored at 120 s, the same base timePoints divides by, so
            // brushed seconds are set against the full-points target.
            BrushDurationModel(it.reportTime, getTimeText(it.reportTime), it.modeAllTime, maxOf(it.planTime, 120))
        },
        overproogressList = reports.mapTo(mutableListOf()) {
            // Uses the same slot layout as durationList, with over-pressure seconds in place of
            // brushed seconds and brushed seconds in place of planned time.
            BrushDurationModel(it.reportTime, getTimeText(it.reportTime), overPressSeconds(it), it.modeAllTime)
        },
        avgBrushCount = reports.size.toFloat() / maxOf(1, brushDays),
        mouthwash = count { it.mouthWashing != 0 } + reminds.count { it.mouthwash != 0 },
        flossing = count { it.flossing != 0 } + reminds.count { it.flossing != 0 },
        cleaning = count { it.tongueCleaning != 0 } + reminds.count { it.cleaning != 0 },
        // sessions that gave a quadrant its 30 s (a quarter of 120 s)
        alltimeCount5A = count { it.timeA >= 30 },
        alltimeCount5B = count { it.timeB >= 30 },
        alltimeCount5C = count { it.timeC >= 30 },
        alltimeCount5D = count { it.timeD >= 30 },
        dayAverageBrushTime = sum { it.modeAllTime } / n,
        aveAlltimeA = sum { it.timeA } / n,
        aveAlltimeB = sum { it.timeB } / n,
        aveAlltimeC = sum { it.timeC } / n,
        aveAlltimeD = sum { it.timeD } / n,
        aveAllvoltageA = sum { it.voltageA } / n,
        aveAllvoltageB = sum { it.voltageB } / n,
        aveAllvoltageC = sum { it.voltageC } / n,
        aveAllvoltageD = sum { it.voltageD } / n,
    )
}

// ---- filters and texts ----

/** The reports of [day]. */
fun filterDayReports(list: List<ReportDto>, day: String): List<ReportDto> =
    DateUtil.getYMD(day).let { ymd -> list.filter { DateUtil.getYMD(it.reportTime) == ymd } }

/** filterDayReports of this list. */
fun List<ReportDto>.filterReportsByDay(day: String): List<ReportDto> = filterDayReports(this, day)

/** Part of the day of [time]: 0 morning (4–9 h), 1 noon (10–16 h), 2 evening, as the mode check-ins count. */
fun getDayPeriod(time: String): Int = when (DateUtil.getHHMM(time).substringBefore(':').toIntOrNull() ?: 0) {
    in 4..9 -> 0
    in 10..16 -> 1
    else -> 2
}

/** "HH:mm" of [time]. */
fun getTimeText(time: String): String = DateUtil.getHHMM(time)

/** [seconds] as a clock, "02:05" or "01:02:05" (formatMillis). */
fun secondToTime(seconds: Int): String = formatMillis(seconds * 1000L).orEmpty()

/** [seconds] with units, "2m05s" or "01h02m05s" (formatHms). */
fun formatDuration(seconds: Int): String = formatHms(seconds).orEmpty()

/** The day [days] before today. */
fun getBeforeDate(days: Int): String = DateUtil.get30dateType2(days.coerceAtLeast(0) + 1).first()

/** Same as getBeforeDate. */
fun getDateBefore(days: Int): String = getBeforeDate(days)

// ---- record details screen: day scores over 30 days, or week scores over 12 weeks ----

/** A point of the record graph: a day (or a week's Monday) and its mean score, 0 without records. */
data class ReportLine(val date: String, val score: Int)

/**
 * Length of the day graph. getMonthStartDate uses one less, because the window includes today.
 */
private const val GRAPH_DAYS = 30
private const val GRAPH_WEEKS = 12
/**
 * State of the last graph calculation. fillGraph, calcMonthData, calcWeekData and calcEmptyData
 * clear and refill these lists, and the getters return the same objects.
 */
private val reportLines = mutableListOf<ReportLine>()
private val graphDates = mutableListOf<String>()
private val graphData = mutableListOf<Float>()
private val dayShowRecords = mutableListOf<ReportDayShowModel>()
private val dayReports = mutableListOf<ReporDayModel>()
private val monthReports = mutableListOf<ReporDayModel>()

/** First day of the day graph: 29 days before today. */
fun getMonthStartDate(): String = getBeforeDate(GRAPH_DAYS - 1)

/** First day of the week graph: the Monday 11 weeks before this week's. */
fun getWeekStartDate(): String = weekStarts().last()

/** The graph's points, newest first (the screen reverses the data for the chart). */
fun getReportLines(): List<ReportLine> = reportLines

/** The graph's dates, in the order of getReportLines. */
fun getGraphDates(): List<String> = graphDates

/** The graph's scores, in the order of getReportLines; the screen reverses this list in place. */
fun getGraphData(): MutableList<Float> = graphData

/** The newest graph date, or today. */
fun getDefaultDate(): String = graphDates.firstOrNull() ?: DateUtil.StringData()

/** One row per report of the last calculation, newest first. */
fun getDayShowRecords(): List<ReportDayShowModel> = dayShowRecords

/** Rows for a day without records: a morning and an evening one, all zero. */
fun getEmptyDayRecords(date: String): List<ReportDayShowModel> =
    listOf("08:00:00", "20:00:00").map { ReportDayShowModel("${DateUtil.getYMD(date)} $it", 0, 0, 0, 0, 0, 0) }

/** One ReporDayModel per brushed day of the last calcMonthData, newest first. */
fun getDayReports(): List<ReporDayModel> = dayReports

/** One ReporDayModel per brushed month (dated its first day) of the last calcWeekData, newest first. */
fun getMonthReports(): List<ReporDayModel> = monthReports

/** The day graph of [reports] over the last 30 days, and a ReporDayModel per brushed day with its [reminds]. */
fun calcMonthData(reports: MutableList<ReportDto>, reminds: MutableList<RemindDto>) {
    // The dates are reversed before filling, and graphDates then drives the summaries below, so
    // the graph and dayReports walk the same days in the same order.
    fillGraph(DateUtil.get30dateType2(GRAPH_DAYS).reversed()) { day -> filterDayReports(reports, day) }
    dayReports.clear()
    for (day in graphDates) {
        val list = filterDayReports(reports, day)
        // Days are summarized with brushDays 1, so avgBrushCount equals the day's session count.
        // Only reminds dated that day join its care counts, and days without reports get no entry.
        if (list.isNotEmpty()) dayReports += summarize(day, list, 1, reminds.filter { DateUtil.getYMD(it.reportTime) == day })
    }
    showRecords(reports)
}

/** The week graph of [reports] over the last 12 weeks, and a ReporDayModel per brushed month. */
fun calcWeekData(reports: MutableList<ReportDto>) {
    val mondays = weekStarts()
    fillGraph(mondays) { monday ->
        val next = shiftDay(monday, 7)
        // A week is the half-open range from its Monday up to the next Monday, compared as text,
        // so a report on the next Monday falls in the following week.
        reports.filter { DateUtil.getYMD(it.reportTime).let { day -> day >= monday && day < next } }
    }
    monthReports.clear()
    // Months come from every report passed in, not only the 12-week window. Sorting the yyyy-MM
    // keys in reverse puts the newest month first, and each month's brushDays is its count of
    // distinct days.
    reports.groupBy { DateUtil.getYM(it.reportTime) }.toSortedMap(reverseOrder()).forEach { (month, list) ->
        monthReports += summarize("$month-01", list, list.map { DateUtil.getYMD(it.reportTime) }.distinct().size)
    }
    showRecords(reports)
}

/** The graph of the day (or week) window with every point 0, and no records. */
fun calcEmptyData(isDay: Boolean) {
    // Builds the same date axis the real calculations use, so the screen still gets 30 or 12
    // points, all 0.
    fillGraph(if (isDay) DateUtil.get30dateType2(GRAPH_DAYS).reversed() else weekStarts()) { emptyList() }
    dayReports.clear()
    monthReports.clear()
    dayShowRecords.clear()
}

/**
 * Clears the three graph lists and appends one entry per date to each, so they share the length
 * and order of dates.
 */
private fun fillGraph(dates: List<String>, reportsOf: (String) -> List<ReportDto>) {
    reportLines.clear()
    graphDates.clear()
    graphData.clear()
    for (date in dates) {
        val list = reportsOf(date)
        // The mean of the date's scores, rounded half up: 74 and 81 average 77.5 and give 78. A
        // date with no records gets 0.
        val score = if (list.isEmpty()) 0 else list.map { calcBrushScore(it) }.average().roundToInt()
        reportLines += ReportLine(date, score)
        graphDates += date
        graphData += score.toFloat()
    }
}

private fun showRecords(reports: List<ReportDto>) {
    dayShowRecords.clear()
    // Times sort as text, which matches time order for the fixed yyyy-MM-dd HH:mm:ss form.
    // Coverage is clamped to 0..100 as in the score, and uniformity is passed as stored.
    reports.sortedByDescending { it.reportTime }.mapTo(dayShowRecords) {
        ReportDayShowModel(
            it.reportTime, calcBrushScore(it), it.modeAllTime, it.timeA + it.timeB + it.timeC + it.timeD,
            overPressSeconds(it), it.scoreCoverage.coerceIn(0, 100), it.scoreUniformity
        )
    }
}

/** This week's Monday and the 11 before it, newest first. */
private fun weekStarts(): List<String> {
    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (day + 5) % 7 is the number of days
    // since Monday. Monday 2 gives 0, Wednesday 4 gives 2 and Sunday 1 gives 6, and today is moved
    // back that far.
    val thisMonday = shiftDay(DateUtil.StringData(), -((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7))
    // Entry i is i weeks before this Monday, so the list runs newest first and last() is the
    // oldest Monday.
    return List(GRAPH_WEEKS) { shiftDay(thisMonday, -7 * it) }
}

private fun shiftDay(day: String, days: Int): String {
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // Adding to DAY_OF_MONTH carries across month and year ends. A day that doesn't parse as
    // yyyy-MM-dd makes parse throw ParseException.
    val cal = Calendar.getInstance().apply { time = format.parse(day)!!; add(Calendar.DAY_OF_MONTH, days) }
    return format.format(cal.time)
}
