/*
 * Reads this app's version name from the package manager through the application context; a failed
 * lookup throws NameNotFoundException to the caller.
 */
package org.ixnorix.lib_net.util.ext

import android.content.ContextWrapper
import android.content.pm.PackageManager
import org.ixnorix.lib_net.AppContext

/**
 * 获取版本号
 */
@Throws(PackageManager.NameNotFoundException::class)
fun getVersionName(): String {
    val context: ContextWrapper = AppContext
    val packageManager = context.packageManager
    val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
    return packageInfo.versionName
}
