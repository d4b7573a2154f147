package com.veltaro.fairywill.module_home.action.net

/**
 * 应用设备绑定
 */
const val appDeviceBindingUrl = "/app/api/auth/appDeviceBinding"

/**
 * app 添加绑定设备
 */
const val addDeviceBindingUrl = "/app/api/auth/addDeviceBinding"

/**
 * app 获取绑定列表
 */
const val getDeviceBindingListUrl = "/app/api/auth/getDeviceBindingList"

/**
 * 设置设备数据
 */
const val setDeviceInfoUrl = "/app/api/auth/setDeviceInfo"

/**
 * app 解除绑定
 */
const val unBindingUrl = "/app/api/auth/unBinding"

/**
 * app 查询设备数据
 */
const val getDeviceInfoUrl = "/app/api/auth/getDeviceInfo"

/**
 * app 上传图片
 */
const val uploadPhotoUrl = "/app/api/auth/uploadPhoto"

/**
 * app 检测新版本
 */
const val checkFirmwareUrl = "/app/api/auth/checkFirmware"

/**
 * app 同步每日数据
 */
const val syncDailyDataUrl = "/app/api/auth/syncDailyData"

/**
 * 获取测试版本
 */
const val getTestFirmwareUrl = "/app/api/auth/getTestFirmware"

/**
 * app 设置每日护理数据
 */
const val setAppDailyCareDataUrl = "/app/api/auth/setAppDailyCareData"

/**
 * 获取app广告
 *
 */
const val getAppAdUrl = "/app/api/non-auth/getAppAd"


/**
 * app 在线体验每日护理数据
 */
const val onlineBrushTaskUrl = "/app/api/auth/onlineBrushTask"
