/*
 * Turns every failed Sandwich response into a toast and leaves successes alone. An HTTP error
 * response goes through ErrorResponseMapper, and its code picks the text from
 * ResultExceptionUtils. A thrown exception is described by handleException instead.
 */
package org.ixnorix.lib_domain

import android.app.Application
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.operators.ApiResponseSuspendOperator
import org.ixnorix.lib_domain.mapper.ErrorResponseMapper
import org.ixnorix.lib_net.util.ext.ResultExceptionUtils
import org.ixnorix.lib_net.util.ext.handleException
import org.ixnorix.lib_net.util.ext.infoToast

/**
 * Sandwich's global operator: every failed call tells the user why, in a toast.
 */
class GlobalResponseOperator<T>(private val application: Application) : ApiResponseSuspendOperator<T>() {

    override suspend fun onSuccess(apiResponse: ApiResponse.Success<T>) = Unit

    override suspend fun onError(apiResponse: ApiResponse.Failure.Error<T>) {
        val error = ErrorResponseMapper.map(apiResponse)
        infoToast(ResultExceptionUtils.getErrMsg(error.code))
    }

    override suspend fun onException(apiResponse: ApiResponse.Failure.Exception<T>) {
        infoToast(handleException(apiResponse.exception))
    }
}
