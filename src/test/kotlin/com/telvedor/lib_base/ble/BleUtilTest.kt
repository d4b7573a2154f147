/*
 * Drives BleUtil against simulated brushes on the Robolectric looper, with a fresh BleRig per
 * test. Scan, connect and handshake tests check listener events and written frames. The family
 * tests chain authorised and syncAfterSettings: connect, the screen's account write, a CMD04
 * settings write, a recorded session and a CMD03 op 0 sync. The parsed report is then checked
 * field by field and scored by the app's score functions.
 */
package com.telvedor.lib_base.ble

import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.clj.fastble.sim.SimBrush
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.entity.ReportModel
import org.ixnorix.lib_net.App
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.abs

/**
 * BleUtil as the screens call it, against simulated brushes: scan, connect with the Device
 * Information reads, the account handshake of the base screen, and per family a CMD04 settings
 * write and a history sync parsed by BaseBleBaseActivity into report values and a score.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BleUtilTest {
    private val rig = BleRig()
    /**
     * Account 255 as sent on the air, matching the id BleRig logs in.
     */
    private val account = byteArrayOf(0x00, 0xFF.toByte())

    @Before fun setUp() = rig.setUp()
    @After fun tearDown() = rig.tearDown()

    /**
     * A failed write fails the test with the exception's description.
     */
    private fun write(): BleWriteCallback = object : BleWriteCallback() {
        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {}
        override fun onWriteFailure(exception: BleException?) = throw AssertionError(exception?.description)
    }

    /**
     * Uppercase hex, so frames compare with the literals below. A null array fails.
     */
    private fun hex(bytes: ByteArray?) = bytes!!.joinToString("") { "%02X".format(it) }

    @Test fun scanFindsBrushesByModelName() {
        SimBrush("P80S", "C0:FF:EE:00:00:01").enterRange()
        SimBrush("S3", "C0:FF:EE:00:00:03").enterRange()
        // Only the listed model names are reported, so the P80S in range is skipped.
        rig.util.initScanRule(3000, listOf("S3", "K7S"))
        BleUtil.scan()
        // Running past the 3000 ms scan time lets the scan finish.
        rig.run(3500)
        assertEquals(listOf("S3"), rig.heard.scanned.map { it.name })
        assertEquals(listOf("scanStarted", "scanFinished"), rig.heard.events)
        assertEquals(1, BleUtil.scanCount)
    }

    @Test fun connectReadsDeviceInformation() {
        SimBrush("S3", "C0:FF:EE:00:00:03", firmware = "2.0.1", hardwareRevision = "TH2.0").enterRange()
        BleUtil.connect("C0:FF:EE:00:00:03")
        rig.run(1000)
        assertEquals(listOf("startConnect", "connected C0:FF:EE:00:00:03"), rig.heard.events)
        assertEquals(listOf("Fairywill", "TH2.0", "2.0.1"),
            listOf(ConstantUtil.deviceName, ConstantUtil.deviceVersion, ConstantUtil.firmwareName))
        assertEquals("C0:FF:EE:00:00:03", BleUtil.getCurrentDevice()!!.mac)
        assertEquals(listOf("55", "aa", "00", "00"), rig.heard.frames.single().take(4))   // N00 0: not authorised
    }

    @Test fun baseScreenSendsTheAccountUntilThePressBindsIt() {
        val brush = SimBrush("P80S", "C0:FF:EE:00:00:01").enterRange()
        val screen = rig.openScreen()
        BleUtil.connect("C0:FF:EE:00:00:01")
        rig.run(3500)                                            // N00 0 → CMD00 00ff every second
        // Counts the exact CMD00 frame carrying account 00FF.
        val accountWrites = brush.commands.filter { hex(it) == "55AA000000FF0D0A" }
        assertTrue(accountWrites.size >= 2)
        assertTrue(!brush.isAuthorised && !screen.isConnect)
        // press stands for the user confirming on the brush. It stores the account and makes the
        // next N00 report status 01.
        brush.press()
        rig.run(200)
        assertArrayEquals(account, brush.boundAccount)
        assertTrue(brush.isAuthorised)
        assertEquals("01", rig.heard.frames.last { it[2] == "00" }[3])
        // No command may follow in three more seconds, which shows the resend loop stopped.
        val sent = brush.commands.size
        rig.run(3000)                                            // N00 1 ends the resend loop
        assertEquals(sent, brush.commands.size)
        BleUtil.disconnect()
        rig.run(100)
        assertEquals("disconnected", rig.heard.events.last())
    }

    @Test fun connectToBrushOutOfRangeFails() {
        val brush = SimBrush("P80S", "C0:FF:EE:00:00:01").enterRange()
        brush.leaveRange()
        BleUtil.connect("C0:FF:EE:00:00:01")
        // Sixteen seconds of looper time let the connect attempt run out and report connectFail.
        rig.run(16_000)
        assertEquals(listOf("startConnect", "connectFail"), rig.heard.events)
        // A failed connect leaves UserUtil.index at 0.
        assertEquals(0, UserUtil.index)
    }

    /** Connects [brush] with the base screen open; the screen's account write authorises it. */
    private fun authorised(brush: SimBrush, packetSize: Int): BleScreen {
        // The packet size is set before connecting, and each family test passes its own.
        ConstantUtil.packetSize = packetSize
        // Presetting the bound account lets the screen's first account write authorise without a
        // press.
        brush.boundAccount = account
        brush.enterRange()
        val screen = rig.openScreen()
        BleUtil.connect(brush.mac)
        rig.runUntil { brush.isAuthorised }
        return screen
    }

    /** The settings write of the screens, then a brushed session synced with CMD03 op 0. */
    private fun syncAfterSettings(screen: BleScreen, brush: SimBrush, settings: String, session: () -> Unit): ReportModel {
        // Writes the settings the way the screens do, then waits until the brush holds exactly
        // these bytes.
        screen.writeModeCode(settings, write())
        rig.runUntil { brush.settings != null }
        assertEquals(settings, hex(brush.settings))
        session()
        // Sync op 0 must succeed. syncFailed fails the test, and the screen has to have parsed
        // exactly one report.
        BleUtil.syncData(0, object : SyncDataCallBack() {
            override fun syncLoading() {}
            override fun syncSuccess() {}
            override fun syncFailed() = throw AssertionError()
        })
        rig.run(500)
        return screen.syncData.single()
    }

    /** The record as the record screens store it (SendAddReport's mapping). */
    private fun ReportModel.toDto() = ReportDto(null, reportTime, mode, modeAllTime, scoreCoverage, scoreUniformity,
        timeA, timeB, timeC, timeD, voltageA, voltageB, voltageC, voltageD, "mac", testId,
        coverageRateA, coverageRateB, coverageRateC, coverageRateD, overCount, 0, rid, flossing, mouthWashing,
        tongueCleaning, reportTimeMis, planTime, state, 0)

    private fun assertNow(reportTime: String) {
        val wall = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        // reportTime is local wall-clock text. Parsing it as UTC and adding the raw zone offset to
        // now compares both in one frame, within a minute.
        val now = System.currentTimeMillis() + TimeZone.getDefault().rawOffset
        assertTrue(reportTime, abs(wall.parse(reportTime)!!.time - now) < 60_000)
    }

    @Test fun p80sSettingsAndHistory() {
        val brush = SimBrush("P80S", "C0:FF:EE:00:00:01")
        val screen = authorised(brush, 3)
        // A mode 2 session of 120 s with five seconds of over-pressure, all counted in quadrant C.
        val r = syncAfterSettings(screen, brush, "0778010000000001") { brush.recordSession(2, 120, pressureSeconds = 5) }
        assertNow(r.reportTime)
        assertEquals("255", r.testId)
        assertEquals(listOf(2, 120, 120, 100), listOf(r.mode, r.modeAllTime, r.planTime, r.scoreUniformity))
        assertEquals(listOf(30, 30, 30, 30), listOf(r.timeA, r.timeB, r.timeC, r.timeD))
        assertEquals(listOf(100, 100, 100, 100, 100), listOf(r.coverageRateA, r.coverageRateB, r.coverageRateC, r.coverageRateD, r.scoreCoverage))
        assertEquals(listOf(0, 0, 5, 0, 1), listOf(r.voltageA, r.voltageB, r.voltageC, r.voltageD, r.overCount))
        // 25 time + 25 coverage + 25 uniformity + 25·(1 − 25/120) pressure = 94.8
        assertEquals(95, calcBrushScore(r.toDto()))
        assertEquals(95, calcScoreMode1(r.toDto()))
    }

    @Test fun s2SettingsAndHistory() {
        val brush = SimBrush("S2", "C0:FF:EE:00:00:02")
        val screen = authorised(brush, 1)
        // The S2 reports no quadrant times, so coverage and uniformity stay 0.
        val r = syncAfterSettings(screen, brush, "0001010696010001") { brush.recordSession(1, 100, pressureSeconds = 3) }
        assertNow(r.reportTime)
        assertEquals(listOf(1, 100, 150, 0), listOf(r.mode, r.modeAllTime, r.planTime, r.scoreUniformity))
        assertEquals(listOf(0, 0, 0, 0, 0), listOf(r.timeA, r.timeB, r.timeC, r.timeD, r.scoreCoverage))
        assertEquals(listOf(0, 3, 0, 0, 1), listOf(r.voltageA, r.voltageB, r.voltageC, r.voltageD, r.overCount))
        // no coverage or uniformity: 2 × (100·25/150 = 16 time + 25·(1 − 9/120) pressure) = 78.25
        assertEquals(79, calcBrushScore(r.toDto()))
        assertEquals(79, calcScoreMode2(r.toDto()))
    }

    @Test fun s3SettingsAndHistory() {
        val brush = SimBrush("S3", "C0:FF:EE:00:00:03", hardwareRevision = "TH2.0")
        val screen = authorised(brush, 2)
        brush.tongueStatus = 1
        val r = syncAfterSettings(screen, brush, "0196010278010003000101020304") { brush.recordSession(1, 100, pressureSeconds = 4) }
        // The first CMD04 frame is the 55AA04 header, the settings, then three zero bytes.
        assertEquals("55AA040196010278010003000101020304000000", hex(brush.commands.first { it[2].toInt() == 4 }))
        assertNow(r.reportTime)
        assertEquals(listOf(1, 100, 150, 1), listOf(r.mode, r.modeAllTime, r.planTime, r.tongueStatus))
        assertEquals(listOf(38, 37, 25, 0), listOf(r.timeA, r.timeB, r.timeC, r.timeD))
        // coverage = seconds / (150 / 4), in %
        assertEquals(listOf(101, 99, 67, 0, 66), listOf(r.coverageRateA, r.coverageRateB, r.coverageRateC, r.coverageRateD, r.scoreCoverage))
        assertEquals(listOf(0, 4, 0, 0, 1), listOf(r.voltageA, r.voltageB, r.voltageC, r.voltageD, r.overCount))
        assertEquals(0, r.scoreUniformity)                       // one quadrant never brushed
        // 16 time + 66/4 coverage + 0 uniformity + 25·(1 − 16/120) pressure = 54.2
        assertEquals(55, calcReportScore2(r.toDto()))
        assertEquals(55, calcBrushScore(r.toDto()))
    }
}
