/*
 * Binds each scanned BleDevice into an item_adapter_device row, filling the type name, name and
 * MAC text and choosing the row icon from the device's module value.
 */
package com.veltaro.fairywill.module_home.activity.ble.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.telvedor.lib_base.config.ConstantUtil
import com.veltaro.fairywill.module_home.R

/**
 * Lists scanned BLE devices with an icon picked by device model.
 */
class DeviceBleAdapter(mContext: Context) : BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_adapter_device, null) {

    @JvmField
    val mContext: Context = mContext

    override fun convert(holder: BaseViewHolder, bleDevice: BleDevice) {
        holder.setText(R.id.tv_type, bleDevice.moduleTypeName)
        holder.setText(R.id.tv_name, bleDevice.name)
        holder.setText(R.id.tv_mac, bleDevice.mac)
        val module = bleDevice.module
        // The checks run in order, and p30Model and s2Model share one icon.
        if( module == ConstantUtil.p30Model
            ||module == ConstantUtil.s2Model){
            holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_s2_04_o)
        }else if( module == ConstantUtil.k7sModel){
            holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_k7s_05_o)
        }else if( module == ConstantUtil.s3Model){
            holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_s3_01)
        }else{
            // Any module that matches none of the constants above gets this fallback icon.
            holder.setImageResource(R.id.device_ico_iv,R.mipmap.img_p80s_01_o)
        }
    }
}
