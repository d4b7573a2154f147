package com.telvedor.lib_base.util

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * 带上传进度的文件请求体
 *
 * Sends [file] in 8 KB chunks and reports the percentage sent (0..100) to [onProgress] on the
 * main thread, once for each whole percent reached.
 */
class ProgressRequestBody(
    private val file: File,
    private val mimeType: String,
    private val onProgress: (Int) -> Unit,
) : RequestBody() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun contentType(): MediaType? = mimeType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var uploaded = 0L
        var lastPercent = -1
        file.source().use { source ->
            while (true) {
                val read = source.read(sink.buffer, SEGMENT_SIZE)
                if (read == -1L) break
                uploaded += read
                sink.flush()
                val percent = if (total > 0) (uploaded * 100 / total).toInt() else 100
                if (percent != lastPercent) {
                    lastPercent = percent
                    mainHandler.post { onProgress(percent) }
                }
            }
        }
    }

    companion object {
        private const val SEGMENT_SIZE = 8 * 1024L
    }
}
