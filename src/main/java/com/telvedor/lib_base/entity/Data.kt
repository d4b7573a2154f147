/*
 * Record whose content string is mutable while the other seven string fields are read-only.
 */
package com.telvedor.lib_base.entity

data class Data(
    var content: String,
    val createTime: String,
    val createUser: String,
    val deviceModel: String,
    val rid: String,
    val type: String,
    val updateTime: String,
    val updateUser: String
)
