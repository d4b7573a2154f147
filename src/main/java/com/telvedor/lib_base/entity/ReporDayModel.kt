package com.telvedor.lib_base.entity

/**
 * 日报告
 */
data class ReporDayModel(
    val reportTime: String,    //报告的时间
    val dayScore: Double,    //刷牙评分
    val dayBrushTime: Int,   //刷牙时长
    var dayOverPress: Int,    //单次刷牙过压时长
    val dayUniformit: Int,    //平均匀速时长
    val dayAverage: Int,     //平均速度%
    /**
     * 15-25-35-40s的独立区域
     */
    val alltimeA: Int,  //上牙面
    val alltimeB: Int,  // 下牙面
    val alltimeC: Int,  // 左牙面
    val alltimeD: Int,  //右牙面
    val allvoltageA: Int,  //总电压
    val allvoltageB: Int,  //总电压
    var allvoltageC: Int,  //总电压
    var allvoltageD: Int,  //总电压
    var durationList: MutableList<BrushDurationModel>,   //刷牙时长
    var overproogressList: MutableList<BrushDurationModel>,    //过压次数
    var avgBrushCount: Float,    //平均随机
    var mouthwash: Int,  //漱口
    var flossing: Int,  //牙线清洁
    var cleaning: Int,  //舌下清洁

    //30s累计多少次？实际是啥意思？
    val alltimeCount5A: Int,    //上牙面
    val alltimeCount5B: Int,    //下牙面
    val alltimeCount5C: Int,    //右牙面
    val alltimeCount5D: Int,    //左牙面
    var dayAverageBrushTime: Int,
    var aveAlltimeA: Int,
    var aveAlltimeB: Int,
    var aveAlltimeC: Int,
    var aveAlltimeD: Int,
    var aveAllvoltageA: Int,
    var aveAllvoltageB: Int,
    var aveAllvoltageC: Int,
    var aveAllvoltageD: Int
)
