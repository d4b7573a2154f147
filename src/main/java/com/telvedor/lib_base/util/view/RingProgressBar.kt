/*
 * Draws one score arc on the shared circle base. setProgress clamps the score, keeps the centre
 * text in step and redraws, and segments picks the colour by threshold.
 */
package com.telvedor.lib_base.util.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.telvedor.lib_base.util.view.oval.BaseCircleProgressBar

/**
 * 单次刷牙得分小圆环: the score 0..100 as a ring with the number in the middle; the ring is
 * green from 80, orange from 60 and red below.
 */
class RingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCircleProgressBar(context, attrs, defStyleAttr) {

    private var progress = 0

    init {
        ringWidth = 4 * density
        centerLabelSize = 14 * resources.displayMetrics.scaledDensity
        centerLabel = "0"
    }

    /** Score 0..100; values outside are clamped. */
    fun setProgress(progress: Int) {
        // A value of 130 becomes 100 and -5 becomes 0, so the label and the arc always agree.
        this.progress = progress.coerceIn(0, 100)
        centerLabel = this.progress.toString()
        invalidate()
    }

    override fun segments(): List<Pair<Float, Int>> {
        // Thresholds are inclusive: a score of 80 is green, 79 is orange and 59 is red.
        val color = when {
            progress >= 80 -> Color.parseColor("#07E092")
            progress >= 60 -> Color.parseColor("#FFBE32")
            else -> Color.parseColor("#FF323C")
        }
        // One segment from 0 to the score; a score of 75 gives (0.75, orange), which is three
        // quarters of the ring.
        return listOf(progress / 100f to color)
    }
}
