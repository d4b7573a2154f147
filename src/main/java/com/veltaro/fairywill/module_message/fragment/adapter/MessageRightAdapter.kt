/*
 * Binds each notification-time record into a message row: the notify time formatted with the
 * month-day pattern for the account language, the title, the subtitle, and a red dot that marks
 * unread state.
 */
package com.veltaro.fairywill.module_message.fragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_message.R
import com.veltaro.fairywill.module_message.action.entity.WeekReportTimeDto
import org.ixnorix.lib_net.util.ext.otherwise
import org.ixnorix.lib_net.util.ext.yes

class MessageRightAdapter : BaseQuickAdapter<WeekReportTimeDto, BaseViewHolder>(R.layout.item_message) {

    override fun convert(holder: BaseViewHolder, reportTimeDto: WeekReportTimeDto) {
        val dateFormat: String = when (UserSettings.Account.language) {
            -1, 1 -> DateUtil.dateFormatMonthDay2
            else ->DateUtil.dateFormatMonthDayEN2
        }
        holder.setText(R.id.date_tv, DateUtil.getDate(reportTimeDto.notifyTime,dateFormat))
        holder.setText(R.id.top_tv, reportTimeDto.title)
        holder.setText(R.id.bottom_tv, reportTimeDto.subTitle)

        (reportTimeDto.readState == "1").yes {
            //"1":已读
            holder.setVisible(R.id.tv_redpoint,false)

        }.otherwise {
            holder.setVisible(R.id.tv_redpoint,true)
        }

    }

}
