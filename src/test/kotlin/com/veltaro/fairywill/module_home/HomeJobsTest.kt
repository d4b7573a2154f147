/*
 * Drives the home tab through the module's own launcher under Robolectric. setUp registers a new
 * account on the stub backend and stores its session token and id, so the launch skips the login
 * screens. openHome waits for the splash to finish, routes to HomeMainActivity and gives the list
 * time to load. The tests cover merging the server's bindings into the local list, the banner,
 * binding by scan and button press, and the Bluetooth-off prompt.
 */
package com.veltaro.fairywill.module_home

import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.sim.Radio
import com.clj.fastble.sim.SimBrush
import com.google.gson.JsonObject
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.deviceDao
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_home.activity.HomeMainActivity
import com.veltaro.fairywill.module_home.activity.ble.SearchActivity
import com.veltaro.fairywill.module_home.activity.ble.SetNameActivity
import com.veltaro.fairywill.module_mine.activity.BrushWebActivity
import kotlinx.coroutines.runBlocking
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.backend.DeviceRoutes

/** The home tab's jobs, through the module's own launcher after a stored-token login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class HomeJobsTest {

    private val backend get() = AppHost.backend
    private lateinit var accountId: String

    @Before
    fun setUp() {
        AppHost.prepare()
        // count makes each registration's e-mail unique within the run.
        accountId = backend.registerAccount("home${count++}@example.com", "abc12345")
        Settings.Account.token = backend.openSession(accountId)
        Settings.Account.loginAccountId = accountId
    }

    @After
    fun tearDown() = AppHost.end()

    private fun openHome() {
        val splash = AppHost.launch()
        // The splash finishing is the sign that start-up, including the token check, has
        // completed.
        assertTrue(AppHost.until(10) { splash.isFinishing })
        ARouter.getInstance().build("/module_home/ui/splash/HomeMainActivity.java").navigation()
        // top() can throw before any activity is resumed, so runCatching counts that as not yet.
        assertTrue(AppHost.until(10) { runCatching { AppHost.top() is HomeMainActivity }.getOrDefault(false) })
        // Leaves time for the bindings fetch and list render that tests read straight after.
        AppHost.waitFor(1500)
    }

    /** A binding as the server keeps it (the app sends the MAC without colons). */
    private fun binding(mac: String, name: String) = JsonObject().apply {
        // Server defaults first; the pairs below override them key by key.
        DeviceRoutes.DEFAULTS.forEach { (k, v) -> addProperty(k, v) }
        // The MAC is written without colons, as the server keeps it, while the local rows use the
        // colon form.
        listOf("deviceMac" to mac, "deviceName" to name, "deviceModel" to "P80S", "devicePic" to "P80S-02", "rid" to "b-$mac",
            "accountId" to accountId, "identifyCode" to "", "brushStartUsageTime" to "1700000000", "type" to "P80S",
            "state" to "1", "createTime" to "", "updateTime" to "", "planStartTime" to "").forEach { (k, v) -> addProperty(k, v) }
    }

    /** Scans, taps the brush and (or not) presses its button; true when the name screen opened. */
    private fun bind(mac: String, press: Boolean): Boolean {
        // The brush is in range before the scan starts, so it appears in the search list.
        val brush = SimBrush("P80S", mac).enterRange()
        AppHost.tap(AppHost.byId("home_add_sl"))
        assertTrue(AppHost.until(10) { AppHost.top() is SearchActivity && AppHost.texts().contains(mac) })
        AppHost.tap(AppHost.byText(mac))
        // A pause after the tap before the button press, so the app is waiting for the press when
        // it comes.
        AppHost.waitFor(2000)
        if (press) brush.press()
        // Without a press the wait is longer, 13 rather than 10, so a false result means the
        // pairing window has lapsed rather than being slow.
        return AppHost.until(if (press) 10 else 13) { AppHost.top() is SetNameActivity }
    }

    @Test
    fun homeListsTheBrushesOfTheAccountMergedWithTheServer() {
        backend.store.bindingsOf(accountId) += binding("C01122334401", "Bathroom")
        backend.store.bindingsOf(accountId) += binding("C01122334402", "Travel")
        // a brush unbound elsewhere is still stored on the phone
        runBlocking {
            // A local-only device whose binding the server does not have.
            deviceDao.insertDevices(arrayOf(DeviceDto(null, "P80S", "C0:11:22:33:44:09", "Old", 1, "2024-01-01", "", "P80S-01",
                "gone", "P80S", "", "", accountId, 0L)))
        }
        openHome()
        val texts = AppHost.texts()
        assertTrue(texts.containsAll(listOf("Bathroom", "Travel")))
        // The local-only device is neither shown nor kept after the merge.
        assertTrue("Old" !in texts)
        val local = runBlocking { deviceDao.getDevicesByAccountId(accountId) }
        // Only the two server bindings are left locally, each MAC turned into the colon form.
        assertEquals(setOf("C0:11:22:33:44:01", "C0:11:22:33:44:02"), local.map { it.deviceMac }.toSet())
        // A merged P80S row is stored with device type 2.
        assertEquals(2, local.first { it.deviceMac.endsWith("01") }.deviceType)
    }

    @Test
    fun homeBannerShowsTheAdsAndOpensTheirLink() {
        openHome()
        AppHost.tap(AppHost.byText("Brush twice a day for two minutes"))
        assertTrue(AppHost.until { AppHost.top() is BrushWebActivity })
    }

    @Test
    fun bindingIsRefusedWhenTheButtonIsNotPressedInTime() {
        openHome()
        assertTrue(!bind("C0:11:22:33:44:03", press = false))
        assertTrue(backend.store.bindingsOf(accountId).isEmpty())
    }

    @Test
    fun bindNameAndColourANewBrush() {
        openHome()
        assertTrue(bind("C0:11:22:33:44:04", press = true))
        // Binding alone earns 20 points, before the name is saved.
        assertEquals(20, backend.store.points(accountId))
        // A first short name, then the full name typed over it.
        AppHost.type(AppHost.byId("et_name"), "B")
        AppHost.type(AppHost.byId("et_name"), "Bathroom")
        AppHost.tap(AppHost.byId("swap_pic_rl"))
        AppHost.tap(AppHost.byId("sel_1_ll"))
        // Two save taps: the first on the name screen, the second on the step it opens.
        AppHost.tap(AppHost.byId("save_sl"))
        AppHost.tap(AppHost.byId("save_sl"))
        assertTrue(AppHost.until { AppHost.top() is HomeMainActivity && AppHost.texts().contains("Bathroom") })
        val binding = backend.store.bindingsOf(accountId).single()
        assertEquals("Bathroom", binding.get("deviceName").asString)
        // Only the prefix is fixed; the exact suffix depends on which colour was picked.
        assertTrue(binding.get("devicePic").asString.startsWith("P80S-0"))
    }

    @Test
    fun addingABrushWithBluetoothOffAsksToTurnItOnFirst() {
        openHome()
        // With the radio off, the add button shows a prompt instead of starting the scan.
        Radio.switch(false)
        AppHost.tap(AppHost.byId("home_add_sl"))
        assertTrue(AppHost.texts().contains(AppHost.top().getString(R.string.home_diolog_device_tip_1_1_1)))
        AppHost.tap(AppHost.byId("do_sl"))
        // Confirming the prompt turns the radio on, and a second tap then reaches the search
        // screen.
        assertTrue(Radio.isOn)
        AppHost.tap(AppHost.byId("home_add_sl"))
        assertTrue(AppHost.until(10) { AppHost.top() is SearchActivity })
    }

    companion object {
        /**
         * Kept in the companion because JUnit builds a new instance for each test, and an instance
         * field would start at 0 each time.
         */
        var count = 0
    }
}
