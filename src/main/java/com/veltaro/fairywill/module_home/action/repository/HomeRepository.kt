/*
 * Exposes the home screen's server calls as cold Flows. Each call posts a request body to one
 * endpoint through the injected UserApi and emits one result. Endpoints whose payload matters are
 * unwrapped in place: the sandwich ApiResponse is switched on, a success body is re-serialized
 * with GsonUtils and parsed by Gson into a typed BaseAnyModel, a server error emits an empty
 * model, and a thrown exception emits a model carrying handleException's message. The remaining
 * calls delegate to getBaseData and yield a BaseModel. Every flow block here runs on
 * Dispatchers.IO, and the only shared state is the service, so the calls need no order.
 */
package com.veltaro.fairywill.module_home.action.repository

import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.entity.DeviceData
import com.telvedor.lib_base.entity.FileModelData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import com.veltaro.fairywill.module_home.action.entity.AdDto
import com.veltaro.fairywill.module_home.action.entity.CheckBrushIntegralEntity
import com.veltaro.fairywill.module_home.action.entity.DeviceBindingEntity
import com.veltaro.fairywill.module_home.action.entity.HomeDeviceDto
import com.veltaro.fairywill.module_home.action.entity.SyncDto
import com.veltaro.fairywill.module_home.action.entity.TestDeviceData
import com.veltaro.fairywill.module_home.action.net.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.ixnorix.lib_domain.di.Repository
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.util.ext.handleException

/**
 * Holds no state besides lunchService, so one instance can serve concurrent callers and each
 * method works on its own arguments.
 */
