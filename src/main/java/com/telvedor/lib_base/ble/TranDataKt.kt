/*
 * Top-level helpers that turn second or millisecond counts into clock-style text, switch MAC
 * addresses between colon and colon-free forms, and convert hex strings to numbers, zero-padded
 * decimal text or 8-digit binary text. The functions share no state. Only hexToBinary calls the
 * others, running hexToInt and then padBinary.
 */
@file:JvmName("TranDataKt")

package com.telvedor.lib_base.ble

import android.text.TextUtils

/**
 * Desc: 格式化时间 分：秒 时：分：秒
 */
fun formatElapsed(time: Long): String? {
    val seconds = time % 60
    val minutes = time / 60 % 60
    val hours = time / 3600
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        // Here "%2d" pads a one-digit minute with a space and no trim follows, so 65 gives "
        // 1:05".
        String.format("%2d:%02d", minutes, seconds)
    }
}

// 秒转分：秒 时：分：秒
fun formatHms(time: Int): String? {
    val seconds = time % 60
    val minutes = time / 60 % 60
    val hours = time / 3600
    return if (hours > 0) {
        String.format("%02dh%02dm%02ds", hours, minutes, seconds)
    } else {
        // For one-digit minutes "%2dm" leaves a leading space that trim removes, so 65 gives
        // "1m05s".
        String.format("%2dm%02ds", minutes, seconds).trim()
    }
}

// 获取两位的分：秒 数值字符串
fun splitTime(time: Long): Array<String> {
    val seconds = time % 60
    val minutes = time / 60 % 60
    // Whole hours are dropped because minutes wrap at 60, so 3725 gives ["2","0","5"].
    return if (seconds < 10) {
        arrayOf(minutes.toString(), "0", seconds.toString())
    } else {
        val secondStr = seconds.toString()
        val secondChar1 = secondStr[0]
        val secondChar2 = secondStr[1]
        arrayOf(minutes.toString(), secondChar1.toString(), secondChar2.toString())
    }
}

// 毫秒转换时分展示
fun formatMillis(time: Long): String? {
    // Integer division drops leftover milliseconds, so 3,725,999 becomes 3725 seconds, which gives
    // "01:02:05".
    val second = (time / 1000).toInt()
    val seconds = second % 60
    val minutes = second / 60 % 60
    val hours = second / 3600
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

/** formatMac in the receiver form. */
@JvmName("formatMacOf") fun String.formatMac(): String = formatMac(this)

/**
 * 格式化mac地址
 */
fun formatMac(mac: String): String {
    if (TextUtils.isEmpty(mac)) return ""
    when (mac.contains(":")) {
        true -> return mac.replace(":", "")
        false -> {
            // The colon-free branch reads the first 12 characters in pairs, so "A1B2C3D4E5F6"
            // becomes "A1:B2:C3:D4:E5:F6". Shorter input makes substring throw.
            val array = Array(6) { "" }
            for (ii in 0..5) {
                array[ii] = mac.substring(ii * 2, ii * 2 + 2)
            }
            var buffer = array[0]
            for (jj in 1..5) {
                buffer += (":" + array[jj])
            }
            return buffer
        }

    }
}

/**
 * 16进制转2进制补齐8位
 * @param data 16进制数据
 * @return 补齐8位的二进制
 */
fun hexToBinary(data: String): String {
    return padBinary(Integer.toBinaryString(hexToInt(data)))
}

/**
 * 补齐8位的二进制
 * @param data 二进制数据
 * @return 补齐8位的二进制，长度不在1到8之间时为空串
 */
fun padBinary(data: String): String {
    // Lengths 0 and above 8 return "" early, so hex "1FF" (9 bits) yields "".
    val punctuation = when (data.length) {
        in 1..7 -> {
            val sb = StringBuilder()
            repeat(8 - data.length) {
                sb.append("0")
            }
            sb.toString()
        }

        8 -> ""

        else -> return ""
    }
    return punctuation + data
}

/**
 * 16进制转10进制
 */
fun hexToInt(data: String): Int {
    return Integer.parseInt(data, 16)
}

/**
 * 16进制转补齐的10进制
 */
fun hexToPaddedDecimal(data: String): String {
    val decimal = Integer.parseInt(data, 16).toString()
    // Only a one-digit result gets a leading zero, so "5" gives "05" and "A" gives "10".
    return if (decimal.length > 1) {
        "" + Integer.parseInt(data, 16)
    } else {
        "0" + Integer.parseInt(data, 16)
    }
}

/**
 * 16进制转10进制
 */
fun hexToLong(data: String): Long {
    return java.lang.Long.parseLong(data, 16)
}

/**
 * 16进制转10进制(补齐)
 */
fun hexToPaddedLong(data: String): String {
    val decimal = java.lang.Long.parseLong(data, 16).toString()
    return if (decimal.length > 1) {
        "" + java.lang.Long.parseLong(data, 16)
    } else {
        "0" + java.lang.Long.parseLong(data, 16)
    }
}
