package org.ixnorix.lib_domain.di

import androidx.annotation.WorkerThread
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.http.BaseApi
import org.ixnorix.lib_net.util.ext.handleException

/**
 * Wraps each POST call in a cold flow that emits exactly one model per collection, so callers
 * collect a result instead of handling ApiResponse themselves.
 */
interface Repository {

    /**
     * 数据相应
     */
    @WorkerThread
    fun getBaseData(api: BaseApi, url: String, body: Any): Flow<BaseModel> = flow {

        // 基類
        val baseModel = api.postObjectModel(url, body)
        // Success, Error and Exception are exclusive outcomes, so only one of these branches
        // emits.
        if (baseModel is ApiResponse.Success) {
            emit(baseModel.data)
        }
        // An HTTP error response becomes a default BaseModel with no errorMsg, so callers cannot
        // tell it from an empty success by errorMsg alone.
        if (baseModel is ApiResponse.Failure.Error) {
            emit(BaseModel())
        }
        if (baseModel is ApiResponse.Failure.Exception) {
            // Thrown failures are turned into a message by handleException and carried in errorMsg
            // rather than rethrown into the collector.
            val exception = handleException(baseModel.exception)
            emit(BaseModel(errorMsg = exception))
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Same outcome mapping as the object-body overload, but the body is sent through postMapModel.
     */
    @WorkerThread
    fun getBaseData(api: BaseApi, url: String, body: Map<String, Any>): Flow<BaseModel> = flow {

        // 基類
        val baseModel = api.postMapModel(url, body)
        if (baseModel is ApiResponse.Success) {
            emit(baseModel.data)
        }
        if (baseModel is ApiResponse.Failure.Error) {
            emit(BaseModel())
        }
        if (baseModel is ApiResponse.Failure.Exception) {
            val exception = handleException(baseModel.exception)
            emit(BaseModel(errorMsg = exception))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 数据相应 带泛型
     */
    @WorkerThread
    fun <T> getBaseDataAny2(api: BaseApi, url: String, body: Map<String, Any>): Flow<BaseAnyModel<T>> = flow {
        // Generic variant; every outcome still emits once, with Error mapped to an empty
        // BaseAnyModel.
        val baseModel = api.postMapAny(url, body)
        if (baseModel is ApiResponse.Success) {
            // Re-parse the response so its payload gets the caller's generic type
            val gson = Gson()
            val model: BaseAnyModel<T> = gson.fromJson(
                GsonUtils.toJson(baseModel.data),
                object : TypeToken<BaseAnyModel<T>>() {}.type
            )
            emit(model)
        }
        if (baseModel is ApiResponse.Failure.Error) {
            emit(BaseAnyModel())
        }
        if (baseModel is ApiResponse.Failure.Exception) {
            val exception = handleException(baseModel.exception)
            emit(BaseAnyModel(errorMsg = exception))

        }
    }.flowOn(Dispatchers.IO)

    @WorkerThread
    fun <T> getBaseDataAny3(api: BaseApi, url: String, body: Any): Flow<BaseAnyModel<T>> = flow {
        // Object-body counterpart of getBaseDataAny2, sent through postObjectAny with the same
        // outcome mapping.
        val baseModel = api.postObjectAny(url, body)
        if (baseModel is ApiResponse.Success) {
            // Re-parse the response so its payload gets the caller's generic type
            val gson = Gson()
            val model: BaseAnyModel<T> = gson.fromJson(
                GsonUtils.toJson(baseModel.data),
                object : TypeToken<BaseAnyModel<T>>() {}.type
            )
            emit(model)
        }
        if (baseModel is ApiResponse.Failure.Error) {
            emit(BaseAnyModel())
        }
        if (baseModel is ApiResponse.Failure.Exception) {
            val exception = handleException(baseModel.exception)
            emit(BaseAnyModel(errorMsg = exception))
        }
    }.flowOn(Dispatchers.IO)
}
