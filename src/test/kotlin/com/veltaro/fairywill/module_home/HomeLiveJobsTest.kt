/*
 * Drives the live brushing, guided brushing and weekly report screens, opened by their ARouter
 * paths with the same nowMac extra the dashboards pass. setUp registers an account, stores its
 * token, and saves a server binding, a local device row and a care setting under one MAC, all
 * sharing rid "b1". liveOn prepares a live session: it stores the MAC and guide flag, sets the
 * packet size, puts a pressed SimBrush in range, opens the screen and links the brush. The brush
 * then plays a session while AppHost moves the looper's clock, and the tests check the timer text,
 * the care questions asked in order, and the reminders and flags stored locally and on the server.
 */
package com.veltaro.fairywill.module_home

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.ReportDto
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.clj.fastble.sim.SimBrush
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.veltaro.fairywill.module_home.activity.p30.ble.BrushOnLinePActivity
import com.veltaro.fairywill.module_home.activity.ble.BrushOnlineS3Activity
import com.veltaro.fairywill.module_home.activity.ble.BrushOnLineActivity
import android.view.View
import android.os.SystemClock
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
import org.robolectric.annotation.Config

/** The home tab's live jobs, on screens opened by their ARouter paths as the dashboards open them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class HomeLiveJobsTest {

    /**
     * One MAC shared by the binding, the device row, the setting and the simulated brush.
     */
    private val mac = "AA:BB:CC:00:00:01"

    @Before
    fun setUp() {
        AppHost.prepare()
        // The app is launched before the account exists, so the token and id are stored while it
        // is running.
        AppHost.launch()
        // nanoTime keeps each registration's e-mail unique.
        val accountId = AppHost.backend.registerAccount("liv${System.nanoTime()}@example.com", "abc12345")
        Settings.Account.token = AppHost.backend.openSession(accountId)
        Settings.Account.loginAccountId = accountId
        // The bound brush and its care settings, as binding it stores them (start area upper left, no music).
        AppHost.backend.store.bindingsOf(accountId).add(JsonObject().apply { addProperty("rid", "b1"); addProperty("accountId", accountId); addProperty("deviceMac", mac) })
        runBlocking {
            // The S2 device row, saved with binding id b1 under the new account.
            GlobalContext.get().koin.get<HomeDBViewModel>().saveDevice(DeviceDto(null, "S2", mac, "S2", 1, "", "", "", "b1", "S2", "1.3", "S2", accountId, 0L))
            GlobalContext.get().koin.get<HomeDBViewModel>().saveUserSetting(
                CusUserSettingDto(null, 1, 1, 1, 1, 1, 1, mac, 1, 0, 0, 1, 0, 0, 0, 0, 0, accountId, "2026-12-01",
                    1, 120, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 0, 1))
        }
    }

    @After
    fun tearDown() = AppHost.end()

    private fun open(path: String) {
        // The current top activity is used as the navigation context.
        ARouter.getInstance().build(path).withString("nowMac", mac).navigation(AppHost.top())
        // Lets the routed activity finish starting before the test reads it.
        AppHost.settle()
    }

    @Test
    fun liveBrushingOnAnS2ShowsTheTimerThenAsksTheCareQuestionsInOrder() {
        // The dashboard of a bound S2 has connected it: its family and MAC are stored.
        UserSettings.Account.bleMac2 = mac
        UserSettings.Account.hasBrushGuide = true
        // Packet size 1 for S2; the other live tests use 2 for S3 and 3 for P80S.
        ConstantUtil.packetSize = 1
        val brush = SimBrush("S2", mac).enterRange()
        // Pressed before the screen opens, so the brush already accepts the link when connect is
        // called below.
        brush.press()
        open("/module_home/ui/p30/ble/BrushOnLinePActivity.java")
        val live = AppHost.top() as BrushOnLinePActivity
        // Connect is called only after the live screen is on top, so that screen receives the
        // brush's frames.
        BleUtil.connect(mac)
        assertTrue(AppHost.until(15) { brush.isAuthorised })

        brush.brush(1, 40)
        // 20.5 s into the 40 s session the timer must read 0:10 to 0:39; the regex allows a
        // leading space.
        AppHost.waitFor(20_500)
        val shown = live.findViewById<TextView>(com.veltaro.fairywill.R.id.time_tv).text.toString()
        assertTrue(shown, Regex(" ?0:[1-3][0-9]").matches(shown))
        // The session ends at 40 s: a 30 s countdown, then tongue → floss → mouthwash.
        AppHost.waitFor(21_000)
        // When no view has tip_tv, the safe call yields null and toString gives "null", the value
        // the under-15-seconds test checks for.
        val tip = { AppHost.views().filterIsInstance<TextView>().firstOrNull { it.id == com.veltaro.fairywill.R.id.tip_tv }?.text.toString() }
        assertTrue(AppHost.until(45) { tip() == live.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_1) })
        assertEquals(live.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_1), tip())
        // "Don't ask again" on the tongue question: cleaning is stored 0, addMode1 goes to 0 and
        // the binding's tongueCleaning too.
        AppHost.tap(AppHost.byId("noshow_again_tv"))
        assertEquals(live.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_2), tip())
        // Yes on floss, then back on mouthwash, which gives the 0, 1, 0 read below.
        AppHost.tap(AppHost.byId("do_sl"))
        assertEquals(live.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_3), tip())
        AppHost.tap(AppHost.byId("back_sl"))
        assertTrue(AppHost.until(10) { live.isFinishing })

        val db = GlobalContext.get().koin.get<HomeDBViewModel>()
        runBlocking {
            val remind = db.queryRemindsInRange("2000-01-01", "2100-01-01", mac).single()
            // One reminder row for the session, holding the three answers in mouthwash, flossing,
            // cleaning order.
            assertEquals(listOf(0, 1, 0), listOf(remind.mouthwash, remind.flossing, remind.cleaning))
            assertEquals(0, db.queryUserSetting(mac)!!.addMode1)
        }
        assertEquals(0, AppHost.backend.store.bindingsOf(Settings.Account.loginAccountId).single().get("tongueCleaning").asInt)
    }

    /**
     * Set by liveOn to whichever live screen it opened.
     */
    private lateinit var live: android.app.Activity

    /** The dashboard of a bound [model] has connected it: its family and MAC are stored, the live screen is open. */
    private fun liveOn(model: String, packetSize: Int, path: String): SimBrush {
        UserSettings.Account.bleMac2 = mac
        UserSettings.Account.hasBrushGuide = true
        ConstantUtil.packetSize = packetSize
        val brush = SimBrush(model, mac).enterRange()
        brush.press()
        open(path)
        live = AppHost.top()
        BleUtil.connect(mac)
        assertTrue(AppHost.until(15) { brush.isAuthorised })
        return brush
    }

    /**
     * The same "null" when no tip_tv is shown.
     */
    private fun tip() = AppHost.views().filterIsInstance<TextView>().firstOrNull { it.id == com.veltaro.fairywill.R.id.tip_tv }?.text.toString()

    @Test
    fun liveBrushingOnAnS3ShowsSectionPressureAndTimeThenTheCareReminders() {
        val brush = liveOn("S3", 2, "/module_home/ui/ble/BrushOnLineS3Activity.java")
        val screen = live as BrushOnlineS3Activity
        // Ten seconds of over-pressure inside the 40 s session.
        brush.brush(1, 40, pressureSeconds = 10)
        // Waits for both the timer text and the over-pressure icon before reading the section
        // text.
        assertTrue(AppHost.until(40) { screen.mBinding.timeTv.text.isNotBlank() && screen.mBinding.overpressIv.visibility == View.VISIBLE })
        val shown = screen.findViewById<TextView>(com.veltaro.fairywill.R.id.time_tv).text.toString()
        assertTrue(shown, Regex(" ?0:[1-3][0-9]").matches(shown))
        // Section 3 of 12 (the last of the upper-left quadrant) while the brush is pressed too hard.
        assertEquals(screen.getString(com.veltaro.fairywill.R.string.brush_hit_5_3_3), screen.findViewById<TextView>(com.veltaro.fairywill.R.id.area_tip_tv).text.toString())
        assertTrue(screen.mBinding.brushOnlineLav.composition === com.telvedor.lib_base.ble.compTopLeft)
        // The session ends at 40 s: a 30 s countdown, then tongue → floss → mouthwash.
        assertTrue(AppHost.until(75) { tip() == screen.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_1) })
        // Yes on tongue (cleaning 1), "don't ask again" on floss (flossing 0), yes on mouthwash
        // (mouthwash 1), which gives 1, 0, 1.
        AppHost.tap(AppHost.byId("do_sl"))
        assertEquals(screen.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_2), tip())
        AppHost.tap(AppHost.byId("noshow_again_tv"))
        assertEquals(screen.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_3), tip())
        AppHost.tap(AppHost.byId("do_sl"))
        assertTrue(AppHost.until(10) { screen.isFinishing })
        runBlocking {
            val remind = GlobalContext.get().koin.get<HomeDBViewModel>().queryRemindsInRange("2000-01-01", "2100-01-01", mac).single()
            assertEquals(listOf(1, 0, 1), listOf(remind.mouthwash, remind.flossing, remind.cleaning))
        }
        // Floss's "don't ask again" reaches the brush's binding.
        assertTrue(AppHost.until(5) { AppHost.backend.store.bindingsOf(Settings.Account.loginAccountId).single().get("flossing")?.asInt == 0 })
    }

    @Test
    fun liveBrushingOnAP80SMovesThroughTheQuadrantsThenAsksTheCareQuestions() {
        val brush = liveOn("P80S", 3, "/module_home/ui/ble/BrushOnLineActivity.java")
        val screen = live as BrushOnLineActivity
        // The main animation view; its composition shows which quadrant is being brushed.
        val main = screen.findViewById<com.airbnb.lottie.LottieAnimationView>(com.veltaro.fairywill.R.id.brush_online_lav)
        // Before any brushing the screen starts on the upper-left quadrant.
        assertTrue(main.composition === com.telvedor.lib_base.ble.compTopLeft)
        brush.brush(1, 40)
        // Sections of 10 s (120 s planned): from 30 s on section 4, the first of the upper-right quadrant.
        assertTrue(AppHost.until(40) { main.composition === com.telvedor.lib_base.ble.compTopRight })
        val shown = screen.findViewById<TextView>(com.veltaro.fairywill.R.id.time_tv).text.toString()
        // By the switch to upper right the timer must read 0:30 to 0:49.
        assertTrue(shown, Regex(" ?0:[3-4][0-9]").matches(shown))
        // Carries the looper's clock past the session's 40 s end.
        AppHost.waitFor(10_000)
        // At the end (40 s) the record is fetched and tongue → floss → mouthwash follow at once.
        assertTrue(AppHost.until(45) { tip() == screen.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_1) })
        AppHost.tap(AppHost.byId("noshow_again_tv"))
        assertEquals(screen.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_2), tip())
        AppHost.tap(AppHost.byId("do_sl"))
        assertEquals(screen.getString(com.veltaro.fairywill.R.string.home_diolog_device_tip_4_3), tip())
        AppHost.tap(AppHost.byId("back_sl"))
        assertTrue(AppHost.until(10) { screen.isFinishing })
        runBlocking {
            val db = GlobalContext.get().koin.get<HomeDBViewModel>()
            val remind = db.queryRemindsInRange("2000-01-01", "2100-01-01", mac).single()
            assertEquals(listOf(0, 1, 0), listOf(remind.mouthwash, remind.flossing, remind.cleaning))
            // As on the S2, "don't ask again" on tongue clears addMode1.
            assertEquals(0, db.queryUserSetting(mac)!!.addMode1)
        }
    }

    @Test
    fun anS3SessionUnder15SecondsJustCloses() {
        val brush = liveOn("S3", 2, "/module_home/ui/ble/BrushOnLineS3Activity.java")
        // A 10 s session, under the 15 s limit, so no record step and no questions follow.
        brush.brush(1, 10)
        AppHost.waitFor(11_000)
        assertTrue(AppHost.until(5) { live.isFinishing })
        // "null" means no tip view was ever shown.
        assertEquals("null", tip())
    }

    @Test
    fun guidedBrushingCountsTwoMinutesDownOnTheLooperClockThenShowsTheFinish() {
        // Taken before opening, to measure how far the looper's clock moves during the guide.
        val start = SystemClock.uptimeMillis()
        open("/module_home/ui/ble/BrushOfficeActivity.java")
        val office = AppHost.top()
        // The host's frames play the guide's line animation (4 × 30 s) and move the looper's clock with it.
        assertTrue(AppHost.until(10) { tip() == office.getString(com.veltaro.fairywill.R.string.home_diolog_teach_tip_1_2) })
        assertEquals("00:00", office.findViewById<TextView>(com.veltaro.fairywill.R.id.time_tv).text.toString())
        // The guide's 4 × 30 s = 120,000 ms must have passed on the looper's clock by the finish.
        assertTrue(SystemClock.uptimeMillis() - start >= 120_000)
        AppHost.tap(AppHost.byId("do_sl"))
        assertTrue(office.isFinishing)
    }

    @Test
    fun weeklyReportCountsTheWeeksSessionsAndDays() {
        val db = GlobalContext.get().koin.get<HomeDBViewModel>()
        runBlocking {
            // Two sessions on 12-07, one on 12-09 and one on 12-15, after the week's end: 3
            // sessions on 2 days.
            listOf("2026-12-07 08:00:00", "2026-12-07 21:00:00", "2026-12-09 08:00:00", "2026-12-15 08:00:00").forEach {
                db.saveReport(ReportDto(null, it, 1, 120, 80, 70, 30, 30, 30, 30, 0, 0, 0, 0, mac, Settings.Account.loginAccountId,
                    100, 100, 100, 100, 0, 1, "rid $it", 0, 0, 0, 99L, 120, 0, 95))
            }
        }
        // The week's bounds and title are passed as extras, and only reports within those bounds
        // are counted.
        ARouter.getInstance().build("/module_home/ui/record/WeekRecordActivity.java").withString("nowMac", mac)
            .withString("startDay", "2026-12-07").withString("endDay", "2026-12-13").withString("showTitle", "Week 50").navigation(AppHost.top())
        // Gives the screen time to query and render before its texts are read.
        AppHost.waitFor(1_000)
        val week = AppHost.top()
        val text = { id: Int -> week.findViewById<TextView>(id).text.toString() }
        assertEquals("Week 50", text(com.veltaro.fairywill.R.id.title_tv))
        // The count is followed by its unit string in the same view.
        assertEquals("3" + week.getString(com.veltaro.fairywill.R.string.home_record_txt_1_2), text(com.veltaro.fairywill.R.id.all_brush_times_tv))
        assertEquals("2" + week.getString(com.veltaro.fairywill.R.string.home_record_txt_1), text(com.veltaro.fairywill.R.id.all_brush_day_tv))
    }
}
