/*
 * Adapter for a device selection list. A row shows its entry's picSel image when its position
 * equals selectedPosition and picNor otherwise, so at most one row looks selected.
 */
package com.veltaro.fairywill.module_home.dialog.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.DevicePicMudel

class DevicesSelAdapter(private val mContext: Context) : BaseQuickAdapter<DevicePicMudel, BaseViewHolder>(R.layout.item_adapter_device_cus_sel) {
    private var selectedPosition: Int = -1
    override fun convert(holder: BaseViewHolder, deviceDto: DevicePicMudel) {
            // While selectedPosition still holds its starting value of -1, every row shows picNor.
            if (selectedPosition == holder.adapterPosition) {
                if (null != deviceDto) {
                    holder.setImageResource(R.id.device_1_iv, deviceDto.picSel)
                }
            } else {
                if (null != deviceDto) {
                    holder.setImageResource(R.id.device_1_iv, deviceDto.picNor)
                }
            }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
    /**
     * Callers must notify the adapter after changing this, because rows that are already shown are
     * not rebound here.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
