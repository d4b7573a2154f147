/*
 * Immutable report of Int counts and scores, with a Long reportTime.
 */
package com.telvedor.lib_base.entity

data class MainReeportModel(
    val voltageCount: Int,
    val scoretimers: Int,
    val scoreCoverage: Int,
    val scoreUniformity: Int,
    val scorevoltage: Int,
    val modeAllTime: Int,
    val reportTime: Long
)
