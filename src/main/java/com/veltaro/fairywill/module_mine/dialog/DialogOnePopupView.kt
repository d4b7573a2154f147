/*
 * A bottom popup for editing a single name, pre-filled with the name passed in. Two watchers sit
 * on et_name. The first enables save and switches its colour when the field is non-empty. The
 * second trims the text to a weighted length of 11. Because setText(name) runs only after both
 * watchers are attached, the initial name is also limited and sets the button state. Save passes
 * the field's current text to onListener.onConfirm and then dismisses.
 */
package com.veltaro.fairywill.module_mine.dialog

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import com.aries.ui.view.radius.RadiusEditText
import com.telvedor.lib_base.ext.clickNoRepeat
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_mine.R

class DialogOnePopupView(context: Context, var name: String) : BottomPopupView(context) {

    /**
     * Set by the caller; while it is null, save only dismisses.
     */
    var onListener: OnListener? = null

    init {
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<RadiusEditText>(R.id.et_name).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Runs on every change, programmatic ones included, so an empty field leaves save
                // unclickable.
                findViewById<ShadowLayout>(R.id.save_sl).isClickable =
                    findViewById<RadiusEditText>(
                        R.id.et_name
                    ).text.length > 0
                // The same colour goes to both background properties: color_585CE5 when there is
                // text, color_B7C6D3 when empty.
                findViewById<ShadowLayout>(R.id.save_sl).layoutBackground =
                    context.resources.getColor(
                        if (findViewById<RadiusEditText>(
                                R.id.et_name
                            ).text.length > 0
                        ) R.color.color_585CE5 else R.color.color_B7C6D3
                    )
                findViewById<ShadowLayout>(R.id.save_sl).layoutBackgroundTrue =
                    context.resources.getColor(
                        if (findViewById<RadiusEditText>(
                                R.id.et_name
                            ).text.length > 0
                        ) R.color.color_585CE5 else R.color.color_B7C6D3
                    )
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        findViewById<RadiusEditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field itself rather than the watcher argument, so it sees text already
                // replaced by a nested setText.
                val editable = findViewById<RadiusEditText>(R.id.et_name).text
                // Weights are counted on the trimmed text, and only a truncation writes the
                // trimmed form back; text under the limit keeps its spaces.
                var str = editable.toString().trim()
                var selEndIndex = Selection.getSelectionEnd(editable)
                try {
                    // ASCII characters from ' ' to 'z' count as 1, others as 2; limit is 11
                    var charCount = 0
                    for (i in str.indices) {
                        val char = str[i]
                        // Worked example: "abcdefghij" weighs 10, and adding "中" brings it to 12,
                        // which is over 11, so the cut happens at index 10.
                        charCount += if (char.toInt() in 32..122) {
                            1
                        } else {
                            2
                        }
                        if (charCount > 11) {
                            // substring(0, i) leaves out the character that pushed the count past
                            // 11.
                            val newStr = str.substring(0, i)
                            // setText fires this watcher again on the shortened text before the
                            // loop goes on.
                            findViewById<RadiusEditText>(R.id.et_name).setText(newStr)
                            var newEditable = findViewById<RadiusEditText>(R.id.et_name).text
                            val newLen = newEditable.length
                            if (selEndIndex > newLen) {
                                selEndIndex = newLen
                            }
                            // Places the cursor at the end of the shortened text.
                            Selection.setSelection(newEditable, newEditable.length)
                        }
                    }
                } catch (e: Exception) {

                }
            }
        })

        // Runs after both watchers are attached, so the limit and button state apply to the
        // initial name.
        findViewById<RadiusEditText>(R.id.et_name).setText(name)

        findViewById<ShadowLayout>(R.id.save_sl).clickNoRepeat {
            onListener?.onConfirm(
                findViewById<RadiusEditText>(
                    R.id.et_name
                ).text.toString()
            )
            dismiss()
        }
        // Recomputed after the click listener is attached, so an empty name leaves save disabled.
        findViewById<ShadowLayout>(R.id.save_sl).isClickable =
            findViewById<RadiusEditText>(R.id.et_name).text.length > 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_one
    }

    override fun onShow() {
        super.onShow()

    }

    override fun onDismiss() {
        super.onDismiss()
    }

    interface OnListener {
        /**
         * Receives the field text untrimmed, unless a truncation rewrote it.
         */
        fun onConfirm(type: String)
    }


}
