/*
 * Runs the BLE frame handlers and the scan-record parser under Robolectric on hand-built input.
 * The two live-data tests call initAnimation, then feed frames built by n02 to handleBleData,
 * handleBleDataSlots and handleBleDataBasic. They share one animation view, twelve progress views
 * and a listener that only counts loadClose calls. The third test builds a raw advertisement and
 * checks the UUIDs, service data and manufacturer data that ScanRecordUtil.parseFromBytes returns.
 */
package com.telvedor.lib_base.ble

import android.os.ParcelUuid
import com.airbnb.lottie.LottieAnimationView
import com.telvedor.lib_base.userlistener.BleDataListener
import org.ixnorix.lib_net.App
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The live screens' N02 frames and the scan's advertisements, as the brush sends them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BleFramesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val lv = LottieAnimationView(context)
    private val progress = List(12) { LottieAnimationView(context) }
    /**
     * JUnit makes a new instance for each test method, so the count starts at zero in every test.
     */
    private var frames = 0
    private val listener = object : BleDataListener {
        override fun loadClose(battery: Int, mode: Int, area: Int, areaTime: Int, modeTime: Int, modeAllTime: Int, cusSetting: String, voltageCount: Int,
                               startArea: Int, lastTimers: Int, scoreCoverage: Int, scoreUniformity: Int, scorevoltage: Int, scoretimers: Int) { frames++ }
    }

    // N02: mode, section, slot, planned seconds ("slot count")
    private fun n02(mode: Int, section: Int, slot: Int, seconds: Int) =
        listOf("55", "aa", "02", "00", "64", mode, section, 0, slot, seconds, 0, 0, 0, 0, 0, 0, 0, 1)
            .map { if (it is Int) "%02x".format(it) else it as String }

    @Test fun shortPlansAndSlotsBeforeAnySection() {
        initAnimation(context, 0, lv)
        handleBleData(n02(1, 1, 1, 6), lv, progress, listener)
        handleBleDataSlots(n02(1, 1, 1, 6), lv, progress, listener)
        handleBleDataBasic(n02(1, 1, 1, 6), lv, progress, listener)
        assertEquals(1200, frameInterval)
        initAnimation(context, 0, lv)
        // no section yet, a slot reported twice
        handleBleDataSlots(n02(1, 0, 3, 120), lv, progress, listener)
        handleBleDataSlots(n02(1, 0, 4, 120), lv, progress, listener)
        // Three calls above and two here give five, so each handler call reached loadClose exactly
        // once, including the two frames with section 0.
        assertEquals(5, frames)
    }

    @Test fun modeNineKeepsTheCentreAnimationOverSectionChanges() {
        initAnimation(context, 0, lv)
        assertNotNull(compCenter)
        handleBleDataSlots(n02(9, 1, 1, 120), lv, progress, listener)
        handleBleDataSlots(n02(9, 2, 2, 120), lv, progress, listener)
        // The centre composition loaded by initAnimation stays on the view while mode 9 frames
        // move from section 1 to section 2.
        assertSame(compCenter, lv.composition)
    }

    @Test fun advertisementsWithServiceUuidsAndServiceData() {
        val nus = ParcelUuid.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        // Puts the least significant half first, little-endian, which is the byte order
        // advertisements use for 128-bit UUIDs.
        val uuid128 = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putLong(nus.uuid.leastSignificantBits).putLong(nus.uuid.mostSignificantBits).array()
        // Each field starts with a length byte that counts its type byte plus its data. For
        // example, 17 covers type 0x07 plus 16 UUID bytes, and 5 covers 0x16 plus a two-byte UUID
        // and two data bytes. The last field claims 9 bytes, but only 2 follow.
        val record = byteArrayOf(3, 0x03, 0x0D, 0x18) + byteArrayOf(17, 0x07) + uuid128 +
            byteArrayOf(5, 0x16, 0x0F, 0x18, 80, 1) + byteArrayOf(5, 0xFF.toByte(), 0x34, 0x12, 7, 8) +
            byteArrayOf(9, 0x09, 1)   // a name field cut short
        val parsed = ScanRecordUtil.parseFromBytes(record)
        // Both UUID fields merge into one list in record order, with the 16-bit UUID expanded onto
        // the Bluetooth base UUID; the cut-short name does not stop the parse.
        assertEquals(listOf(ParcelUuid.fromString("0000180D-0000-1000-8000-00805F9B34FB"), nus), parsed.serviceUuids)
        assertArrayEquals(byteArrayOf(80, 1), parsed.getServiceData(ParcelUuid.fromString("0000180F-0000-1000-8000-00805F9B34FB")))
        // The company id is read little-endian from 0x34, 0x12, which gives 0x1234; the bytes
        // after it are the data.
        assertArrayEquals(byteArrayOf(7, 8), parsed.getManufacturerData(0x1234))
    }
}
