/*
 * Opens the record detail screens of P80S, S2 and S3 brushes whose sessions AppHost.synced has
 * already put in place, then checks listing by day, picking days on the calendar and ticking care
 * items on a past record. open routes with the nowMac extra and polls until the expected activity
 * is on top and has the list view. rows and state read that list: rows gives the count the user
 * can see, and state gives a diagnostic string used as the assertion message. Each record is keyed
 * by a brush MAC, a "date time" string and an rid.
 */
package com.veltaro.fairywill.module_home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.necer.calendar.BaseCalendar
import com.telvedor.lib_base.db.database
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_home.activity.p30.record.DeviceRecordPDetailsActivity
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordDetailsActivity
import com.veltaro.fairywill.module_home.activity.s3.record.DeviceRecordS3DetailActivity
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The record screens of a brush whose records the dashboard has synced, opened as the dashboards open them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class RecordsJobsTest {

    private lateinit var accountId: String

    @Before
    fun setUp() {
        accountId = AppHost.signedIn()
        AppHost.launch()
    }

    @After
    fun tearDown() = AppHost.end()

    /**
     * The time is built as LocalDate's ISO text plus a clock time, e.g. "2024-05-01 07:30:00"
     * shape, so it falls on the chosen day.
     */
    private fun record(mac: String, time: String, rid: String) = AppHost.synced(mac, time, rid)

    /**
     * view defaults to data_rv; the P80S screen lists its sessions in day_rv, so that caller
     * passes it instead.
     */
    private fun open(path: String, mac: String, screen: Class<*>, view: Int = R.id.data_rv) {
        ARouter.getInstance().build(path).withString("nowMac", mac).navigation()
        assertTrue(AppHost.until(15) { screen.isInstance(AppHost.top()) && AppHost.top().findViewById<View>(view) != null })
    }

    private fun list() = AppHost.top().findViewById<RecyclerView>(R.id.data_rv)
    /**
     * A hidden list counts as zero rows, so items left in a hidden adapter cannot satisfy a check.
     */
    private fun rows() = list().adapter!!.itemCount.takeIf { list().visibility == View.VISIBLE } ?: 0
    /**
     * Reports the item count, the visibility, each calendar's width x week height, state and first
     * date of its current page, and all visible texts.
     */
    private fun state() = "rows ${list().adapter!!.itemCount}, shown ${list().visibility == View.VISIBLE}, " +
        "calendar ${AppHost.views().filterIsInstance<BaseCalendar>().map { "${it.width}x${it.weekHeight} ${it.calendarState} ${it.getCurrPagerDateList().first()}" }}, ${AppHost.texts()}"

    @Test
    fun browseRecordsByDayAndOnTheCalendar() {
        val today = LocalDate.now()
        // P80S: the day graph's latest brushed day lists its sessions.
        record("AA:BB:CC:DD:EE:01", "$today 07:30:00", "p1")
        record("AA:BB:CC:DD:EE:01", "$today 20:10:00", "p2")
        open("/module_home/ui/record/DeviceRecordDetailsActivity.java", "AA:BB:CC:DD:EE:01", DeviceRecordDetailsActivity::class.java, R.id.day_rv)
        // day_rv is read once after open has confirmed it exists; the poll below re-reads its
        // adapter count.
        val days = AppHost.top().findViewById<RecyclerView>(R.id.day_rv)
        // Two sessions on the same day must give two items, and both of their times must be
        // visible.
        assertTrue(AppHost.texts().toString(), AppHost.until { days.adapter!!.itemCount == 2 && AppHost.texts().containsAll(listOf("07:30", "20:10")) })
        AppHost.tap(AppHost.byId("day_swap_txt_tv"))
        AppHost.tap(AppHost.byId("swap_2_tv"))
        assertEquals(View.VISIBLE, AppHost.byId("month_ll").visibility)
        // Leaves the P80S screen before the S2 screen is opened, so the next top-activity check
        // sees only the S2 screen.
        AppHost.pressBack()
        // S2: today's session, then a day three days back picked on the calendar.
        val before = today.minusDays(3)
        record("C0:FF:EE:00:00:02", "$today 08:00:00", "s1")
        record("C0:FF:EE:00:00:02", "$before 21:05:00", "s2")
        open("/module_home/ui/p30/record/DeviceRecordPDetailsActivity.java", "C0:FF:EE:00:00:02", DeviceRecordPDetailsActivity::class.java)
        // A session brushed away from the phone (state 0) is listed as offline.
        assertTrue(state(), AppHost.until { rows() == 1 && AppHost.texts().any { it.startsWith("08:00") && it.endsWith("| Offline brushing") } })
        // The day three days back has exactly one session, so the list must show one row starting
        // 21:05.
        AppHost.pickDay(before)
        assertTrue(state(), AppHost.until { rows() == 1 && AppHost.texts().any { it.startsWith("21:05") } })
    }

    @Test
    fun tickCareItemsOnAPastS3Record() {
        // A date one day back makes this a past record, reached by picking its day on the
        // calendar.
        val yesterday = LocalDate.now().minusDays(1)
        record("C0:FF:EE:00:00:03", "$yesterday 20:00:00", "r1")
        open("/module_home/ui/p30/record/DeviceRecordS3DetailsActivity.java", "C0:FF:EE:00:00:03", DeviceRecordS3DetailActivity::class.java)
        AppHost.pickDay(yesterday)
        assertTrue(state(), AppHost.until { rows() == 1 })
        // Flossing (the third icon) and tongue cleaning (the first) are ticked.
        AppHost.tap(AppHost.byId("status_3_iv"))
        AppHost.tap(AppHost.byId("status_1_iv"))
        // The server's live record object; the poll below waits on it because the ticks are
        // written asynchronously.
        val server = AppHost.backend.store.recordsOf(accountId)["r1"]!!
        assertTrue(AppHost.until { server.has("flossing") && server.has("tongueCleaning") })
        assertEquals(1, server.get("flossing").asInt)
        assertEquals(1, server.get("tongueCleaning").asInt)
        assertEquals(0, server.get("mouthWashing").asInt)
        val local = runBlocking { database.reportDao.getReportsByMacAndAccount("C0:FF:EE:00:00:03", accountId) }.single()
        // Ordered as flossing, mouthWashing, tongueCleaning; the two ticked items are 1 and mouth
        // washing, never tapped, stays 0.
        assertEquals(listOf(1, 0, 1), listOf(local.flossing, local.mouthWashing, local.tongueCleaning))
    }
}
