/*
 * Wraps five points-module backend endpoints (coupon list, coupon exchange, exchange history, site
 * list, tasks and progress) as cold Flows that each emit one BaseAnyModel per collection. Every
 * method calls IntegralApi, turns the untyped response data back into JSON with GsonUtils, and
 * parses it with Gson into the typed model named by a TypeToken. API failures become emitted
 * models instead of thrown errors: an error response yields an empty default model, and an
 * exception yields a model whose message comes from handleException. Each flow runs its request on
 * Dispatchers.IO through flowOn, and no request starts until the flow is collected.
 */
package com.veltaro.fairywill.module_integral.action.repository

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import com.veltaro.fairywill.module_integral.action.entity.CouponInfoEntity
import com.veltaro.fairywill.module_integral.action.entity.ExchangeCouponEntity
import com.veltaro.fairywill.module_integral.action.entity.ExchangeRecordEntity
import com.veltaro.fairywill.module_integral.action.entity.IntegralSiteEntity
import com.veltaro.fairywill.module_integral.action.entity.IntegralTaskEntity
import com.veltaro.fairywill.module_integral.action.net.IntegralApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.ixnorix.lib_domain.di.Repository
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.util.ext.handleException

/**
 * The injected IntegralApi is kept in the public api field, which all five methods share; the
 * class holds no other state.
 */
class IntegralRepository(lunchService: IntegralApi) : Repository {

    val api: IntegralApi = lunchService

    /**
     * 获取奖品
     */
    fun couponInfo(body: Map<String, Any>): Flow<BaseAnyModel<CouponInfoEntity>> = flow {
        // The caller's map is posted unchanged as the request body, so the caller decides which
        // keys are sent.
        val response = api.postMapAny<Any>("/app/api/auth/getGoodsCouponList", body)
        when (response) {
            is ApiResponse.Success -> {
                // postMapAny is called with Any, so response.data has no static model type.
                // Writing it back to JSON and parsing it with an anonymous TypeToken subclass
                // keeps the generic argument CouponInfoEntity, which a plain class literal would
                // lose to erasure.
                val memoListEntity: BaseAnyModel<CouponInfoEntity> = Gson().fromJson<BaseAnyModel<CouponInfoEntity>>(
                    GsonUtils.toJson(response.data),
                    object : TypeToken<BaseAnyModel<CouponInfoEntity>>() {}.type
                )
                emit(memoListEntity)
            }
            is ApiResponse.Failure.Error -> {
                // An error response is reduced to a default-constructed BaseAnyModel, so the
                // status and error body are not passed on to the collector.
                emit(BaseAnyModel())
            }
            is ApiResponse.Failure.Exception -> {
                // Exceptions, such as network failures, are caught here by the ApiResponse
                // wrapper, and only the text returned by handleException reaches the collector.
                emit(BaseAnyModel(message = handleException(response.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * 兑换奖品
     */
    fun exchangeGoods(body: Map<String, Any>): Flow<BaseAnyModel<ExchangeCouponEntity>> = flow {
        // Follows the same success, error and exception handling as couponInfo, but parses the
        // result as ExchangeCouponEntity.
        val response = api.postMapAny<Any>("/app/api/auth/exchangeCoupon", body)
        when (response) {
            is ApiResponse.Success -> {
                val memoListEntity: BaseAnyModel<ExchangeCouponEntity> = Gson().fromJson<BaseAnyModel<ExchangeCouponEntity>>(
                    GsonUtils.toJson(response.data),
                    object : TypeToken<BaseAnyModel<ExchangeCouponEntity>>() {}.type
                )
                emit(memoListEntity)
            }
            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }
            is ApiResponse.Failure.Exception -> {
                emit(BaseAnyModel(message = handleException(response.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 兑换记录
     */
    fun getExchangeRecord(body: Map<String, Any>): Flow<BaseAnyModel<ExchangeRecordEntity>> = flow {
        // Follows the same handling as couponInfo, but parses the result as ExchangeRecordEntity.
        val response = api.postMapAny<Any>("/app/api/auth/getExchangeRecord", body)
        when (response) {
            is ApiResponse.Success -> {
                val memoListEntity: BaseAnyModel<ExchangeRecordEntity> = Gson().fromJson<BaseAnyModel<ExchangeRecordEntity>>(
                    GsonUtils.toJson(response.data),
                    object : TypeToken<BaseAnyModel<ExchangeRecordEntity>>() {}.type
                )
                emit(memoListEntity)
            }
            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }
            is ApiResponse.Failure.Exception -> {
                emit(BaseAnyModel(message = handleException(response.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 站点列表
     */
    fun getSite(): Flow<BaseAnyModel<IntegralSiteEntity>> = flow {
        // Unlike the other four methods, this one takes no body and uses getAnyResponse rather
        // than postMapAny. The result is still parsed through the same JSON round trip.
        val response =
            api.getAnyResponse<Any>(
                "/app/api/auth/getAmazonSite"
            )
        when (response) {
            is ApiResponse.Success -> {
                val memoListEntity: BaseAnyModel<IntegralSiteEntity> = Gson().fromJson<BaseAnyModel<IntegralSiteEntity>>(
                    GsonUtils.toJson(response.data),
                    object : TypeToken<BaseAnyModel<IntegralSiteEntity>>() {}.type
                )
                emit(memoListEntity)
            }
            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }
            is ApiResponse.Failure.Exception -> {
                emit(BaseAnyModel(message = handleException(response.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 任务列表
     */
    fun taskInfo(body: Map<String, Any>): Flow<BaseAnyModel<IntegralTaskEntity>> = flow {
        // Follows the same handling as couponInfo, but parses the result as IntegralTaskEntity.
        val response = api.postMapAny<Any>(
            "/app/api/auth/getTasksAndProgress",
            body
        )
        when (response) {
            is ApiResponse.Success -> {
                val memoListEntity: BaseAnyModel<IntegralTaskEntity> = Gson().fromJson<BaseAnyModel<IntegralTaskEntity>>(
                    GsonUtils.toJson(response.data),
                    object : TypeToken<BaseAnyModel<IntegralTaskEntity>>() {}.type
                )
                emit(memoListEntity)
            }
            is ApiResponse.Failure.Error -> {
                emit(BaseAnyModel())
            }
            is ApiResponse.Failure.Exception -> {
                emit(BaseAnyModel(message = handleException(response.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)

}
