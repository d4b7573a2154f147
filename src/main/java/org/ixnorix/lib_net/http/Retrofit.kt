/*
 * Builds one shared OkHttpClient and Retrofit when these top-level values are first accessed.
 * Every request passes through AuthorizationInterceptor, then TokenInterceptor, in the order they
 * were added. On API 24 and above, TLS uses MyX509 with the default hostname verifier; below that,
 * OkHttp's defaults apply. Retrofit asks its call adapter factories in order, so ApiResponse
 * return types are claimed first and the RxJava adapter handles the rest.
 */
package org.ixnorix.lib_net.http

import android.os.Build
import android.util.Log
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.ixnorix.lib_net.http.interceptor.AuthorizationInterceptor
import org.ixnorix.lib_net.http.interceptor.TokenInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

const val webServiceBaseUrl: String = "https://ws.service.example/webservice.asmx/"
const val appApiPath: String = "/app/api/"
/**
 * The backend's address; the system property app.baseUrl points runs and tests at another server.
 */
val baseUrl: String = System.getProperty("app.baseUrl") ?: "https://api.service.example/"

//超时时长
const val timeoutSeconds = 20L

const val logTag = "HttpLog"

const val successCode: Int = 200

const val errorCode: Int = 1011008


val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor { message ->
    Log.e(logTag, message)
}.apply {
    // BODY logs headers plus full request and response bodies.
    level = HttpLoggingInterceptor.Level.BODY
}

/**
 * 判断域名是否正确
 */
fun verifyHostname(hostname: String?, session: SSLSession?): Boolean {
    // Missing hostname or session is rejected outright rather than handed to the platform
    // verifier.
    if (hostname == null || session == null) {
        return false
    }
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
/**
 * okhttp 请求客户端方法
 */

val httpClient: OkHttpClient =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Connect, write and read each get their own 20-second limit.
        OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor())
            .addInterceptor(TokenInterceptor())
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .sslSocketFactory(SSL(MyX509()), MyX509())
            .hostnameVerifier(::verifyHostname)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
    } else {
        OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor())
            .addInterceptor(TokenInterceptor())
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
    }

/**
 * 请求网址
 */
val retrofit: Retrofit = Retrofit.Builder()
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
    .addCallAdapterFactory(FRxJava2CallAdapterFactory.create())
    .client(httpClient)
    .baseUrl(baseUrl)
    .build()
