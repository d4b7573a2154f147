/*
 * Puts text on the clipboard with surrounding blank characters removed, and reads it back the same
 * way. copy trims its input, stores it through the text ClipboardManager, then hands the listener
 * the result of paste, which re-reads and trims the clipboard.
 */
package com.telvedor.lib_base.util

import android.content.Context
import android.text.ClipboardManager

/**
 * 复制粘贴
 */

fun copy(content: String, context: Context, listener: (String) -> Unit) {
//获取剪贴板管理器：
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // Any char at or below the space code point counts as blank, control characters included.
    fun Char.isBlankChar() = this <= ' '

    var startIndex = 0
    var endIndex = content.lastIndex
    var startFound = false
    // Skips leading blanks, then trailing ones; e.g. " a " ends with indices 1..1, and all-blank
    // text gives an empty string.
    while (startIndex <= endIndex) {
        val index = if (!startFound) startIndex else endIndex
        val match = content[index].isBlankChar()

        if (!startFound) {
            if (!match) startFound = true
            else startIndex += 1
        } else {
            if (!match) break
            else endIndex -= 1
        }
    }
    val text: String = content.subSequence(startIndex, endIndex + 1).toString()


    cm.text = text
    listener.invoke(paste(context))
}

/**
 * 粘贴
 */
fun paste(context: Context): String {
    val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // An empty clipboard gives a null text, which is read as an empty string.
    val content = cm.text?.toString() ?: ""

    fun Char.isBlankChar() = this <= ' '

    var startIndex = 0
    var endIndex = content.lastIndex
    var startFound = false
    while (startIndex <= endIndex) {
        val index = if (!startFound) startIndex else endIndex
        val match = content[index].isBlankChar()

        if (!startFound) {
            if (!match) startFound = true
            else startIndex += 1
        } else {
            if (!match) break
            else endIndex -= 1
        }
    }
    return content.subSequence(startIndex, endIndex + 1).toString()
}
