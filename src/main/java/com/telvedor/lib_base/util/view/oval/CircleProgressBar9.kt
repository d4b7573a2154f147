/*
 * Draws one thick ring for a clamped 0..100 score. setProgress updates the number and redraws, and
 * showAnim runs the base growth animation from zero.
 */
package com.telvedor.lib_base.util.view.oval

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * 周评分大圆环: the score (0..100) as a thick ring and a large number; [showAnim] grows it.
 */
class CircleProgressBar9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCircleProgressBar(context, attrs, defStyleAttr) {

    private var progress = 0
    private val progressColor = Color.parseColor("#585CE5")

    init {
        ringWidth = 10 * density
        centerLabelSize = 32 * resources.displayMetrics.scaledDensity
        centerLabel = "0"
    }

    /** Score 0..100; values outside are clamped. */
    fun setProgress(progress: Int) {
        // A value of 140 is stored as 100, so the label and the arc never pass a full ring.
        this.progress = progress.coerceIn(0, 100)
        centerLabel = this.progress.toString()
        invalidate()
    }

    /** 进度动画 */
    fun showAnim() = startAnim()

    /**
     * A score of 90 gives one segment covering nine tenths of the ring.
     */
    override fun segments(): List<Pair<Float, Int>> = listOf(progress / 100f to progressColor)
}
