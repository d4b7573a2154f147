/*
 * Binds each coupon into an exchange row: cover image, title, subtitle, a stock-dependent
 * description and a progress bar of the user's points against the coupon's cost. The exchange
 * button is full opacity and clickable only when the coupon is both in stock and affordable;
 * otherwise it is dimmed and unclickable.
 */
package com.veltaro.fairywill.module_integral.fragment.adapter

import android.os.Build
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.util.glide.ImageHelper
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.action.entity.CouponInfoEntityItem
import com.veltaro.fairywill.module_integral.util.floorDivideIntToDecimals
import kotlin.math.roundToInt
import org.ixnorix.lib_net.AppContext
import org.ixnorix.lib_net.util.ext.otherwise
import org.ixnorix.lib_net.util.ext.yes

class
IntegralExchangeAdapter :
    BaseQuickAdapter<CouponInfoEntityItem, BaseViewHolder>(R.layout.item_exchange_list) {
    // setProgress with an animate flag exists only from API 24, hence the annotation.
    @RequiresApi(Build.VERSION_CODES.N)
    override fun convert(holder: BaseViewHolder, entity: CouponInfoEntityItem) {
        val pb_integral = holder.getView<ProgressBar>(R.id.pb_integral)
        val tv_exchange = holder.getView<TextView>(R.id.tv_exchange)
        val iv_goos_pic = holder.getView<ImageView>(R.id.iv_goos_pic)
        ImageHelper.displayImageDefault(AppContext,entity.coverPic,iv_goos_pic)
        holder.setText(R.id.tv_title,entity.title)
        holder.setText(R.id.tv_subtitle,entity.subTitle)
        (entity.stock <= 0).yes {
            holder.setText(R.id.tv_desc, AppContext.getString(R.string.integral_11) )
            tv_exchange.setText(AppContext.getString(R.string.integral_7))
        }.otherwise {
            holder.setText(R.id.tv_desc, AppContext.getString(R.string.integral_dialog_13)+" "+entity.integral+" "+AppContext.getString(R.string.integral_dialog_12))
            tv_exchange.setText(AppContext.getString(R.string.integral_7))
        }
        // The balance is read from UserSettings on each bind, so rows reflect a new balance only
        // after they are rebound.
        val currenIntegral:Int=UserSettings.Account.userIntergralTotal
        if (currenIntegral>= entity.integral){
            pb_integral.setProgress(100,true)
            // Out of stock: exchange button stays disabled
            (entity.stock <= 0).yes {
                tv_exchange.setAlpha(0.2f)
                tv_exchange.setClickable(false)
            }.otherwise {
                tv_exchange.setAlpha(1f)
                tv_exchange.setClickable(true)
            }
        }else{
            // With too few points, the progress is floorDivideIntToDecimals of balance and cost,
            // rounded to an Int. The button is disabled whatever the stock.
            var ic=floorDivideIntToDecimals(currenIntegral, entity.integral, 1)
            pb_integral.setProgress(ic.roundToInt(),true)
            tv_exchange.setAlpha(0.2f)
            tv_exchange.setClickable(false)
        }
    }

}
