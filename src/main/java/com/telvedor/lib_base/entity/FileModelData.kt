/*
 * Holds the string details of a push to a device: area, model, push date, time, type and way,
 * update log, url and version. Only version can be reassigned.
 */
package com.telvedor.lib_base.entity

data class FileModelData(
    val area: String,
    val deviceId: String,
    val deviceModel: String,
    val identifyCode: String,
    val pushDate: String,
    val pushTime: String,
    val pushType: String,
    val pushWay: String,
    val rid: String,
    val type: String,
    val updateLog: String,
    val url: String,
    var version: String
)
