package org.ixnorix.lib_net.entity

import androidx.lifecycle.LiveData

/**
 * 基础数据模型
 */
data class BaseAnyModel<T>(
    val code: Int = -1,
    val data: T? = null,
    val message: String = "",
    val success: Boolean = false,
) :
    LiveData<BaseAnyModel<T>>()
