package com.ps.games.fairywill

//一次完整的刷牙相关的数据
data class BrushResultDataEntity(
    //刷牙记录的关联Id
    var RId: String,
    //账号Id
    var AccountId: String,
    //Mac地址
    var MacAddress: String,
    //使用时间
    var UsedTime: Long,
    //刷牙的得分
    var Score: Int,
    //刷牙的时间
    var BrushTime: Int,
    //压力超标的次数
    var OvervoltageTimes: Int,
    //牙齿覆盖率
    var CoveringRate: Int,
    //刷牙的均匀度
    var UniformityRate: Int
)
