// Stand-in for the Facebook SDK's CallbackManager (com.facebook): hands the sign-in screen's
// activity result to the callback registered with LoginManager.
package com.facebook

import android.content.Intent

/**
 * A final class here, whereas the Facebook SDK's CallbackManager is an interface.
 */
class CallbackManager private constructor() {

    internal var onResult: ((resultCode: Int, data: Intent?) -> Unit)? = null

    /** True when [requestCode] was the sign-in screen's, which is then handled. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != FacebookActivity.REQUEST_CODE) {
            return false
        }
        onResult?.invoke(resultCode, data)
        return true
    }

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManager()
    }
}
