package com.telvedor.lib_base.util

import android.text.InputFilter
import android.text.Spanned
import com.hjq.toast.ToastUtils

/**
 * Edittext 输入长度，中文长度为2
 */

class ChineseLengthFilter(val length: Int) :
    InputFilter {

    /**
     * 计算char的长度，中文长度为2,英文长度为1
     * @param c char
     */
    private fun calculateLength(c: CharArray): Int {
        var clen = 0
        var i = 0
        while (i < c.size) {
            clen++
            if (c[i].isChineseChar()) {
                clen++
            }
            i++
        }
        return clen
    }

    /**
     * @param source The new text being filtered.
     * @param start The start offset of the range of text in the new text. new字符串的开始下标
     * (the new characters inserted at the start offset)
     * @param end The end offset of the range of text in the new text.新字符串的结束下标
     * @param dest The text that the new source text is being filtered.输入框原内容
     * @param dstart The start offset of the text range being replaced.输入框输入的初始下标
     * (the place where the new characters are about to be inserted)
     * @param dend The end offset of the text range being replaced.输入框输入的结束下标
     * @return text The possibly filtered text.
     */
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned,
        dstart: Int, dend: Int,
    ): CharSequence {

        //初始长度
        var ilen = calculateLength(dest.toString().toCharArray()) -
                calculateLength(dest.subSequence(dstart, dend).toString().toCharArray())
        val ibuilder = StringBuilder()
        // Cancels any toast still showing so repeated rejections do not stack.
        ToastUtils.cancel()
        // Limit is exclusive: with length 10, a field already weighing 9 accepts nothing more.
        if (ilen > length - 1) {
            ToastUtils.show("长度超出限制")
            return ibuilder.toString().trim()
        }
        val rightChars: Array<Char> = source.toString().toCharArray().toTypedArray()
        for (iChar in rightChars) {
            // CJK ideographs plus CJK, full-width and general punctuation weigh 2, everything else
            // 1; for example "ab中" weighs 4.
            if (iChar.isChineseChar()) {
                ilen += 2
            } else {
                ilen++
            }
            ibuilder.append(iChar)
            // The char that crosses the limit is still appended, so one Chinese char can push the
            // total to length or length plus one.
            if (ilen > length - 1) {
                ToastUtils.show("长度超出限制")
                break
            }
        }
        // Trimming drops typed spaces at either end of the inserted text, so a single typed space
        // is always rejected.
        return ibuilder.toString().trim()
    }

    private fun Char.isChineseChar(): Boolean {
        return Character.UnicodeBlock.of(this@isChineseChar) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || Character.UnicodeBlock.of(this@isChineseChar) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || Character.UnicodeBlock.of(this@isChineseChar) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || Character.UnicodeBlock.of(this@isChineseChar) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || Character.UnicodeBlock.of(this@isChineseChar) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || Character.UnicodeBlock.of(this@isChineseChar) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || Character.UnicodeBlock.of(this@isChineseChar) == Character.UnicodeBlock.GENERAL_PUNCTUATION
    }
}
