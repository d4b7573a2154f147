/*
 * Runs a firmware update as a reply-paced sequence. startOta loads the image and gets a connected
 * device, begin turns on notifications, and each step sends one packet, records the reply type it
 * expects and arms a timeout. onReply advances only on a matching reply: start, seek, chunks until
 * offset reaches the image size, a length check, then finish. stop is the single exit: it clears
 * running and expected, removes the timeout, gives BleUtil its notifications back unless the run
 * succeeded, and reports through end.
 */
package com.telvedor.lib_base.ble.ota

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.bluetooth.BluetoothGatt
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.WriteBleCodeUtil
import com.telvedor.lib_base.config.UserConstant
import com.telvedor.lib_base.maue.LiveBus
import java.io.File

/**
 * 自定义OTA of SL/TH hardware: sends a .bin image to the brush (BleUtil.device, linked again if need be) in
 * WriterOperation's packets, each step waiting for the brush's answer `[type, 06, EB, 00, value LE]`
 * (status = byte 4, 0 = ok):
 * 9 start (image length, base address) → 3 seek to the base → 5 chunks of up to 256 bytes at their
 * address, the last one as 7 → 0 progress query (the bytes received must be the length) → 1 finish,
 * after which the brush reboots into the image. Progress goes to the listener and to the
 * DEVIICE_MAIN_PRECENT event, the outcome to DEVIICE_MAIN_PRECENT_END; the answers come on the UART
 * notify characteristic, which OtaUtil holds while it runs and gives back to BleUtil when it stops
 * early.
 */
class OtaUtil private constructor(private val application: Application) {

    /** OTA events, all optional: progress in percent, and the outcome. */
    interface OnOtaListener : OtaUploadListener {
        /**
         * Empty defaults let callers override only what they need. onResult is reached only when
         * the listener given to startOta implements this interface, because end casts to it.
         */
        override fun onProgress(progress: Int) {}
        fun onResult(success: Boolean) {}
    }

