/*
 * Declares the Retrofit service, where most methods take the endpoint through @Url, so one
 * interface serves many paths, relative to the base URL or absolute. Results come back in three
 * shapes: a plain BaseModel, where failures surface as thrown exceptions; Sandwich's ApiResponse,
 * which returns errors as values; or a Call<TokenModel> to execute explicitly.
 * @JvmSuppressWildcards keeps Map<String, Any> free of Java wildcards, which Retrofit rejects in
 * parameter types.
 */
package org.ixnorix.lib_net.http

import com.skydoves.sandwich.ApiResponse
import okhttp3.MultipartBody
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.entity.TokenModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 网络请求
 */
@JvmSuppressWildcards
interface BaseApi {

    /**
     * 通过Url post请求地址,map格式请求参数，
     */
    @POST
    suspend fun postMap(
        @Url url: String,
        @Body body: Map<String, Any>,
    ): BaseModel



    /**
     * Sends each map entry as an x-www-form-urlencoded field, with each value converted to a
     * string by Retrofit.
     */
    @FormUrlEncoded
    @POST
    suspend fun postFormFields(
        @Url url: String,
        @FieldMap body: Map<String, Any>
    ): BaseModel

    /**
     * 上传文件
     * @param url String 上传地址
     * @param part MultipartBody.Part 上传文件参数
     * @return ApiResponse<BaseModel> 上传文件返回数据
     */
    @Multipart
    @POST
    fun uploadPart(
        @Url url: String,
        @Part part: MultipartBody.Part,
    ): ApiResponse<BaseModel>

    /**
     * 通过Url post请求地址,Object格式请求参数，返回BaseModel 数据模型
     * @param url 地址
     * @param body Object
     */
    @POST
    suspend fun postObject(
        @Url url: String,
        @Body body: Any,
    ): BaseModel


    /**
     * 获取网络时间
     */
    @GET("http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp")
    fun getTimestamp():
            BaseModel



    /**
     * The map becomes URL query parameters rather than a request body.
     */
    @POST
    suspend fun postQuery(
        @Url url: String,
        @QueryMap body: Map<String,Any>
    ): BaseModel
    // ------------以下为通用化模板-------------

    @POST
    suspend fun <T> postMapAny(
        @Url url: String,
        @Body body: Map<String, Any>,
    ): ApiResponse<BaseAnyModel<T>>

    /**
     * Wrapped in ApiResponse, so HTTP error codes and network exceptions are returned as values,
     * not thrown.
     */
    @GET
    suspend fun <T> getAnyResponse(
        @Url url: String,
    ): ApiResponse<BaseAnyModel<T>>


    /**
     * Same request as postMap, but failures arrive inside ApiResponse instead of as exceptions.
     */
    @POST
    suspend fun postMapModel(
        @Url url: String,
        @Body body: Map<String, Any>,
    ): ApiResponse<BaseModel>

    /**
     * The body object is serialized by the Gson converter registered on the Retrofit instance.
     */
    @POST
    suspend fun <T> postObjectAny(
        @Url url: String,
        @Body body: Any,
    ): ApiResponse<BaseAnyModel<T>>



    /**
     * 获取token
     */
    @GET("auth/getToken")
    fun getToken():
            Call<TokenModel>


    /**
     * Same as postObject, with the result wrapped in ApiResponse.
     */
    @POST
    suspend fun postObjectModel(
        @Url url: String,
        @Body body: Any,
    ): ApiResponse<BaseModel>
}
