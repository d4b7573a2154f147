/*
 * Shows a bottom popup where the user enters a new password twice and hands it to a listener once
 * it passes checks. Both fields share one text watcher routine that recolours the save button and
 * sets its clickable flag to match whether the entries agree. Tapping save checks the first
 * entry's character rule and its length, then either shows an error toast or calls the listener
 * and closes. Callers must set onListener before the user taps save, or a valid password is
 * dropped.
 */
package com.veltaro.fairywill.module_mine.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.aries.ui.view.radius.RadiusEditText
import com.telvedor.lib_base.ext.clickWithDelay
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.util.UserUtil
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_mine.R
import kotlinx.android.synthetic.main.dialog_two.*

/**
 * 输入并确认新密码的底部弹窗
 */
class DialogTwoPopupView(context: Context)  : BottomPopupView(context){
    // Receives the confirmed password; if it is null, a valid save just closes the popup.
    var onListener: OnListener? = null

    interface OnListener {
        fun onConfirm(text: String)
    }

    // 两次输入均不为空且一致时保存按钮才可点击
    fun updateSaveButton() {
        // Compares the full strings, so spaces and letter case count: "abc12345" in both fields
        // matches, but "abc12345" and "abc12345 " do not.
        if (et_one.text.isNotEmpty() && et_two.text.isNotEmpty() && et_one.text.toString() == et_two.text.toString()) {
            save_sl.setClickable(true)
            // Both the normal and the pressed background get the same colour, so the button shows
            // no pressed state in either mode.
            save_sl.setLayoutBackground(context.resources.getColor(R.color.color_585CE5))
            save_sl.setLayoutBackgroundTrue(context.resources.getColor(R.color.color_585CE5))
        } else {
            save_sl.setClickable(false)
            save_sl.setLayoutBackground(context.resources.getColor(R.color.color_B7C6D3))
            save_sl.setLayoutBackgroundTrue(context.resources.getColor(R.color.color_B7C6D3))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_two
    }

    override fun onCreate() {
        super.onCreate()
        // Each keystroke in either field runs the check again, so the button follows the latest
        // pair of values.
        et_one.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateSaveButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        et_two.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateSaveButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Only the first field's text is tested and sent.
        save_sl.clickWithDelay {
            //8-16位密码
            if (!UserUtil.isLetterDigit(et_one.text.toString()) || et_one.text.length < 8 || et_one.text.length > 16){
                // Length is checked inclusively: 8 and 16 characters pass, while 7 or 17 show this
                // toast and the popup stays open.
                resources.getString(R.string.mine_info_dioalog_txt_2_2).showErrorToast(context)
            } else {
                onListener?.onConfirm(et_one.text.toString())
                // The listener runs before the popup closes, so it can still read the popup's
                // state.
                dismiss()
            }
        }
    }

    //弹窗消失后会调用这个方法
    override fun onDismiss() {
        super.onDismiss()
    }

    //弹窗显示后会调用这个方法
    override fun onShow() {
        super.onShow()
    }
}
