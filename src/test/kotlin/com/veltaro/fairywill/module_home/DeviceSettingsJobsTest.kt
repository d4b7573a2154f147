package com.veltaro.fairywill.module_home

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.sim.SimBrush
import com.google.gson.JsonObject
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.activity.publicway.BrushPublicSetActivity
import com.veltaro.fairywill.module_mine.activity.BrushWebActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Calendar
import no.nordicsemi.android.dfu.DfuBaseService
import org.robolectric.Shadows.shadowOf
import com.veltaro.fairywill.module_home.service.DfuService

/** The device settings screen of a bound, connected brush, opened by its route as the dashboards open it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class DeviceSettingsJobsTest {

    private lateinit var accountId: String
    private lateinit var brush: SimBrush
    private lateinit var device: DeviceDto

    @Before
    fun setUp() {
        accountId = AppHost.signedIn()
        UserSettings.Account.userRole = ""     // the stored preferences outlive a test
    }

    @After
    fun tearDown() = AppHost.end()

    private val db get() = GlobalContext.get().koin.get<HomeDBViewModel>()
    private fun setting(): CusUserSettingDto = runBlocking { db.queryUserSetting(brush.mac)!! }
    private fun binding(): JsonObject? = AppHost.backend.store.bindingsOf(accountId).firstOrNull { it.get("rid").asString == device.bindingId }
    private fun hex(bytes: ByteArray?) = bytes?.joinToString("") { "%02X".format(it) }

    /** The settings screen with the extras the dashboards pass, over a bound brush that is then linked. */
    private fun open(model: String, jumpType: String, firmware: String = "1.3.3", hardware: String = "1.3"): BrushPublicSetActivity {
        brush = SimBrush(model, "C0:FF:EE:00:01:0${jumpType.length}", firmware = firmware, hardwareRevision = hardware).enterRange()
        device = AppHost.bound(brush, "My $model")
        AppHost.launchHome(brush.mac)
        ConstantUtil.packetSize = brush.packetSize
        ARouter.getInstance().build("/module_home/ui/publicway/BrushPublicSetActivity.java")
            .withString("nowMac", brush.mac).withString("jumpType", jumpType).navigation()
        AppHost.settle()
        BleUtil.getInstance(AppHost.top(), AppHost.top().application)
        BleUtil.connect(brush.mac)
        assertTrue(AppHost.until(10) { brush.press(); brush.isAuthorised && ConstantUtil.firmwareName == firmware })
        return AppHost.top() as BrushPublicSetActivity
    }

    private fun tapId(name: String) = AppHost.tap(AppHost.byId(name))

    @Test
    fun startAreaSetsTheCleaningSequence() {
        open("P80S", "P80S")
        tapId("do_1_rl")
        tapId("tab_2_rl")
        tapId("save_sl")
        // P80S layout from a new binding's setting: 7-day cycle, 120 s, plan 1, no care areas, start area 2.
        assertTrue(AppHost.until(10) { hex(brush.settings) == "0778010000000002" })
        assertEquals(2, setting().startArea)
        assertEquals(2, binding()!!.get("cleaningSequenceSetting").asInt)
    }

    @Test
    fun sensitiveAreaCareSendsTheAreaValues() {
        open("P80S", "P80S")
        tapId("do_2_rl")
        tapId("tab_2rl")
        // upper right, not set yet, is highlighted with its own corner
        assertEquals(R.mipmap.icon_brush_right_top_sel, shadowOf((AppHost.byId("tab_2_iv") as ImageView).drawable).createdFromResId)
        tapId("two_ll")
        tapId("tab_3rl"); tapId("one_ll")
        tapId("save_sl")
        // Upper right needs care (2), lower left only a hint (1): each value doubled on its area's base.
        assertTrue(AppHost.until(10) { binding()!!.has("careAreasTopRight") })
        val b = binding()!!
        assertEquals(0x40004, b.get("careAreasTopRight").asInt)
        assertEquals(0x20002, b.get("careAreasLowerLeft").asInt)
        assertEquals(0x10000, b.get("careAreasTopLeft").asInt)
        assertEquals(0x80000, b.get("careAreasLowerRight").asInt)
        assertEquals(2, setting().rightUpArea)
        // The care mask (upper right = bit 1) is the W byte of the brush's settings.
        assertTrue(AppHost.until(10) { hex(brush.settings)?.substring(12, 14) == "02" })
    }

    @Test
    fun aiCareAndNightSwitches() {
        open("S2", "S2")
        tapId("touch_up_sb")
        // S2 layout: mode, day/evening, level, 120 s, plan mode, care areas, start area.
        val day = if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 4..16) "01" else "02"
        assertTrue(AppHost.until(10) { hex(brush.settings) == "0001${day}057803" + "0001" })
        assertEquals(1, setting().touchUp)
        // The night mode is on in a new setting: the switch turns it off.
        tapId("night_sb")
        assertTrue(AppHost.until(5) { setting().dayTheme == 0 })
    }

    @Test
    fun s3SettingsPayload() {
        open("S3", "S3")
        tapId("touch_up_sb")
        // S3 layout: morning and evening plan (level, 120 s, mode), care areas, start area, 00, memory mode, gears.
        assertTrue(AppHost.until(10) { hex(brush.settings) == "0578030578030001000105050505" })
    }

    @Test
    fun postBrushCareSwitches() {
        open("S3", "S3")
        tapId("care_sb")
        assertTrue(AppHost.until(10) { binding()!!.has("flossing") })
        val b = binding()!!
        assertEquals(listOf(1, 1, 1), listOf(b.get("mouthWashing").asInt, b.get("flossing").asInt, b.get("tongueCleaning").asInt))
        tapId("care_2_sb")
        assertTrue(AppHost.until(10) { binding()!!.get("mouthWashing").asInt == 0 })
        assertEquals(listOf(1, 0, 1), setting().let { listOf(it.addMode1, it.addMode2, it.addMode3) })
    }

    @Test
    fun renameReachesTheServerTheRowAndTheHeader() {
        val screen = open("P80S", "P80S")
        tapId("do_4_rl")
        // The 11-byte limit counts the old name too: the user clears it first.
        AppHost.type(AppHost.byId("et_name"), "")
        AppHost.type(AppHost.byId("et_name"), "Bathroom")
        tapId("save_sl")
        assertTrue(AppHost.until(10) { binding()!!.get("deviceName")?.asString == "Bathroom" })
        assertTrue(AppHost.until(5) { runBlocking { db.queryDeviceByMac(brush.mac) }!!.nickname == "Bathroom" })
        assertEquals("Bathroom", screen.mBinding.nameTv.text.toString())
    }

    @Test
    fun userManualOfTheFamily() {
        open("S3", "S3")
        tapId("do_5_rl")
        val web = AppHost.top() as BrushWebActivity
        val url = web.intent.getStringExtra("web_url")!!
        assertTrue(url, url.contains("type=UserManual") && url.endsWith("&model=S3"))
    }

    @Test
    fun firmwareUpToDateShowsNoDot() {
        AppHost.backend.firmware.add("P80S", "1.3", "1.3.3", ByteArray(10))
        val screen = open("P80S", "P80S")
        tapId("do_6_rl")
        assertTrue(AppHost.until(10) { AppHost.texts().contains(screen.getString(R.string.home_diolog_device_tip_2_5)) })
        assertEquals(View.INVISIBLE, screen.mBinding.redIv.visibility)
    }

    @Test
    fun newerFirmwareIsDownloadedAndHandedToTheNordicDfu() {
        val image = ByteArray(1000) { it.toByte() }
        AppHost.backend.firmware.add("P80S", "1.3", "1.3.9", image)
        val screen = open("P80S", "P80S")
        tapId("do_6_rl")
        // Newer firmware on the server: the dot shows and the screen asks to upgrade now.
        assertTrue(AppHost.until(10) { AppHost.texts().contains(screen.getString(R.string.home_diolog_device_tip_2_6)) })
        assertEquals(View.VISIBLE, screen.mBinding.redIv.visibility)
        assertEquals("1.3.9", screen.getVersionStr())
        tapId("do_sl")
        // Hardware 1.3 takes the Nordic DFU: its service starts with the downloaded file for this brush.
        val app = shadowOf(screen.application)
        assertTrue(AppHost.until(30) { app.peekNextStartedService() != null })
        val dfu = app.nextStartedService
        assertEquals(DfuService::class.java.name, dfu.component!!.className)
        assertEquals(brush.mac, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
        assertArrayEquals(image, File(dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH)!!).readBytes())
    }

    @Test
    fun slHardwareIsFlashedByTheAppsOwnOtaAfterTheDownload() {
        val image = ByteArray(1000) { (it * 7).toByte() }.also { "fw 1.4.0 ".toByteArray().copyInto(it, 300) }
        AppHost.backend.firmware.add("P80S", "SL", "1.4.0", image)
        open("P80S", "P80S", hardware = "SL1.0")
        tapId("do_6_rl")
        assertTrue(AppHost.until(10) { AppHost.byId("do_sl").isShown })
        // The upgrade drops the link, downloads the file and links the brush again to flash it.
        tapId("do_sl")
        assertTrue(AppHost.until(40) { brush.firmware == "1.4.0" })
        assertArrayEquals(image, brush.otaImage)
    }

    @Test
    fun testFirmwareForATestAccount() {
        accountId = AppHost.signedIn("testUser")     // the app learns the role from the server
        AppHost.backend.firmware.add("P80S", "1.3", "1.3.9", ByteArray(10), test = true)
        val screen = open("P80S", "P80S")
        tapId("do_6_rl")
        AppHost.tap(AppHost.byText("Test firmware"))
        // The list of test firmware shows each entry's update log; the user picks one.
        assertTrue(AppHost.until(10) { runCatching { AppHost.byText("Firmware 1.3.9") }.isSuccess })
        AppHost.tap(AppHost.byText("Firmware 1.3.9"))
        // The chosen test firmware is the one to download and flash.
        assertEquals("1.3.9", screen.getVersionStr())
        assertTrue(AppHost.until(30) { shadowOf(screen.application).peekNextStartedService() != null })
    }

    @Test
    fun unbindCleansUp() {
        val screen = open("S2", "S2")
        tapId("logout_sl")
        tapId("do_sl")
        assertTrue(AppHost.until(10) { binding() == null })
        assertTrue(AppHost.until(10) { runBlocking { db.queryDeviceByMac(brush.mac) } == null && screen.isFinishing })
        assertNull(runBlocking { db.queryUserSetting(brush.mac) })
    }
}
