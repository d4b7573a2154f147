/*
 * Binds one day's brushing report to a list row: a day-period icon, the time text, score and
 * overpress texts, two linear bars and two circular progress views. Both linear bars get a max of
 * 120, and their progress is set in runnables posted to each bar, so the values are applied on a
 * later pass of the UI thread. The overpress bar shows zero whenever the row's total brushing time
 * is zero. The timesHidden flag is read on every bind.
 */
package com.veltaro.fairywill.module_home.activity.record.adapter

import android.content.Context
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.ble.getDayPeriod
import com.telvedor.lib_base.ble.getTimeText
import com.telvedor.lib_base.entity.ReportDayShowModel
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.view.oval.CircleProgressBar3
import com.veltaro.fairywill.module_home.R

class DayRecordDataAdapter(val mContext: Context) :
    BaseQuickAdapter<ReportDayShowModel, BaseViewHolder>(R.layout.item_brush_record_day) {

    /**
     * When true, each row bound from then on shows "--" instead of its time text; rows already on
     * screen change only when they are bound again.
     */
    var timesHidden = false

    companion object {
        private fun updateBrushBar(bar: ProgressBar, report: ReportDayShowModel) {
            bar.progress = report.areaAllTime
        }

        /**
         * Shows the overpress value only when total brushing time is nonzero, so a row with
         * areaAllTime 0 and overPress 5 gets a bar at 0.
         */
        private fun updateOverPressBar(
            report: ReportDayShowModel,
            overPressBar: ProgressBar
        ) {
            overPressBar.progress = if (report.areaAllTime != 0) {
                report.overPress
            } else {
                0
            }
        }
    }

    override fun convert(holder: BaseViewHolder, report: ReportDayShowModel) {
        report?.run {
            holder.setImageResource(
                R.id.view_1_v,
                when (getDayPeriod(report.date)) {
                    0 -> R.drawable.ic_icon_common_sun_2
                    1 -> R.drawable.ic_icon_common_sun_middle
                    else -> R.drawable.ic_icon_common_night_2
                }
            )
            holder.setText(R.id.times_tv, if (timesHidden) "--" else getTimeText(report.date))
                .setText(R.id.score_tv, "${report.score}${mContext.resources.getString(R.string.home_week_txt_1)}")
                .setText(
                    R.id.overpress_tv,
                    mContext.resources.getString(R.string.home_record_details_txt_6, "${report.overPress}")
                )
                .setText(R.id.brush_time_tv, DateUtil.getMMSS(report.areaAllTime))
                .setText(R.id.overpress_time_tv, DateUtil.getMMSS(report.overPress))
            val bar = holder.getView<ProgressBar>(R.id.brush_bar)
            val overPressBar = holder.getView<ProgressBar>(R.id.overpress_time_bar)

            // With a max of 120, an areaAllTime of 90 fills three quarters of the bar, and the
            // platform ProgressBar clamps anything above 120 to a full bar.
            bar.max = 120
            // Inside run, this is the report itself, so the posted runnable captures this row's
            // report.
            bar.post { updateBrushBar(bar, this) }

            overPressBar.max = 120
            overPressBar.post { updateOverPressBar(this, overPressBar) }

            val cpOne = holder.getView<CircleProgressBar3>(R.id.cp_one)
            val cpTwo = holder.getView<CircleProgressBar3>(R.id.cp_two)

            // The average and evn values go to the circle views as they are, with no scaling.
            cpOne.setProgress(report.average)
            cpTwo.setProgress(report.evn)

        }
    }
}
