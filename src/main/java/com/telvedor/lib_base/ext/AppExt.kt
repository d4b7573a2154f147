/*
 * Builds the default per-device user setting record and shows confirmation dialogs from an
 * activity or a fragment. Both dialog helpers build the same MaterialDialog: a title, a message, a
 * positive button and an optional negative button, then they tint the button colors before showing
 * it.
 */
package com.telvedor.lib_base.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.telvedor.lib_base.R
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.util.DateUtil
import org.ixnorix.lib_net.config.Settings

/**
 * Stamps the record with the logged-in account id and the current date string from DateUtil. The
 * other arguments are positional, so reordering the CusUserSettingDto constructor would shift
 * every fixed value.
 */
fun createUserSetting(nowMac: String):CusUserSettingDto{
    val accountId = Settings.Account.loginAccountId
    val date = DateUtil.StringData()
    return CusUserSettingDto(null,0,1,2,0,0,0,nowMac,1,0,0,0,0,0,0,1,0,accountId,date,1,120,0,0,0,0,0,0,0,0,0,5,5,5,5,1,0)
}

/**
 * The dialog cannot be closed by tapping outside, and it is tied to the activity lifecycle.
 */
fun AppCompatActivity.showActivityMessage(message: String, title: String = "温馨提示", positiveButtonText: String = "确定",
                                          positiveAction: () -> Unit = {}, negativeButtonText: String = "", negativeAction: () -> Unit = {}){
    this.let { activity ->
        val dialog = MaterialDialog(activity).cancelOnTouchOutside(false).lifecycleOwner(activity)

        dialog.title(text = title)
        dialog.message(text = message)
        dialog.positiveButton(text = positiveButtonText) {
            positiveAction()
        }
        // An empty negativeButtonText, which is the default, gives a single-button dialog.
        if (negativeButtonText.isNotEmpty()) {
            dialog.negativeButton(text = negativeButtonText) {
                negativeAction()
            }
        }

        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
        dialog.show()
    }
}

fun Fragment.showFragmentMessage(message: String, title: String = "温馨提示", positiveButtonText: String = "确定",
                                 positiveAction: () -> Unit = {}, negativeButtonText: String = "", negativeAction: () -> Unit = {}){
    // Does nothing when the fragment is not attached to an activity. Here the dialog follows the
    // fragment's view lifecycle rather than the activity's.
    this.activity?.let { activity ->

        val dialog = MaterialDialog(activity).cancelOnTouchOutside(false).lifecycleOwner(viewLifecycleOwner)

        dialog.title(text = title)
        dialog.message(text = message)
        dialog.positiveButton(text = positiveButtonText) {
            positiveAction()
        }
        if (negativeButtonText.isNotEmpty()) {
            dialog.negativeButton(text = negativeButtonText) {
                negativeAction()
            }
        }

        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
        dialog.show()
    }
}
