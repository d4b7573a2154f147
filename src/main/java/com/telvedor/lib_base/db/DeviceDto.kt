package com.telvedor.lib_base.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 设备信息表
 */
@Entity(tableName = "device_info")
data class DeviceDto(
    @PrimaryKey(autoGenerate = true)
    val uid: Long?,  // 数据表主键
    @ColumnInfo(name = "device_name")
    var deviceName: String, // 设备名称
    @ColumnInfo(name = "device_mac")
    val deviceMac: String,  // 设备mac地址
    @ColumnInfo(name = "device_nickname")
    var deviceNickName: String, // 设备昵称
    @ColumnInfo(name = "device_type")
    var deviceType: Int,  // 设备类型
    @ColumnInfo(name = "device_dayhead")
    var devicHead: String, // 设备出货日期
    @ColumnInfo(name = "device_randomcode")
    var randomCode: String ,  // 随机码
    @ColumnInfo(name = "device_pic")
    var devicePic: String,   // 设备图片
    @ColumnInfo(name = "binding_id")
    var bindingId: String,   // 绑定id
    @ColumnInfo(name = "device_module")
    var deviceModule: String,   // 设备型号
    @ColumnInfo(name = "device_identify")
    var deviceIdentify: String,   // 设备标识码
    @ColumnInfo(name = "device_type_name")
    var deviceTypeName: String,  //  设备类型名称
    @ColumnInfo(name = "account_id")
    var accountId: String,  //账号id
    @ColumnInfo(name = "brush_start_usage_time")
    var brushStartUsageTime: Long,  //刷头开始使用时间，时间戳
) {
    // The same columns under the names the screens read them by.
    val mac get() = deviceMac
    var nickname get() = deviceNickName; set(value) { deviceNickName = value }
    var deviceNickname get() = deviceNickName; set(value) { deviceNickName = value }
    val moduleName get() = deviceModule
    val bindingIdValue get() = bindingId
    val dayHeadText get() = devicHead
    val pic get() = devicePic
    val identifyCode get() = deviceIdentify
}
