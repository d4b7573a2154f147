/*
 * Binds each BrushRecordStateDto to one row of layout_brush_day_s3 in a list of S3 brushing
 * records. convert fills the text fields and picks the morning or night styling. It sets three
 * status icons from their state flags and chooses a grade image from the score. Taps on the status
 * icons go to an optional StateListener that is set after construction. The listener is read when
 * a tap happens, not at bind time, so it can be attached or replaced at any moment.
 */
package com.veltaro.fairywill.module_home.activity.s3.record.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.ext.clickWithDelay
import com.telvedor.lib_base.util.view.RingProgressBar
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.BrushRecordStateDto

class DeviceRecordStateS3Adapter(context: Context) :
    BaseQuickAdapter<BrushRecordStateDto, BaseViewHolder>(R.layout.layout_brush_day_s3) {
    override fun convert(holder: BaseViewHolder, recordStateDto: BrushRecordStateDto) {

        // An onlineState of 0 shows home_history_txt_1 after the date, and any other value shows
        // home_history_txt_2.
        holder.setText(R.id.time_tv, "${recordStateDto.recordDate} | ${if (recordStateDto.onlineState == 0) context.getString(R.string.home_history_txt_1) else context.getString(R.string.home_history_txt_2)}")
        holder.getView<RingProgressBar>(R.id.rpb).apply {
            setProgress(recordStateDto.scoreState)
        }

        holder.setText(R.id.brush_time_tv, recordStateDto.testTime)
        holder.setText(R.id.pressure_time_tv, "${recordStateDto.pressure}s")

        holder.setText(R.id.coverage_percent_tv, "${recordStateDto.coveragePercent}%")
        holder.setText(R.id.uniformity_percent_tv, "${recordStateDto.uniformityPercent}%")

        holder.setText(R.id.mode_tv, recordStateDto.mode)

        // A state of 0 gives the sun icon with shape_round_23_1, and any other value gives the
        // night icon with shape_round_23. Both branches set both views because rows are recycled.
        if (recordStateDto.state == 0) {
            holder.getView<ImageView>(R.id.state_iv).setImageResource(R.drawable.ic_icon_common_sun_2)
            holder.getView<RelativeLayout>(R.id.bg_rl).setBackgroundResource(R.drawable.shape_round_23_1)
        } else {
            holder.getView<ImageView>(R.id.state_iv).setImageResource(R.drawable.ic_icon_common_night_2)
            holder.getView<RelativeLayout>(R.id.bg_rl).setBackgroundResource(R.drawable.shape_round_23)
        }


        // Each flag works the same way: 0 shows the plain icon, and any nonzero value shows the
        // _sel variant.
        val aView = holder.getView<ImageView>(R.id.status_1_iv)
        aView.setImageResource(
            when (recordStateDto.aState) {
                0 -> {
                    R.drawable.icon_brush_record_1
                }
                else -> {
                    R.drawable.icon_brush_record_1_sel
                }
            }
        )

        val bView = holder.getView<ImageView>(R.id.status_2_iv)
        bView.setImageResource(
            when (recordStateDto.bState) {
                0 -> {
                    R.drawable.icon_brush_record_2
                }
                else -> {
                    R.drawable.icon_brush_record_2_sel
                }
            }
        )

        val cView = holder.getView<ImageView>(R.id.status_3_iv)
        cView.setImageResource(
            when (recordStateDto.cState) {
                0 -> {
                    R.drawable.icon_brush_record_3
                }
                else -> {
                    R.drawable.icon_brush_record_3_sel
                }
            }
        )

        // The type numbers are reversed against the view ids: status_1 sends 3, status_2 sends 2
        // and status_3 sends 1. With no listener set, a tap does nothing. The position is read at
        // tap time.
        aView.clickWithDelay {
            stateListener?.let {
                it.onStateClick(3, recordStateDto, holder.adapterPosition)
            }
        }
        bView.clickWithDelay {
            stateListener?.let {
                it.onStateClick(2, recordStateDto, holder.adapterPosition)
            }
        }
        cView.clickWithDelay {
            stateListener?.let {
                it.onStateClick(1, recordStateDto, holder.adapterPosition)
            }
        }

        val scoreImgView = holder.getView<ImageView>(R.id.score_iv)
        // Grades by range: up to 49 is d, 50–69 is c, 70–84 is b and 85–100 is a. For example, 72
        // shows b and 100 shows a.
        when (recordStateDto.scoreState) {
            in Int.MIN_VALUE..49 -> {
                scoreImgView.setImageResource(R.drawable.icon_brush_record_score_d)
            }
            in 50..69 -> {
                scoreImgView.setImageResource(R.drawable.icon_brush_record_score_c)
            }
            in 70..84 -> {
                scoreImgView.setImageResource(R.drawable.icon_brush_record_score_b)
            }
            in 85..100 -> {
                scoreImgView.setImageResource(R.drawable.icon_brush_record_score_a)
            }
            else -> {
                // Only scores above 100 reach this branch, for example 101 shows s.
                scoreImgView.setImageResource(R.drawable.icon_brush_record_score_s)
            }
        }

    }

    /**
     * Starts null, so taps are ignored until setStateListener is called.
     */
    private var stateListener: StateListener? = null

    fun getStateListener(): StateListener? = stateListener

    fun setStateListener(stateListener: StateListener?) {
        this.stateListener = stateListener
    }

}
