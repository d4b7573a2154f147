/*
 * Tests the message tab with a signed-in account and simulated bound brushes: weekly reports,
 * reading and sharing them, syncs from the brush and brush-head notices. The screen is reached in
 * one of two ways: openMessages opens it by route, and openMessageTab starts the app and taps the
 * tab, which the report web screen and the home list's reload need. rows reads the data items
 * behind every RecyclerView on screen, so the checks look at list data, not at drawn views. Reads
 * of the fake backend's store happen inside synchronized(backend), and records returns a copy of
 * the uploaded records.
 */
package com.veltaro.fairywill.module_message

import android.view.View
import android.widget.TextView
import com.telvedor.lib_base.pop.finishPopup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.sim.SimBrush
import com.google.gson.JsonObject
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.db.reportDao
import com.telvedor.lib_base.entity.MainDeviceDataModule
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.db.deviceDao
import com.telvedor.lib_base.ext.currentPopup
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.main.MainActivity
import com.veltaro.fairywill.module_message.activity.MessageMainActivity
import com.veltaro.fairywill.module_mine.activity.BrushWebNoScrollActivity
import com.veltaro.fairywill.module_message.action.entity.ReportWeekDataDto
import com.veltaro.fairywill.module_message.action.entity.WeekReportTimeDto
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordMainActivity
import com.veltaro.fairywill.module_home.activity.record.WeekRecordActivity
import kotlinx.coroutines.runBlocking
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The message tab's jobs in the started app with a stored session: on the main screen's message tab
 * (the report's web screen and the home list's update event need it), or by the module launcher's path.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class MessageJobsTest {

    private val backend get() = AppHost.backend
    private lateinit var accountId: String

    @Before
    fun setUp() {
        // Each test runs with a stored session for a fresh account.
        accountId = AppHost.signedIn()
        ARouter.openLog()
    }

    @After
    fun tearDown() = AppHost.end()

    /**
     * Binds the simulated brush to the account; headDays sets how long its head has been in use,
     * which the notice tests need.
     */
    private fun brush(model: String, mac: String, headDays: Int = 0) =
        SimBrush(model, mac).enterRange().also { AppHost.bound(it, headDays = headDays) }

    private fun openMessages() {
        ARouter.getInstance().build("/module_message/ui/splash/MessageMainActivity.java").navigation()
        // Any exception while the screen is still building counts as not ready, and the poll goes
        // on until reports are listed.
        assertTrue(AppHost.until(10) { runCatching { AppHost.top() is MessageMainActivity && reports().isNotEmpty() }.getOrDefault(false) })
    }

    /** The app starts (auto-login) on the main screen; the message tab is tapped. */
    private fun openMessageTab() {
        AppHost.launch()
        // With a stored session the app logs in on its own and lands on MainActivity.
        assertTrue(AppHost.until(10) { AppHost.top() is MainActivity })
        AppHost.tap(AppHost.byId("message_ll"))
        assertTrue(AppHost.until(10) { runCatching { reports().isNotEmpty() }.getOrDefault(false) })
    }

    /** Taps the P80S's report, declines the offered sync: the report's web screen opens. */
    private fun openReport() {
        AppHost.tap(AppHost.byText("P80S's weekly report"))
        AppHost.tap(AppHost.byText("View report"))
        assertTrue(AppHost.until(10) { AppHost.top() is BrushWebNoScrollActivity })
    }

    /** The rows of type [T] the screen's lists hold. */
    private inline fun <reified T> rows(): List<T> = AppHost.views().filterIsInstance<RecyclerView>()
        .flatMap { (it.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data.orEmpty().filterIsInstance<T>() }

    private fun reports() = rows<ReportWeekDataDto>()


    /**
     * toList copies the values under the lock, so the test's later checks do not read the live
     * store.
     */
    private fun records() = synchronized(backend) { backend.store.recordsOf(accountId).values.toList() }

    @Test
    fun weeklyReportsListEachBoundBrushUnread() {
        brush("P80S", "AA:BB:CC:DD:EE:01")
        brush("S3", "AA:BB:CC:DD:EE:02")
        openMessages()
        // Report entries hold the MAC without its colons.
        assertEquals(setOf("AABBCCDDEE01", "AABBCCDDEE02"), reports().map { it.deviceMac }.toSet())
        assertTrue(reports().all { it.readState == "0" && it.isSync == 0 && it.isHas })
        // Each unread report shows one red dot, so two brushes give two dots.
        assertEquals(2, AppHost.views().count { it.id == R.id.red_iv })
    }

    @Test
    fun openingAReportMarksItReadAndShowsItsPointsOnce() {
        brush("P80S", "AA:BB:CC:DD:EE:01")
        openMessageTab()
        openReport()
        // The toast object is kept to check later that no new one appeared.
        val toast = currentPopup
        assertEquals("You earned 10 points", toast?.txt)
        AppHost.waitFor(2100)                                // the toast closes itself (while it shows, it takes the back key)
        AppHost.pressBack()
        assertTrue(AppHost.until(10) { AppHost.top() is MainActivity && reports().single().readState == "1" })
        assertFalse(AppHost.views().any { it.id == R.id.red_iv })
        // Real time, not the simulated clock, because the list refuses a second tap within a
        // second of wall-clock time.
        Thread.sleep(1000)                                   // the list takes no second tap within 1 s (wall clock)
        openReport()
        assertSame(toast, currentPopup)                      // read before: no points, no toast
        // Reading twice awards points once: the backend holds a single read event of 10.
        assertEquals(listOf(10), synchronized(backend) { backend.store.eventsOf(accountId, "read").map { it.integralNum } })
    }

    @Test
    fun aReportWithoutAWebPageOpensTheAppsWeekScreenWithThatWeeksRecords() {
        brush("P80S", "AA:BB:CC:DD:EE:01")
        // Without web reports, View report opens the app's own week screen.
        backend.messages.webReports = false
        // 7 × 86,400,000 ms is seven days ago, so the record falls in the previous week.
        val day = java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 7 * 86_400_000L)
        runBlocking {
            reportDao.insertOrReplaceReports(arrayOf(ReportDto(null, "$day 08:00:00", 1, 120, 80, 90, 30, 30, 30, 30, 0, 0, 0, 0,
                "AA:BB:CC:DD:EE:01", accountId, 80, 80, 80, 80, 0, 0, "w1", 0, 0, 0, 0L, 120, 0, 85)))
        }
        openMessages()
        AppHost.tap(AppHost.byText("P80S's weekly report"))
        AppHost.tap(AppHost.byText("View report"))
        assertTrue(AppHost.until(10) { AppHost.top() is WeekRecordActivity })
        // The week screen is filled from the record inserted above.
        assertTrue(AppHost.until(5) { (AppHost.byId("time_1_tv") as TextView).text == "30s" })
    }

    @Test
    fun sharingAReportCopiesItsLinkAndAwardsPoints() {
        brush("P80S", "AA:BB:CC:DD:EE:01")
        openMessageTab()
        // The report's address is taken from the list before the web screen opens.
        val url = reports().single().reportUrl
        openReport()
        AppHost.tap(AppHost.byId("right_tv"))
        AppHost.tap(AppHost.byText("Copy link"))
        assertTrue(AppHost.until { currentPopup?.txt == "You earned 20 points" })
        assertEquals(listOf(20), synchronized(backend) { backend.store.eventsOf(accountId, "share").map { it.integralNum } })
        val clip = AppHost.top().getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        // The copied text begins with that address; anything after it is not checked.
        assertTrue(clip.getItemAt(0).text.toString().startsWith(url))
    }

    @Test
    fun syncBeforeReportPullsUploadsAndEndsTheBrushSync() {
        val p80s = brush("P80S", "AA:BB:CC:DD:EE:01")
        val today = p80s.recordSession(1, 100)
        // Four more records, each k seconds earlier with duration 100 − k: 99, 98, 97 and 96.
        for (k in 1..4) p80s.addRecord(today.copy(time = today.time - k, duration = 100 - k))
        // One record a day earlier, in mode 2, lasting 90.
        p80s.addRecord(today.copy(time = today.time - 86_400, mode = 2, duration = 90))
        openMessages()
        AppHost.tap(AppHost.byText("P80S's weekly report"))
        AppHost.tap(AppHost.byText("Connect"))
        // All six records from the brush reach the backend.
        assertTrue(AppHost.until(10) { records().size == 6 })
        assertEquals(setOf(100, 99, 98, 97, 96, 90), records().map { it.get("brushModeTime").asInt }.toSet())
        assertTrue(AppHost.until(10) { finishPopup?.isShown == true })
        // The last TextView labelled Save in the finish popup is the button that closes the sync.
        AppHost.tap(AppHost.views(finishPopup!!).last { (it as? TextView)?.text == "Save" })   // reloads the list
        assertTrue(AppHost.until(10) { reports().single().isSync == 1 })
        // each day keeps its latest four records on the phone, marked uploaded
        val kept = runBlocking { reportDao.getReportsByMacAndAccount("AA:BB:CC:DD:EE:01", accountId) }
        // Today keeps its latest four: 100, 99, 98 and 97, while 96, the earliest, is dropped;
        // yesterday's 90 stays.
        assertEquals(setOf(100, 99, 98, 97, 90), kept.map { it.modeAllTime }.toSet())
        // Every kept record is marked uploaded.
        assertEquals(listOf(1), kept.map { it.isUpload }.distinct())
    }

    @Test
    fun anS3SyncMarksTheRecordsItUploaded() {
        brush("S3", "AA:BB:CC:DD:EE:03").recordSession(1, 100)
        openMessages()
        AppHost.tap(AppHost.byText("S3's weekly report"))
        AppHost.tap(AppHost.byText("Connect"))
        assertTrue(AppHost.until(10) { records().size == 1 })
        // The single local S3 record ends up marked uploaded.
        assertTrue(AppHost.until(10) { runBlocking { reportDao.getReportsByMacAndAccount("AA:BB:CC:DD:EE:03", accountId) }.map { it.isUpload } == listOf(1) })
    }

    @Test
    fun aBrushAskingForTheAccountAgainAbortsTheSync() {
        val p80s = brush("P80S", "AA:BB:CC:DD:EE:01")
        p80s.recordSession(1, 100)
        p80s.boundAccount = byteArrayOf(0, 9)       // taken by another phone's account: ours is refused
        openMessages()
        AppHost.tap(AppHost.byText("P80S's weekly report"))
        AppHost.tap(AppHost.byText("Connect"))
        // Waits until the brush has received a command, so the sync is under way.
        assertTrue(AppHost.until(10) { p80s.commands.isNotEmpty() })
        AppHost.waitFor(200)
        // Re-subscribing makes the brush ask for the account in the middle of the sync.
        p80s.onSubscribed(SimBrush.UART_SERVICE, SimBrush.UART_NOTIFY)   // it asks for an account again
        assertTrue(AppHost.until { currentPopup?.txt == "Sync interrupted, device busy" })
        // Nothing reached the backend, and the record is still on the brush.
        assertTrue(records().isEmpty())
        assertEquals(1, p80s.records.size)
    }

    @Test
    fun homeListUpdateUploadsUnsyncedRecordsThenDownloadsOnlyNewerOnes() {
        brush("P80S", "AA:BB:CC:DD:EE:01")
        // Seconds since the epoch, to match the records' time values.
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            // Two local, not yet uploaded records with times now − 100 and now − 99.
            for ((i, rid) in listOf("r1", "r2").withIndex()) reportDao.insertOrReplaceReports(arrayOf(ReportDto(null, "2026-01-0${i + 1} 08:00:00",
                1, 120, 80, 90, 30, 30, 30, 30, 0, 0, 0, 0, "AA:BB:CC:DD:EE:01", accountId, 80, 80, 80, 80, 0, 0, rid, 0, 0, 0, now - 100 + i, 120, 0, 85)))
        }
        synchronized(backend) {   // records the account synced from another phone: one newer than both, one older
            // "newer" at now is later than both local records; "older" at now − 500 is earlier
            // than both.
            for ((rid, time) in listOf("newer" to now, "older" to now - 500)) backend.store.recordsOf(accountId)[rid] = JsonObject().apply {
                addProperty("rid", rid); addProperty("accountId", accountId); addProperty("deviceMac", "AABBCCDDEE01"); addProperty("recordTime", time)
                addProperty("brushMode", "1"); addProperty("brushModeTime", 110); addProperty("score", "70")
            }
        }
        openMessageTab()                                     // the home list's reload posts the device list
        // The backend ends with the two uploaded local records plus the two it already had.
        assertTrue(AppHost.until(10) { records().map { it.get("rid").asString }.toSet() == setOf("r1", "r2", "newer", "older") })
        assertTrue(AppHost.until(10) {
            // Only "newer" is downloaded to the phone; "older" stays on the server alone.
            runBlocking { reportDao.getReportsByMacAndAccount("AA:BB:CC:DD:EE:01", accountId) }.map { it.rid }.sorted() == listOf("newer", "r1", "r2")
        })
    }

    @Test
    fun noticesShowOnlyBrushHeadsDueOfBoundBrushes() {
        brush("P80S", "AA:BB:CC:DD:EE:01", headDays = 85)
        brush("S3", "AA:BB:CC:DD:EE:02", headDays = 10)
        openMessages()
        AppHost.tap(AppHost.byText("Notifications"))
        assertTrue(AppHost.until { rows<WeekReportTimeDto>().isNotEmpty() })
        val notices = rows<WeekReportTimeDto>()
        // Only the P80S, with 85 days of use, gets a notice; the S3, with 10 days, gets none.
        assertEquals(listOf("AA:BB:CC:DD:EE:01"), notices.map { it.deviceMac })
        assertEquals("The head of P80S has been in use for 85 days", notices.single().subTitle)
        // The notices tab shows its red point while a notice is unread.
        assertTrue(AppHost.byId("tv_redpoint").visibility == View.VISIBLE)
    }

    @Test
    fun openingANoticeMarksItReadAndOpensTheBrushScreen() {
        brush("P80S", "AA:BB:CC:DD:EE:01", headDays = 90)
        openMessages()
        AppHost.tap(AppHost.byText("Notifications"))
        AppHost.tap(AppHost.byText("Time to replace the brush head"))
        assertTrue(AppHost.until { AppHost.top() is DeviceRecordMainActivity })
        // Finishing the brush screen returns to the notices list, which then shows the notice as
        // read.
        AppHost.top().finish()
        assertTrue(AppHost.until { rows<WeekReportTimeDto>().singleOrNull()?.readState == "1" })
    }
}
