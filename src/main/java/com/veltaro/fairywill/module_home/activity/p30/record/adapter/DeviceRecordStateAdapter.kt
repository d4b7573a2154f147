/*
 * Binds each BrushRecordStateDto to one row of layout_brush_day_1. Text fields come straight from
 * the record, while several integer flags choose between paired strings and drawables. The three
 * status icons forward clicks to the optional StateListener, passing a type code, the record and
 * the row's current adapter position. Because rows are recycled, each flag sets a resource in both
 * of its cases, so nothing stale carries over from a previously bound record.
 */
package com.veltaro.fairywill.module_home.activity.p30.record.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.ext.throttleClick
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.BrushRecordStateDto

class DeviceRecordStateAdapter(private val mContext: Context) :
    BaseQuickAdapter<BrushRecordStateDto, BaseViewHolder>(R.layout.layout_brush_day_1) {

    /**
     * May be assigned before or after binding, since the click lambdas read it only when tapped;
     * while it is null, status-icon clicks do nothing.
     */
    var listener:StateListener?=null

    override fun convert(holder: BaseViewHolder, recordStateDto: BrushRecordStateDto) {
        // An onlineState of 0 selects home_history_txt_1 and any other value selects
        // home_history_txt_2; the chosen string follows the date after a " | " separator.
        holder.setText(R.id.time_tv,recordStateDto.recordDate+" | "+if (recordStateDto.onlineState==0)mContext.getString(R.string.home_history_txt_1) else mContext.getString(R.string.home_history_txt_2))
        holder.setText(R.id.brush_time_tv,recordStateDto.testTime)
        holder.setText(R.id.pressure_time_tv,"${recordStateDto.pressure}s")
        holder.setText(R.id.coverage_percent_tv,"${recordStateDto.coveragePercent}%")
        holder.setText(R.id.uniformity_percent_tv,"${recordStateDto.uniformityPercent}%")
        holder.setText(R.id.mode_tv,recordStateDto.mode)
        // Only a state of 0 gets the sun icon with shape_round_23_1; any other value gets the
        // night icon with shape_round_23.
        if(recordStateDto.state==0){
            holder.getView<ImageView>(R.id.state_iv).setImageResource(R.drawable.ic_icon_common_sun_2)
            holder.getView<RelativeLayout>(R.id.bg_rl).setBackgroundResource(R.drawable.shape_round_23_1)
        }
        else{
            holder.getView<ImageView>(R.id.state_iv).setImageResource(R.drawable.ic_icon_common_night_2)
            holder.getView<RelativeLayout>(R.id.bg_rl).setBackgroundResource(R.drawable.shape_round_23)
        }

        val status_1 = holder.getView<ImageView>(R.id.status_1_iv)
        status_1.setImageResource(
            if (recordStateDto.aState==0)R.drawable.icon_brush_record_1
            else R.drawable.icon_brush_record_1_sel)

        val status_2 = holder.getView<ImageView>(R.id.status_2_iv)
        status_2.setImageResource(
            if (recordStateDto.bState==0)R.drawable.icon_brush_record_2
            else R.drawable.icon_brush_record_2_sel)

        val status_3 = holder.getView<ImageView>(R.id.status_3_iv)
        status_3.setImageResource(
            if (recordStateDto.cState==0)R.drawable.icon_brush_record_3
            else R.drawable.icon_brush_record_3_sel)

        // Type codes run in reverse of icon order: status_1 sends 3 and status_3 sends 1.
        // adapterPosition is read at click time, so it reflects moves since binding and may be
        // RecyclerView.NO_POSITION if the row was removed.
        status_1.throttleClick { listener?.onStateClick(3,recordStateDto,holder.adapterPosition) }
        status_2.throttleClick { listener?.onStateClick(2,recordStateDto,holder.adapterPosition) }
        status_3.throttleClick { listener?.onStateClick(1,recordStateDto,holder.adapterPosition) }

        // Below 50 shows D, 50–69 shows C, 70–84 shows B, 85–94 shows A, and 95 or more shows S;
        // for example, 84 maps to B and 85 to A.
        when(recordStateDto.scoreState){
            in Int.MIN_VALUE..49->holder.getView<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_brush_record_score_d)
            in 50..69->holder.getView<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_brush_record_score_c)
            in 70..84->holder.getView<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_brush_record_score_b)
            in 85..94->holder.getView<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_brush_record_score_a)
            else->holder.getView<ImageView>(R.id.score_iv).setImageResource(R.drawable.icon_brush_record_score_s)
        }

    }
}
