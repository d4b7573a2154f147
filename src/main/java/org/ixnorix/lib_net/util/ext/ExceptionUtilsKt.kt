/*
 * Turns any failure from a network call into a localized message for display. For HTTP errors it
 * prefers the "message" field of the server's JSON error body, then falls back to a message chosen
 * by status code through ResultExceptionUtils.getErrMsg. Other throwables are matched by type, in
 * the order tested, to string resources. Any exception raised while building the message yields
 * the generic network error string.
 */
package org.ixnorix.lib_net.util.ext

import android.net.ParseException
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.internal.http2.StreamResetException
import org.apache.http.conn.ConnectTimeoutException
import org.ixnorix.lib_net.AppContext
import org.ixnorix.lib_net.R
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

//处理请求错误
fun handleException(e: Throwable?): String {
    try {
        return if (e is HttpException) {
            var errorMessage: String? = null
            // string() consumes the error body, so it is read only once, here.
            errorMessage = e.response()?.errorBody()?.string()
            if (errorMessage != null && errorMessage.isNotEmpty()) {
                // A body that is not JSON, or that has no "message" key, throws here and falls to
                // the catch. That gives the network error string rather than the code-based
                // message.
                errorMessage = JSONObject(errorMessage).get("message").toString()
            } else {
                errorMessage = ""
            }

            // For example, an empty body with status 404 returns the page-not-found string.
            if (errorMessage.isNullOrEmpty()) {
                ResultExceptionUtils.getErrMsg(e.code())
            } else {
                errorMessage
            }
        } else if (e is ResultExceptionUtils.ServerException) {
            AppContext.getString(R.string.network_error)
        } else if (e is ResultExceptionUtils.RxJsonParseException) {
            AppContext.getString(R.string.parse_error)
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            AppContext.getString(R.string.parse_error)
        } else if (e is ConnectException) {
            AppContext.getString(R.string.network_error)
        } else if (e is UnknownHostException ||
            e is StreamResetException
        ) {
            AppContext.getString(R.string.network_error)
        } else if (e is SSLHandshakeException) {
            AppContext.getString(R.string.certificate_verification_failed)
        } else if (e is ConnectTimeoutException) {
            AppContext.getString(R.string.connection_time_out)
        } else if (e is SocketTimeoutException) {
            AppContext.getString(R.string.connection_time_out)
        } else if (e is ResultExceptionUtils.ResponseThrowable) {
            // Uses the exception's own code field, which starts at 0 and so maps to the connect
            // error string unless a caller set it.
            ResultExceptionUtils.getErrMsg(e.code)
        } else {
            // A null e reaches this branch and the !! throws, which the catch turns into the
            // network error string.
            AppContext.getString(R.string.unknown_mistake) + e!!.message
        }
    } catch (e: Exception) {
        return AppContext.getString(R.string.network_error)
    }


}
