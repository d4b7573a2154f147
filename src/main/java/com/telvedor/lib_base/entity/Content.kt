package com.telvedor.lib_base.entity

/**
 * Fields default to empty strings, so a missing value reads as empty, never null.
 */
class Content {
    var code: String = ""  //设备编码
    var title: String = "" //标题
    var answer: String = "" //回答内容
}