class HomeRepository constructor(
    private val lunchService: UserApi
) : Repository {
    //getDeviceInfo
    fun getDeviceInfo(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseAnyModel<List<DeviceData>>> =
        flow {
            // The request is sent only when the flow is collected, not when getDeviceInfo is
            // called, so collecting the same flow twice sends two requests.
            when (val response = lunchService.postMapAny<Any>("/app/api/auth/getDeviceInfo", body)) {
                is ApiResponse.Success -> {
                    // The service call is typed Any, so response.data has no element type. Writing
                    // it back to JSON and reading it with this TypeToken gives List<DeviceData>
                    // real elements, since generics are erased at runtime. If the JSON does not
                    // fit the type, fromJson throws and the flow ends with that exception instead
                    // of emitting.
                    val result: BaseAnyModel<List<DeviceData>> = Gson().fromJson<BaseAnyModel<List<DeviceData>>>(
                        GsonUtils.toJson(response.data),
                        object : TypeToken<BaseAnyModel<List<DeviceData>>?>() {}.type
                    )
                    // Each branch emits exactly once, so a collector receives one value per
                    // collection.
                    emit(result)
                }
                is ApiResponse.Failure.Error -> {
                    // The server's error payload is dropped. The emitted model holds only
                    // BaseAnyModel's defaults and no message, so a collector can tell it apart
                    // only by those default fields.
                    emit(BaseAnyModel())
                }
                is ApiResponse.Failure.Exception -> {
                    // Transport failures become a value rather than an exception, so collectors
                    // need no catch for them. The text is whatever handleException derives from
                    // the exception.
                    emit(BaseAnyModel(message = handleException(response.exception)))
                }
            }
        }.flowOn(Dispatchers.IO)

    //setDeviceInfo
    fun setDeviceInfo(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseModel> =
        getBaseData(lunchService, "/app/api/auth/setDeviceInfo",body)
    //getDeviceBindingList
    fun getDeviceBindingList(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseAnyModel<List<HomeDeviceDto>>> =
        flow {
            // Same steps as getDeviceInfo; only the path and the HomeDeviceDto element type
            // differ.
            when (val response = lunchService.postMapAny<Any>("/app/api/auth/getDeviceBindingList", body)) {
                is ApiResponse.Success -> {
                    // The TypeToken must name the same type as the declared result. If one is
                    // changed without the other, elements are built as the token's type.
                    val result: BaseAnyModel<List<HomeDeviceDto>> = Gson().fromJson<BaseAnyModel<List<HomeDeviceDto>>>(
                        GsonUtils.toJson(response.data),
                        object : TypeToken<BaseAnyModel<List<HomeDeviceDto>>?>() {}.type
                    )
                    emit(result)
                }
                is ApiResponse.Failure.Error -> {
                    // An error response emits a default model with no message.
                    emit(BaseAnyModel())
                }
                is ApiResponse.Failure.Exception -> {
                    emit(BaseAnyModel(message = handleException(response.exception)))
                }
            }
        }.flowOn(Dispatchers.IO)

    //syncDailyData
    fun syncDailyData(body: Any): @JvmSuppressWildcards Flow<BaseAnyModel<List<SyncDto>>> =
        flow {
            // postObjectAny takes the body as any object rather than a map, so callers may pass a
            // DTO or a list for the service to serialize.
            when (val response = lunchService.postObjectAny<Any>("/app/api/auth/syncDailyData", body)) {
                is ApiResponse.Success -> {
                    // Parsed into a list of SyncDto, one entry per element of the server's list.
                    val result: BaseAnyModel<List<SyncDto>> = Gson().fromJson<BaseAnyModel<List<SyncDto>>>(
                        GsonUtils.toJson(response.data),
                        object : TypeToken<BaseAnyModel<List<SyncDto>>?>() {}.type
                    )
                    emit(result)
                }
                is ApiResponse.Failure.Error -> {
                    // An error response emits a default model with no message.
                    emit(BaseAnyModel())
                }
                is ApiResponse.Failure.Exception -> {
                    emit(BaseAnyModel(message = handleException(response.exception)))
                }
            }
        }.flowOn(Dispatchers.IO)

    //setAppDailyCareData
    fun setAppDailyCareData(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseModel> =
        getBaseData(lunchService, "/app/api/auth/setAppDailyCareData",body)

    //getAppAd
    fun getAppAd(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseAnyModel<List<AdDto>>> =
        flow {
            // This path sits under non-auth, unlike the other paths here, which sit under auth.
            when (val response = lunchService.postMapAny<Any>("/app/api/non-auth/getAppAd", body)) {
                is ApiResponse.Success -> {
                    // Ads arrive as a list of AdDto. An empty server list yields an empty list,
                    // not an error.
                    val result: BaseAnyModel<List<AdDto>> = Gson().fromJson<BaseAnyModel<List<AdDto>>>(
                        GsonUtils.toJson(response.data),
                        object : TypeToken<BaseAnyModel<List<AdDto>>?>() {}.type
                    )
                    emit(result)
                }
                is ApiResponse.Failure.Error -> {
                    // An error response emits a default model with no message.
                    emit(BaseAnyModel())
                }
                is ApiResponse.Failure.Exception -> {
                    emit(BaseAnyModel(message = handleException(response.exception)))
                }
            }
        }.flowOn(Dispatchers.IO)

    //onlineBrushTask
    fun checkBrushIntegral(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseAnyModel<CheckBrushIntegralEntity>> =
        flow {
            // Despite the method name, this posts to onlineBrushTask.
            when (val response = lunchService.postMapAny<Any>("/app/api/auth/onlineBrushTask", body)) {
                is ApiResponse.Success -> {
                    // Parsed as a single CheckBrushIntegralEntity rather than a list, so a list
                    // payload makes fromJson throw.
                    val result: BaseAnyModel<CheckBrushIntegralEntity> = Gson().fromJson<BaseAnyModel<CheckBrushIntegralEntity>>(
                        GsonUtils.toJson(response.data),
                        object : TypeToken<BaseAnyModel<CheckBrushIntegralEntity>?>() {}.type
                    )
                    emit(result)
                }
                is ApiResponse.Failure.Error -> {
                    emit(BaseAnyModel())
                }
                is ApiResponse.Failure.Exception -> {
                    // Exceptions still emit a model with handleException's message.
                    emit(BaseAnyModel(message = handleException(response.exception)))
                }
            }
        }.flowOn(Dispatchers.IO)

    //unBinding
    fun unBinding(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseModel> =
        getBaseData(lunchService, "/app/api/auth/unBinding",body)

    //getTestFirmware
    fun getTestFirmware(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseAnyModel<List<TestDeviceData>>> =
        flow {
            // Posts to getTestFirmware and parses the reply as a list of TestDeviceData.
            when (val response = lunchService.postMapAny<Any>("/app/api/auth/getTestFirmware", body)) {
                is ApiResponse.Success -> {
                    // Same re-serialize-then-parse step as the other typed calls.
                    val result: BaseAnyModel<List<TestDeviceData>> = Gson().fromJson<BaseAnyModel<List<TestDeviceData>>>(
                        GsonUtils.toJson(response.data),
                        object : TypeToken<BaseAnyModel<List<TestDeviceData>>?>() {}.type
                    )
                    emit(result)
                }
                is ApiResponse.Failure.Error -> {
                    emit(BaseAnyModel())
                }
                is ApiResponse.Failure.Exception -> {
                    // Exceptions emit a model with handleException's message.
                    emit(BaseAnyModel(message = handleException(response.exception)))
                }
            }
        }.flowOn(Dispatchers.IO)


    //checkFirmware
    fun checkFirmware(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseAnyModel<FileModelData>> =
        flow {
            // The reply is parsed as one FileModelData, not a list.
            when (val response = lunchService.postMapAny<Any>("/app/api/auth/checkFirmware", body)) {
                is ApiResponse.Success -> {
                    // A JSON array here would not fit FileModelData, and fromJson would throw.
                    val result: BaseAnyModel<FileModelData> = Gson().fromJson<BaseAnyModel<FileModelData>>(
                        GsonUtils.toJson(response.data),
                        object : TypeToken<BaseAnyModel<FileModelData>?>() {}.type
                    )
                    emit(result)
                }
                is ApiResponse.Failure.Error -> {
                    // An error response emits a default model with no message.
                    emit(BaseAnyModel())
                }
                is ApiResponse.Failure.Exception -> {
                    emit(BaseAnyModel(message = handleException(response.exception)))
                }
            }
        }.flowOn(Dispatchers.IO)

    //addDeviceBinding
    fun appDeviceBindingNew(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseAnyModel<DeviceBindingEntity>> =
        flow {
            // Despite the method name, this posts to addDeviceBinding, while appDeviceBinding
            // below posts to appDeviceBinding through getBaseData.
            when (val response = lunchService.postMapAny<Any>("/app/api/auth/addDeviceBinding", body)) {
                is ApiResponse.Success -> {
                    // The reply is parsed into one DeviceBindingEntity.
                    val result: BaseAnyModel<DeviceBindingEntity> = Gson().fromJson<BaseAnyModel<DeviceBindingEntity>>(
                        GsonUtils.toJson(response.data),
                        object : TypeToken<BaseAnyModel<DeviceBindingEntity>?>() {}.type
                    )
                    emit(result)
                }
                is ApiResponse.Failure.Error -> {
                    // An error response emits a default model with no message.
                    emit(BaseAnyModel())
                }
                is ApiResponse.Failure.Exception -> {
                    // Exceptions emit a model with handleException's message, ending the last
                    // typed call.
                    emit(BaseAnyModel(message = handleException(response.exception)))
                }
            }
        }.flowOn(Dispatchers.IO)

    //appDeviceBinding
    fun appDeviceBinding(body: Map<String, Any>): @JvmSuppressWildcards Flow<BaseModel> =
        getBaseData(lunchService, "/app/api/auth/appDeviceBinding",body)

}
