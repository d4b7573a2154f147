/*
 * Binds each weekly report record into a week-report row: a title from the device name, a creation
 * date and a recording range formatted by account language, a rounded score on the circular bar,
 * an unread marker and a status text with its color. Rows are recycled, so every status branch
 * sets the bottom text, the do_tv text and its color, and nothing is left from an earlier row.
 */
package com.veltaro.fairywill.module_message.fragment.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.view.oval.CircleProgressBar8
import com.veltaro.fairywill.module_message.R
import com.veltaro.fairywill.module_message.action.entity.ReportWeekDataDto
import kotlin.math.roundToInt
import org.ixnorix.lib_net.util.ext.yes

class MessageLeftMainAdapter(val mContext: Context) :
    BaseQuickAdapter<ReportWeekDataDto, BaseViewHolder>(R.layout.item_week_report) {

    override fun convert(holder: BaseViewHolder, reportWeekShowModel: ReportWeekDataDto) {
        holder.setText(R.id.title_tv, "${reportWeekShowModel.deviceName}${mContext.getString(R.string.message_txt_2_7)}")
        // Language values -1 and 1 choose the non-EN month-day patterns; any other value, unknown
        // ones included, falls back to the EN patterns.
        val dateFormat: String = when (UserSettings.Account.language) {
            -1, 1 -> DateUtil.dateFormatMonthDay2
            else ->DateUtil.dateFormatMonthDayEN2
        }
        val weekFormat: String = when (UserSettings.Account.language) {
            -1, 1 -> DateUtil.dateFormatMonthDay
            else ->DateUtil.dateFormatMonthDayEN
        }
        holder.setText(R.id.date_tv, DateUtil.getDate(reportWeekShowModel.createTime, dateFormat))
        // The record times are multiplied by 1000 before getDateByMs, so a value of 1700000000 is
        // passed as 1700000000000; the row reads start - end.
        holder.setText(R.id.diff_time_tv, "${DateUtil.getDateByMs(reportWeekShowModel.recordStartTime.toLong()*1000, weekFormat) +
                " - " + DateUtil.getDateByMs(reportWeekShowModel.recordEndTime.toLong()*1000, weekFormat)}")

        //分数
        val cpOne: CircleProgressBar8 = holder.getView(R.id.cp_one)
        // The average is rounded first and then capped at 100: 87.4 shows 87.0, and 104.6 rounds
        // to 105 and is clipped to 100.0.
        cpOne.setProgress(reportWeekShowModel.brushAvgScore.roundToInt().toDouble().run { if (this > 100){ 100.0 } else { this } })


        // 设置是否为评分未读
        val readState = reportWeekShowModel.readState.toInt()
        holder.setGone(R.id.red_iv, readState==1)

        if (reportWeekShowModel.isSync == 0) {
            cpOne.setBottomText(mContext.getString(R.string.message_txt_2_1))
            holder.setText(R.id.do_tv, mContext.getString(R.string.message_txt_2_3))
            holder.setTextColor(R.id.do_tv, mContext.resources.getColor(R.color.color_585CE5))
        } else {
            cpOne.setBottomText(mContext.getString(R.string.message_txt_2_2))
            holder.setText(R.id.do_tv, mContext.getString(R.string.message_txt_2_6))
            holder.setTextColor(R.id.do_tv, mContext.resources.getColor(R.color.color_888D9D))
        }
        (!reportWeekShowModel.isHas).yes {
            cpOne.setBottomText(mContext.getString(R.string.message_txt_2_2))
            holder.setText(R.id.do_tv, mContext.getString(R.string.message_txt_2_6))
            holder.setTextColor(R.id.do_tv, mContext.resources.getColor(R.color.color_888D9D))
        }
    }
}
