/*
 * Draws one ring for a fractional score. setProgress clamps it, puts the rounded number in the
 * centre label and redraws. setBottomText fills the base's second label, which moves the score up.
 */
package com.telvedor.lib_base.util.view.oval

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import kotlin.math.roundToInt

/**
 * 周报评分圆环: the score (0..100) as a ring and as a number, with a short text under it.
 */
class CircleProgressBar8 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCircleProgressBar(context, attrs, defStyleAttr) {

    private var progress = 0.0
    private val progressColor = Color.parseColor("#585CE5")

    init {
        ringWidth = 5 * density
        centerLabelSize = 18 * resources.displayMetrics.scaledDensity
        centerLabel = "0"
    }

    /** Score 0..100, shown rounded; values outside are clamped. */
    fun setProgress(progress: Double) {
        this.progress = progress.coerceIn(0.0, 100.0)
        // Rounds half up for these values: 87.5 shows "88", while the arc is drawn at the exact
        // 0.875.
        centerLabel = this.progress.roundToInt().toString()
        invalidate()
    }

    /**
     * Whole-number scores go through the same clamping and labelling as fractional ones.
     */
    fun setProgress(progress: Int) = setProgress(progress.toDouble())

    /** 圆环内分数下方的文字 */
    fun setBottomText(text: String) {
        bottomLabel = text
        invalidate()
    }

    /**
     * The score is divided as a Double first, then narrowed to the Float the base expects.
     */
    override fun segments(): List<Pair<Float, Int>> = listOf((progress / 100.0).toFloat() to progressColor)
}
