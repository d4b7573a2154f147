/*
 * Declares the Retrofit endpoints this module calls, using the paths from the constants in the
 * same package. Each method is a suspend POST that sends a string-keyed map as the JSON body and
 * gets back a BaseAnyModel wrapping the typed payload.
 */
package com.veltaro.fairywill.module_home.action.net

import com.telvedor.lib_base.entity.DeviceData
import com.telvedor.lib_base.entity.FileModelData
import com.veltaro.fairywill.module_home.action.entity.HomeDeviceDto
import com.veltaro.fairywill.module_home.action.entity.TestDeviceData
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.http.BaseApi
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Kotlin from emitting wildcard generics in the Java signatures, such as for Map<String,
 * Any>, because Retrofit rejects parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface UserApi : BaseApi {

    /**
     * app 获取绑定列表
     */
    @POST(getDeviceBindingListUrl)
    suspend fun getDeviceBindingList(@Body body: Map<String, Any>): BaseAnyModel<List<HomeDeviceDto>>

    /**
     * app 检测新版本
     */
    @POST(checkFirmwareUrl)
    suspend fun checkFirmware(@Body body: Map<String, Any>): BaseAnyModel<FileModelData>

    /**
     * app 查询设备数据
     */
    @POST(getDeviceInfoUrl)
    suspend fun getDeviceInfo(@Body body: Map<String, Any>): BaseAnyModel<List<DeviceData>>

    /**
     * 获取测试版本
     */
    @POST(getTestFirmwareUrl)
    suspend fun getTestFirmware(@Body body: Map<String, Any>): BaseAnyModel<List<TestDeviceData>>


}
