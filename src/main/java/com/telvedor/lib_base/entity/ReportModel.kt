package com.telvedor.lib_base.entity

/**
 * 刷牙报告: one brushing record as the brush reports it in its N03 history frames, filled field by
 * field as the frames arrive.
 */
class ReportModel(
    var time: String = "",
    var reportTime: String = "",    //报告时间
    testTime: Long = 0,             //刷牙时间, UTC ms, as the brush's parsers give it
    var reportTime2: Long = 0,
    var testId: String = "",        //配对码ID
    var mode: Int = 0,              //刷牙模式
    var brushMode: Int = 0,
    var modeAllTime: Int = 0,       //刷牙总时长 s
    var totalTime: Int = 0,
    var planTime: Int = 0,          //计划时长 s
    var scoreCoverage: Int = 0,     //覆盖率得分
    var scoreUniformity: Int = 0,   //均匀率
    var coverageRateA: Int = 0,     //覆盖率 左上
    var coverageRateB: Int = 0,     //右上
    var coverageRateC: Int = 0,     //右下
    var coverageRateD: Int = 0,     //左下
    var timeA: Int = 0,             //刷牙时长 左上
    var timeB: Int = 0,
    var timeC: Int = 0,
    var timeD: Int = 0,
    var voltageA: Int = 0,          //过压时长 左上
    var voltageB: Int = 0,
    var voltageC: Int = 0,
    var voltageD: Int = 0,
    var overA: Int = 0,
    var overB: Int = 0,
    var overC: Int = 0,
    var overD: Int = 0,
    var overCount: Int = 0,         //过压次数
    var rid: String = "",
    var flossing: Int = 0,          //牙线
    var mouthWashing: Int = 0,      //漱口
    var tongueCleaning: Int = 0,    //舌苔清洁
    var tongueStatus: Int = 0,
    var state: Int = 0,
    reportTimeMis: Long = testTime, //the same, as the game's parser gives it
) {
    /** 刷牙时间 in seconds, the unit of the records' and uploads' recordTime. */
    var reportTimeMis: Long = reportTimeMis / 1000
}
