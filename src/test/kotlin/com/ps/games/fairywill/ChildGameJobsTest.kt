/*
 * Runs Robolectric tests, in English, of the child game screen for a simulated K7S brush. setUp
 * signs in, launches the app, binds the brush as "Mia", clears the recorded Unity messages and
 * opens the brush's card. Each test calls the game's entry points through UnityPlayer.call. It
 * then checks the messages sent back to Unity, the brush's commands and settings, the local
 * database and the backend store. tearDown ends the app after every test.
 */
package com.ps.games.fairywill

import com.clj.fastble.sim.BrushRecord
import com.clj.fastble.sim.Radio
import com.clj.fastble.sim.SimBrush
import com.google.gson.JsonParser
import com.telvedor.lib_base.db.CusUserSettingDto
import com.unity3d.player.UnityPlayer
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import kotlinx.coroutines.runBlocking
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The child game's jobs: a bound K7S brush's card opens ChildGameActivity; the game calls it as Unity does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class ChildGameJobsTest {

    /**
     * The game sees this address without colons and in upper case, as AABBCCDDEE07.
     */
    private val mac = "AA:BB:CC:DD:EE:07"
    private val brush = SimBrush("K7S", mac, hardwareRevision = "TH1.0")
    private lateinit var accountId: String
    /**
     * Looked up from Koin on every use, so it always reaches the view model of the app AppHost
     * started.
     */
    private val db get() = GlobalContext.get().koin.get<HomeDBViewModel>()

    @Before
    fun setUp() {
        accountId = AppHost.signedIn()
        AppHost.launch()
        AppHost.bound(brush.enterRange(), "Mia")
        // Cleared after binding, so sent() counts only messages from opening the card onward.
        UnityPlayer.messages.clear()
        AppHost.openCard(mac)
    }

    @After
    fun tearDown() = AppHost.end()

    /**
     * Returns the arguments of every message sent to Unity with this method, in send order.
     */
    private fun sent(method: String) = UnityPlayer.messages.filter { it.method == method }.map { it.arg }

    /** The game asks to connect; the brush is authorised and gets the child's settings. */
    private fun connect() {
        UnityPlayer.call("ConnectDevice", mac)
        // the account (CMD00), the settings (CMD04), then the records are asked for (CMD03)
        assertTrue(AppHost.until(10) { brush.settings != null && brush.commands.any { it[2] == 3.toByte() } })
    }

    /**
     * Gives the brush's last written settings as lowercase hex. It fails with a null error if none
     * were written.
     */
    private fun settingsHex() = brush.settings!!.joinToString("") { "%02x".format(it) }

    @Test
    fun childCardOpensTheGameWithItsLoginData() {
        assertTrue(AppHost.top() is ChildGameActivity)
        UnityPlayer.call("LoginGame")
        val login = JsonParser.parseString(sent(UNITY_SET_LOGINDATA).single()).asJsonObject
        assertEquals(Settings.Account.token, login["HeaderToken"].asString)
        // BindingId is the account id, a dash and the colon-free MAC.
        assertEquals("$accountId-AABBCCDDEE07", login["BindingId"].asString)
        assertEquals("AABBCCDDEE07", login["MacAddress"].asString)
        assertEquals("Mia", login["Nickname"].asString)
    }

    @Test
    fun gameConnectsTheBrush() {
        // Reports false before the game connects, then true afterwards, with exactly one "TRUE"
        // connect message.
        assertEquals(false, UnityPlayer.call("IsConnectDevice"))
        connect()
        assertEquals(listOf("TRUE"), sent(UNITY_CONNECT))
        assertEquals(true, UnityPlayer.call("IsConnectDevice"))
    }

    @Test
    fun aBrushWithNoRecordsEndsItsSyncWithAnEmptyResult() {
        connect()
        // A brush with no stored records still answers the game, with an empty string.
        assertTrue(AppHost.until(10) { sent(UNITY_BRUSH_RESULT) == listOf("") })
        // the records are marked consumed once (CMD03 op01)
        AppHost.waitFor(500)
        assertEquals(1, brush.commands.count { it[2] == 3.toByte() && it[3] == 1.toByte() })
    }

    @Test
    fun handshakeAuthorisesTheAccountAndPushesTheSettings() {
        connect()
        assertTrue(brush.isAuthorised)
        // default child setting: power 1, 120 s, special areas 0, start area 1
        assertTrue(settingsHex(), settingsHex().endsWith("0178010001"))
    }

    @Test
    fun liveBrushingDrivesTheGame() {
        connect()
        // Brushes in mode 2 and stops after three seconds. The 4.5 s wait goes past the stop so
        // the final frame is sent.
        brush.brush(2, 3)
        AppHost.waitFor(4500)
        val frames = sent(UNITY_BRUSH_DATA).map { JsonParser.parseString(it).asJsonObject }
        assertTrue(frames.any { it["Mode"].asInt == 2 && it["BrushingDuration"].asInt >= 1 && it["State"].asInt == 1 })
        // stopped after 3 s: an interrupted session
        assertEquals(3, frames.last()["State"].asInt)
        assertEquals("TRUE", sent(UNITY_UPDATE).last())
    }

    @Test
    fun syncScoresTheResultsKeepsFourADayAndUploads() {
        // Now in epoch seconds. The five records start ten minutes ago, a minute apart, each
        // lasting 120 s with 30 s and coverage 80 per quadrant.
        val day = System.currentTimeMillis() / 1000
        repeat(5) { i ->
            brush.addRecord(BrushRecord(day - 600 + i * 60, 1, 120, 120, listOf(30, 30, 30, 30), listOf(80, 80, 80, 80),
                listOf(0, 0, 0, 0), 0, 80, testId = accountId.toLong()))
        }
        connect()
        assertTrue(AppHost.until(10) { brush.records.isEmpty() && sent(UNITY_BRUSH_RESULT).isNotEmpty() })
        val results = JsonParser.parseString(sent(UNITY_BRUSH_RESULT).last()).asJsonArray.map { it.asJsonObject }
        // All five results reach the game.
        assertEquals(5, results.size)
        val result = results.first()
        // time 25 + coverage 80/4 + uniformity 80/4 + no over-pressure 25
        assertEquals(90, result["Score"].asInt)
        assertEquals(120, result["BrushTime"].asInt)
        assertEquals(accountId, result["AccountId"].asString)
        assertEquals("AABBCCDDEE07", result["MacAddress"].asString)
        // Only four are kept locally.
        assertEquals(4, runBlocking { db.queryReportsForDevice(mac) }.size)
        // All five are uploaded.
        assertTrue(AppHost.until { synchronized(AppHost.backend) { AppHost.backend.store.recordsOf(accountId).size } == 5 })
    }

    @Test
    fun gameChangesTheSettingsAndTheBrushHead() {
        connect()
        // The nine arguments change power, care areas, brush head and nickname. The brush, the
        // local settings row, the backend binding and the local device name all have to follow.
        UnityPlayer.call("SendSetting", "3", "2", "0", "0", "4", "K7S-02", "Luna", "0", "1.0")
        assertTrue(AppHost.until { settingsHex().endsWith("0578011401") })
        val setting: CusUserSettingDto = runBlocking { db.queryUserSetting(mac) }!!
        assertEquals(listOf(5, 1, 2, 20), listOf(setting.powerIndex, setting.leftUpArea, setting.leftDownArea, setting.specialArea))
        // The binding object is fetched once, so the wait below passes only if the store updates
        // that same object.
        val binding = synchronized(AppHost.backend) { AppHost.backend.store.bindingsOf(accountId).single() }
        assertTrue(AppHost.until { binding["deviceName"].asString == "Luna" })
        assertEquals("K7S-02", binding["devicePic"].asString)
        assertTrue(AppHost.until { runBlocking { db.queryDeviceByMac(mac) }?.deviceNickName == "Luna" })
    }

    @Test
    fun gameUnbindsTheBrush() {
        // Unbinding needs no connection. Both the local device row and the backend binding have to
        // disappear.
        UnityPlayer.call("UnbindingDevice")
        assertTrue(AppHost.until { runBlocking { db.queryDeviceByMac(mac) } == null })
        assertTrue(synchronized(AppHost.backend) { AppHost.backend.store.bindingsOf(accountId).isEmpty() })
    }

    @Test
    fun firmwareCheckInTheGameFindsItUpToDate() {
        connect()
        // The firmware check ends with module_home's up-to-date text showing on screen.
        UnityPlayer.call("checkFirmware", "true")
        val upToDate = AppHost.top().getString(com.veltaro.fairywill.module_home.R.string.home_diolog_device_tip_2_4)
        assertTrue(AppHost.until { upToDate in AppHost.texts() })
    }

    @Test
    fun bluetoothTurnedOffTellsTheGame() {
        AppHost.launchHome(mac)   // the game opened over the home tab, whose main screen follows the adapter
        AppHost.openCard(mac)
        connect()
        // Turning the simulated radio off makes the app send DisconnectDevice with "2" to the
        // game.
        Radio.switch(false)
        assertTrue(AppHost.until(5) { "2" in sent("DisconnectDevice") })
    }

    @Test
    fun backToTheAppClosesTheGame() {
        // Kept before BackMainApp, because top() changes once the game finishes and settle has run
        // the pending work.
        val game = AppHost.top()
        UnityPlayer.call("BackMainApp")
        AppHost.settle()
        assertTrue(game.isFinishing)
        assertFalse(AppHost.top() is ChildGameActivity)
    }
}
