/*
 * Adapter that shows one image per device entry. The row whose position equals selectedPosition
 * uses the entry's picSel image, and every other row uses picNor.
 */
package com.veltaro.fairywill.module_home.dialog.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.DevicePicMudel

class DevicesDataAdapter(private val mContext: Context) : BaseQuickAdapter<DevicePicMudel, BaseViewHolder>(R.layout.item_adapter_device_module) {
    /**
     * -1 means no row is selected, because it matches no real adapter position.
     */
    private var selectedPosition: Int = -1
    override fun convert(holder: BaseViewHolder, deviceDto: DevicePicMudel) {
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
     * Only stores the index. Rows show the new image only after the caller notifies the adapter of
     * the change.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
