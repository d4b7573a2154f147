/*
 * Opens the plan-setting screens of a bound, connected S2 and S3, changes a plan as a user would,
 * and checks both the bytes the simulated brush received and the fields on the server binding.
 * open seeds the server binding and the local rows, puts the brush in range, routes with the
 * nowMac and bindingId extras, then connects. It waits until the brush is authorised, pressing it
 * on every poll. hex turns the brush's last received settings into an uppercase hex string, so
 * each test compares the whole payload at once.
 */
package com.veltaro.fairywill.module_home

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.sim.SimBrush
import com.google.gson.JsonObject
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.database
import com.telvedor.lib_base.ext.createUserSetting
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_home.activity.p30.cusseting.CusSettingPSwapActivity
import com.veltaro.fairywill.module_home.activity.s3.cussetting.CusSettingS3Activity
import com.veltaro.fairywill.module_home.activity.s3.cussetting.fragment.CusSettingS3Fragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings jobs of a bound, connected brush, on the screens as the dashboards open them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class SettingsJobsTest {

    private lateinit var accountId: String
    /**
     * Assigned in open as the same object stored in the backend, so the plan fields the screen
     * sends appear on it.
     */
    private lateinit var binding: JsonObject

    @Before
    fun setUp() {
        accountId = AppHost.signedIn()
        AppHost.launch()
    }

    @After
    fun tearDown() = AppHost.end()

    /** What the home list and the dashboard leave behind (the binding, the local rows), then the
     *  screen at [path] opened with the extras its callers pass, and the brush linked under it. */
    private fun open(path: String, model: String, mac: String, packetSize: Int): SimBrush {
        binding = JsonObject().apply { addProperty("rid", "b1"); addProperty("accountId", accountId); addProperty("deviceMac", mac); addProperty("deviceModel", model) }
        AppHost.backend.store.bindingsOf(accountId) += binding
        runBlocking {
            // The rid "b1" here matches both the server binding and the bindingId extra below.
            database.deviceDao.insertDevices(arrayOf(DeviceDto(null, model, mac, model, 1, "", "", "S2-01", "b1", model, "1.0", "", accountId, 0L)))
            database.userSettingDao.insertSettings(arrayOf(createUserSetting(mac)))
        }
        val brush = SimBrush(model, mac).enterRange()
        // Set per test, 1 for the S2 and 2 for the S3.
        ConstantUtil.packetSize = packetSize
        UserSettings.Account.bleMac = mac
        ARouter.getInstance().build(path).withString("nowMac", mac).withString("bindingId", "b1").navigation()
        AppHost.settle()
        BleUtil.getInstance(AppHost.top(), AppHost.top().application)
        BleUtil.connect(mac)
        // The simulated brush is pressed on each poll until it reports authorised.
        assertTrue(AppHost.until(10) { brush.press(); brush.isAuthorised })
        return brush
    }

    /**
     * Each byte becomes two uppercase hex digits, and a negative byte is printed unsigned, e.g.
     * -106 gives "96". A null array gives null, so the comparison fails rather than throwing.
     */
    private fun hex(bytes: ByteArray?) = bytes?.joinToString("") { "%02X".format(it) }

    @Test
    fun switchBrushingPlanOfAnS2() {
        val brush = open("/module_home/ui/record/CusSettingPSwapActivity", "S2", "C0:FF:EE:00:00:02", 1)
        val screen = AppHost.top() as CusSettingPSwapActivity
        // The user swipes to the second plan (150 s, mode 1) and applies it.
        screen.mBinding.viewPager.currentItem = 2
        // Gives the pager time to settle before its page's button is looked up.
        AppHost.waitFor(300)
        AppHost.tap(screen.fragments[2].requireView().findViewById<View>(R.id.do_sl))
        // The apply is confirmed in a dialog found by its OK text.
        AppHost.tap(AppHost.byText(screen.getString(R.string.btn_do_ok)))
        // Morning then evening CMD04, each from the stored setting; the server keeps the plan.
        assertTrue(AppHost.until(10) { hex(brush.settings) == "0001020696010001" })
        assertEquals(2, binding.get("customCleaningPlan").asInt)
        assertEquals(150, binding.get("morningBrushingDuration").asInt)
    }

    @Test
    fun s3MemoryModeStrength() {
        val brush = open("/module_home/ui/record/CusSettingS3Activity", "S3", "C0:FF:EE:00:00:03", 2)
        val screen = AppHost.top() as CusSettingS3Activity
        // The first fragment holds the clean settings whose value_2_sl row opens the strength
        // picker.
        val clean = screen.fragments[0] as CusSettingS3Fragment
        AppHost.tap(clean.requireView().findViewById<View>(R.id.value_2_sl))
        // The user turns the wheel to strength 3 and saves.
        clean.picker!!.setSelectOptions(2)
        AppHost.tap(AppHost.byId("save_sl"))
        // The S3 layout: morning and night plan, start area, memory mode 1, gears 3 5 5 5.
        assertTrue(AppHost.until(10) { hex(brush.settings) == "0078000078000001000103050505" })
        // The server binding must record memory mode 1 and strength 3 for the first memory slot.
        assertEquals(1, binding.get("memoryMode").asInt)
        assertEquals(3, binding.get("memoryModeIntensity1").asInt)
    }
}
