/*
 * Computes a file's MD5 as a 32-character lowercase hex string, either on the calling thread or on
 * a new background thread that then calls back.
 */
package com.veltaro.fairywill.module_home.upload

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.concurrent.thread
import kotlin.io.use

/**
 * 计算文件的MD5值
 * @param file 要计算MD5的文件
 * @return 文件的MD5值的字符串形式
 */
fun getFileMd5(file: File): String {
    return computeFileMd5(file)
}

/**
 * 计算文件的MD5值
 * @param file 要计算MD5的文件
 * @return 文件的MD5值的字符串形式
 */
private fun computeFileMd5(file: File): String {
    val md5 = MessageDigest.getInstance("MD5")
    file.inputStream().use { fis ->
        val buffer = ByteArray(8192)
        var bytesRead: Int
        while (fis.read(buffer).also { bytesRead = it } != -1) {
            md5.update(buffer, 0, bytesRead)
        }
    }
    val md5Bytes = md5.digest()
    // Signum 1 keeps the number positive. toString(16) drops leading zeros, so a digest starting
    // with byte 0x0a gives 31 digits, and padStart restores the missing 0.
    return BigInteger(1, md5Bytes).toString(16).padStart(32, '0')
}

/**
 * 计算文件的MD5值（异步）
 * @param file 要计算MD5的文件
 * @param callback 计算完成后的回调函数，参数为文件的MD5值的字符串形式
 */
fun getFileMd5Async(file: File, callback: (String) -> Unit) {
    thread {
        val md5 = getFileMd5(file)
        // The callback runs on the worker thread, not on the caller's thread.
        callback(md5)
    }
}
