/*
 * Limits an EditText by the byte length of its text in GB2312, not by character count.
 * setMaxByteLength wraps filterByByteLength in an Android InputFilter and adds it through
 * appendFilter, after any filters already on the view.
 */
package com.telvedor.lib_base.ext

import android.text.Spanned
import android.widget.EditText
import java.nio.charset.Charset

object InputFilter {
    private const val CHARSET_NAME = "GB2312"
    private val charSet: Charset = Charset.forName(CHARSET_NAME)

    /**
     * Adds the byte count of the view's whole current text to the byte count of the incoming
     * source. If the sum exceeds maxLength, it returns "" to reject the insertion; null accepts it
     * unchanged. Example: with maxLength 10 and 8 bytes present, typing two Chinese characters (2
     * bytes each in GB2312) gives 12, so the input is dropped.
     */
    fun filterByByteLength(
        editText: EditText,
        maxLength: Int,
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val originalText = editText.text.toString()
        val existingBytes = originalText.toByteArray(charSet)
        val newTextBytes = source.toString().toByteArray(charSet)

        return if (existingBytes.size + newTextBytes.size > maxLength) {
            ""
        } else {
            null
        }
    }

    /**
     * Copies the existing filters into an array one slot longer and puts the new filter in the
     * last slot, so the earlier filters still run first.
     */
    fun appendFilter(editText: EditText, filter: android.text.InputFilter) {
        val filters = arrayOfNulls<android.text.InputFilter>(editText.filters.size + 1)
        var index = 0
        for (existingFilter in editText.filters) {
            filters[index++] = existingFilter
        }
        filters[editText.filters.size] = filter
        editText.filters = filters
    }

    fun setMaxByteLength(editText: EditText, maxByteLength: Int) {
        val filter =
            android.text.InputFilter { source, start, end, dest, dstart, dend ->
                filterByByteLength(
                    editText,
                    maxByteLength,
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            }
        appendFilter(editText, filter)
    }
}
