/*
 * Trust manager that delegates every client and server certificate check to the platform's default
 * X509TrustManager, created once when the instance is built. The socket and engine overloads pass
 * that context through when the default is itself extended, so checks tied to the connection's SSL
 * parameters can run. Otherwise they fall back to the two-argument check. Any CertificateException
 * from the default propagates unchanged and aborts the handshake.
 */
package org.ixnorix.lib_net.http

import android.os.Build
import androidx.annotation.RequiresApi
import java.net.Socket
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

/**
 * X509ExtendedTrustManager only exists from API 24, so callers must gate construction on that
 * level.
 */
@RequiresApi(Build.VERSION_CODES.N)
class MyX509 : X509ExtendedTrustManager() {
    // 系统默认的证书校验
    private val defaultTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // A null KeyStore makes the factory load the system's default trust store.
            init(null as KeyStore?)
            // first() throws if the factory yields no X509TrustManager, which makes construction
            // fail.
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override fun checkClientTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?
    ) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkClientTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?,
        socket: Socket?
    ) {
        val manager = defaultTrustManager
        // The smart cast lets the extended variant receive the socket; a plain manager loses that
        // context.
        if (manager is X509ExtendedTrustManager) {
            manager.checkClientTrusted(chain, authType, socket)
        } else {
            manager.checkClientTrusted(chain, authType)
        }
    }

    override fun checkClientTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?,
        engine: SSLEngine?
    ) {
        val manager = defaultTrustManager
        // Same fallback as above, but for SSLEngine-based connections.
        if (manager is X509ExtendedTrustManager) {
            manager.checkClientTrusted(chain, authType, engine)
        } else {
            manager.checkClientTrusted(chain, authType)
        }
    }

    override fun checkServerTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?
    ) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    override fun checkServerTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?,
        socket: Socket?
    ) {
        val manager = defaultTrustManager
        if (manager is X509ExtendedTrustManager) {
            manager.checkServerTrusted(chain, authType, socket)
        } else {
            manager.checkServerTrusted(chain, authType)
        }
    }

    override fun checkServerTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?,
        engine: SSLEngine?
    ) {
        val manager = defaultTrustManager
        if (manager is X509ExtendedTrustManager) {
            manager.checkServerTrusted(chain, authType, engine)
        } else {
            manager.checkServerTrusted(chain, authType)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // Reports exactly the issuers the system trust store accepts.
        return defaultTrustManager.acceptedIssuers
    }
}
