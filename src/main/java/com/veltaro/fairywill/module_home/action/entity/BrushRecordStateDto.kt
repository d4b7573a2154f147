/*
 * Holds one brushing record's date, time, state, mode and per-area states in mutable properties;
 * the last four default to zero.
 */
package com.veltaro.fairywill.module_home.action.entity

class BrushRecordStateDto(
    /**
     * 日期
     */
    var recordDate: String,
    /**
     * 时间
     */
    var testTime: String,
    /**
     * 刷牙状态
     */
    var state: Int,
    /**
     * 刷牙模式
     */
    var mode: String,
    /**
     * 牙齿状态数据
     */
    var aState: Int,
    var bState: Int,
    var cState: Int,
    var scoreState: Int,
    var rid: String,
    /**
     * 压力
     */
    var pressure: Int = 0,
    var coveragePercent: Int = 0,
    var uniformityPercent: Int = 0,
    var onlineState: Int = 0,
) {
    /**
     * The output lists the first nine properties and leaves out pressure, coveragePercent,
     * uniformityPercent and onlineState.
     */
    override fun toString(): String {
        return "BrushRecordStateDto(recordDate='$recordDate', testTime='$testTime', state=$state, mode='$mode', aState=$aState, bState=$bState, cState=$cState, scoreState=$scoreState, rid='$rid')"
    }
}
