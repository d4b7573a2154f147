/*
 * Tests the customised care plan screens of a bound P80S against a signed-in account and a
 * simulated brush. The test seeds the binding in the fake backend, the device row, a user setting
 * in plan mode 1 and two reports for today, then opens CusSettingActivity by its route. It keeps a
 * reference to the binding object it put in the store and polls that same object, expecting the
 * backend to write the saved cycle and plan into it. The swap screen needs the brush linked
 * through BleUtil before the plan is applied and sent to the brush. A second test recreates the
 * swap screen and checks that its plan page keeps its extras.
 */
package com.veltaro.fairywill.module_home

import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.sim.SimBrush
import com.google.gson.JsonObject
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.db.database
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_home.activity.cussetting.CusSettingActivity
import com.veltaro.fairywill.module_home.activity.cussetting.CusSettingSwapActivity
import com.veltaro.fairywill.module_home.activity.cussetting.fragment.CusSetting3Fragment
import com.clj.fastble.BleManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The P80S customised care plan, opened from the dashboard's plan card with the brush linked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class CarePlanJobsTest {

    private lateinit var accountId: String

    @Before
    fun setUp() {
        // The account is signed in before launch, so the app starts with a stored session.
        accountId = AppHost.signedIn()
        AppHost.launch()
    }

    @After
    fun tearDown() = AppHost.end()

    /**
     * Formats each byte as two uppercase hex digits and passes null through; for example bytes 10
     * and -1 give "0AFF".
     */
    private fun hex(bytes: ByteArray?) = bytes?.joinToString("") { "%02X".format(it) }

    @Test
    fun carePlanAndCycle() {
        val mac = "AA:BB:CC:DD:EE:01"
        // rid "b1" is the binding id passed to the screen below, so the saved changes land on this
        // object.
        val binding = JsonObject().apply { addProperty("rid", "b1"); addProperty("accountId", accountId); addProperty("deviceMac", mac); addProperty("deviceModel", "P80S") }
        AppHost.backend.store.bindingsOf(accountId) += binding
        runBlocking {
            // The device row belongs to the same account and binding as the seeded server binding.
            database.deviceDao.insertDevices(arrayOf(DeviceDto(null, "P80S", mac, "P80S", 1, "", "", "P80S-01", "b1", "P80S", "1.0", "", accountId, 0L)))
            // cusMode = 1 is the plan whose name the screen shows first, checked against
            // home_cus_mode_txt_1_1.
            database.userSettingDao.insertSettings(arrayOf(createUserSetting(mac).apply { cusMode = 1 }))
            // Today brushed in the morning and the evening in the plan's mode: a day the plan counts.
            listOf("08:00:00", "20:00:00").forEach { time ->
                database.reportDao.insertOrReplaceReports(arrayOf(ReportDto(null, "${DateUtil.StringData()} $time", 1, 125, 90, 80, 30, 30, 30, 35,
                    0, 0, 0, 0, mac, accountId, 100, 100, 100, 100, 0, 1, "r$time", 0, 0, 0, 0L, 120, 0, 90)))
            }
        }
        // enterRange returns the brush, which the test keeps to press it and to read the settings
        // it receives.
        val brush = SimBrush("P80S", mac).enterRange()
        ConstantUtil.packetSize = 3
        UserSettings.Account.bleMac = mac
        // Extras nowMac and bindingId tell the screen which brush and which binding to load.
        ARouter.getInstance().build("/module_home/ui/record/CusSettingActivity.java").withString("nowMac", mac).withString("bindingId", "b1").navigation()
        assertTrue(AppHost.until(15) { AppHost.top() is CusSettingActivity })
        val screen = AppHost.top()
        assertEquals(screen.getString(R.string.home_cus_mode_txt_1_1), (AppHost.byId("name_tv") as TextView).text.toString())
        // The two reports make one counted day, so the progress bar reaches 1.
        assertTrue(AppHost.until { screen.findViewById<ProgressBar>(R.id.process_bar).progress == 1 })

        // The cycle: two weeks, to the server, and the progress bar's end reads 14 days.
        AppHost.tap(AppHost.byId("name_tv"))
        // sel_3_rl is the two-week choice; the backend then receives a cycleDuration of 14.
        AppHost.tap(AppHost.byId("sel_3_rl"))
        AppHost.tap(AppHost.byId("save_sl"))
        assertTrue(AppHost.until { binding.has("cycleDuration") })
        assertEquals(14, binding.get("cycleDuration").asInt)
        assertTrue(AppHost.until { (AppHost.byId("day_3_tv") as TextView).text.startsWith("14") })

        // The plan: the third one, applied on the swap screen; the server and the brush (CMD04) get it.
        AppHost.tap(AppHost.byId("swap_tv"))
        assertTrue(AppHost.until { AppHost.top() is CusSettingSwapActivity })
        val swap = AppHost.top() as CusSettingSwapActivity
        // BleUtil gets its context from the swap screen before connect is called.
        BleUtil.getInstance(swap, swap.application)
        BleUtil.connect(mac)
        // The brush is pressed on every poll until it reports that the link is authorised.
        assertTrue(AppHost.until(10) { brush.press(); brush.isAuthorised })
        AppHost.waitFor(500)
        // Jumps straight to the third page (index 2) instead of swiping.
        swap.mBinding.viewPager.currentItem = 2
        val page = swap.supportFragmentManager.fragments.filterIsInstance<CusSetting3Fragment>().single()
        // Waits until the page has loaded its user setting and the link is up, before the plan is
        // applied.
        assertTrue(AppHost.until { page.userSetting != null && BleManager.getInstance().isConnected(mac) })
        AppHost.tap(page.requireView().findViewById(R.id.do_sl))
        AppHost.tap(AppHost.byText(swap.getString(R.string.btn_do_ok)))
        // On failure the message lists every visible text.
        assertTrue("${AppHost.texts()}", AppHost.until { runCatching { AppHost.byId("save_sl") }.isSuccess })
        AppHost.tap(AppHost.byId("save_sl"))
        // Polls the bytes the brush received until they begin with the expected prefix.
        assertTrue(AppHost.until(10) { hex(brush.settings)?.startsWith("07780300") == true })
        assertEquals(3, binding.get("customCleaningPlan").asInt)
        val setting = runBlocking { database.userSettingDao.getSettingByMacAndAccount(mac, accountId) }!!
        // After the change the local setting holds plan 3 and week index 1.
        assertEquals(listOf(3, 1), listOf(setting.cusMode, setting.weekIndex))
    }

    @Test
    fun theSwapScreenKeepsItsPlansWhenTheSystemRecreatesIt() {
        ARouter.getInstance().build("/module_home/ui/record/CusSettingSwapActivity.java").withString("nowMac", "AA:BB:CC:DD:EE:02").withString("bindingId", "b2").navigation()
        assertTrue(AppHost.until { AppHost.top() is CusSettingSwapActivity })
        // Recreating the screen rebuilds its fragments from saved state.
        AppHost.recreate()
        val page = (AppHost.top() as CusSettingSwapActivity).supportFragmentManager.fragments.filterIsInstance<CusSetting3Fragment>().single()
        // The rebuilt plan page still holds the mac and bindingId from the route's extras and its
        // page number 3.
        assertEquals(listOf("AA:BB:CC:DD:EE:02", 3, "b2"), listOf(page.mac, page.index, page.bindingId))
    }
}
