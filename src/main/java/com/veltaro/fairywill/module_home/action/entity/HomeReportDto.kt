/*
 * Mutable brush time plus four time and four voltage values, each zero until assigned.
 */
package com.veltaro.fairywill.module_home.action.entity

class HomeReportDto {
    var brushTime: Int = 0
    var timeA: Int = 0
    var timeB: Int = 0
    var timeC: Int = 0
    var timeD: Int = 0
    var voltageA: Int = 0
    var voltageB: Int = 0
    var voltageC: Int = 0
    var voltageD: Int = 0
}
