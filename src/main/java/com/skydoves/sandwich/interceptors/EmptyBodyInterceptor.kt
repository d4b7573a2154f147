package com.skydoves.sandwich.interceptors

import com.skydoves.sandwich.StatusCode

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * An interceptor that converts an empty body of a 204 or 205 response to "" (blank string)
 * and reports the response as 200.
 */
object EmptyBodyInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    var response = chain.proceed(chain.request())
    // Only 2xx responses are touched; error codes pass through unchanged.
    if (response.isSuccessful) {
      if (response.code == StatusCode.NoContent.code || response.code == StatusCode.ResetContent.code) {
        // A body that reports a non-negative length is kept as is; only a missing body or an
        // unknown length (-1) gets replaced.
        val contentLength = response.body?.contentLength()?.takeIf { it >= 0 }
        if (contentLength != null) return response.newBuilder().code(200).build()
        // OkHttp's 204/205 body has no content, which converters may fail to read, so a blank text
        // body gives them something to parse.
        val emptyBody = "".toResponseBody("text/plain".toMediaType())
        response = response.newBuilder().code(200).body(emptyBody).build()
      }
    }
    return response
  }
}
