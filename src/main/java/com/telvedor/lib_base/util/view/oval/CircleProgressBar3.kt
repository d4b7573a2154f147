/*
 * Draws one ring for a clamped 0..100 percentage. setProgress keeps the "N%" centre label in step
 * and redraws.
 */
package com.telvedor.lib_base.util.view.oval

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * 百分比圆环 (覆盖率/均匀度): a ring filled to progress% with "progress%" in the middle.
 */
class CircleProgressBar3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCircleProgressBar(context, attrs, defStyleAttr) {

    private var progress = 0
    private val progressColor = Color.parseColor("#585CE5")

    init {
        ringWidth = 5 * density
        centerLabelSize = 14 * resources.displayMetrics.scaledDensity
        centerLabel = "0%"
    }

    /** 0..100; values outside are clamped. */
    fun setProgress(progress: Int) {
        // A value of -3 becomes 0 and 120 becomes 100, so the label never goes outside 0%..100%.
        this.progress = progress.coerceIn(0, 100)
        centerLabel = "${this.progress}%"
        invalidate()
    }

    /**
     * Progress 65 gives one segment ending at 0.65 of the ring.
     */
    override fun segments(): List<Pair<Float, Int>> = listOf(progress / 100f to progressColor)
}
