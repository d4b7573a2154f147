/*
 * Checks responses for token-expiry codes without consuming their bodies. intercept lets the
 * request proceed, copies the buffered body into a string and parses it as TokenData. On a
 * matching code it calls the listener held by the TokenListenerUtil singleton and posts a
 * TOKEN_ERROR event on NetLiveBus. The response from proceed is returned whether or not parsing
 * succeeds. fetchToken separately requests a token through its own Retrofit client.
 */
package org.ixnorix.lib_net.http.interceptor

import com.google.gson.Gson
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import org.ixnorix.lib_net.entity.TokenData
import org.ixnorix.lib_net.http.BaseApi
import org.ixnorix.lib_net.http.listener.TokenListener
import org.ixnorix.lib_net.http.listener.TokenListenerUtil
import org.ixnorix.lib_net.util.NetLiveBus
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        //继续执行网络请求并且获取结果
        val response = chain.proceed(chain.request())

        //这里获取请求返回的字符串信息
        var mResponseStr = ""
        try {
            val source = response.body!!.source()
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer()
            val charset = Charset.forName("UTF-8")
            // Reading a clone leaves the original buffer intact, so later readers still get the
            // full body.
            val rBuffer = buffer.clone()
            mResponseStr = rBuffer.readString(charset)
        } catch (e: Exception) {
            e.printStackTrace()
            return response
        }

        // Parse failures are swallowed, and an empty body makes Gson return null, so nothing
        // fires.
        try {
            //解析判断请求token的状态
            val data = Gson().fromJson(mResponseStr, TokenData::class.java)
            if (data != null && (data.code == 1011006 || data.code == 1011004 || data.code == 1011008)) {
                // token过期
                val listener: TokenListener? =
                    TokenListenerUtil.getInstance()?.listener
                if (listener != null) {
                    listener.onTokenError()
                }
                NetLiveBus.getDefault().postEvent("TOKEN_ERROR", null, "")
            }
        } catch (e: Exception) {
        }
        return response
    }

    fun fetchToken(): String {

        val retrofit = Retrofit.Builder()
            .baseUrl("http://api.service.example/")// 设置 网络请求 Url
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // execute() runs the call synchronously on the calling thread.
        val response = retrofit.create(BaseApi::class.java).getToken().execute()

        val token =  response.body()?.data

        return "Bearer $token"

    }


}
