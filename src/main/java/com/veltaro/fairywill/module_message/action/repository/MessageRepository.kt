/*
 * Turns message-module API calls into cold flows that run on Dispatchers.IO, and a call is made
 * only when its flow is collected. Each typed method posts its body to a fixed path and reads the
 * ApiResponse in one of three ways. On success, the payload is re-parsed into the concrete wrapper
 * type. On a server error, the flow emits an empty BaseAnyModel. On an exception, it emits a
 * BaseAnyModel carrying the message from handleException. The last two methods instead pass the
 * service, path and body to getBaseData and return its BaseModel flow.
 */
package com.veltaro.fairywill.module_message.action.repository

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import com.veltaro.fairywill.module_message.action.entity.MsgReadEntity
import com.veltaro.fairywill.module_message.action.entity.ReportWeekDataDto
import com.veltaro.fairywill.module_message.action.entity.SyncDto
import com.veltaro.fairywill.module_message.action.entity.SysNotificationEntityItem
import com.veltaro.fairywill.module_message.action.net.UserMessageApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.ixnorix.lib_domain.di.Repository
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.util.ext.handleException

/**
 * 消息仓库类
 *
 * @param lunchService 消息相关 API 实例
 */
class MessageRepository(val lunchService: UserMessageApi) : Repository {

    /**
     * 获取报告数据（周维度）
     *
     * @param body 请求体
     * @return 返回泛型响应包装流
     */
    fun getReportDataById(body: Any): Flow<BaseAnyModel<List<ReportWeekDataDto>>> = flow {
        // The type argument is Any, so data.data has no concrete shape yet and must be re-parsed
        // below.
        val data = lunchService.postObjectAny<Any>("/app/api/auth/getReportDataById", body)
        when(data) {
            is ApiResponse.Success -> {
                // Serializes the untyped payload back to JSON, then parses it against a TypeToken.
                // The anonymous TypeToken subclass keeps the generic argument
                // List<ReportWeekDataDto> at runtime; a plain class literal would lose it to
                // erasure. If the JSON does not match this shape, fromJson throws and the flow
                // ends with that exception instead of emitting.
                val temp: BaseAnyModel<List<ReportWeekDataDto>> = Gson().fromJson(
                    GsonUtils.toJson(data.data),
                    object : TypeToken<BaseAnyModel<List<ReportWeekDataDto>>>() {}.type
                );
                emit(temp)
            }
            is ApiResponse.Failure.Error -> {
                // For a failed response the default constructor values are emitted, so no error
                // text is passed to the collector on this path.
                emit(BaseAnyModel())
            }
            is ApiResponse.Failure.Exception -> {
                // Covers thrown failures rather than error responses; handleException turns the
                // exception into the text stored in message.
                emit(BaseAnyModel(message = handleException(data.exception)))
            }
        }
    }.flowOn(Dispatchers.IO) // 指定IO线程执行

    /**
     * 获取系统通知列表
     *
     * @param body 请求体
     * @return 返回泛型响应包装流
     */
    fun getSysNotificationList(body : Any): Flow<BaseAnyModel<List<SysNotificationEntityItem>>> = flow {
        // Same three-way handling as getReportDataById, but against the notice-list path.
        val data = lunchService.postObjectAny<Any>("/app/api/auth/getBrushNoticeList", body)
        when(data){
            is ApiResponse.Success -> {
                // The TypeToken element type must match the path's payload; here list items become
                // SysNotificationEntityItem.
                val temp: BaseAnyModel<List<SysNotificationEntityItem>> = Gson().fromJson(
                    GsonUtils.toJson(data.data),
                    object : TypeToken<BaseAnyModel<List<SysNotificationEntityItem>>>() {}.type
                );
                emit(temp)
            }

            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }

            is ApiResponse.Failure.Exception -> {
                emit(BaseAnyModel(message = handleException(data.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 获取周报列表
     *
     * @param body 请求体
     * @return 返回泛型响应包装流
     */
    fun getWeeklyReportList(body : Any): Flow<BaseAnyModel<List<ReportWeekDataDto>>> = flow {
        // Same payload type as getReportDataById, so both parse to List<ReportWeekDataDto>.
        val data = lunchService.postObjectAny<Any>("/app/api/auth/getWeeklyReportList", body)
        when(data){
            is ApiResponse.Success -> {
                val temp: BaseAnyModel<List<ReportWeekDataDto>> = Gson().fromJson(
                    GsonUtils.toJson(data.data),
                    object : TypeToken<BaseAnyModel<List<ReportWeekDataDto>>>() {}.type
                );
                emit(temp)
            }

            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }

            is ApiResponse.Failure.Exception -> {
                emit(BaseAnyModel(message = handleException(data.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 根据 ID 阅读报告
     *
     * @param body Map 类型的请求参数
     * @return 返回阅读结果流
     */
    fun readReportById(body : Map<String, Any>): Flow<BaseAnyModel<MsgReadEntity>> = flow {
        // Uses postMapAny, unlike the other methods, because this body is a Map<String, Any>
        // rather than an arbitrary object.
        val data = lunchService.postMapAny<Any>("/app/api/auth/readReportById", body)
        when(data){
            is ApiResponse.Success -> {
                // Parses to a single MsgReadEntity, not a list, so the payload must be a JSON
                // object.
                val temp: BaseAnyModel<MsgReadEntity> = Gson().fromJson(
                    GsonUtils.toJson(data.data),
                    object : TypeToken<BaseAnyModel<MsgReadEntity>>() {}.type
                );
                emit(temp)
            }

            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }

            is ApiResponse.Failure.Exception -> {
                emit(BaseAnyModel(message = handleException(data.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 同步每日数据
     *
     * @param body 请求体
     * @return 返回同步结果流
     */
    fun syncDailyData(body : Any): Flow<BaseAnyModel<List<SyncDto>>> = flow {
        // Same request-and-branch pattern, with the sync path.
        val data = lunchService.postObjectAny<Any>("/app/api/auth/syncDailyData", body)
        when(data){
            is ApiResponse.Success -> {
                // Each element of the returned list becomes a SyncDto; an empty JSON array gives
                // an empty list.
                val temp: BaseAnyModel<List<SyncDto>> = Gson().fromJson(
                    GsonUtils.toJson(data.data),
                    object : TypeToken<BaseAnyModel<List<SyncDto>>>() {}.type
                );
                emit(temp)
            }

            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }

            is ApiResponse.Failure.Exception -> {
                // As in the other methods, every branch emits once, so a collector gets one value
                // unless parsing throws.
                emit(BaseAnyModel(message = handleException(data.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 重新计算报告数据
     *
     * @param body 请求体
     * @return 返回基础数据流
     */
    fun reCalcReportDataById(body: Any): Flow<BaseModel> = getBaseData(
        lunchService,
        "/app/api/auth/reCalcReportDataById",
        body
    )

    /**
     * 将系统通知标记为已读
     *
     * @param body 请求体
     * @return 返回基础数据流
     */
    fun readBrushNoticeById(body: Any): Flow<BaseModel> = getBaseData(
        lunchService,
        "/app/api/auth/readBrushNoticeById",
        body
    )
}
