/*
 * Lazily created singleton holding the shared TokenListener; the synchronized getInstance keeps
 * concurrent first calls from creating two instances.
 */
package org.ixnorix.lib_net.http.listener

class TokenListenerUtil {
    var listener: TokenListener? = null
    companion object {
        private var instance: TokenListenerUtil? = null
        @Synchronized
        fun getInstance(): TokenListenerUtil? {
            if (instance == null) {
                instance = TokenListenerUtil()
            }
            return instance
        }
    }
}
