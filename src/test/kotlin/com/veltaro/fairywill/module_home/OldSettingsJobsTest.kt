/*
 * Drives the older P80S and S2 settings screens under Robolectric, against the in-process backend
 * and a simulated brush, and checks that each user action reaches both the server binding and the
 * local database. Every test first calls open. It seeds the server binding and the local device
 * and setting rows, puts the brush in range, sets the firmware globals, routes to the screen, then
 * connects and waits for a firmware name. The binding field is the very object held in the backend
 * store, so server writes show up on it directly. setting re-reads the local row on every call.
 */
package com.veltaro.fairywill.module_home

import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.sim.SimBrush
import com.google.gson.JsonObject
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.database
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.ext.currentPopup
import com.telvedor.lib_base.pop.loadingPopup
import com.veltaro.fairywill.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The jobs that the older settings screens (P80S, P30/S2) do their own way, opened by their routes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class OldSettingsJobsTest {

    /**
     * Set by setUp from the signed-in account; it owns the binding and both local rows and is the
     * key for every lookup.
     */
    private lateinit var accountId: String
    /**
     * Assigned in open and added to the backend store as the same instance, so later assertions
     * read whatever the screen posted to it.
     */
    private lateinit var binding: JsonObject

    @Before
    fun setUp() {
        accountId = AppHost.signedIn()
        AppHost.launch()
    }

    @After
    fun tearDown() = AppHost.end()

    /** What the dashboard below leaves (the local rows, the binding, the brush's version read from its
     *  advertisement), the settings screen at [path] opened as it opens it, and the brush linked. */
    private fun open(path: String, brush: SimBrush): SimBrush {
        // The binding's rid "b1" is the same id written into the local DeviceDto row, so the
        // server record and the local row describe one device.
        binding = JsonObject().apply { addProperty("rid", "b1"); addProperty("accountId", accountId); addProperty("deviceMac", brush.mac); addProperty("deviceModel", brush.model) }
        AppHost.backend.store.bindingsOf(accountId) += binding
        runBlocking {
            // The serial is built from the model, e.g. "P80S-01", and the row is owned by
            // accountId so that the lookups at the end of the unbind test can find it.
            database.deviceDao.insertDevices(arrayOf(DeviceDto(null, brush.model, brush.mac, brush.model, 0, "", "", "${brush.model}-01", "b1", brush.model, "", "", accountId, 0L)))
            database.userSettingDao.insertSettings(arrayOf(createUserSetting(brush.mac)))
        }
        brush.enterRange()
        ConstantUtil.packetSize = brush.packetSize
        // The firmware string becomes integer parts, e.g. "1.3.9" gives [1, 3, 9]; a non-numeric
        // part would throw NumberFormatException here.
        ConstantUtil.codeList = brush.firmware.split(".").map { it.toInt() }.toMutableList()
        UserSettings.Account.bleMac = brush.mac
        // The nowMac extra names the brush the screen works on, matching the bleMac stored just
        // above.
        ARouter.getInstance().build(path).withString("nowMac", brush.mac).navigation()
        AppHost.settle()
        // Runs after settle so the BLE helper is built on the screen that has just opened, not on
        // the launcher.
        BleUtil.getInstance(AppHost.top(), AppHost.top().application)
        // Cleared so the wait below only passes once this connection has set a firmware name
        // again.
        ConstantUtil.firmwareName = ""
        BleUtil.connect(brush.mac)
        assertTrue(AppHost.until(10) { BleManager.getInstance().isConnected(brush.mac) && ConstantUtil.firmwareName.isNotEmpty() })
        return brush
    }

    /**
     * The !! makes a test fail at once with a NullPointerException when no setting row exists for
     * the brush and account.
     */
    private fun setting(mac: String) = runBlocking { database.userSettingDao.getSettingByMacAndAccount(mac, accountId) }!!

    @Test
    fun p80sStartAreaGoesToTheServerAndThePhone() {
        val brush = open("/module_home/ui/record/BrushSettingActivity.java", SimBrush("P80S", "C0:FF:EE:00:01:01"))
        AppHost.tap(AppHost.byId("do_1_rl"))
        AppHost.tap(AppHost.byId("tab_2_rl"))
        AppHost.tap(AppHost.byId("save_sl"))
        // Polled because the server write happens asynchronously after save; the local row is then
        // checked for the same start area.
        assertTrue(AppHost.until(10) { binding.get("cleaningSequenceSetting")?.asInt == 2 })
        assertEquals(2, setting(brush.mac).startArea)
    }

    @Test
    fun p80sFirmwareDownloadThatFailsClosesItsProgressAndSaysSo() {
        val path = AppHost.backend.firmware.add("P80S", "1.3", "1.3.9", ByteArray(1000))
        // With the registered file removed, the backend has an entry for the firmware but no bytes
        // to serve.
        AppHost.backend.firmware.files.remove(path)          // the file is gone: the download fails
        open("/module_home/ui/record/BrushSettingActivity.java", SimBrush("P80S", "C0:FF:EE:00:01:07"))
        AppHost.tap(AppHost.byId("do_6_rl"))
        // runCatching turns a failed lookup into false, so the poll waits until the confirm button
        // exists.
        assertTrue(AppHost.until(10) { runCatching { AppHost.byId("do_sl") }.isSuccess })
        AppHost.tap(AppHost.byId("do_sl"))
        // Passes only when the loading popup is hidden and some other popup is showing, i.e. the
        // progress was closed and a message took its place.
        assertTrue(AppHost.until(30) { loadingPopup?.isShow == false && currentPopup?.isShow == true })
    }

    @Test
    fun s2TongueCareSwitchGoesToTheServerAndThePhone() {
        val brush = open("/module_home/ui/p30/ble/BrushSettingPActivity.java", SimBrush("S2", "C0:FF:EE:00:01:02"))
        AppHost.tap(AppHost.byId("care_sb"))
        AppHost.tap(AppHost.byId("care_1_sb"))
        // Both the server flag and local addMode1 must reach 0; the mouth-washing values checked
        // next stay 1, so the tap changes only one item.
        assertTrue(AppHost.until(10) { binding.get("tongueCleaning")?.asInt == 0 && setting(brush.mac).addMode1 == 0 })
        assertEquals(1, binding.get("mouthWashing").asInt)
        assertEquals(1, setting(brush.mac).addMode2)
    }

    @Test
    fun p80sUnbindRemovesTheBindingAndTheLocalRows() {
        val brush = open("/module_home/ui/record/BrushSettingActivity.java", SimBrush("P80S", "C0:FF:EE:00:01:06"))
        // Captured before the taps because the top activity changes once this screen finishes.
        val screen = AppHost.top()
        AppHost.tap(AppHost.byId("logout_sl"))
        AppHost.tap(AppHost.byId("do_sl"))
        assertTrue(AppHost.until(10) { screen.isFinishing })
        // Unbinding must empty the server's binding list for the account, not merely hide the
        // device.
        assertTrue(AppHost.backend.store.bindingsOf(accountId).isEmpty())
        runBlocking {
            assertNull(database.deviceDao.getDeviceByMacAndAccount(brush.mac, accountId))
            assertNull(database.userSettingDao.getSettingByMacAndAccount(brush.mac, accountId))
        }
    }
}
