/*
 * Reports whether the device has a usable network and whether a user is logged in. Connectivity is
 * read through ConnectivityManager: from Android M on it uses the active network's capabilities,
 * and below M it uses the older active network info.
 */
package org.ixnorix.lib_net.util.ext

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import org.ixnorix.lib_net.config.Settings

/**
 * 判断网络是否连接
 */
fun isInternetAvailable(context: Context): Boolean {
    // Stays false when the service, the active network or its details are missing.
    var result = false
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        connectivityManager?.run {
            connectivityManager.getNetworkCapabilities(activeNetwork)?.run {
                result = when {
                    // Only Wi-Fi, cellular and Ethernet transports count; any other transport
                    // leaves the result false.
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            }
        }

    } else {
        connectivityManager?.run {
            connectivityManager.activeNetworkInfo?.run {
                // Below M only Wi-Fi and mobile types count, so an Ethernet connection is reported
                // as unavailable there.
                if (type == ConnectivityManager.TYPE_WIFI) {
                    result = true
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    result = true
                }
            }
        }
    }
    return result
}

fun isLogin(): Boolean {
    // A user counts as logged in when the stored token has at least one non-whitespace character;
    // an empty or blank token counts as logged out.
    return Settings.Account.token.isNotBlank()
}
