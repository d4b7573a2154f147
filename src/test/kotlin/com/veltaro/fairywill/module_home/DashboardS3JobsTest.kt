/*
 * Drives the S3 dashboard under Robolectric against a simulated S3 brush bound under the name
 * "Bathroom". setUp signs in and keeps the account id, sets the S3 first-load flag and launches
 * home with the brush's MAC. open taps the card, takes the dashboard from the top and waits until
 * the brush is authorised. The tests then check the screen's texts, the local rows through
 * HomeDBViewModel, the backend store and the brush's kept records.
 */
package com.veltaro.fairywill.module_home

import android.widget.TextView
import com.clj.fastble.BleManager
import com.clj.fastble.sim.SimBrush
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.calcBrushScore
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.ReportDto
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.activity.s3.cussetting.CusSettingS3Activity
import com.veltaro.fairywill.module_home.activity.s3.record.DeviceRecordS3MainActivity
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The S3 dashboard's jobs (18–24 and its way to the S3 custom settings), opened by its home card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class DashboardS3JobsTest {

    private val mac = "C0:FF:EE:00:00:03"
    /**
     * Set from signedIn in setUp and used to look up this account's records, points and bindings
     * on the backend.
     */
    private lateinit var accountId: String
    private lateinit var brush: SimBrush
    private val db get() = GlobalContext.get().koin.get<HomeDBViewModel>()

    @Before
    fun setUp() {
        accountId = AppHost.signedIn()
        // Set before launching so that the S3 first-load path runs on every test.
        Settings.Account.isFirstLoadS3 = true
        brush = SimBrush("S3", mac).enterRange()
        AppHost.bound(brush, "Bathroom")
        AppHost.launchHome(mac)
    }

    @After
    fun tearDown() = AppHost.end()

    /** The home card's tap opens the dashboard, which finds and links the brush. */
    private fun open(): DeviceRecordS3MainActivity {
        AppHost.tap(AppHost.byText("Bathroom"))
        // Cast straight after the tap, without a wait: the tap itself must leave the dashboard on
        // top.
        val screen = AppHost.top() as DeviceRecordS3MainActivity
        // Only the brush's side of the link is awaited here; tests that need the status text wait
        // for it themselves.
        assertTrue(AppHost.until(15) { brush.isAuthorised })
        return screen
    }

    private fun text(screen: DeviceRecordS3MainActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun opensAndConnects() {
        // A second, S2 brush with its own MAC is linked before the dashboard opens, so the test
        // can check whether opening drops it.
        val other = SimBrush("S2", "C0:FF:EE:00:00:04").enterRange()
        // BleUtil is set up with the current top activity before connect is called on it.
        BleUtil.getInstance(AppHost.top(), AppHost.top().application)
        BleUtil.connect(other.mac)
        assertTrue(AppHost.until(10) { BleManager.getInstance().isConnected(other.mac) })
        val screen = open()
        assertTrue(AppHost.until(5) { text(screen, R.id.status_tv) == "Connected" })
        assertEquals("Bathroom", text(screen, R.id.name_tv))
        // Only this brush stays linked while the dashboard is open: another gets none of its commands.
        assertFalse(BleManager.getInstance().isConnected(other.mac))
    }

    @Test
    fun showsBatteryAndCharging() {
        val screen = open()
        brush.setBattery(7)
        assertTrue(AppHost.until(5) { text(screen, R.id.battery_tv) == "7%" })
        brush.setCharging(true)
        assertTrue(AppHost.until(5) { text(screen, R.id.battery_tv) == "Charging" })
    }

    @Test
    fun syncsTheBrushRecords() {
        // Two sessions on the brush's side, each with the arguments 1 and 100.
        repeat(2) { brush.recordSession(1, 100) }
        open()
        AppHost.waitFor(1000)   // the looper's clock runs through every record frame at once
        // The records are kept here and on the server, each under its own rid, and the brush is told it may drop them.
        assertTrue(AppHost.until(10) { AppHost.backend.store.recordsOf(accountId).size == 2 && brush.records.isEmpty() })
        // The latest stored day's mode total equals the 100 the sessions were recorded with.
        assertEquals(100, runBlocking { db.queryTopEndDay(mac) }!!.modeAllTime)
    }

    @Test
    fun earnsPointsForAnAppConnectedBrushing() {
        brush.recordSession(1, 120)
        ConstantUtil.paused = true // as the S3 live screen leaves it after a session it showed
        ConstantUtil.offset = 1    // and its answers: flossed, no mouthwash
        ConstantUtil.length = 0
        open()
        // First any points at all, then the toast text with the exact figure of 5.
        assertTrue(AppHost.until(10) { AppHost.backend.store.points(accountId) > 0 })
        assertTrue(AppHost.until(5) { "You earned 5 points" in AppHost.texts() })
        // offset 1 and length 0, set above, end up as flossing 1 and mouthWashing 0 in the stored
        // row.
        assertEquals(listOf(1, 0), runBlocking { db.queryTopEndDay(mac) }!!.let { listOf(it.flossing, it.mouthWashing) })
    }

    @Test
    fun showsTheLastBrushingsScore() {
        // The third argument, 3, is what the over-pressure view must show as "3s".
        brush.recordSession(1, 90, 3)
        val screen = open()
        assertTrue(AppHost.until(10) { runBlocking { db.queryTopEndDay(mac) } != null })
        val report = runBlocking { db.queryTopEndDay(mac) }!!
        // The expected score comes from calcBrushScore over the stored row rather than a fixed
        // number, so it follows however that function scores.
        assertTrue(AppHost.until(5) { text(screen, R.id.score_tv) == calcBrushScore(report).toString() })
        assertEquals("3s", text(screen, R.id.value_4_tv))
    }

    @Test
    fun countsThePlansDaysDone() {
        // Today's date in the default time zone, to build timestamps the dashboard counts as
        // today.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        runBlocking {
            // A morning and an evening report on the same date count as one finished day, hence
            // "1/7".
            for (time in listOf("08:00:00", "21:00:00")) db.saveReport(
                ReportDto(null, "$today $time", 1, 120, 100, 100, 30, 30, 30, 30, 0, 0, 0, 0, mac, accountId,
                    100, 100, 100, 100, 0, 1, time, 0, 0, 0, 0L, 120, 0, 100)
            )
        }
        val screen = open()
        assertTrue(AppHost.until(5) { text(screen, R.id.duartion_finish_tv) == "1/7" })   // a new binding's 7-day cycle
    }

    @Test
    fun setsTheBrushHeadsStartDate() {
        val screen = open()
        AppHost.tap(screen.findViewById(R.id.tab_0_1_ll))
        screen.timePickerView!!.setDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -10) })
        AppHost.tap(AppHost.byId("save_sl"))
        // Checked without a wait: the days-used text is updated as soon as save is tapped.
        assertEquals("10", text(screen, R.id.days_tv))
        // Equality with the local value means the server got the same seconds the database stored.
        assertTrue(AppHost.until(5) { AppHost.backend.store.bindingsOf(accountId)[0].get("brushStartUsageTime")?.asLong == runBlocking { db.queryDeviceByMac(mac) }?.brushStartUsageTime })
        assertTrue(runBlocking { db.queryDeviceByMac(mac) }!!.brushStartUsageTime > 0)
    }

    @Test
    fun opensTheCustomSettings() {
        val screen = open()
        // Tapping the custom-settings row must open the S3 custom settings screen at once.
        AppHost.tap(screen.findViewById(R.id.cus_sl))
        assertTrue(AppHost.top() is CusSettingS3Activity)
    }
}
