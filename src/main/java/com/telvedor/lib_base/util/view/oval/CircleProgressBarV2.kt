/*
 * Stores four segment ends, each clamped to 0..100, and hands them to the base as four coloured
 * cumulative segments. Butt caps make neighbouring arcs meet edge to edge. The centre score is set
 * on its own and never checked against the ends.
 */
package com.telvedor.lib_base.util.view.oval

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

/**
 * 刷牙得分四段圆环: four stacked arcs on a 0..100 scale, one colour per part of the score (time,
 * coverage, uniformity, pressure), the score in the middle and a text under it.
 *
 * The four values are cumulative ends, as the record screen passes them: setProgress(20),
 * setProgress2(45) ... draws the first part from 0 to 20, the second from 20 to 45, and so on.
 */
class CircleProgressBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCircleProgressBar(context, attrs, defStyleAttr) {

    private val ends = IntArray(4)
    private val colors = intArrayOf(
        Color.parseColor("#585CE5"),
        Color.parseColor("#07E092"),
        Color.parseColor("#FFBE32"),
        Color.parseColor("#FF323C"),
    )

    init {
        ringWidth = 12 * density
        roundCap = false
        centerLabelSize = 36 * resources.displayMetrics.scaledDensity
        centerLabel = "0"
    }

    /** 时长段的终点 0..100 */
    fun setProgress(progress: Int) = setEnd(0, progress)

    /** 覆盖率段的终点 */
    fun setProgress2(progress: Int) = setEnd(1, progress)

    /** 均匀度段的终点 */
    fun setProgress3(progress: Int) = setEnd(2, progress)

    /** 压力段的终点 */
    fun setProgress4(progress: Int) = setEnd(3, progress)

    /** 中间的分数 */
    fun setProgressScore(score: Int) {
        centerLabel = score.toString()
        invalidate()
    }

    /** 分数下方的文字, e.g. the report time */
    fun setBottomText(text: String) {
        bottomLabel = text
        invalidate()
    }

    /** 进度动画 */
    fun showAnim() = startAnim()

    private fun setEnd(index: Int, value: Int) {
        // Each end is clamped to 0..100 alone; the order between ends is not enforced.
        ends[index] = value.coerceIn(0, 100)
        invalidate()
    }

    /**
     * Ends 20, 45, 70 and 90 give arcs 0..0.2, 0.2..0.45, 0.45..0.7 and 0.7..0.9. An end below the
     * one before it draws nothing.
     */
    override fun segments(): List<Pair<Float, Int>> = ends.indices.map { ends[it] / 100f to colors[it] }
}
