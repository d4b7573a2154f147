/*
 * Draws one ring for a 0..100 percentage. The progress setter clamps the value, writes "N%" into
 * the base's centre label and redraws.
 */
package com.telvedor.lib_base.util.view.oval

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * 同步进度圆环 (loading popup): [progress] 0..100 as a ring with "progress%" in the middle.
 */
class CircleProgressBar10 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCircleProgressBar(context, attrs, defStyleAttr) {

    private val progressColor = Color.parseColor("#585CE5")

    /** 0..100; values outside are clamped. */
    var progress: Int = 0
        set(value) {
            // A value of 150 is stored as 100, and the label shows "100%".
            field = value.coerceIn(0, 100)
            centerLabel = "$field%"
            invalidate()
        }

    init {
        ringWidth = 6 * density
        centerLabelSize = 18 * resources.displayMetrics.scaledDensity
        centerLabel = "0%"
    }

    /**
     * Progress 40 gives a single segment ending at 0.4 of the ring.
     */
    override fun segments(): List<Pair<Float, Int>> = listOf(progress / 100f to progressColor)
}
