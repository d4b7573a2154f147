/*
 * Binds each DeviceDto to a list row. The name and module name go into two text views, and an icon
 * is chosen from the module name and deviceType. The row card gets one of three background colors,
 * cycling with its position. A long press or tap on the card is passed to the matching constructor
 * callback, and a tap also passes the row's icon view.
 */
package com.veltaro.fairywill.module_home.fragment.adapter

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.ext.setOnSingleClick
import com.lihang.ShadowLayout
import com.veltaro.fairywill.module_home.R

class DeviceMainAdapter(
    private val mContext: Context,
    val userClistener: (device: DeviceDto, icon: ImageView) -> Unit,
    val longClistener: (device: DeviceDto) -> Unit,
) :
    BaseQuickAdapter<DeviceDto, BaseViewHolder>(R.layout.item_adapter_main_device) {

    override fun convert(holder: BaseViewHolder, bleDevice: DeviceDto) {

        holder.setText(R.id.tv_name,bleDevice.nickname)
        holder.setText(R.id.tv_othername,bleDevice.moduleName)
        // Icon checks run in order and the first module-name match wins, so a name containing more
        // than one model text takes the earlier branch. A null moduleName falls through to the
        // last branch.
        if (bleDevice.moduleName?.contains(ConstantUtil.k7sModel) == true) {
            when (bleDevice.deviceType) {
                2 -> holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_k7s_07_o)
                3 -> holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_k7s_06_o)
                else -> holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_k7s_05_o)
            }
        } else if (bleDevice.moduleName?.contains(ConstantUtil.s2Model) == true) {
            holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_s2_04_o)
        } else if (bleDevice.moduleName?.contains(ConstantUtil.s3Model) == true) {
            holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_s3_01)
        }else {
            when (bleDevice.deviceType) {
                2 -> holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_p80s_02_o)
                3 -> holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_p80s_03_o)
                else -> holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_p80s_01_o)
            }
        }

        val shadowLayout = holder.getView<ShadowLayout>(R.id.device_ll)
        // The background cycles every three rows by adapter position: position 4 gives 4 % 3 = 1,
        // which selects the second color.
        if (holder.adapterPosition % 3 == 0) {
            shadowLayout.setLayoutBackground(Color.parseColor("#F3F4FD"))
        } else if (holder.adapterPosition % 3 == 1) {
            shadowLayout.setLayoutBackground(Color.parseColor("#FFF9F1"))
        } else if (holder.adapterPosition % 3 == 2) {
            shadowLayout.setLayoutBackground(Color.parseColor("#F2F9F6"))
        }

        shadowLayout.setOnLongClickListener {
            this.longClistener?.invoke(bleDevice)
            // Returning true consumes the long press, so it does not also count as a click.
            return@setOnLongClickListener true
        }
        shadowLayout.setOnSingleClick {
            val icon = holder.getView<ImageView>(R.id.device_ico_iv)
            this.userClistener?.invoke(bleDevice, icon)
        }



    }

}
