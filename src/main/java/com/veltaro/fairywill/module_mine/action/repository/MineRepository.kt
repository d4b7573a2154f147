/*
 * Wraps the account-related server endpoints in cold Flows that call MineApi. Plain calls go
 * through getBaseData and emit a BaseModel. The feedback, week-report and member-info calls post
 * through postMapAny and re-parse a successful payload into a typed BaseAnyModel. Photo upload has
 * two entry points on the same path: one sends a form map, the other sends a file path. Nothing
 * runs until a Flow is collected, and every collection sends a new request.
 */
package com.veltaro.fairywill.module_mine.action.repository

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import com.veltaro.fairywill.module_mine.action.entity.CommitFeedbackEntity
import com.veltaro.fairywill.module_mine.action.entity.ShareWeekReportEntity
import com.veltaro.fairywill.module_mine.action.entity.UserInfoDto
import com.veltaro.fairywill.module_mine.action.net.MineApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.ixnorix.lib_domain.di.Repository
import org.ixnorix.lib_domain.di.getBaseDataUpload
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.util.ext.handleException

class MineRepository(lunchService: MineApi) : Repository {

    /**
     * Every method sends its request through this instance.
     */
    val mineApi = lunchService


    fun getVerifyCode(body: Map<String,Any>):Flow<BaseModel>{
        // The two verification-code paths sit under non-auth, while the other paths here sit under
        // auth.
        return getBaseData(mineApi,"/app/api/non-auth/getVerifyCode",body)
    }


    fun checkVerifyCode (body: Map<String,Any>):Flow<BaseModel>{
        return getBaseData(mineApi,"/app/api/non-auth/checkVerifyCode",body)
    }

    fun resetPassword(body: Map<String,Any>): Flow<BaseModel> {
        return getBaseData(mineApi,"/app/api/auth/resetPwd",body)

    }

    fun logout(body: Map<String,Any>): Flow<BaseModel> {
        return getBaseData(mineApi,"/app/api/auth/appUserLogout",body)

    }

    // Success is re-parsed into the typed model; failures emit an empty model (with a message for exceptions)
    fun commitFeedback(body: Map<String,Any>): Flow<BaseAnyModel<CommitFeedbackEntity>> = flow {
        // The payload is requested as Any, so a Success holds untyped data until it is converted
        // below. The three response checks are separate ifs, so a response that matches none of
        // them completes the flow without emitting.
        val response = mineApi.postMapAny<Any>("/app/api/auth/addAppFeedback",body)
        if (response is ApiResponse.Success) {
            // The data is serialized back to JSON and parsed with a TypeToken so the generic
            // CommitFeedbackEntity argument is kept at runtime; a plain cast of the untyped data
            // would not convert it.
            emit(Gson().fromJson(GsonUtils.toJson(response.data), object : TypeToken<BaseAnyModel<CommitFeedbackEntity>>() {}.type) as BaseAnyModel<CommitFeedbackEntity>)
        }

        if(response is ApiResponse.Failure.Error){
            // A server error gives collectors a model with only default fields and no message,
            // which differs from the exception branch.
            emit( BaseAnyModel())
        }

        if (response is ApiResponse.Failure.Exception) {
            emit(BaseAnyModel(message = handleException(response.exception)))
        }
    }.flowOn(Dispatchers.IO)

    fun shareWeekReport (body: Map<String,Any>):Flow<BaseAnyModel<ShareWeekReportEntity>> = flow {
        // This follows the same Success/Error/Exception pattern as commitFeedback, and flowOn
        // moves the request and parsing onto the IO dispatcher.
        val response = mineApi.postMapAny<Any>("/app/api/auth/shareReportTask",body)
        if (response is ApiResponse.Success) {
            emit(Gson().fromJson(GsonUtils.toJson(response.data), object : TypeToken<BaseAnyModel<ShareWeekReportEntity>>() {}.type) as BaseAnyModel<ShareWeekReportEntity>)
        }

        if(response is ApiResponse.Failure.Error){
            emit( BaseAnyModel())
        }

        if (response is ApiResponse.Failure.Exception) {
            emit(BaseAnyModel(message = handleException(response.exception)))
        }
    }.flowOn(Dispatchers.IO)


    fun deleteAccount (body: Map<String,Any>):Flow<BaseModel>{
        return getBaseData(mineApi,"/app/api/auth/appAccountDelete",body)
    }


    fun getInfo(body: Map<String, Any>): Flow<BaseAnyModel<UserInfoDto>> =  flow {
        val response = mineApi.postMapAny<Any>("/app/api/auth/getMemberInfo", body)
        if (response is ApiResponse.Success) {
            // This round-trip works the same way as in commitFeedback, with UserInfoDto as the
            // typed payload.
            emit(Gson().fromJson(GsonUtils.toJson(response.data), object : TypeToken<BaseAnyModel<UserInfoDto>>() {}.type) as BaseAnyModel<UserInfoDto>)
        }

        if(response is ApiResponse.Failure.Error){
            emit( BaseAnyModel())
        }

        if (response is ApiResponse.Failure.Exception) {
            emit(BaseAnyModel(message = handleException(response.exception)))
        }
    }.flowOn(Dispatchers.IO)


    fun updateMemberInfo (body: Map<String,Any>):Flow<BaseModel>{
        return getBaseData(mineApi,"/app/api/auth/setMemberInfo",body)
    }


    fun uploadPhotoForm(body: Map<String, Any>): Flow<BaseModel> {
        return getBaseData(mineApi, "/app/api/auth/uploadPhoto", body)

    }


    fun uploadPhotoFile(filePath: String): Flow<BaseModel> {
        // The file is sent by path through getBaseDataUpload, while uploadPhotoForm posts a map to
        // the same path.
        return getBaseDataUpload(mineApi, "/app/api/auth/uploadPhoto", filePath)

    }


}
