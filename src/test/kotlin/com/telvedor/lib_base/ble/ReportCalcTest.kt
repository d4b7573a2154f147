/*
 * Checks the report maths on four stored sessions. calcPeriodReport fills scoreList and the period
 * list for a window starting six days back. calcMonthData fills the 30-day graph and the day
 * lists. Both results are read back through the package's getters, so each test runs its
 * calculation first.
 */
package com.telvedor.lib_base.ble

import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.util.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Test

/** The week report's period summary and the record details' day graph, from stored reports. */
class ReportCalcTest {
    private val today = DateUtil.StringData()

    // time, brushed s, coverage %, uniformity %, quadrant s (each), over-pressure s (upper left)
    private fun report(time: String, seconds: Int, coverage: Int, uniformity: Int, quadrant: Int, pressure: Int) =
        ReportDto(null, time, 1, seconds, coverage, uniformity, quadrant, quadrant, quadrant, quadrant,
            pressure, 0, 0, 0, "M1", "255", coverage, coverage, coverage, coverage, 0, 0, "rid", 0, 0, 0, 0L, 120, 0, 0)

    /**
     * The session ten days back falls outside the week window, which starts six days back, but
     * inside the 30-day graph.
     */
    private val reports = listOf(
        report("$today 08:00:00", 120, 100, 100, 30, 0),           // 25+25+25+25 = 100
        report("$today 21:30:00", 60, 50, 80, 15, 2),              // 12+12.5+20+24.2 → 69
        report("${getBeforeDate(3)} 12:00:00", 90, 0, 0, 0, 0),    // P30/S2 layout: 2·(18+25) = 86
        report("${getBeforeDate(10)} 12:00:00", 120, 100, 100, 30, 0),
    )

    @Test fun periodReportAveragesTheWeek() {
        calcPeriodReport(reports, getBeforeDate(6), today, listOf(today, getBeforeDate(3)))
        assertEquals(listOf(100, 69, 86), scoreList)
        val week = getPeriodReportList().single()
        // The day score is the mean of 100, 69 and 86, which is 85. Brush time is (120+60+90)/3 =
        // 90, uniformity is (100+80+0)/3 = 60 and quadrant time is (30+15+0)/3 = 15. Three
        // sessions over the 2 listed days give 1.5.
        assertEquals(85.0, week.dayScore, 1e-9)
        assertEquals(listOf(90, 0, 60, 15, 1), listOf(week.dayAverageBrushTime, week.dayOverPress, week.dayUniformit, week.aveAlltimeA, week.alltimeCount5A))
        assertEquals(1.5f, week.avgBrushCount)
    }

    @Test fun dayGraphScoresEachDayNewestFirst() {
        calcMonthData(reports.toMutableList(), mutableListOf())
        assertEquals(30, getGraphDates().size)
        assertEquals(ReportLine(today, 85), getReportLines()[0])     // mean of 100 and 69
        // Lines are indexed by days back, so index 3 is the session three days ago.
        assertEquals(ReportLine(getBeforeDate(3), 86), getReportLines()[3])
        assertEquals(85f, getGraphData()[0])
        // One entry per day that has sessions, newest day first.
        assertEquals(listOf(today, getBeforeDate(3), getBeforeDate(10)), getDayReports().map { it.reportTime })
        assertEquals(listOf(2, 0), getDayShowRecords().take(2).map { getDayPeriod(it.date) })   // evening, morning
    }
}
