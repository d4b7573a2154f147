/*
 * Binds each site entry into an item_site row. The entry's value becomes the title, a check icon
 * marks the row whose adapter position equals selectedPosition, and the title is enabled only when
 * the entry's isEnable flag is true.
 */
package com.veltaro.fairywill.module_integral.dialog.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.action.entity.IntegralSiteEntityItem
import org.ixnorix.lib_net.util.ext.otherwise
import org.ixnorix.lib_net.util.ext.yes

class IntegralSiteAdapter(val mContext: Context) :
    BaseQuickAdapter<IntegralSiteEntityItem, BaseViewHolder>(R.layout.item_site) {
    // -1 means no item is selected
    var selectedPosition = -1

        override fun convert(holder: BaseViewHolder, item: IntegralSiteEntityItem) {
            holder.setText(R.id.title_tv, item.value)

            var  sel_iv = holder.getView<ImageView>(R.id.sel_iv)
            // Rows pick up a new selectedPosition only when they are rebound. The else branch
            // clears an icon left on a recycled view.
            if (selectedPosition == holder.adapterPosition) {
                sel_iv.setImageResource(R.drawable.icon_site_sel)
            }else{
                sel_iv.setImageDrawable(null)
            }

            item.isEnable.yes {
                holder.setEnabled(R.id.title_tv, true)
            }.otherwise {
                holder.setEnabled(R.id.title_tv, false)
            }

        }
}