    companion object {
        private const val CHUNK = 256               // bytes per type 5/7 packet (WriterOperation.buffer)
        private const val BASE_ADDRESS = 0
        /**
         * Each step arms a timeout of this length; a matching reply removes it, otherwise
         * stop(false) ends the run.
         */
        private const val REPLY_TIMEOUT_MS = 5000L
        private var instance: OtaUtil? = null

        /** Creates the instance for [application]; the context is not kept (an Activity would leak). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun init(context: Context, application: Application) {
            // Replaced only when a different Application is passed, compared by reference. Calling
            // init again with the same one keeps the current instance and any run in progress.
            if (instance?.application !== application) instance = OtaUtil(application)
        }

        @JvmStatic
        fun getInstance(): OtaUtil? = instance
    }

    /**
     * The timeout is posted on the main looper, so it fires on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { stop(success = false) }
    /**
     * Survives between runs: set true only by a finish reply and reset by begin or setFinished.
     */
    private var finished = false
    private var running = false
    /**
     * Reply type being waited for, or -1 when none. onReply drops any frame whose first byte
     * differs.
     */
    private var expected = -1
    private var image = ByteArray(0)
    /**
     * Bytes the brush has acknowledged so far. It grows only after a chunk's reply, never when the
     * chunk is sent.
     */
    private var offset = 0
    /**
     * Length of the chunk in flight, added to offset once its reply arrives.
     */
    private var chunkLength = 0
    private var device: BleDevice? = null
    private var listener: OtaUploadListener? = null

    /**
     * Write success is ignored because progress follows the brush's replies. A failed write ends
     * the run at once.
     */
    private val writeCallback = object : BleWriteCallback() {
        override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {}
        override fun onWriteFailure(exception: BleException?) = stop(success = false)
    }

    /** Whether the last OTA completed. */
    fun isFinished(): Boolean = finished

    fun setFinished(finished: Boolean) {
        this.finished = finished
    }

    /**
     * Flashes [filePath] (absolute, or a name in the app's external files dir) into the brush [mac].
     * The screens drop every link before the download, so the brush is linked again by its MAC (as
     * the Nordic DFU does) unless it is still BleUtil's connected device; a missing file or a failed
     * link ends it as failed.
     */
    fun startOta(mac: String, filePath: String, listener: OtaUploadListener) {
        // Any run still going is stopped first, without reporting an outcome, before listener and
        // image are replaced.
        cancel()
        this.listener = listener
        // Relative paths resolve in the app's external files directory.
        val file = File(filePath).takeIf { it.isAbsolute } ?: File(application.getExternalFilesDir(null), filePath)
        val target = BleUtil.device
        image = if (file.isFile) file.readBytes() else ByteArray(0)
        // A missing or empty file is reported as a failure through end directly; running never
        // becomes true, so stop is not involved.
        if (image.isEmpty()) return end(false)
        // The current link is reused only when it is the same MAC, compared case-insensitively,
        // and still connected. Otherwise a new connection is made.
        if (target != null && target.mac.equals(mac, ignoreCase = true) && BleManager.getInstance().isConnected(target)) return begin(target)
        BleManager.getInstance().connect(mac, object : BleGattCallback() {
            override fun onStartConnect() {}
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) = end(false)
            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                // The new link is stored as BleUtil's device before the run begins.
                BleUtil.device = bleDevice
                begin(bleDevice)
            }

            // A disconnect ends a running OTA as failed. After success or cancel, stop returns
            // early, so a later disconnect reports nothing.
            override fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice, gatt: BluetoothGatt, status: Int) =
                stop(success = false)
        })
    }

    /**
     * Resets the run state, then sends the first packet only once the notify subscription
     * succeeds, so no reply can arrive before it can be read.
     */
    private fun begin(target: BleDevice) {
        device = target
        offset = 0
        finished = false
        running = true
        BleManager.getInstance().notify(target, WriteBleCodeUtil.SERVICE_UUID, WriteBleCodeUtil.NOTIFY_CHARACTERISTIC_UUID,
            object : BleNotifyCallback() {
                override fun onNotifySuccess() = step(WriterOperation.OP_NINE) {
                    WriterOperation.sendExtended(WriterOperation.OP_NINE, BASE_ADDRESS, null, image.size.toLong(), writeCallback)
                }

                override fun onNotifyFailure(exception: BleException) = stop(success = false)
                override fun onCharacteristicChanged(data: ByteArray) = onReply(data)
            })
    }

    /** Stops a running OTA without reporting an outcome; the brush keeps its old image. */
    fun cancel() {
        if (running) stop(success = null)
    }

    private fun onReply(data: ByteArray) {
        // Frames are ignored when no run is active, when they are shorter than 8 bytes, or when
        // they belong to another reply type. The pending timeout then still applies.
        if (!running || data.size < 8 || (data[0].toInt() and 0xFF) != expected) return   // e.g. a 55 AA frame
        val type = expected
        handler.removeCallbacks(timeout)
        // A non-zero status fails every step except the progress query, whose reply value is
        // checked below instead.
        if (WriterOperation.readStatus(data) != 0 && type != WriterOperation.OP_ZERO) return stop(success = false)
        when (type) {
            WriterOperation.OP_NINE -> step(WriterOperation.OP_THREE) {
                WriterOperation.sendCommand(WriterOperation.OP_THREE, BASE_ADDRESS, null, 0, writeCallback)
            }
            WriterOperation.OP_THREE -> sendChunk()
            WriterOperation.OP_FIVE, WriterOperation.OP_SEVEN -> {
                // Example with a 1000-byte image: chunks of 256, 256, 256 and 232 bytes, the last
                // sent as type 7. Progress reads 25, 51, 76 and then is held at 99 until the
                // finish reply.
                offset += chunkLength
                progress(minOf(99, offset * 100 / image.size))
                if (offset < image.size) sendChunk() else step(WriterOperation.OP_ZERO) {
                    WriterOperation.sendCommand(WriterOperation.OP_ZERO, 0, null, 0, writeCallback)
                }
            }
            // The brush's received-byte count must equal the image size; any difference fails the
            // run before the finish packet is sent.
            WriterOperation.OP_ZERO -> if (WriterOperation.readInt32(data) != image.size) stop(success = false) else
                step(WriterOperation.OP_ONE) { WriterOperation.sendCommand(WriterOperation.OP_ONE, 0, null, 0, writeCallback) }
            WriterOperation.OP_ONE -> {
                finished = true
                progress(100)
                stop(success = true)
            }
        }
    }

    private fun sendChunk() {
        // The last chunk is whatever is left, and type 7 marks the packet that reaches the image
        // end exactly.
        chunkLength = minOf(CHUNK, image.size - offset)
        val type = if (offset + chunkLength == image.size) WriterOperation.OP_SEVEN else WriterOperation.OP_FIVE
        val chunk = image.copyOfRange(offset, offset + chunkLength)
        step(type) { WriterOperation.sendCommand(type, BASE_ADDRESS + offset, chunk, chunkLength, writeCallback) }
    }

    /** Sends one packet and waits for the answer of [type]. */
    private fun step(type: Int, send: () -> Unit) {
        // expected is set and the timeout armed before sending, so even an immediate reply is
        // matched and cancels the timer.
        expected = type
        handler.postDelayed(timeout, REPLY_TIMEOUT_MS)
        send()
    }

    private fun progress(percent: Int) {
        listener?.onProgress(percent)
        LiveBus.getInstance().post(UserConstant.DEVICE_MAIN_PRECENT, percent)
    }

    /** Ends a run: success keeps the link (the brush reboots), otherwise BleUtil gets the notifications back. */
    private fun stop(success: Boolean?) {
        // Runs only once per run, so a timeout, write failure or disconnect arriving after the end
        // does nothing.
        if (!running) return
        running = false
        expected = -1
        handler.removeCallbacks(timeout)
        val target = device
        // On failure or cancel with the brush still connected, BleUtil takes the notifications
        // back. After success nothing is restored, since the brush reboots into the new image.
        if (success != true && target != null && BleManager.getInstance().isConnected(target)) BleUtil.openNotic()
        if (success != null) end(success)
    }

    /**
     * Both the listener and the LiveBus end event get the outcome, including failures from
     * startOta that never reached begin.
     */
    private fun end(success: Boolean) {
        (listener as? OnOtaListener)?.onResult(success)
        LiveBus.getInstance().post(UserConstant.DEVICE_MAIN_PRECENT_END, success)
    }
}
