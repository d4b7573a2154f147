/*
 * Shows language names in a list and puts a check mark on the row whose position equals
 * selectedPosition.
 */
package com.veltaro.fairywill.module_mine.dialog.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltaro.fairywill.module_mine.R

class LanguageAdapter(val mContext: Context) :
    BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_language) {
    /**
     * -1 matches no row, so nothing is checked until a caller sets an index and refreshes the
     * list.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.title_tv,item)
        val select_iv=holder.getView<ImageView>(R.id.sel_iv)
        if (selectedPosition==holder.adapterPosition){
            select_iv.setImageResource(R.drawable.ic_icon_common_chekmark_sel)
        }else {
            // Clears the image so a reused row view does not keep an old check mark.
            select_iv.setImageDrawable(null)
        }
    }
}
