/*
 * Drives OtaUtil's firmware upload to a SimBrush connected through BleUtil. setUp connects the
 * brush and initialises OtaUtil; download writes an image where startOta looks it up by file name.
 * Each test then advances BleRig's clock with rig.run before checking what the listener recorded.
 * The listener fills progress and result; result stays null until onResult is called, so null
 * tells a callback that never came from a failed update.
 */
package com.telvedor.lib_base.ble

import com.clj.fastble.sim.Radio
import com.clj.fastble.sim.SimBrush
import com.telvedor.lib_base.ble.ota.OtaUtil
import org.ixnorix.lib_net.App
import org.ixnorix.lib_net.application
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** OtaUtil flashing an image into a TH brush over BleUtil's link, as the settings screens start it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OtaUtilTest {
    private val rig = BleRig()
    private val brush = SimBrush("S3", "C0:FF:EE:00:00:03", firmware = "2.0.1", hardwareRevision = "TH2.0")
    private val progress = ArrayList<Int>()
    private var result: Boolean? = null
    private val listener = object : OtaUtil.OnOtaListener {
        override fun onProgress(progress: Int) { this@OtaUtilTest.progress += progress }
        override fun onResult(success: Boolean) { result = success }
    }

    @Before fun setUp() {
        rig.setUp()
        brush.enterRange()
        BleUtil.connect(brush.mac)
        // The link needs run time to come up, so OtaUtil.init comes only after it and the update
        // starts on a connected brush.
        rig.run(1000)
        OtaUtil.init(rig.openScreen(), application!!)
    }

    @After fun tearDown() = rig.tearDown()

    /** A downloaded image in the app's files dir, where the screens save it; "fw 2.1.0" inside. */
    private fun download(size: Int): ByteArray {
        // Each byte is i·7 cut to a byte, so the image is not uniform; the version string at
        // offset 300 is the one the brush is expected to report after flashing.
        val image = ByteArray(size) { (it * 7).toByte() }.also { "fw 2.1.0 ".toByteArray().copyInto(it, 300) }
        File(application!!.getExternalFilesDir(null), "1700000000_sl.bin").writeBytes(image)
        return image
    }

    @Test fun imageIsFlashedAndTheBrushReboots() {
        val image = download(1000)
        val ota = OtaUtil.getInstance()!!
        // Clears the finished flag so the isFinished check below reflects this run only.
        ota.setFinished(false)
        ota.startOta(brush.mac, "1700000000_sl.bin", listener)
        rig.run(10_000)
        assertEquals(true, result)
        assertTrue(ota.isFinished())
        assertArrayEquals(image, brush.otaImage)
        assertEquals("2.1.0", brush.firmware)
        // Truncated percent of bytes sent: 256, 512 and 768 of 1000 give 25, 51 and 76; the last
        // chunk reports 99 and the finish 100.
        assertEquals(listOf(25, 51, 76, 99, 100), progress)       // 256-byte chunks, then the finish
        assertTrue("disconnected" in rig.heard.events)              // the reboot drops the link
        assertTrue(Radio.find(brush.mac) != null)
    }

    @Test fun cancelStopsTheUpgradeAndMissingFileFails() {
        download(5000)
        val ota = OtaUtil.getInstance()!!
        ota.startOta(brush.mac, "1700000000_sl.bin", listener)
        rig.run(800)
        // The cancel comes while the 5000-byte transfer still runs, as the partial progress
        // asserted below shows.
        ota.cancel()
        rig.run(10_000)
        assertEquals(null, result)
        assertFalse(ota.isFinished())
        assertEquals("2.0.1", brush.firmware)
        assertTrue(progress.isNotEmpty() && progress.last() < 100)
        // No rig.run before the assert: a missing file is expected to fail inside the startOta
        // call itself.
        ota.startOta(brush.mac, "missing.bin", listener)
        assertEquals(false, result)
    }
}
