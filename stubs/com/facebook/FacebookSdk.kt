// Stand-in for the Facebook SDK (com.facebook), a sign-in service that can't be had here: the
// members the app calls. Signing in opens FacebookActivity, a plain local screen that answers
// with a token for this device, a cancel or an error, as the real service's login screen would.
package com.facebook

import android.content.Context

object FacebookSdk {
    private var context: Context? = null
    private var debugEnabled = false

    @JvmStatic
    fun sdkInitialize(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun setIsDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }
}

class FacebookException(message: String?) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

/** The token of a signed-in user. */
class AccessToken(val token: String) {
    /**
     * Always false here, whereas the SDK's AccessToken compares its expiry date with the current
     * time.
     */
    val isExpired: Boolean get() = false

    companion object {
        private var current: AccessToken? = null

        @JvmStatic
        fun getCurrentAccessToken(): AccessToken? = current

        @JvmStatic
        fun setCurrentAccessToken(token: AccessToken?) {
            current = token
        }
    }
}
