/*
 * Binds each weekly report display model into the week-report row, using dates that are already
 * strings, the rounded score on the circular bar, an unread marker and a status text chosen from
 * score and brush count.
 */
package com.veltaro.fairywill.module_message.fragment.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.entity.ReportWeekShowModel
import com.telvedor.lib_base.util.view.oval.CircleProgressBar8
import com.veltaro.fairywill.module_message.R
import kotlin.math.roundToInt

class MessageMainAdapter(val mContext: Context) : BaseQuickAdapter<ReportWeekShowModel, BaseViewHolder>(R.layout.item_week_report) {

    override fun convert(holder: BaseViewHolder, reportWeekShowModel: ReportWeekShowModel) {
        holder.setText(R.id.title_tv, "${reportWeekShowModel.nickName}${mContext.getString(R.string.message_txt_2_7)}")
        // The shown date is the end date with a fixed 08:00 appended, not a time taken from the
        // model.
        holder.setText(R.id.date_tv, "${reportWeekShowModel.endShowDate} 08:00")
        holder.setText(R.id.diff_time_tv, "${reportWeekShowModel.startShowDate} - ${reportWeekShowModel.endShowDate}")
        val cpOne: CircleProgressBar8 = holder.getView(R.id.cp_one)
        cpOne.setProgress(reportWeekShowModel.score.roundToInt().toDouble())

        // 设置是否为评分未读
        holder.setGone(R.id.red_iv, reportWeekShowModel.isRead) //是否已读，已读则不显示提示
        // The first status style needs a score of exactly 0.0 and at least 14 brush times: 0.0
        // with 13 goes to the else branch, and so does 0.4 with 20, which the bar shows as 0.
        if (reportWeekShowModel.score == 0.0 && reportWeekShowModel.brushTimes >= 14) {
            cpOne.setBottomText(mContext.getString(R.string.message_txt_2_1))
            holder.setText(R.id.do_tv, mContext.getString(R.string.message_txt_2_3))
            holder.setTextColor(R.id.do_tv, mContext.resources.getColor(R.color.color_585CE5))
        } else {
            cpOne.setBottomText(mContext.getString(R.string.message_txt_2_2))
            holder.setText(R.id.do_tv, mContext.getString(R.string.message_txt_2_6))
            holder.setTextColor(R.id.do_tv, mContext.resources.getColor(R.color.color_888D9D))
        }

    }
}
