/*
 * Tests the P80S dashboard, DeviceRecordMainActivity, reached by tapping the card named Hall on
 * the home screen. Setup signs in, binds the simulated brush under that name and launches home for
 * its mac. Each test then seeds settings or reports through the Koin HomeDBViewModel and brings
 * the brush into range if it needs a link. It opens the card and polls the screen texts, the
 * commands the brush received or the backend store.
 */
package com.veltaro.fairywill.module_home

import android.widget.TextView
import com.clj.fastble.BleManager
import com.clj.fastble.sim.SimBrush
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.pop.statusLoadingPopup
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.activity.ble.BrushOfficeActivity
import com.veltaro.fairywill.module_home.activity.ble.BrushOnLineActivity
import com.veltaro.fairywill.module_home.activity.cussetting.CusSettingActivity
import com.veltaro.fairywill.module_home.activity.cussetting.CusSettingSwapActivity
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordMainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The P80S dashboard's jobs (18–24, 42), opened by its home card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class DashboardJobsTest {

    private val mac = "C0:FF:EE:00:00:31"
    private lateinit var accountId: String
    private val brush = SimBrush("P80S", mac)
    /**
     * Resolved from Koin's global context at every read.
     */
    private val db get() = GlobalContext.get().koin.get<HomeDBViewModel>()
    /**
     * Day keys in yyyy-MM-dd, used for report times, the plan start and the head start date.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd")

    @Before
    fun setUp() {
        accountId = AppHost.signedIn()
        AppHost.bound(brush, "Hall")
        // The card shows the name Hall, which open() taps by text.
        AppHost.launchHome(mac)
    }

    @After
    fun tearDown() = AppHost.end()

    /** The home card's tap. */
    private fun open(): DeviceRecordMainActivity {
        AppHost.tap(AppHost.byText("Hall"))
        return AppHost.top() as DeviceRecordMainActivity
    }

    private fun text(name: String) = (AppHost.byId(name) as TextView).text.toString()

    /**
     * Both the brush's authorisation and the English Connected label must hold.
     */
    private fun connected(): Boolean = AppHost.until(20) { brush.isAuthorised && text("status_tv") == "Connected" }

    /**
     * Coverage fills all four area fields and pressure fills two, so one number sets each value
     * the dashboard reads.
     */
    private fun report(time: String, mode: Int = 1, seconds: Int = 120, coverage: Int = 80, uniformity: Int = 60, pressure: Int = 0) =
        ReportDto(null, time, mode, seconds, coverage, uniformity, 30, 30, 30, 30, pressure, 0, 0, 0, mac, accountId,
            coverage, coverage, coverage, coverage, pressure, 1, "r$time", 0, 0, 0, 0L, 120, 1, 0)

    @Test
    fun homeCardOpensTheDashboardWhichConnectsAndShowsTheBattery() {
        // Settings are changed before the brush enters range, so the first settings command
        // already carries them.
        runBlocking { db.updateUserSetting(db.queryUserSetting(mac)!!.apply { cusMode = 1; specialArea = 12; startArea = 3 }) }
        brush.enterRange()
        open()
        assertTrue(connected())
        // CMD04 ends with the care areas and the start area the settings screen set.
        assertTrue(AppHost.until(5) { brush.settings?.joinToString("") { "%02x".format(it) }?.endsWith("78010000000c03") == true })
        // Battery and charging reports from the brush must show first as a percent, then as
        // Charging.
        brush.setBattery(64)
        assertTrue(AppHost.until(5) { text("battery_tv") == "64%" })
        brush.setCharging(true)
        assertTrue(AppHost.until(5) { text("battery_tv") == "Charging" })
    }

    /** Score: duration 25·t/max(plan,120), coverage and uniformity a quarter each, pressure 25·(1−p²/120). */
    @Test
    fun lastBrushingScoreComesFromTheNewestRecord() {
        runBlocking {
            db.saveReport(report("2026-01-01 08:00:00", seconds = 60, coverage = 100, uniformity = 100, pressure = 9))
            db.saveReport(report("2026-01-02 08:00:00", seconds = 120, coverage = 80, uniformity = 60, pressure = 0))
        }
        open()
        // With a plan of at most 120 s, the newer row scores 25·120/120 + 80/4 + 60/4 + 25 = 85.
        // The older row would give about 12.5 + 25 + 25 + 8.1 ≈ 71.
        assertTrue(AppHost.until(5) { text("score_tv") == "85" })
        // The detail texts also come from the newer row.
        assertEquals(listOf("80%", "60%", "0s"), listOf("value_2_tv", "value_3_tv", "value_4_tv").map(::text))
    }

    /**
     * Sets the cycle index and a start date startDaysAgo days back. It saves a morning and an
     * evening for each of doneDays days from there, then one lone evening on the following day.
     */
    private fun plan(cycleIndex: Int, startDaysAgo: Int, doneDays: Int) {
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -startDaysAgo) }
        runBlocking {
            db.updateUserSetting(db.queryUserSetting(mac)!!.apply { weekIndex = cycleIndex; cusMode = 1; createTime = day.format(start.time) })
            repeat(doneDays) {
                val d = day.format(start.time)
                db.saveReport(report("$d 08:00:00"))
                db.saveReport(report("$d 21:00:00"))
                start.add(Calendar.DAY_OF_YEAR, 1)
            }
            db.saveReport(report("${day.format(start.time)} 21:00:00"))   // an evening alone does not count
        }
    }

    @Test
    fun planProgressCountsDaysWithMorningAndEvening() {
        // Days −5, −4 and −3 count and −2 has only an evening, so 3 of the 21 days that go with
        // cycle index 2 are done.
        plan(2, 5, 3)
        open()
        assertTrue(AppHost.until(5) { text("duartion_finish_tv") == "3/21" })
    }

    @Test
    fun planIsCompletedOverAWholeCycle() {
        // Seven full days from eight days back fill the cycle for index 0, so the plan reads
        // completed.
        plan(0, 8, 7)
        open()
        assertTrue(AppHost.until(5) { text("week_tv_2") == "Plan completed" })
    }

    @Test
    fun brushHeadStartDateIsPickedSavedAndSent() {
        val activity = open()
        AppHost.tap(AppHost.byId("tab_0_1_ll"))
        val picked = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -30) }
        activity.timePicker!!.setDate(picked)
        AppHost.tap(AppHost.byId("save_sl"))
        assertTrue(AppHost.until(5) { text("days_tv") == "30" })
        // Formatting then parsing drops the time of day, giving local midnight of the picked day
        // in seconds.
        val start = day.parse(day.format(picked.time))!!.time / 1000
        assertTrue(AppHost.until(5) { runBlocking { db.queryDeviceByMac(mac) }?.brushStartUsageTime == start })
        // The device row and the binding, read under the backend lock, must both hold that second
        // count, the binding as a string.
        assertTrue(AppHost.until(5) {
            synchronized(AppHost.backend) { AppHost.backend.store.bindingsOf(accountId).single().get("brushStartUsageTime")?.asString } == "$start"
        })
    }

    @Test
    fun theStartButtonOffersGuidedBrushingWhileTheBrushIsAway() {
        open()
        // With the brush never in range, the start offer leads to guided brushing.
        AppHost.takeGuidedBrushing()
        assertTrue(AppHost.until(5) { AppHost.top() is BrushOfficeActivity })
    }

    @Test
    fun anAppConnectedBrushingOnTheLiveScreenEarnsPoints() {
        brush.enterRange()
        open()
        assertTrue(connected())
        AppHost.tapStart()
        assertTrue(AppHost.until(5) { AppHost.top() is BrushOnLineActivity })
        brush.brush(1, 20)
        // Points are read from the backend store; the session upload must bring them to 5.
        assertTrue(AppHost.until(40) { AppHost.backend.store.points(accountId) == 5 })
    }

    @Test
    fun eachSessionGoesUpOnceAndABrushingTheBrushStartsEarnsPoints() {
        // Two records wait on the brush before it connects, so the dashboard syncs them once
        // connected.
        listOf(30, 10).forEach { brush.addRecord(AppHost.awayRecord(it)) }
        brush.enterRange()
        val dashboard = open()
        assertTrue(connected())
        // Uploaded rows are marked so and the upload list is emptied.
        assertTrue(AppHost.until(15) {
            AppHost.backend.store.recordsOf(accountId).size == 2 && dashboard.dailySyncData.isEmpty() &&
                runBlocking { db.queryReportsForDevice(mac) }.let { rows -> rows.size == 2 && rows.all { it.isUpload == 1 } }
        })
        // The brush starts first; the dashboard opens the live screen, and the session's upload earns points.
        brush.brush(1, 20)
        assertTrue(AppHost.until(10) { AppHost.top() is BrushOnLineActivity })
        assertTrue(AppHost.until(40) { AppHost.backend.store.points(accountId) == 5 })
    }

    @Test
    fun closingThePlanScreensSendsThePlanToTheBrushAgain() {
        brush.enterRange()
        open()
        assertTrue(connected())
        AppHost.tap(AppHost.byId("cus_sl"))
        assertTrue(AppHost.until(10) { AppHost.top() is CusSettingActivity })
        AppHost.tap(AppHost.byId("swap_tv"))
        assertTrue(AppHost.until(10) { AppHost.top() is CusSettingSwapActivity })
        AppHost.waitFor(1000)
        // Counts the commands with third byte 4 sent so far, after waiting for the swap screen's
        // own sends.
        val sent = brush.commands.count { it[2] == 4.toByte() }
        AppHost.pressBack()
        AppHost.pressBack()
        // Closing both plan screens must send at least one more such command.
        assertTrue(AppHost.until(10) { AppHost.top() is DeviceRecordMainActivity && brush.commands.count { it[2] == 4.toByte() } > sent })
    }

    @Test
    fun p80sWithHardware13AndFirmware133IsUpdatedWithoutAsking() {
        // A 64-byte image for model P80S is added to the backend's firmware list under the 1.3 and
        // 1.3.4 labels.
        synchronized(AppHost.backend) { AppHost.backend.firmware.add("P80S", "1.3", "1.3.4", ByteArray(64) { it.toByte() }) }
        brush.enterRange()
        open()
        // The loading popup must show with no tap, and then the link must drop.
        assertTrue(AppHost.until(20) { statusLoadingPopup()?.isShow == true })
        assertTrue(AppHost.until(10) { !BleManager.getInstance().isConnected(mac) })
    }
}
