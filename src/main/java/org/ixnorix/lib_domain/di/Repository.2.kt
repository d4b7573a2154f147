package org.ixnorix.lib_domain.di

import androidx.annotation.WorkerThread
import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.util.mimeType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.http.BaseApi
import org.ixnorix.lib_net.util.ext.handleException

/**
* 网络数据模型 返回数据的处理
*/
@WorkerThread
inline fun <reified  T> Repository.getBaseDataAny(api: BaseApi, url: String, body: Map<String, Any>): Flow<BaseAnyModel<T>> =
  flow {
    when (val response = api.postMapAny(url, body)) {
      is ApiResponse.Success -> {
        // The success body is serialized back to JSON and reparsed with a reified TypeToken, so T
        // survives erasure; parsing straight into BaseAnyModel<T> would leave nested objects as
        // maps.
        emit(Gson().fromJson<BaseAnyModel<T>>(GsonUtils.toJson(response.data), genericType<BaseAnyModel<T>>()))
      }
      is ApiResponse.Failure.Error -> {
        // An HTTP error still emits a default model, so collectors get exactly one value and must
        // check its fields rather than catch.
        emit(BaseAnyModel())
      }
      is ApiResponse.Failure.Exception -> {
        // Transport or parsing exceptions become a model carrying a readable message instead of
        // failing the flow.
        emit(BaseAnyModel(message = handleException(response.throwable)))
      }
    }
  }.flowOn(Dispatchers.IO)

@WorkerThread
inline fun <reified T> Repository.getBaseDataAny1(api: BaseApi, url: String): Flow<BaseAnyModel<T>> =
  flow {
    // Same three-way handling as the POST variant; only the request differs.
    when (val response = api.getAnyResponse<T>(url)) {
      is ApiResponse.Success -> {
        emit(Gson().fromJson<BaseAnyModel<T>>(GsonUtils.toJson(response.data), genericType<BaseAnyModel<T>>()))
      }
      is ApiResponse.Failure.Error -> {
        emit(BaseAnyModel())
      }
      is ApiResponse.Failure.Exception -> {
        emit(BaseAnyModel(message = handleException(response.throwable)))
      }
    }
  }.flowOn(Dispatchers.IO)

@WorkerThread
inline fun <reified T> Repository.getBaseDataAnyOther(api: BaseApi, url: String, body: Any): Flow<BaseAnyModel<T>> =
  flow {
    when (val response = api.postObjectAny(url, body)) {
      is ApiResponse.Success -> {
        emit(Gson().fromJson<BaseAnyModel<T>>(GsonUtils.toJson(response.data), genericType<BaseAnyModel<T>>()))
      }
      is ApiResponse.Failure.Error -> {
        emit(BaseAnyModel())
      }
      is ApiResponse.Failure.Exception -> {
        emit(BaseAnyModel(message = handleException(response.throwable)))
      }
    }
  }.flowOn(Dispatchers.IO)

@WorkerThread
fun getBaseDataUpload(api: BaseApi, url: String,file: String): Flow<BaseModel> =
    flow {
        // The file is read lazily when the request body is written, so a missing path surfaces as
        // an Exception response, not here.
        var part = getFileBody(file)
        when (val response = api.uploadPart(url,part)) {
            is ApiResponse.Success -> {
                emit(response.data)
            }
            is ApiResponse.Failure.Error -> {
                emit(BaseModel())
            }
            is ApiResponse.Failure.Exception -> {
                emit(BaseModel(message = handleException(response.throwable)))
            }
        }
    }.flowOn(Dispatchers.IO)

fun getFileBody(filePath: String): MultipartBody.Part {
    val file = File(filePath)
    // An unknown extension yields a null media type, which sends the part without a Content-Type.
    val requestBody: RequestBody = file.asRequestBody(mimeType(filePath).toMediaTypeOrNull())
    // The form field name is always "file"; the server side must expect that key.
    return MultipartBody.Part.createFormData("file", file.name, requestBody) //由file转化为MultiPart对象
}


/**
 * 此处使用内联函数实例化泛型 , 由于 java 类型擦除 , 对象无法使用泛型实例化,否则报错
 * Retrofit 转化泛型 或者 Gson 转化泛型 都会发生类型擦除
 * 这里有一种解决方式 , 使用 reified 内联方式实例化,并且附带一个临时的泛型函数
 */
inline fun <reified T> genericType() : Type = object : TypeToken<T>(){}.type
