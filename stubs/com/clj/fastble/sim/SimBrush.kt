// Simulated toothbrush, a stand-in for the device the app talks to over FastBle: it advertises a
// model name and firmware version, serves Device Information and the Nordic UART service, and
// speaks the app's 55 AA protocol from its own state (account binding, settings, clock, stored
// brushing records, live status, battery) plus the custom OTA packets of SL/TH hardware.
// Runners and tests drive it through plain methods (press, brush, setBattery, leaveRange, ...);
// time runs on the main looper, so Robolectric's clock drives sessions.
package com.clj.fastble.sim

import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.ByteArrayOutputStream
import java.util.TimeZone

/** One stored brushing session, as the brush sends it in N03 frames. Lists are UL, UR, LR, LL. */
data class BrushRecord(
    val time: Long,                      // brush clock at the start, epoch seconds (local wall time)
    val mode: Int,
    val duration: Int,                   // seconds brushed
    val plannedTime: Int,                // seconds
    val quadrantSeconds: List<Int>,
    val coverage: List<Int>,             // % of plannedTime / 4 per quadrant, at most 100
    val overPressureSeconds: List<Int>,
    val overPressureCount: Int,
    val uniformity: Int,                 // %
    val tongue: Int = 0,                 // S3 only
    val testId: Long = 0,                // the bound account's id
)

