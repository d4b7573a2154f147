/*
 * Builds three bottom-sheet dialogs. Each one inflates a custom layout, shows the keyboard on its
 * first field and passes the entered text to a callback when its save view is tapped. Save is
 * enabled and coloured from the field contents as the user types: it needs non-empty text for the
 * current password and the name, and non-empty matching text for the new password. The
 * new-password dialog keeps its fields and save view in top-level properties that
 * refreshSaveButton reads, so showNewPwdDialog must assign them before any text change fires.
 * Opening another such dialog replaces them.
 */
package com.veltaro.fairywill.module_mine.dialog

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.aries.ui.view.radius.RadiusEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.util.UserUtil
import com.lihang.ShadowLayout
import com.veltaro.fairywill.module_mine.R

/**
 * Assigned only in showNewPwdDialog; reading them before that throws
 * UninitializedPropertyAccessException.
 */
lateinit var etOne: EditText
lateinit var etTwo: EditText

lateinit var btnSave: ShadowLayout

/**
 * Enables save only when both fields hold text and the texts are equal. For example, "abc12345"
 * against "abc1234" leaves it unclickable with color_B7C6D3, while any equal non-empty pair makes
 * it clickable with color_585CE5.
 */
internal fun refreshSaveButton(context: AppCompatActivity) {
    if (etOne.text.isEmpty() || etTwo.text.isEmpty()) {
        btnSave.isClickable = false
        btnSave.setLayoutBackground(context.resources.getColor(R.color.color_B7C6D3))
        btnSave.setLayoutBackgroundTrue(context.resources.getColor(R.color.color_B7C6D3))
    } else if (etOne.text.toString() == etTwo.text.toString()) {
        btnSave.isClickable = true
        btnSave.setLayoutBackground(context.resources.getColor(R.color.color_585CE5))
        btnSave.setLayoutBackgroundTrue(context.resources.getColor(R.color.color_585CE5))
    } else {
        btnSave.isClickable = false
        btnSave.setLayoutBackground(context.resources.getColor(R.color.color_B7C6D3))
        btnSave.setLayoutBackgroundTrue(context.resources.getColor(R.color.color_B7C6D3))
    }
}

fun showCurrentPwdDialog(mContext: AppCompatActivity, onNext: (String) -> Unit) {
    // lifecycleOwner binds the dialog to the activity's lifecycle so it is dismissed when the
    // activity is destroyed.
    val dialog = MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT))
    dialog.customView(R.layout.dialog_two_1, scrollable = true, horizontalPadding = false)
    dialog.lifecycleOwner(mContext)

    // The !! throws if dialog_two_1 lacks an et_one or save_sl view.
    val etOne: RadiusEditText =
        dialog.view.contentLayout.customView?.findViewById<RadiusEditText>(R.id.et_one)!!
    val saveLayout: ShadowLayout =
        dialog.view.contentLayout.customView?.findViewById<ShadowLayout>(R.id.save_sl)!!

    KeyboardUtils.showSoftInput(etOne)
    etOne.addTextChangedListener(object : TextWatcher {
        // Runs on every edit, so clearing the field disables save and greys it out again.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //设置字符改变时的回调
            saveLayout.isClickable = etOne.text.isNotEmpty()
            saveLayout.setLayoutBackground(
                if (etOne.text.isNotEmpty()) mContext.resources.getColor(
                    R.color.color_585CE5
                ) else mContext.resources.getColor(R.color.color_B7C6D3)
            )
            saveLayout.setLayoutBackgroundTrue(
                if (etOne.text.isNotEmpty()) mContext.resources.getColor(
                    R.color.color_585CE5
                ) else mContext.resources.getColor(R.color.color_B7C6D3)
            )
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    })

    saveLayout.clickNoRepeat {
        // Hands over the text exactly as typed; this dialog applies no format or length check.
        onNext.invoke(etOne.text.toString())
        dialog.dismiss()
    }
    // Setting the listener makes save clickable, so its state is matched to the field again.
    saveLayout.isClickable = etOne.text.isNotEmpty()
    dialog.show()
}

/**
 * refreshSaveButton compares the two fields for equality, but the format rules in the save handler
 * read et_one only.
 */
