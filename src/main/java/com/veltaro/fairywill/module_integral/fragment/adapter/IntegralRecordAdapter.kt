/*
 * Binds each exchange record into a history row showing its cover image, title and subtitle, plus
 * its creation time formatted by DateUtil.
 */
package com.veltaro.fairywill.module_integral.fragment.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.glide.ImageHelper
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.action.entity.ExchangeRecordEntityItem
import org.ixnorix.lib_net.AppContext

class IntegralRecordAdapter :
    BaseQuickAdapter<ExchangeRecordEntityItem, BaseViewHolder>(R.layout.item_record_list) {
    override fun convert(holder: BaseViewHolder, entity: ExchangeRecordEntityItem) {
        val iv_goos_pic = holder.getView<ImageView>(R.id.iv_goos_pic)
        ImageHelper.displayImageDefault(AppContext,entity.coverPic,iv_goos_pic)
        holder.setText(R.id.tv_title,entity.title)
        holder.setText(R.id.tv_subtitle,entity.subTitle)
        // createAt is in seconds
        holder.setText(R.id.tv_time,DateUtil.changeDateLocal2(entity.createAt.toLong()*1000))
    }

}
