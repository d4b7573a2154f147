/*
 * Adapter that shows each entry's update log text and hides the divider line under the last row
 * only.
 */
package com.veltaro.fairywill.module_home.dialog.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.TestDeviceData

class DevicesDownlaodAdapter(private val mContext: Context) : BaseQuickAdapter<TestDeviceData, BaseViewHolder>(R.layout.item_adapter_device_downlaod) {
    private var selectedPosition: Int = -1
    override fun convert(holder: BaseViewHolder, deviceDto: TestDeviceData) {
        holder.setText(R.id.do_1_tv, "${deviceDto?.updateLog}")
        // Sets the divider back to visible first, because a recycled holder may still have it
        // hidden from an earlier last row. For example, with 3 items only position 2 hides it.
        holder.setGone(R.id.line_v,false)
        if (data.size -1 == holder.adapterPosition) {
            holder.setGone(R.id.line_v,true)
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
