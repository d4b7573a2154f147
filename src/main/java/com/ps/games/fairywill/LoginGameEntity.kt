package com.ps.games.fairywill

/**
 * Field names are kept in their exact capitalised form, so any serializer that maps by property
 * name will produce keys like MacAddress; renaming a property changes that key.
 */
data class LoginGameEntity(
    var MacAddress: String,
    var Version: String, //版本
    var LeftUpSymptom: Int, //左上牙症状
    var LeftDownSymptom: Int,//左下牙症状
    var RightDownSymptom: Int,//右下牙症状
    var RightUpSymptom: Int,//右上牙症状
    var BrushTime: Long, //刷牙时长
    var DeviceModel: String,//设备型号
    var IdentifyCode: String,//设备编号
    var Language: String,//语言
    var StrengthSelect: Int, //力道选择
    var Nickname: String, //昵称
    var HeaderToken: String,
    var DevicePic: String,//设备图片
    var Account: String,//帐号
    var BindingId: String,//绑定id
    var SlimmedDown: Int//状态
)
