/*
 * Maps numeric codes to localized messages and defines the exception types that handleException
 * recognises. getErrMsg keeps HTTP statuses and other numbers in one table, and any unmatched code
 * falls back to the network error string. ServerException and ResponseThrowable each carry a
 * mutable code and message. handleException shows a ServerException only as the network error, and
 * passes a ResponseThrowable's code to getErrMsg.
 */
package org.ixnorix.lib_net.util.ext

import android.text.TextUtils
import com.google.gson.JsonParseException
import org.ixnorix.lib_net.AppContext
import org.ixnorix.lib_net.R

object ResultExceptionUtils {
    fun getErrMsg(code: Int): String {
        // The table also holds values outside 4xx and 5xx, such as 0, 200, 201, 202, 207 and 303.
        // Both 408 and 504 map to the request-time-out string.
        return when (code) {
            //400-499 客户端错误
            400 -> AppContext.getString(R.string.error_request_parameter)
            470 -> AppContext.getString(R.string.illegal_login_parameter)
            471 -> AppContext.getString(R.string.wrong_account_or_password)
            303 -> AppContext.getString(R.string.login_failed)
            499 -> AppContext.getString(R.string.access_token_expired)
            498 -> AppContext.getString(R.string.access_token_parsing_failed)
            480 -> AppContext.getString(R.string.illegal_refresh_token)
            401 -> AppContext.getString(R.string.not_login)
            201 -> AppContext.getString(R.string.business_exception)
            404 -> AppContext.getString(R.string.page_not_found)
            403 -> AppContext.getString(R.string.not_permission)
            408 -> AppContext.getString(R.string.request_time_out)
            461 -> AppContext.getString(R.string.logout_error)
            460 -> AppContext.getString(R.string.illegal_logout_parameter)
            207 -> AppContext.getString(R.string.frequent_operation)
            //500-599 服务器错误
            500 -> AppContext.getString(R.string.server_error)
            502 -> AppContext.getString(R.string.bad_gateway)
            503 -> AppContext.getString(R.string.server_stop)
            504 -> AppContext.getString(R.string.request_time_out)
            200 -> AppContext.getString(R.string.request_succeeded)
            202 -> AppContext.getString(R.string.token_expired)
            0 -> AppContext.getString(R.string.connect_error)
            else -> AppContext.getString(R.string.network_error)
        }
    }

    val TAG = ResultExceptionUtils::class.java.simpleName

    /**
     * 约定异常
     */
    class ServerException : RuntimeException() {
        var code = 0
        override var message: String? = null
    }

    /**
     * Keeps the raw response text in responseData. The wrapped JsonParseException, which becomes
     * the cause, has that text as its message.
     */
    class RxJsonParseException(var responseData: String) : JsonParseException(
        JsonParseException(
            responseData
        )
    )

    /**
     * 自定义异常
     */
    class ResponseThrowable(throwable: Throwable?) :
        Exception(throwable) {
        /**
         * Starts at 0 until a caller sets it; handleException maps 0 to the connect error string.
         */
        var code = 0
        override var message: String? = null

        init {
            // message was just set to null, so the cause's message is copied whenever it is
            // non-empty; otherwise message stays null.
            if (TextUtils.isEmpty(message) && throwable != null && !TextUtils.isEmpty(throwable.message)) {
                message = throwable.message
            }
        }
    }

}
