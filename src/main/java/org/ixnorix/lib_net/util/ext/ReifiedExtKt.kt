/*
 * Inline Activity helpers that start the activity class given as the reified type argument. One
 * optionally finishes the caller, and one passes extras.
 */
package org.ixnorix.lib_net.util.ext

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * reified 标记【T】实化类型参数 Class<T> ，是Kotlin的特有的语法，Java不支持
 */
//泛型实化
inline fun <reified T : Activity> Activity.startActivity(isFinish: Boolean = true) {
    startActivity(Intent(this, T::class.java))
    if (isFinish) {
        finish()
    }
}

inline fun <reified T : Activity> Activity.startActivity(extras: Bundle) {
    startActivity(Intent(this, T::class.java).putExtras(extras))
}
