// Stand-in for the Facebook sign-in screen (com.facebook.FacebookActivity): a plain local screen
// that answers the app's sign-in request with this device's user token, a cancel or an error.
package com.facebook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import java.util.UUID

/**
 * Real SDK tokens are issued by the service and expire; here one random "fb-" UUID is made on the
 * first call, kept in private preferences and returned on every later call.
 */
class FacebookActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(this).apply { text = "Facebook sign-in (stand-in)" })
        layout.addView(button("Continue") { setResult(RESULT_OK, Intent().putExtra(EXTRA_TOKEN, userToken(this))) })
        layout.addView(button("Cancel") { setResult(RESULT_CANCELED) })
        layout.addView(button("Fail") { setResult(RESULT_OK, Intent().putExtra(EXTRA_ERROR, "Facebook sign-in failed")) })
        setContentView(layout)
    }

    private fun button(label: String, answer: () -> Unit) = Button(this).apply {
        text = label
        setOnClickListener {
            answer()
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE = 64206
        const val EXTRA_TOKEN = "token"
        const val EXTRA_ERROR = "error"

        /** One user per device: the token is made once and kept. */
        fun userToken(context: Context): String {
            val prefs = context.getSharedPreferences("facebook_stand_in", Context.MODE_PRIVATE)
            return prefs.getString(EXTRA_TOKEN, null) ?: ("fb-" + UUID.randomUUID()).also {
                prefs.edit().putString(EXTRA_TOKEN, it).apply()
            }
        }
    }
}
