/*
 * Retrofit service for the mine feature: one multipart upload returned as an RxJava Observable,
 * and one suspend call that posts a map body and returns member info.
 */
package com.veltaro.fairywill.module_mine.action.net

import com.veltaro.fairywill.module_mine.action.entity.UserInfoDto
import io.reactivex.Observable
import okhttp3.MultipartBody
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.http.BaseApi
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MineApi : BaseApi {
    @Multipart
    @POST("app/api/auth/uploadFeedbackPhotos")
    fun uploadFeedbackPhotos(
        @Part param: MultipartBody.Part
    ) : Observable<BaseModel>

    @POST(getMemberInfoUrl)
    suspend fun getMemberInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseAnyModel<UserInfoDto>?
}
