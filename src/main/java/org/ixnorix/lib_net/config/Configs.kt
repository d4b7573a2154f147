/*
 * Shared constants; FINGERPRINT appends a random UUID, computed once per process.
 */
package org.ixnorix.lib_net.config

import android.os.Build
import java.util.UUID

object Configs {

    const val LIMIT = 20

    val FINGERPRINT: String by lazy { Build.FINGERPRINT + UUID.randomUUID() }
}
