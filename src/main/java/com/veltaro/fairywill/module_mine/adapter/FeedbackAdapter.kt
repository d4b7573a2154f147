/*
 * Binds each FeedbackEntity to an item_feedback row. A row with a file path shows that image with
 * rounded corners, and a row without one shows the upload placeholder. Every row shows its file
 * count out of 4.
 */
package com.veltaro.fairywill.module_mine.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.util.LoadingImgView
import com.telvedor.lib_base.util.glide.ImageHelper
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.action.entity.FeedbackEntity

class FeedbackAdapter(var mContext: Context) :
    BaseQuickAdapter<FeedbackEntity, BaseViewHolder>(R.layout.item_feedback, null) {

    override fun convert(holder: BaseViewHolder, item: FeedbackEntity) {
        val view: LoadingImgView = holder.getView(R.id.iv_feedback)

        view.setPer(item.progress)

        // Both views are hidden first so a recycled row never keeps the visibility from the item
        // it showed before; exactly one of them is then made visible.
        holder.setVisible(R.id.iv_feedback, false)
        holder.setVisible(R.id.rl_upload, false)

        if (item.filePath.isNotEmpty()) {
            holder.setVisible(R.id.iv_feedback, true)

            ImageHelper.displayCornerImage(mContext, item.filePath, 5f, view)
        } else {
            holder.setVisible(R.id.rl_upload, true)
        }

        holder.setText(R.id.tv_num, "${item.fileNum}/4")
    }
}