class SimBrush @JvmOverloads constructor(
    /** Advertised name: P80S, K7S, S2, P30, S3, ... It picks the frame layout (packetSize). */
    val model: String,
    override val mac: String,
    firmware: String = "1.3.3",
    /** Device Information 2A27, e.g. "1.3", "SL1.0", "TH1.0", "TH2.0"; SL/TH accept custom OTA. */
    val hardwareRevision: String = "1.3",
    val manufacturer: String = "Fairywill",
    override var rssi: Int = -60,
) : Peripheral {

    companion object {
        const val UART_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e"
        const val UART_WRITE = "6e400002-b5a3-f393-e0a9-e50e24dcca9e"
        const val UART_NOTIFY = "6e400003-b5a3-f393-e0a9-e50e24dcca9e"
        const val DIS_SERVICE = "0000180a-0000-1000-8000-00805f9b34fb"
        const val DIS_MANUFACTURER = "00002a29-0000-1000-8000-00805f9b34fb"
        const val DIS_HARDWARE = "00002a27-0000-1000-8000-00805f9b34fb"
        const val DIS_FIRMWARE = "00002a26-0000-1000-8000-00805f9b34fb"
        const val COMPANY_ID = 0xFFFF           // Bluetooth SIG id reserved for testing
        const val PAIRING_WINDOW_MS = 10_000L   // how long a press accepts a new account
        const val MAX_RECORDS = 100
        private const val REPLY_MS = 30L        // the brush's answer latency
        private val OTA_TYPES = setOf(0, 1, 3, 5, 7, 9)
    }

    override val name: String get() = model

    /** History/live layout: 1 = P30/S2, 2 = S3, 3 = the rest (P80S, K7S, ...). */
    val packetSize: Int = when {
        model == "P30" || model.startsWith("S2") -> 1
        model.startsWith("S3") -> 2
        else -> 3
    }
    private val isChild = model.startsWith("K7S")
    private val s3Shift = if (packetSize == 2) 1 else 0

    /** Firmware revision "a.b.c" (2A26, and bytes 1..3 of the manufacturer data). */
    var firmware: String = firmware
        private set
    private var batteryLevel = 80
    private var onCharger = false
    val battery: Int get() = batteryLevel
    val isCharging: Boolean get() = onCharger

    /** The account bytes (CMD00 payload) the brush is bound to; null when unbound. */
    var boundAccount: ByteArray? = null
    /** Last CMD04 payload (without 55 AA 04 and terminator). */
    var settings: ByteArray? = null
        private set
    private val storedRecords = ArrayList<BrushRecord>()
    val records: List<BrushRecord> get() = storedRecords.toList()
    /** Every 55 AA command packet the phone wrote, in order (for tests). */
    val commands = ArrayList<ByteArray>()
    /** Idle battery N02 period while a phone is authorised. */
    var heartbeatMs: Long = 10_000L
    /** Tongue status written into S3 records. */
    var tongueStatus: Int = 0
    /** Version an OTA installs; when null it is read from the image ("a.b.c" text). */
    var otaVersion: String? = null
    /** The last image an OTA completed. */
    var otaImage: ByteArray? = null
        private set

    // link state
    private var central: Central? = null
    private var subscribed = false
    var isAuthorised = false
        private set
    private var pendingAccount: ByteArray? = null
    private var pairingUntil = -1L
    private var linkEpoch = 0

    // brush clock: set by CMD03, runs on the looper clock
    private var clockBase = (System.currentTimeMillis() + TimeZone.getDefault().rawOffset) / 1000
    private var clockAt = SystemClock.uptimeMillis()
    fun clock(): Long = clockBase + (SystemClock.uptimeMillis() - clockAt) / 1000

    // ---- runner / test controls ----

    val inRange: Boolean get() = Radio.find(mac) === this

    /** Starts advertising (registers with the radio). */
    fun enterRange(): SimBrush = apply { Radio.register(this) }

    /** Stops advertising; a connected phone loses the link (onDisConnected, not active). */
    fun leaveRange() = Radio.unregister(mac)

    /** The binding button: accepts the waiting account, or asks the phone to resend it (N00 3). */
    fun press() {
        pairingUntil = SystemClock.uptimeMillis() + PAIRING_WINDOW_MS
        if (!subscribed || isAuthorised) return
        val waiting = pendingAccount
        if (waiting != null) bind(waiting) else later { status(3) }
    }

    fun setBattery(percent: Int) {
        batteryLevel = percent.coerceIn(0, 100)
        if (session == null) later { sendIdleStatus() }
    }

    fun setCharging(on: Boolean) {
        onCharger = on
        if (session == null) later { sendIdleStatus() }
    }

    val isBrushing: Boolean get() = session != null

    /**
     * Brushes for [seconds] in [mode] on the looper clock: an N02 live frame (and N0a) each second,
     * then the final N02 with mode 0, and the session is stored. Over-pressure is applied for
     * [pressureSeconds] seconds from the middle of the session.
     */
    @JvmOverloads
    fun brush(mode: Int, seconds: Int, pressureSeconds: Int = 0) {
        if (session != null || seconds <= 0) return
        val s = newSession(mode, seconds, pressureSeconds)
        session = s
        sendLive(s)
        lateinit var step: () -> Unit
        step = {
            if (session === s) {
                tick(s)
                sendLive(s)
                if (s.elapsed >= s.total) finish(s) else later(1000L, step)
            }
        }
        later(1000L, step)
    }

    /** Ends a running session now (as if switched off by the user); it is stored as brushed so far. */
    fun stopBrushing() {
        session?.let { finish(it) }
    }

    /** The instant variant: stores a finished session without live frames. */
    @JvmOverloads
    fun recordSession(mode: Int, seconds: Int, pressureSeconds: Int = 0): BrushRecord {
        val s = newSession(mode, seconds, pressureSeconds)
        repeat(seconds) { tick(s) }
        return store(s)
    }

    fun addRecord(record: BrushRecord) {
        storedRecords.add(record)
        while (storedRecords.size > MAX_RECORDS) storedRecords.removeAt(0)
    }

    /** Planned session length: from the CMD04 settings of this family, else 120 s. */
    fun plannedSeconds(): Int {
        val s = settings ?: return 120
        val index = when {
            isChild || packetSize == 1 -> 4      // 00 01 S 0p 78 ... / 00 0m S 0s D ...
            else -> 1                             // P80S: T 78 M ..., S3: 0l Dm ...
        }
        val v = s.getOrNull(index)?.toInt()?.and(0xFF) ?: return 120
        return if (v >= 12) v else 120
    }

    // ---- Peripheral ----

    override fun advertisement(): ByteArray {
        val nameBytes = model.toByteArray()
        val v = versionParts(firmware)
        val maker = byteArrayOf(0, v[0].toByte(), v[1].toByte(), v[2].toByte(), battery.toByte(), 0, 0, 0, 0, 0)
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(2, 0x01, 0x06))                                 // flags
        out.write(nameBytes.size + 1); out.write(0x09); out.write(nameBytes)  // complete local name
        out.write(maker.size + 3); out.write(0xFF)                            // manufacturer data
        out.write(COMPANY_ID and 0xFF); out.write(COMPANY_ID shr 8); out.write(maker)
        // A legacy BLE advertisement carries at most 31 bytes; this array is zero-padded up to 31
        // but is 19 + name bytes long, so a model name of more than 12 bytes makes it longer.
        return out.toByteArray().copyOf(maxOf(31, out.size()))
    }

    /**
     * No descriptors are listed, so UART_NOTIFY has no client configuration descriptor (2902). A
     * real GATT server needs that descriptor for the phone to turn notifications on.
     */
    override fun gattTable(): Map<String, Map<String, Int>> = mapOf(
        UART_SERVICE to mapOf(
            UART_WRITE to (PROPERTY_WRITE or PROPERTY_WRITE_NO_RESPONSE),
            UART_NOTIFY to PROPERTY_NOTIFY,
        ),
        DIS_SERVICE to mapOf(DIS_MANUFACTURER to PROPERTY_READ, DIS_HARDWARE to PROPERTY_READ, DIS_FIRMWARE to PROPERTY_READ),
    )

    override fun onConnected(central: Central) {
        linkEpoch++
        this.central = central
        subscribed = false
        isAuthorised = false
    }

    override fun onDisconnected() {
        linkEpoch++
        central = null
        subscribed = false
        isAuthorised = false
        pendingAccount = null
        otaChunk = null
    }

    /**
     * onRead, onWrite and onSubscribed ignore the service argument and match by characteristic
     * UUID alone. A real GATT server finds a characteristic only within its own service.
     */
    override fun onRead(service: String, characteristic: String): ByteArray? = when (characteristic) {
        DIS_MANUFACTURER -> manufacturer.toByteArray()
        DIS_HARDWARE -> hardwareRevision.toByteArray()
        DIS_FIRMWARE -> firmware.toByteArray()
        else -> null
    }

    override fun onSubscribed(service: String, characteristic: String) {
        if (characteristic != UART_NOTIFY) return
        val first = !subscribed
        subscribed = true
        if (!isAuthorised) later { status(0) }
        if (first) heartbeat(linkEpoch)
    }

    override fun onWrite(service: String, characteristic: String, value: ByteArray): Boolean {
        if (characteristic != UART_WRITE) return false
        val u = value.map { it.toInt() and 0xFF }
        when {
            otaChunk != null -> otaContinue(value)
            u.size >= 3 && u[0] == 0x55 && u[1] == 0xAA -> command(u)
            isOtaCapable() && u[0] in OTA_TYPES -> ota(value)
        }
        return true
    }

    // ---- protocol ----

    private fun command(u: List<Int>) {
        commands.add(u.map { it.toByte() }.toByteArray())
        when (u[2]) {
            0x00 -> account(body(u, 4, 2))
            0x03 -> if (isAuthorised) timeSync(u.getOrElse(3) { 0 }, body(u, 5, 2))
            0x04 -> if (isAuthorised) settings = body(u, 3, if (packetSize == 2) 3 else 2).map { it.toByte() }.toByteArray()
        }
    }

    /** Payload from [from], without the terminator (0D 0A, or S3's 00 00 00) when it is there. */
    private fun body(u: List<Int>, from: Int, tail: Int): List<Int> {
        val end = u.size - tail
        val terminated = end >= from && (if (tail == 2) u[end] == 0x0D && u[end + 1] == 0x0A else u.takeLast(3).all { it == 0 })
        return if (from >= u.size) emptyList() else u.subList(from, if (terminated) end else u.size)
    }

    private fun account(acct: List<Int>) {
        if (acct.isEmpty()) return
        if (acct.all { it == 0 }) {            // "000000": the phone confirms the binding
            pairingUntil = -1L
            return
        }
        val bytes = acct.map { it.toByte() }.toByteArray()
        val bound = boundAccount
        when {
            bound != null && bound.contentEquals(bytes) -> authorise()
            SystemClock.uptimeMillis() <= pairingUntil -> bind(bytes)
            else -> {
                pendingAccount = bytes           // a press binds it
                if (bound != null) later { status(if (session != null) 2 else 5) }
            }
        }
    }

    private fun bind(account: ByteArray) {
        boundAccount = account
        pairingUntil = -1L
        authorise()
    }

    private fun authorise() {
        isAuthorised = true
        pendingAccount = null
        later { status(1) }
        later(2 * REPLY_MS) { if (session == null) sendIdleStatus() }
    }

    /** CMD03: set the clock; op 00 dumps the stored records, any other op forgets them. */
    private fun timeSync(op: Int, ts: List<Int>) {
        if (ts.isNotEmpty()) {
            clockBase = ts.takeLast(4).fold(0L) { acc, b -> (acc shl 8) or b.toLong() }
            clockAt = SystemClock.uptimeMillis()
        }
        if (op != 0) {
            storedRecords.clear()
            return
        }
        historyFrames().forEachIndexed { i, f -> later(REPLY_MS * (i + 1)) { send(f) } }
    }

    private fun historyFrames(): List<ByteArray> {
        val o = s3Shift
        val list = storedRecords.take(if (packetSize == 2) 255 else 127)
        val frames = ArrayList<ByteArray>()
        fun indexed(index: Int): ByteArray = frame(0x03).also {
            if (packetSize == 2) { it[3] = (index shr 8).toByte(); it[4] = index.toByte() } else it[3] = index.toByte()
        }
        frames += indexed(0).also { putInt(it, 4 + o, clock()); it[14 + o] = list.size.toByte() }
        list.forEachIndexed { k, r ->
            frames += indexed(2 * k + 1).also {
                putInt(it, 4 + o, r.time)
                for (b in 0 until 6) it[8 + o + b] = (r.testId shr (8 * (5 - b))).toByte()
                it[14 + o] = r.mode.toByte()
                it[15 + o] = minOf(r.duration, 255).toByte()
                it[16 + o] = r.uniformity.toByte()
                it[17 + o] = minOf(r.plannedTime, 255).toByte()
                if (packetSize == 2) it[18 + o] = r.tongue.toByte()
            }
            frames += indexed(2 * k + 2).also {
                for (q in 0 until 4) {
                    it[4 + o + q] = r.coverage[q].toByte()
                    it[8 + o + q] = minOf(r.quadrantSeconds[q], 255).toByte()
                    it[12 + o + q] = minOf(r.overPressureSeconds[q], 255).toByte()
                }
                it[16 + o] = minOf(r.overPressureCount, 255).toByte()
            }
        }
        return frames
    }

    private fun status(code: Int) = send(frame(0x00).also { it[3] = code.toByte() })

    private fun heartbeat(epoch: Int): Unit = later(heartbeatMs) {
        if (epoch != linkEpoch || !subscribed) return@later
        if (isAuthorised && session == null) sendIdleStatus()
        heartbeat(epoch)
    }

    private fun sendIdleStatus() {
        if (!isAuthorised) return
        send(frame(0x02).also {
            it[3] = (if (onCharger) 2 else 0).toByte(); it[4] = battery.toByte()
            it[9] = minOf(plannedSeconds(), 255).toByte(); it[12] = 1; it[17] = (if (isChild) 0 else 1).toByte()
        })
    }

    // ---- sessions ----

    private class Session(val mode: Int, val total: Int, val planned: Int, val pressure: IntRange, val start: Long) {
        var elapsed = 0
        var area = 1
        var areaSeconds = 0
        var pressed = false
        var pressCount = 0
        val quadrants = IntArray(4)
        val sections = IntArray(12)
        val pressSeconds = IntArray(4)
    }

    private var session: Session? = null

    private fun newSession(mode: Int, seconds: Int, pressureSeconds: Int): Session {
        val from = seconds / 2
        return Session(mode, seconds, plannedSeconds(), from until from + pressureSeconds, clock())
    }

    /** One second of brushing: areas 1..12 in equal slices of the planned time, 3 per quadrant. */
    private fun tick(s: Session) {
        val area = minOf(12, s.elapsed * 12 / s.planned + 1)
        if (area != s.area) { s.area = area; s.areaSeconds = 0 }
        val q = (area - 1) / 3
        s.quadrants[q]++
        s.sections[area - 1]++
        s.areaSeconds++
        val pressed = s.elapsed in s.pressure
        if (pressed) { s.pressSeconds[q]++; if (!s.pressed) s.pressCount++ }
        s.pressed = pressed
        s.elapsed++
    }

    private fun finish(s: Session) {
        session = null
        store(s)
        sendLive(s, finished = true)
    }

    private fun store(s: Session): BrushRecord {
        val slice = maxOf(1, s.planned / 4)
        val max = s.quadrants.maxOrNull() ?: 0
        val min = s.quadrants.minOrNull() ?: 0
        val record = BrushRecord(
            time = s.start, mode = s.mode, duration = s.elapsed, plannedTime = s.planned,
            quadrantSeconds = s.quadrants.toList(),
            coverage = s.quadrants.map { minOf(100, it * 100 / slice) },
            overPressureSeconds = s.pressSeconds.toList(), overPressureCount = s.pressCount,
            uniformity = if (max == 0) 0 else 100 - (max - min) * 100 / max,
            tongue = if (packetSize == 2) tongueStatus else 0,
            testId = boundAccount?.takeLast(6)?.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xFF) } ?: 0L,
        )
        addRecord(record)
        return record
    }

    /** N02 live frame (and N0a section progress while running); the final one has mode 0. */
    private fun sendLive(s: Session, finished: Boolean = false) {
        if (!isAuthorised) return
        send(frame(0x02).also {
            it[3] = (if (onCharger) 2 else 0).toByte()
            it[4] = battery.toByte()
            it[5] = (if (finished) 0 else s.mode).toByte()
            it[6] = (if (finished) 0 else s.area).toByte()
            it[7] = s.areaSeconds.toByte()
            it[8] = minOf(s.elapsed, 255).toByte()
            it[9] = minOf(s.planned, 255).toByte()
            it[11] = (if (isChild) (if (finished) 1 else 0) else (if (s.pressed && !finished) 1 else 0)).toByte()
            it[12] = (if (isChild) s.quadrants.indexOfFirst { q -> q == 0 } + 1 else 1).toByte()
            for (q in 0 until 4) it[13 + q] = minOf(s.quadrants[q], 255).toByte()
            it[17] = (if (isChild) 0 else 1).toByte()
        })
        if (!finished) send(frame(0x0a).also { for (i in 0 until 12) it[3 + i] = minOf(s.sections[i], 255).toByte() })
    }

    // ---- OTA (SL / TH hardware): raw WriterOperation packets, little-endian fields ----
    // 09 0A 00 len4 addr4 = start an image; 03 07 00 addr4 = erase/seek; 05|07 09 00 addr4 len2 data =
    // a chunk (FastBle splits it, so it is reassembled here); 00 = progress query; 01 = finish and
    // reboot. Replies: [type, 06, EB, 00, value LE 4] padded to 20 bytes (status = byte 4, 0 = ok).

    private var otaBuffer: ByteArray? = null
    private var otaBase = 0
    private var otaReceived = 0
    private var otaChunk: ByteArrayOutputStream? = null
    private var otaChunkSize = 0

    private fun isOtaCapable() = hardwareRevision.contains("SL") || hardwareRevision.contains("TH")

    private fun ota(p: ByteArray) {
        when (p[0].toInt()) {
            9 -> if (p.size >= 11) {
                otaBuffer = ByteArray(le(p, 3, 4)); otaBase = le(p, 7, 4); otaReceived = 0
                otaReply(9, 0)
            }
            3 -> otaReply(3, if (otaBuffer != null) 0 else 1)
            5, 7 -> if (p.size >= 9) {
                otaChunkSize = 9 + le(p, 7, 2)
                otaChunk = ByteArrayOutputStream()
                otaContinue(p)
            }
            0 -> otaReply(0, otaReceived)
            1 -> otaFinish()
        }
    }

    private fun otaContinue(p: ByteArray) {
        val chunk = otaChunk ?: return
        chunk.write(p)
        if (chunk.size() < otaChunkSize) return
        otaChunk = null
        val c = chunk.toByteArray()
        val buffer = otaBuffer
        val at = le(c, 3, 4) - otaBase
        val len = le(c, 7, 2)
        if (buffer == null || at < 0 || at + len > buffer.size) return otaReply(c[0].toInt(), 1)
        System.arraycopy(c, 9, buffer, at, len)
        otaReceived += len
        otaReply(c[0].toInt(), 0)
    }

    private fun otaFinish() {
        val image = otaBuffer
        if (image == null || otaReceived < image.size) return otaReply(1, 1)
        otaImage = image
        otaBuffer = null
        firmware = otaVersion ?: Regex("(?<![0-9.])\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}(?![0-9.])")
            .find(String(image, Charsets.ISO_8859_1))?.value ?: firmware
        otaReply(1, 0)
        later(200L) { leaveRange(); later(1500L) { enterRange() } }   // reboot into the new image
    }

    private fun otaReply(type: Int, value: Int) = later {
        send(ByteArray(20).also {
            it[0] = type.toByte(); it[1] = 6; it[2] = 0xEB.toByte()
            for (b in 0 until 4) it[4 + b] = (value shr (8 * b)).toByte()
        })
    }

    // ---- helpers ----

    /** A 20-byte notification: 55 AA type, zero-filled. */
    private fun frame(type: Int): ByteArray = ByteArray(20).also { it[0] = 0x55; it[1] = 0xAA.toByte(); it[2] = type.toByte() }

    private fun send(frame: ByteArray) {
        if (subscribed) central?.notify(UART_SERVICE, UART_NOTIFY, frame)
    }

    private fun putInt(f: ByteArray, at: Int, v: Long) {
        for (b in 0 until 4) f[at + b] = (v shr (8 * (3 - b))).toByte()
    }

    private fun le(p: ByteArray, at: Int, n: Int): Int =
        (0 until n).sumOf { (p.getOrElse(at + it) { 0 }.toInt() and 0xFF) shl (8 * it) }

    private fun versionParts(v: String) = v.split(".").map { it.toIntOrNull() ?: 0 }.plus(listOf(0, 0, 0)).take(3)

    private fun later(delay: Long = REPLY_MS, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(action, delay)
    }
}
