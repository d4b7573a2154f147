/*
 * Adds a bearer Authorization header built from the stored account token to each outgoing request,
 * but only while isLogin() reports a logged-in state; otherwise the request passes through
 * unchanged.
 */
package org.ixnorix.lib_net.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.util.ext.isLogin

class AuthorizationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()


        if (isLogin()) {
            builder.addHeader(
                "Authorization",
                "Bearer ${Settings.Account.token}"
            )
        }


        return chain.proceed(builder.build())
    }

}
