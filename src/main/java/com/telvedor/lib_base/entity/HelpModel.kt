/*
 * Response wrapper with a code, a message, a success flag and a list of Data entries.
 */
package com.telvedor.lib_base.entity

data class HelpModel(
    val code: Int,
    val `data`: List<Data>,
    val message: String,
    val success: Boolean
)
