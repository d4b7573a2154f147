/*
 * Callback invoked when a response reports an expired token.
 */
package org.ixnorix.lib_net.http.listener

/**
 * Token失效监听
 */
interface TokenListener {
    fun onTokenError()
}
