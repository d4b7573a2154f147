package com.veltaro.fairywill.action.repository

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import com.veltaro.fairywill.action.entity.LoginDto
import com.veltaro.fairywill.action.net.LoginApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.ixnorix.lib_domain.di.Repository
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.util.ext.handleException

/**
 * lunchService is injected once, and every method here sends its requests through it.
 */
class LunchRepository(
    val lunchService: LoginApi
) : Repository {
    /**
     * The caller supplies all request fields in body, which is passed through unchanged.
     */
    fun loginForOpenPlatform(body: Map<String, Any>): Flow<BaseAnyModel<LoginDto>> = flow {
        val response =
            lunchService.postMapAny<LoginDto>("/app/api/non-auth/loginForOpenPlatform", body)
        when (response) {
            is ApiResponse.Success -> {
                // response.data is written to JSON and then parsed back, so it ends up as
                // BaseAnyModel<LoginDto>. The anonymous TypeToken subclass keeps LoginDto visible
                // to Gson despite erasure; a plain class token would give map-backed contents
                // instead.
                val apiResponse =
                    Gson().fromJson<BaseAnyModel<LoginDto>>(
                        GsonUtils.toJson(response.data), object :
                            TypeToken<BaseAnyModel<LoginDto>?>() {}.type
                    )
                emit(apiResponse)
            }
            is ApiResponse.Failure.Error -> {
                // A server error response emits a default-constructed model, carrying nothing from
                // the error body.
                emit(BaseAnyModel())
            }
            is ApiResponse.Failure.Exception -> {
                // Exceptions are not rethrown; collectors receive a model whose message comes from
                // handleException.
                emit(
                    BaseAnyModel(
                        message = handleException(
                            response.exception
                        )
                    )
                )
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * This differs from loginForOpenPlatform only in its path.
     */
    fun mobilePhoneLogin(body: Map<String, Any>): Flow<BaseAnyModel<LoginDto>> = flow {
        val response =
            lunchService.postMapAny<LoginDto>("/app/api/non-auth/mobilePhoneLogin", body)
        when (response) {
            is ApiResponse.Success -> {
                val apiResponse =
                    Gson().fromJson<BaseAnyModel<LoginDto>>(
                        GsonUtils.toJson(response.data), object :
                            TypeToken<BaseAnyModel<LoginDto>?>() {}.type
                    )
                emit(apiResponse)
            }
            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }
            is ApiResponse.Failure.Exception -> {
                emit(
                    BaseAnyModel(
                        message = handleException(
                            response.exception
                        )
                    )
                )
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Dispatching and failure handling for this request belong to getBaseData, not to this class.
     */
    fun checkVerifyCode(body: Map<String, Any>): Flow<BaseModel> =
        getBaseData(lunchService, "/app/api/non-auth/checkVerifyCode", body)

    /**
     * This follows the same convert-or-fallback steps as the other login methods.
     */
    fun emailLogin(body: Map<String, Any>): Flow<BaseAnyModel<LoginDto>> = flow {
        val response =
            lunchService.postMapAny<LoginDto>("/app/api/non-auth/emailLogin", body)
        when (response) {
            is ApiResponse.Success -> {
                val apiResponse =
                    Gson().fromJson<BaseAnyModel<LoginDto>>(
                        GsonUtils.toJson(response.data), object :
                            TypeToken<BaseAnyModel<LoginDto>?>() {}.type
                    )
                emit(apiResponse)
            }
            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }
            is ApiResponse.Failure.Exception -> {
                emit(
                    BaseAnyModel(
                        message = handleException(
                            response.exception
                        )
                    )
                )
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Registration yields a BaseModel with no typed payload.
     */
    fun emailRegister(body: Map<String, Any>): Flow<BaseModel> {
        return getBaseData(lunchService, "/app/api/non-auth/emailRegister", body)
    }

    /**
     * This shares the getBaseData path used by checkVerifyCode.
     */
    fun getVerifyCode(body: Map<String, Any>): Flow<BaseModel> {
        return getBaseData(lunchService, "/app/api/non-auth/getVerifyCode", body)
    }

    /**
     * The request content comes entirely from the caller's body map.
     */
    fun resetByEmail(body: Map<String, Any>): Flow<BaseModel> {
        return getBaseData(lunchService, "/app/api/non-auth/resetByEmail", body)
    }
}
