/*
 * A ViewModel that turns screen requests for the home module into request parameter maps, hands
 * them to HomeRepository, and exposes each repository Flow as LiveData through asLiveData. Most
 * methods start the map with the current language code, and many add the logged-in account id read
 * from Settings.Account at call time. The binding calls share buildDeviceParams, which adds a
 * fixed set of default brushing settings plus a cleaning plan chosen by device model. The
 * repository is the only state held, and a request only runs while its returned LiveData has an
 * active observer.
 */
package com.veltaro.fairywill.module_home.action.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.telvedor.lib_base.ble.formatMac
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.entity.DeviceData
import com.telvedor.lib_base.entity.FileModelData
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.getTimeZoneId
import com.veltaro.fairywill.module_home.action.entity.AdDto
import com.veltaro.fairywill.module_home.action.entity.CheckBrushIntegralEntity
import com.veltaro.fairywill.module_home.action.entity.DeviceBindingEntity
import com.veltaro.fairywill.module_home.action.entity.HomeDeviceDto
import com.veltaro.fairywill.module_home.action.entity.SyncDto
import com.veltaro.fairywill.module_home.action.entity.SynceDataDto
import com.veltaro.fairywill.module_home.action.entity.TestDeviceData
import com.veltaro.fairywill.module_home.action.repository.HomeRepository
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.entity.BaseModel
import org.ixnorix.lib_net.soap.data.CollectionsUtils
import org.ixnorix.lib_net.soap.data.toMap

class HomeViewModel(lunchRepository: HomeRepository) : BaseViewModel() {

    /**
     * Public and reassignable, so every later call goes to whichever repository was assigned last.
     */
    var repository: HomeRepository = lunchRepository

    /**
     * 注销设备
     */
    fun unbindDevice(bindingId: String): LiveData<BaseModel> {
        val params: MutableMap<String, Any> = CollectionsUtils.toMap("lang", getLanguageCode(), "bindingId", bindingId)
        return repository.unBinding(params).asLiveData()
    }

    /**
     * 修改设备信息
     */
    fun getDeviceInfo(bindingId: String = "", deviceName: String = "", devicePic: String = ""): LiveData<BaseModel> {
        // Despite the name, this sends an update through setDeviceInfo; omitted arguments are sent
        // as empty strings rather than left out of the map.
        val params: MutableMap<String, Any> = CollectionsUtils.toMap(
                "lang", getLanguageCode(),
                "bindingId", bindingId,
                "deviceName", deviceName,
                "devicePic", devicePic
        )
        return repository.setDeviceInfo(params).asLiveData()
    }

    // The calls above under the names the screens call them by.
    fun updateDeviceInfo(bindingId: String, deviceName: String, devicePic: String) = getDeviceInfo(bindingId, deviceName, devicePic)
    /**
     * The firmware alias has no area argument, so checkFirmware sends area as an empty string.
     */
    fun uploadSyncData(synceDataDto: SynceDataDto) = appXianweiDeviceDataSync(synceDataDto)
    fun getFirmwareFile(deviceModel: String, identifyCode: String, version: String) = checkFirmware(deviceModel, identifyCode, version)

    /**
     * 修改设备信息
     */
    fun appXianweiDevice(body: Map<String, Any>): LiveData<BaseModel> {
        // The caller's map is sent unchanged, with no language code or account id added, unlike
        // getDeviceInfo.
        return repository.setDeviceInfo(body).asLiveData()
    }

    /**
     * 设备数据同步
     */
    fun appXianweiDeviceDataSync(synceDataDto: SynceDataDto): LiveData<BaseAnyModel<List<SyncDto>>> {
        // The whole DTO is the request body; no language or account fields are added here.
        return repository.syncDailyData(synceDataDto).asLiveData()
    }

    /**
     * 获取设备列表
     */
    fun deviceBindingList(): LiveData<BaseAnyModel<List<HomeDeviceDto>>> {
        // If no account is logged in, whatever value loginAccountId holds at that moment is sent.
        val params: MutableMap<String, Any> = CollectionsUtils.toMap(
            "lang", getLanguageCode(),
            "accountId", Settings.Account.loginAccountId
        )
        return repository.getDeviceBindingList(params).asLiveData()
    }

    /**
     * 获取设备型号列表
     */
    fun getDeviceList(): LiveData<BaseAnyModel<List<DeviceData>>> {
        // Area is always sent as an empty string; only the language varies.
        val params: MutableMap<String, Any> = CollectionsUtils.toMap(
            "area", "",
            "lang", getLanguageCode()
        )
        return repository.getDeviceInfo(params).asLiveData()
    }

    fun bindDevice(
        deviceModel: String = "",
        deviceMac: String = "",
        deviceName: String = "",
        devicePic: String = "",
        identifyCode: String = ""
    ): LiveData<BaseModel> {
        // Sends the same parameters as fetchDeviceBinding but to a different repository call, and
        // the reply carries no binding entity.
        return repository.appDeviceBinding(
            buildDeviceParams(deviceModel, deviceMac, deviceName, devicePic, identifyCode)
        ).asLiveData()
    }

    fun fetchDeviceBinding(
        deviceModel: String = "",
        deviceMac: String = "",
        deviceName: String = "",
        devicePic: String = "",
        identifyCode: String = ""
    ): LiveData<BaseAnyModel<DeviceBindingEntity>> {
        // The reply carries a DeviceBindingEntity, so screens that need the created binding should
        // use this call rather than bindDevice.
        return repository.appDeviceBindingNew(
            buildDeviceParams(deviceModel, deviceMac, deviceName, devicePic, identifyCode)
        ).asLiveData()
    }

