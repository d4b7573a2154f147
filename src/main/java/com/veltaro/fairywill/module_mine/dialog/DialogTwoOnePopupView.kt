/*
 * A bottom popup with one text field, et_one, which starts empty. A single watcher enables save
 * and switches its colour whenever the field holds text. Save hands the text to
 * onListener.onConfirm and then dismisses. Unlike the name dialog, it applies no length limit and
 * no trimming.
 */
package com.veltaro.fairywill.module_mine.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.aries.ui.view.radius.RadiusEditText
import com.telvedor.lib_base.ext.clickNoRepeat
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_mine.R

class DialogTwoOnePopupView(context: Context) : BottomPopupView(context) {

    init {
        addInnerContent()
    }

    /**
     * Set by the caller; while it is null, save only dismisses.
     */
    var onListener: OnListener? = null

    override fun onCreate() {
        super.onCreate()

        findViewById<RadiusEditText>(R.id.et_one).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit: a non-empty field makes save clickable, and clearing it
                // disables save again.
                findViewById<ShadowLayout>(R.id.save_sl).isClickable =
                    findViewById<RadiusEditText>(
                        R.id.et_one
                    ).text.length > 0
                // The same colour goes to both background properties: color_585CE5 when there is
                // text, color_B7C6D3 when empty.
                findViewById<ShadowLayout>(R.id.save_sl).layoutBackground =
                    context.resources.getColor(
                        if (findViewById<RadiusEditText>(
                                R.id.et_one
                            ).text.length > 0
                        ) R.color.color_585CE5 else R.color.color_B7C6D3
                    )
                findViewById<ShadowLayout>(R.id.save_sl).layoutBackgroundTrue =
                    context.resources.getColor(
                        if (findViewById<RadiusEditText>(
                                R.id.et_one
                            ).text.length > 0
                        ) R.color.color_585CE5 else R.color.color_B7C6D3
                    )
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Setting the listener makes save clickable, so its state is matched to the field again
        // right after.
        findViewById<ShadowLayout>(R.id.save_sl).clickNoRepeat {
            // The listener gets the raw, untrimmed text before the popup is dismissed.
            onListener?.onConfirm(
                findViewById<RadiusEditText>(
                    R.id.et_one
                ).text.toString()
            )
            dismiss()
        }
        findViewById<ShadowLayout>(R.id.save_sl).isClickable =
            findViewById<RadiusEditText>(R.id.et_one).text.length > 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_two_1
    }

    override fun onShow() {
        super.onShow()

    }

    override fun onDismiss() {
        super.onDismiss()
    }

    interface OnListener {
        /**
         * Called once per save with the field contents, which are never empty because save is
         * disabled for an empty field.
         */
        fun onConfirm(text: String)
    }


}
