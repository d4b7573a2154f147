/*
 * Binds each points task into a row showing its reward with a plus sign, its type name and a
 * status label. The label marks the task completed once finishedTimes is above zero.
 */
package com.veltaro.fairywill.module_integral.fragment.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.util.setDrawLeft
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.action.entity.IntegralTaskEntityItem
import org.ixnorix.lib_net.AppContext
import org.ixnorix.lib_net.util.ext.otherwise
import org.ixnorix.lib_net.util.ext.yes

class IntegralTaskAdapter : BaseQuickAdapter<IntegralTaskEntityItem, BaseViewHolder>(R.layout.item_task_list) {
    override fun convert(holder: BaseViewHolder, entity: IntegralTaskEntityItem) {
        holder.setText(R.id.tv_required_integral,"+"+entity.integralNum)
        holder.setText(R.id.tv_title,entity.taskTypeName)
        (entity.finishedTimes > 0).yes {
            holder.setText(R.id.task_status,AppContext.getString(R.string.integral_10))
            setDrawLeft(AppContext,holder.getView<TextView>(R.id.task_status), R.drawable.icon_complete)
            holder.getView<TextView>(R.id.task_status).setSelected(true)
        }.otherwise {
            holder.setText(R.id.task_status,AppContext.getString(R.string.integral_9))
            setDrawLeft(AppContext,holder.getView<TextView>(R.id.task_status), 0)
            holder.getView<TextView>(R.id.task_status).setSelected(false)
        }

    }
}
