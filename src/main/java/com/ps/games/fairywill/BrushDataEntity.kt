package com.ps.games.fairywill

//刷牙时实时响应的实体
data class BrushDataEntity(
    //模式
    var Mode: Int,
    //刷牙时现针对当前面的剩余刷牙时常
    var Duration: Int,
    //已经刷牙的时间
    var BrushingDuration: Int,
    //用户是否有按压
    var OverpressState: Boolean,
    //当前区域编号
    var Area: Int,
    //左上剩余时间
    var UpperLeftDuration: Int,
    //右上剩余时间
    var UpperRightDuration: Int,
    //右下剩余时间
    var LowerRightDuration: Int,
    //左下剩余时间
    var LowerLeftDuration: Int,
    //是否工作
    var AreaState: Boolean,
    //电量
    var State: Int
)
