package org.ixnorix.lib_net

import android.app.Application
import android.content.ContextWrapper

/**
 * Built on first access from mApplication, so touching it before App.onCreate throws.
 */
object AppContext : ContextWrapper(mApplication)

/**
 * The application; throws before App.onCreate, like AppContext.
 */
fun getApplication(): Application = mApplication
