/*
 * Top-level helpers that show this module's bottom popups through XPopup. The site helper builds a
 * new IntegralSiteDialog on every call. The exchange helper keeps the last ExchangeDialog in a
 * shared variable, and each new call dismisses that one before showing its replacement.
 */
package com.veltaro.fairywill.module_integral.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.action.entity.IntegralSiteEntity
import org.ixnorix.lib_net.AppContext

fun showIntegralSiteDialog(mContext: Context, entity: IntegralSiteEntity, listener: (id: String, site: String) -> Unit) {
    XPopup.Builder(mContext).asCustom(
        IntegralSiteDialog(mContext, entity, listener)
    ).show()
}

/**
 * Shared by every caller of showExchangeDialog; it stays set after the dialog closes, and the next
 * call dismisses it again.
 */
var exchangeDialog: ExchangeDialog? = null

/**
 * 显示兑换的dialog
 *
 * @param mContext Context
 * @param listener  监听
 * @param text String  提示
 * @param res Int  图标
 * @param cancle String 取消
 * @param confirm String 确认
 */
fun showExchangeDialog(
    mContext: Context,
    listener: () -> Unit,
    text: String = "",
    res: Int = R.drawable.icon_my_integral,
    cancle: String = AppContext.getString(R.string.integral_dialog_11),
    confirm: String = AppContext.getString(R.string.integral_dialog_2)
) {
    exchangeDialog?.let {
        it.dismiss()
        exchangeDialog = null
    }
    exchangeDialog = ExchangeDialog(mContext, text, res, cancle, confirm, listener)
    // Outside taps and back presses do not close this popup, so it closes only through its own
    // buttons or by dragging.
    XPopup.Builder(mContext).hasShadowBg(true).enableDrag(true).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(exchangeDialog).show()
}
