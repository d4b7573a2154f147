/*
 * Turns BaseApi calls into cold Flows that run on Dispatchers.IO. A success emits the server
 * model. An error response emits a default model, and an exception emits a model whose message
 * comes from handleException. The generic variants turn the success payload back into JSON with
 * GsonUtils, then parse it again with Gson using a full Type, so the payload takes the caller's
 * type. That Type is either passed in or built by genericType from a reified T. For uploads,
 * getFileBody builds a multipart part that getBaseDataUpload sends.
 */
package org.ixnorix.lib_domain.di

import androidx.annotation.WorkerThread
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.skydoves.sandwich.ApiResponse
import com.telvedor.lib_base.util.mimeType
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

interface Repository {

    /**
     * 数据相应
     */
    @WorkerThread
    fun getBaseData(api: BaseApi, url: String, body: Any): Flow<BaseModel> = flow {

        // 基類
        val baseModel = api.postObjectModel(url, body)
        // The three checks are separate ifs rather than one when, so a response matching none of
        // them emits nothing and the flow completes empty.
        if (baseModel is ApiResponse.Success) {
            emit(baseModel.data)
        }
        // The server replied without success; a default BaseModel is emitted so collectors still
        // receive a value.
        if (baseModel is ApiResponse.Failure.Error) {
            emit(BaseModel())
        }
        if (baseModel is ApiResponse.Failure.Exception) {
            // handleException turns the thrown exception into the message text carried by the
            // emitted model.
            val exception = handleException(baseModel.exception)
            emit(BaseModel(message = exception))
        }
    }.flowOn(Dispatchers.IO)


    /**
     * Same steps as the object overload, but the body is sent as a map through postMapModel.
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
            emit(BaseModel(message = exception))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 数据相应 带泛型: type is BaseAnyModel<T> spelled out (genericType), as T is erased here.
     */
    @WorkerThread
    fun <T> getBaseDataAny2(api: BaseApi, url: String, body: Map<String, Any>, type: Type): Flow<BaseAnyModel<T>> = flow {
        // T is erased inside this non-inline function, so the payload returned by postMapAny is
        // not relied on to have the caller's type and is parsed again below.
        val baseModel = api.postMapAny<T>(url, body)
        if (baseModel is ApiResponse.Success) {
            // Re-parse the response so its payload gets the caller's generic type
            val gson = Gson()
            // type must describe the whole wrapper, for example
            // genericType<BaseAnyModel<List<String>>>(), not just T; Gson builds the payload from
            // this Type.
            val model: BaseAnyModel<T> = gson.fromJson(
                GsonUtils.toJson(baseModel.data),
                type
            )
            emit(model)
        }
        if (baseModel is ApiResponse.Failure.Error) {
            emit(BaseAnyModel())
        }
        if (baseModel is ApiResponse.Failure.Exception) {
            val exception = handleException(baseModel.exception)
            emit(BaseAnyModel(message = exception))

        }
    }.flowOn(Dispatchers.IO)

    @WorkerThread
    fun <T> getBaseDataAny3(api: BaseApi, url: String, body: Any, type: Type): Flow<BaseAnyModel<T>> = flow {
        // Same as getBaseDataAny2, but the body object goes through postObjectAny instead of a
        // map.
        val baseModel = api.postObjectAny<T>(url, body)
        if (baseModel is ApiResponse.Success) {
            // Re-parse the response so its payload gets the caller's generic type
            val gson = Gson()
            val model: BaseAnyModel<T> = gson.fromJson(
                GsonUtils.toJson(baseModel.data),
                type
            )
            emit(model)
        }
        if (baseModel is ApiResponse.Failure.Error) {
            emit(BaseAnyModel())
        }
        if (baseModel is ApiResponse.Failure.Exception) {
            val exception = handleException(baseModel.exception)
            emit(BaseAnyModel(message = exception))
        }
    }.flowOn(Dispatchers.IO)
}

/**
* 网络数据模型 返回数据的处理
*/
@WorkerThread
inline fun <reified  T> Repository.getBaseDataAny(api: BaseApi, url: String, body: Map<String, Any>): Flow<BaseAnyModel<T>> =
  flow {
    // Because T is reified, this extension builds the full type itself instead of taking a Type
    // argument.
    when (val response = api.postMapAny<T>(url, body)) {
      is ApiResponse.Success -> {
        // JSON round trip: the payload is written out with GsonUtils and read back with a
        // TypeToken type for BaseAnyModel<T>.
        emit(Gson().fromJson<BaseAnyModel<T>>(GsonUtils.toJson(response.data), genericType<BaseAnyModel<T>>()))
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
 * GET variant with no body; the result is handled the same way as the POST variants.
 */
@WorkerThread
inline fun <reified T> Repository.getBaseDataAny1(api: BaseApi, url: String): Flow<BaseAnyModel<T>> =
  flow {
    when (val response = api.getAnyResponse<T>(url)) {
      is ApiResponse.Success -> {
        emit(Gson().fromJson<BaseAnyModel<T>>(GsonUtils.toJson(response.data), genericType<BaseAnyModel<T>>()))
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
 * Object-body counterpart of getBaseDataAny, posting through postObjectAny.
 */
@WorkerThread
inline fun <reified T> Repository.getBaseDataAnyOther(api: BaseApi, url: String, body: Any): Flow<BaseAnyModel<T>> =
  flow {
    when (val response = api.postObjectAny<T>(url, body)) {
      is ApiResponse.Success -> {
        emit(Gson().fromJson<BaseAnyModel<T>>(GsonUtils.toJson(response.data), genericType<BaseAnyModel<T>>()))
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
 * Top-level function, not a Repository extension, so it can be called without a repository
 * instance.
 */
@WorkerThread
fun getBaseDataUpload(api: BaseApi, url: String,file: String): Flow<BaseModel> =
    flow {
        // The part is built inside the flow, so file access also runs on the IO dispatcher.
        var part = getFileBody(file)
        when (val response = api.uploadPart(url,part)) {
            is ApiResponse.Success -> {
                emit(response.data)
            }
            is ApiResponse.Failure.Error -> {
                emit(BaseModel())
            }
            is ApiResponse.Failure.Exception -> {
                emit(BaseModel(message = handleException(response.exception)))
            }
        }
    }.flowOn(Dispatchers.IO)

fun getFileBody(filePath: String): MultipartBody.Part {
    val file = File(filePath)
    // The media type comes from the path's mimeType; if toMediaTypeOrNull cannot parse it, the
    // body has no content type.
    val requestBody: RequestBody = file.asRequestBody(filePath.mimeType().toMediaTypeOrNull())
    // The part is sent under the form field name "file", with the file's own name as the filename.
    return MultipartBody.Part.createFormData("file", file.name, requestBody) //由file转化为MultiPart对象
}


/**
 * 此处使用内联函数实例化泛型 , 由于 java 类型擦除 , 对象无法使用泛型实例化,否则报错
 * Retrofit 转化泛型 或者 Gson 转化泛型 都会发生类型擦除
 * 这里有一种解决方式 , 使用 reified 内联方式实例化,并且附带一个临时的泛型函数
 */
inline fun <reified T> genericType() : Type = object : TypeToken<T>(){}.type
