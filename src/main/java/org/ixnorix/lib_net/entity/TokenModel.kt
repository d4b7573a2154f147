package org.ixnorix.lib_net.entity

/**
 * token 对实体
 * @param code 成功状态码
 * @param data token
 * @param message 提示语
 * @param exceptionClazz 异常类
 * @param success 是否成功
 */
data class TokenModel(
    val code: Int,
    val data: String,
    val message: String,
    val exceptionClazz: String,
    val success: Boolean,
)
