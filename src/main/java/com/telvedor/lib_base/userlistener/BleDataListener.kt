/*
 * Declares one callback whose fourteen parameters deliver battery, mode, area, timing,
 * custom-setting, voltage-count and score values together.
 */
package com.telvedor.lib_base.userlistener

interface BleDataListener {

    fun loadClose(battery: Int, mode: Int, area: Int, areaTime: Int, modeTime: Int, modeAllTime: Int, cusSetting: String, voltageCount: Int, startArea: Int, lastTimers: Int, scoreCoverage: Int, scoreUniformity: Int, scorevoltage: Int, scoretimers: Int)

}
