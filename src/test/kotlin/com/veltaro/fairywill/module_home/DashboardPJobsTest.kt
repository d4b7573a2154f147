/*
 * Drives the P30/S2 device dashboard under Robolectric against a simulated S2 brush and the host's
 * stub backend. setUp signs in, puts a SimBrush in range, binds it under the name "Sink" and
 * launches home with its MAC. open then taps that card and waits for the dashboard to be on top,
 * and connected waits until the link is up on both sides. Each test checks one of three places:
 * what the brush received or kept, the rows read back through HomeDBViewModel, or the backend
 * store under the signed-in account. AppHost.end runs after every test.
 */
package com.veltaro.fairywill.module_home

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.clj.fastble.sim.SimBrush
import com.clj.fastble.utils.HexUtil
import com.telvedor.lib_base.ble.secondToTime
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.ReportDto
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.activity.p30.record.DeviceRecordPMainActivity
import com.veltaro.fairywill.module_home.activity.ble.BrushOfficeActivity
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The P30/S2 dashboard's jobs, opened by its home card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class DashboardPJobsTest {

    /**
     * The MAC the simulated brush advertises; every database lookup here is keyed by it.
     */
    private val mac = "C0:FF:EE:00:00:0A"
    private lateinit var brush: SimBrush
    /**
     * A getter, so the view model is fetched from the current Koin context at each use rather than
     * captured when the test object is built.
     */
    private val db get() = GlobalContext.get().koin.get<HomeDBViewModel>()
    /**
     * Read at each use, after setUp's signedIn has set the logged-in account.
     */
    private val account get() = Settings.Account.loginAccountId

    @Before
    fun setUp() {
        AppHost.signedIn()
        Settings.Account.isShowGuide = true
        // Cleared here because anAppConnectedBrushingEarnsPoints sets it true, and each test
        // should start with it false.
        ConstantUtil.paused = false
        brush = SimBrush("S2", mac).enterRange()
        AppHost.bound(brush, "Sink")
        AppHost.launchHome(mac)
    }

    @After
    fun tearDown() = AppHost.end()

    /** The home card's tap. */
    private fun open(): DeviceRecordPMainActivity {
        AppHost.tap(AppHost.byText("Sink"))
        // The dashboard opens asynchronously after the tap, so the cast is only made once the wait
        // has seen it on top.
        assertTrue(AppHost.until(10) { AppHost.top() is DeviceRecordPMainActivity })
        return AppHost.top() as DeviceRecordPMainActivity
    }

    private fun DeviceRecordPMainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Both sides must agree: the brush has accepted the link, and the screen shows the connected
     * status string.
     */
    private fun connected(d: DeviceRecordPMainActivity) =
        AppHost.until(30) { brush.isAuthorised && d.text(R.id.status_tv) == d.getString(R.string.device_status_connected) }

    @Test
    fun opensConnectsAndSendsThePlanOfTheHour() {
        runBlocking {
            // The plan is stored before the dashboard opens, so what the brush receives on connect
            // comes from these values rather than a new binding's defaults.
            db.updateUserSetting(db.queryUserSetting(mac)!!.apply {
                modeIndex = 2; morningPlanPower = 3; morningPlanTime = 150; morningPlanMode = 2
                nightPlanPower = 4; nightPlanTime = 180; nightPlanMode = 1; specialArea = 12; startArea = 3
            })
        }
        val d = open()
        assertTrue(connected(d))
        assertEquals("Sink", d.text(R.id.name_tv))
        // 00, mode, slot (day 04–16 h or evening), strength, duration, level, hex byte, start area.
        val day = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 4..16
        // settings stays null until the dashboard has written to the brush, so the check waits for
        // it before reading the bytes.
        assertTrue(AppHost.until(5) { brush.settings != null })
        // With the setup values during the day this is mode 02, slot 01, strength 03, 0x96 = 150
        // s, level 02, then 0c = 12 and 03; in the evening the slot is 02 and the night values
        // follow: 04, 0xb4 = 180 s and 01.
        assertEquals(if (day) "000201039602" + "0c03" else "00020204b401" + "0c03", HexUtil.formatHexList(brush.settings).joinToString("").lowercase())
    }

    @Test
    fun showsTheBatteryRedWhenLowAndChargingWhenCharging() {
        val d = open()
        assertTrue(connected(d))
        // At 7% the percentage is drawn in the red checked next.
        brush.setBattery(7)
        assertTrue(AppHost.until(5) { d.text(R.id.battery_tv) == "7%" })
        assertEquals(Color.parseColor("#FF323C"), d.findViewById<TextView>(R.id.battery_tv).currentTextColor)
        brush.setCharging(true)
        // Once charging, the charging string replaces the percentage in the same view.
        assertTrue(AppHost.until(5) { d.text(R.id.battery_tv) == d.getString(R.string.brush_connect_hit_18) })
    }

    @Test
    fun syncsTheBrushsRecordsToTheDatabaseAndTheServer() {
        val sessions = listOf(AppHost.awayRecord(30), AppHost.awayRecord(10))
        sessions.forEach(brush::addRecord)
        val d = open()
        assertTrue(connected(d))
        // Both conditions are needed: the server holding two records, and the brush's own list
        // emptied after the sync.
        assertTrue(AppHost.until(15) { AppHost.backend.store.recordsOf(account).size == 2 && brush.records.isEmpty() })
        // Uploaded rows are marked so and the upload list is emptied: a later sync sends only new sessions.
        assertTrue(AppHost.until(5) { runBlocking { db.queryReportsForDevice(mac) }.all { it.isUpload == 1 } && d.dailySyncData.isEmpty() })
        val saved = runBlocking { db.queryReportsForDevice(mac) }
        assertEquals(2, saved.size)
        // Both synced sessions arrive with the same mode total of 110.
        assertEquals(listOf(110, 110), saved.map { it.modeAllTime })
        // The session's time, in seconds (UTC), reaches the row and the server.
        val times = sessions.map { it.time - TimeZone.getDefault().rawOffset / 1000 }.toSet()
        // Compared as sets, so the order in which rows were saved does not matter.
        assertEquals(times, saved.map { it.serviceRecordTime }.toSet())
        assertEquals(times, AppHost.backend.store.recordsOf(account).values.map { it.get("recordTime").asLong }.toSet())
        // No points, because paused stayed false and no session counts as app-connected.
        assertEquals(0, AppHost.backend.store.points(account))
    }

    @Test
    fun theStartButtonOffersGuidedBrushingWhileTheBrushIsAway() {
        // With the brush out of range the dashboard cannot connect, so its start button leads to
        // guided brushing instead.
        brush.leaveRange()
        open()
        AppHost.takeGuidedBrushing()
        assertTrue(AppHost.until(5) { AppHost.top() is BrushOfficeActivity })
    }

    @Test
    fun anAppConnectedBrushingEarnsPoints() {
        // The live screen marks the brushing it followed as app-connected.
        ConstantUtil.paused = true
        brush.addRecord(AppHost.awayRecord(5))
        val d = open()
        assertTrue(connected(d))
        // Exactly 5 points for the one session, because paused is true when it syncs.
        assertTrue(AppHost.until(15) { AppHost.backend.store.points(account) == 5 })
    }

    @Test
    fun showsTheLastBrushingsScoreDurationAndPressure() {
        runBlocking {
            // The two rows differ only in date and score, so the A icon below shows that the later
            // row, scored 88, is the one displayed.
            listOf("2026-12-01 08:00:00" to 40, "2026-12-02 08:00:00" to 88).forEach { (time, score) ->
                db.saveReport(ReportDto(null, time, 1, 125, 90, 80, 30, 30, 30, 35, 2, 1, 0, 0, mac, account,
                    100, 100, 100, 100, 3, 1, "r$time", 0, 0, 0, 0L, 120, 0, score))
            }
        }
        val d = open()
        assertTrue(connected(d))
        assertTrue(AppHost.until(15) { d.text(R.id.duration_tv) == secondToTime(125) })
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.score_data_rl).visibility)
        assertEquals("3s", d.text(R.id.overpress_tv))
        // 88 is in the A band (85 to 94).
        assertEquals(R.drawable.icon_p30s_wava_a, shadowOf(d.findViewById<ImageView>(R.id.score_iv).drawable).createdFromResId)
    }

    @Test
    fun showsThePlansMode() {
        // Only the mode index and creation date change; the mode text must follow modeIndex 2.
        runBlocking { db.updateUserSetting(db.queryUserSetting(mac)!!.apply { modeIndex = 2; createTime = "2026-12-01" }) }
        val d = open()
        assertTrue(connected(d))
        assertTrue(AppHost.until(15) { d.text(R.id.mode_tv) == d.getString(R.string.home_cus_mode_txt_2_1) })
    }

    @Test
    fun theBrushHeadStartDateIsStoredUploadedAndShownAsDaysUsed() {
        val d = open()
        AppHost.tap(d.findViewById(R.id.tab_0_1_ll))
        // The picked date is ten calendar days before now, so the days-used view should read 10.
        d.timePickerView!!.setDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -10) })
        AppHost.tap(AppHost.byId("save_sl"))
        assertTrue(AppHost.until(5) { d.text(R.id.days_tv) == "10" })
        val start = { runBlocking { db.queryDeviceByMac(mac)!!.brushStartUsageTime } }
        // Whole days between now and the stored start, in seconds: 10 × 86,400 = 864,000 s divided
        // by 86,400 gives 10.
        assertTrue(AppHost.until(5) { (System.currentTimeMillis() / 1000 - start()) / 86_400 == 10L })
        // The server keeps the start time as a string of the same seconds value stored locally.
        assertTrue(AppHost.until(5) { AppHost.backend.store.bindingsOf(account).single().get("brushStartUsageTime").asString == "${start()}" })
    }
}
