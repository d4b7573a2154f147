/*
 * Span that puts a chosen typeface on the paint for both drawing and measuring, and fakes any bold
 * or italic that the previous typeface had but the new one lacks.
 */
package com.tortenix.spanbuilder

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(drawState: TextPaint) {
        applyTypefaceStyle(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypefaceStyle(paint)
    }

    private fun applyTypefaceStyle(paint: Paint) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        // Style bits the old typeface has and the new one lacks: for example, old BOLD_ITALIC (3)
        // with a new ITALIC (2) leaves 3 and not 2 = BOLD, so only fake bold is applied.
        val fakeStyle = oldStyle and typeface.style.inv()

        // 设置粗体
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        // 设置斜体
        if (fakeStyle and Typeface.ITALIC != 0) {
            // Negative skew slants the glyphs to imitate italic.
            paint.textSkewX = -0.25f
        }

        // 设置自定义字体
        paint.typeface = typeface
    }
}
