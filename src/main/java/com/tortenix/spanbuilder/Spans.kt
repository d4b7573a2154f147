/*
 * Wraps a SpannableStringBuilder in a fluent builder. text appends a piece and records where it
 * starts, color spans from that start to the current end, and build returns the builder itself as
 * the CharSequence. lastStart moves only in text, so several color calls in a row all style the
 * same last piece.
 */
package com.tortenix.spanbuilder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Builds styled text piece by piece.
 */
class Spans private constructor() {

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    class Builder {
        private val text = SpannableStringBuilder()
        private var lastStart = 0

        /** Appends a piece; later styling calls apply to it. */
        fun text(piece: CharSequence): Builder {
            lastStart = text.length
            text.append(piece)
            return this
        }

        /** Colours the last appended piece. */
        fun color(color: Int): Builder {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this colour.
            text.setSpan(ForegroundColorSpan(color), lastStart, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        fun build(): CharSequence = text
    }
}