fun showNewPwdDialog(
    mContext: AppCompatActivity,
    onNext: (String) -> Unit
) {
    val dialog = MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT))
    dialog.customView(R.layout.dialog_two, scrollable = true, horizontalPadding = false)
    dialog.lifecycleOwner(mContext)

    // Writes the shared top-level properties, which the watchers below depend on through
    // refreshSaveButton.
    etOne = dialog.view.contentLayout.customView?.findViewById<RadiusEditText>(R.id.et_one)!!
    etTwo = dialog.view.contentLayout.customView?.findViewById<RadiusEditText>(R.id.et_two)!!

    btnSave = dialog.view.contentLayout.customView?.findViewById<ShadowLayout>(R.id.save_sl)!!
    KeyboardUtils.showSoftInput(etOne)
    etOne.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            refreshSaveButton(mContext)
        }
    })

    etTwo.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            refreshSaveButton(mContext)
        }
    })

    btnSave.clickNoRepeat {
        // Accepts et_one when isLetterDigit holds and its length is 8 to 16, then rejects it again
        // if inputJudge holds. For example, a 7-character entry fails the length test and shows
        // mine_info_dioalog_txt_2_2, and the inputJudge case shows pwd_vertify_tip_01 instead.
        if (UserUtil.isLetterDigit(dialog.findViewById<RadiusEditText>(R.id.et_one).text.toString()) &&
            dialog.findViewById<RadiusEditText>(R.id.et_one).text.length in 8..16
        ) {
            if (UserUtil.inputJudge(dialog.findViewById<RadiusEditText>(R.id.et_one).text.toString())) {
                showErrorToast(mContext.getString(R.string.pwd_vertify_tip_01), mContext)
            } else {
                // The keyboard is hidden for both fields before dismissing, since either one may
                // hold focus.
                onNext.invoke(etOne.text.toString())
                KeyboardUtils.hideSoftInput(etOne)
                KeyboardUtils.hideSoftInput(etTwo)
                dialog.dismiss()
            }
        } else {
            showErrorToast(mContext.getString(R.string.mine_info_dioalog_txt_2_2), mContext)
        }
    }
    dialog.show()
}

fun showModifyUserNameDialog(
    mContext: AppCompatActivity,
    name: String,
    listener: (name: String) -> Unit
) {
    val dialog = MaterialDialog(mContext, BottomSheet(LayoutMode.WRAP_CONTENT))
    dialog.customView(R.layout.dialog_one, scrollable = true, horizontalPadding = false)
    dialog.lifecycleOwner(mContext)

    // The !! throws if dialog_one lacks an et_name or save_sl view.
    val etName = dialog.view.contentLayout.customView?.findViewById<RadiusEditText>(R.id.et_name)!!
    val saveLayout =
        dialog.view.contentLayout.customView?.findViewById<ShadowLayout>(R.id.save_sl)!!

    KeyboardUtils.showSoftInput(etName)
    etName.addTextChangedListener(object : TextWatcher {
        // Same enable-and-colour rule as the current-password dialog: any non-empty name enables
        // save.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //设置字符改变时的回调
            saveLayout.isClickable = dialog.findViewById<RadiusEditText>(R.id.et_name).text!!.isNotEmpty()
            saveLayout.setLayoutBackground(
                if (dialog.findViewById<RadiusEditText>(R.id.et_name).text!!.isNotEmpty()) mContext.resources.getColor(
                    R.color.color_585CE5
                ) else mContext.resources.getColor(R.color.color_B7C6D3)
            )
            saveLayout.setLayoutBackgroundTrue(
                if (dialog.findViewById<RadiusEditText>(R.id.et_name).text!!.isNotEmpty()) mContext.resources.getColor(
                    R.color.color_585CE5
                ) else mContext.resources.getColor(R.color.color_B7C6D3)
            )
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    })

    // A second watcher on the same field enforces the weighted length limit after each edit.
    etName.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            val editable: Editable = dialog.findViewById<RadiusEditText>(R.id.et_name).text

            // The trimmed text is what gets measured and cut, so leading and trailing spaces are
            // dropped whenever a cut happens.
            val str: String = editable.toString().trim()
            val selEndIndex: Int = Selection.getSelectionEnd(editable)

            // Characters from ' ' to 'z' count as one, all others as two; the name is cut after 11
            var num = 0
            try {
                var i = 0
                val len = str.length
                while (i < len) {
                    val temp = str[i]
                    // With exactly 12 ASCII letters, num reaches 12 at i = 11 and the field is set
                    // to the first 11. With exactly six characters outside 32..122, num reaches 12
                    // at i = 5 and five characters are kept.
                    num += if (temp.toInt() in 32..122) {
                        1
                    } else {
                        2
                    }
                    if (num > 11) {
                        val newStr: String = str.substring(0, i)
                        // setText fires both watchers again on the shorter text, which also
                        // refreshes the save button state.
                        dialog.findViewById<RadiusEditText>(R.id.et_name).setText(newStr)
                        val newEditable: Editable = dialog.findViewById<RadiusEditText>(R.id.et_name).text
                        val newLen = newEditable.length
                        var selEnd = selEndIndex
                        if (selEnd > newLen) {
                            selEnd = newLen
                        }
                        // The cursor is placed at the end of the shortened text.
                        Selection.setSelection(newEditable, newLen)
                    }
                    i++
                }
            } catch (e: Exception) {
            }
        }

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
        }
    })


    // Set after both watchers are attached, so the prefilled name also sets save's colour and is
    // cut to the weighted limit.
    etName.setText(name)

    val layout3: ShadowLayout = dialog.findViewById<ShadowLayout>(R.id.save_sl)
    layout3.clickNoRepeat {
        listener.invoke(etName.text.toString())
        KeyboardUtils.hideSoftInput(etName)
        dialog.dismiss()
    }
    // Re-applied after clickNoRepeat so an empty prefilled name leaves save unclickable.
    layout3.isClickable = etName.text.isNotEmpty()
    dialog.show()
}
