package com.veltaro.fairywill.module_home.action.entity

/**
 * A data class, so equality and copy cover all eight fields; the sun and night fields form two
 * parallel groups of mode, power and times. Serializable, so a plan card keeps it for the system.
 */
data class HomePlanDto(
    var title: String,
    var desc: String,
    var sunMode: String,
    var sunPower: Int,
    var sunTimes: Int,
    var nightMode: String,
    var nightPower: Int,
    var nightimes: Int,
) : java.io.Serializable
