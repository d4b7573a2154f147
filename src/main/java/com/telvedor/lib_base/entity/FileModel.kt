/*
 * Response wrapper with a status code, a message, a success flag and one FileModelData payload.
 */
package com.telvedor.lib_base.entity

data class FileModel(
    val code: Int,
    val `data`: FileModelData,
    val message: String,
    val success: Boolean
)
