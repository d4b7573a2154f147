// Stand-in for the Facebook SDK's login classes (com.facebook.login): LoginManager opens the
// stand-in sign-in screen and reports its answer to the registered callback.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException

enum class LoginBehavior { NATIVE_WITH_FALLBACK, NATIVE_ONLY, WEB_ONLY }

class LoginResult(val accessToken: AccessToken, val recentlyGrantedPermissions: Set<String>)

class LoginManager private constructor() {

    /**
     * Stored only: the same local screen opens whatever behaviour is set, while the SDK picks the
     * app or a web dialog by it.
     */
    var loginBehavior: LoginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK

    private var permissions: Set<String> = emptySet()

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>) {
        callbackManager ?: return
        callbackManager.onResult = { resultCode, data ->
            val token = data?.getStringExtra(FacebookActivity.EXTRA_TOKEN)
            val error = data?.getStringExtra(FacebookActivity.EXTRA_ERROR)
            when {
                resultCode != Activity.RESULT_OK -> callback.onCancel()
                token != null -> {
                    val accessToken = AccessToken(token)
                    AccessToken.setCurrentAccessToken(accessToken)
                    // Every requested permission is reported as granted here; the SDK reports the
                    // ones the service actually granted.
                    callback.onSuccess(LoginResult(accessToken, permissions))
                }
                else -> callback.onError(FacebookException(error))
            }
        }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        this.permissions = permissions.toSet()
        activity.startActivityForResult(Intent(activity, FacebookActivity::class.java), FacebookActivity.REQUEST_CODE)
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