    fun checkBrushIntegral(mac: String): LiveData<BaseAnyModel<CheckBrushIntegralEntity>> {
        val deviceMac = formatMac(mac)
        // This map comes from the top-level toMap rather than CollectionsUtils.toMap, and it is
        // the only request here that includes the time zone id.
        val params = toMap(
            "accountId", Settings.Account.loginAccountId,
            "lang", getLanguageCode(),
            "timeZoneId", getTimeZoneId(),
            "deviceMac", deviceMac
        )
        return repository.checkBrushIntegral(params).asLiveData()
    }

    fun getAppAd(region: Int = 1): LiveData<BaseAnyModel<List<AdDto>>> {
        val params: MutableMap<String, Any> = CollectionsUtils.toMap(
                "lang", getLanguageCode(),
                "region", region)
        // Region is sent as the Int 1 unless the caller passes another value.
        return repository.getAppAd(params).asLiveData()
    }

    /** 查询设备测试升级包
     * @param deviceModel 设备型号
     * */
    fun getTestDeviceInfo(
        deviceModel: String = "",
        identifyCode: String = "",
        version: String = "",
        area: String = "",
    ): LiveData<BaseAnyModel<List<TestDeviceData>>> {
        // Takes the same keys as checkFirmware but calls getTestFirmware, and the reply is a list
        // of TestDeviceData instead of a single file model.
        val params: MutableMap<String, Any> = CollectionsUtils.toMap(
            "lang", getLanguageCode(),
            "deviceModel", deviceModel,
            "identifyCode", identifyCode,
            "version", version,
            "area", area
        )
        return repository.getTestFirmware(params).asLiveData()
    }

    /** 检查设备固件升级包
     * @param deviceModel 设备型号
     * */
    fun checkFirmware(
        deviceModel: String = "",
        identifyCode: String = "",
        version: String = "",
        area: String = "",
        ): LiveData<BaseAnyModel<FileModelData>> {
        val params: MutableMap<String, Any> = CollectionsUtils.toMap(
            "lang", getLanguageCode(),
            "deviceModel", deviceModel,
            "identifyCode", identifyCode,
            "version", version,
            "area", area
        )
        return repository.checkFirmware(params).asLiveData()
    }

    /** 保存每日口腔护理信息
     * */
    fun getAppDailyCareData(
        dailyId: String = "", flossing: String = "", mouthWashing: String = "", tongueCleaning: String = "",
        ): LiveData<BaseModel> {
        // The three care flags are sent as strings exactly as passed, with empty strings for any
        // left out.
        val params: MutableMap<String, Any> = CollectionsUtils.toMap(
            "lang", getLanguageCode(),
            "dailyId", dailyId,
            "flossing", flossing,
            "mouthWashing", mouthWashing,
            "tongueCleaning", tongueCleaning,
            "accountId", Settings.Account.loginAccountId
        )
        return repository.setAppDailyCareData(params).asLiveData()
    }

    /**
     * 绑定设备时使用的默认设置参数
     */
    fun buildDeviceParams(
        deviceModel: String = "",
        deviceMac: String = "",
        deviceName: String = "",
        devicePic: String = "",
        identifyCode: String = ""
    ): Map<String, Any> {
        // Apart from the caller's fields, every value is a fixed default. brushStartUsageTime is
        // whole seconds, so for example 1700000000999 ms becomes 1700000000, with the remainder
        // truncated by integer division.
        return CollectionsUtils.toMap(
            "lang", getLanguageCode(),
            "accountId", Settings.Account.loginAccountId,
            "deviceModel", deviceModel,
            "deviceMac", deviceMac,
            "deviceName", deviceName,
            "devicePic", devicePic,
            "identifyCode", identifyCode,
            "customCleaningPlan", getDefaultCustomCleaningPlan(deviceModel),
            "morningBrushingDuration", 120,
            "morningBrushingIntensity", 5,
            "morningBrushingMode", 3,
            "nightBrushingDuration", 120,
            "nightBrushingIntensity", 5,
            "nightBrushingMode", 3,
            "careSetting", 0,
            "memoryMode", 1,
            "memoryModeIntensity1", 5,
            "memoryModeIntensity2", 5,
            "memoryModeIntensity3", 5,
            "memoryModeIntensity4", 5,
            "strengthLevel", 2,
            "brushStartUsageTime", (System.currentTimeMillis() / 1000)
        ).apply {
            // The substring match is case-sensitive, so any model name containing "S3" gets
            // tongueCleaning set to 1. For every other model the key is left out of the map
            // entirely rather than sent as 0.
            if (deviceModel.contains("S3")) {
                put("tongueCleaning", 1)
            }
        }
    }

    /**
     * 默认清洁方案：P30、S2 型号为 5，其他为 1
     */
    private fun getDefaultCustomCleaningPlan(deviceModel: String): Int {
        Log.e("dev_log", "getDefaultMode: 当前的设备型号是；；；；；----$deviceModel")
        // Both checks are substring matches on the model string, so a longer model name that
        // contains either constant still gets plan 5. An empty model name matches neither constant
        // unless one of them is itself empty.
        return if (deviceModel.contains(ConstantUtil.p30Model)||deviceModel.contains(ConstantUtil.s2Model)) {
            5
        } else {
            1
        }
    }
}
