/*
 * Holds mutable brushing figures: areaTime, average, scoreUniformity and overPress are required,
 * while the coverage rate, voltage and time for each of A to D default to zero.
 */
package com.veltaro.fairywill.module_home.action.entity

class BrushRecordTempDto(
    var areaTime: Int,
    var average: Int,
    var scoreUniformity: Int,
    var overPress: Int,
    var coverageRateA: Int = 0,
    var coverageRateB: Int = 0,
    var coverageRateC: Int = 0,
    var coverageRateD: Int = 0,
    var voltageA: Int = 0,
    var voltageB: Int = 0,
    var voltageC: Int = 0,
    var voltageD: Int = 0,
    var timeA: Int = 0,
    var timeB: Int = 0,
    var timeC: Int = 0,
    var timeD: Int = 0
) {
    /**
     * As a plain class, equality is by identity; this toString names all sixteen properties with
     * their values.
     */
    override fun toString(): String {
        return "BrushRecordTempDto(areaTime=$areaTime, average=$average, scoreUniformity=$scoreUniformity, overPress=$overPress, coverageRateA=$coverageRateA, coverageRateB=$coverageRateB, coverageRateC=$coverageRateC, coverageRateD=$coverageRateD, voltageA=$voltageA, voltageB=$voltageB, voltageC=$voltageC, voltageD=$voltageD, timeA=$timeA, timeB=$timeB, timeC=$timeC, timeD=$timeD)"
    }
}
