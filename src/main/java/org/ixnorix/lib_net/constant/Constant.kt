/*
 * Groups six compile-time string key constants; const val inlines each literal into every caller
 * at compile time.
 */
package org.ixnorix.lib_net.constant

object Constant {
    const val tokenKey = "token"
    const val loginAccountIdKey = "loginAccountId"
    const val loginUserKey="loginUser"
    const val isFirstP80Key="IS_FIRST_P80"
    const val isFirstS2Key="IS_FIRST_S2"
    const val isFirstS3Key="IS_FIRST_S3"

}
