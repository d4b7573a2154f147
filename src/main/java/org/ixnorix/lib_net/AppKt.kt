/*
 * Holds the application that App.onCreate sets; every nullable accessor below returns that same
 * instance, or null before then instead of throwing.
 */
@file:JvmName("AppKt")

package org.ixnorix.lib_net

import android.app.Application
import androidx.multidex.MultiDexApplication

lateinit var mApplication: MultiDexApplication

/**
 * The application once App.onCreate has run, else null.
 */
val application: Application?
    get() = if (::mApplication.isInitialized) mApplication else null

val appContext: Application? get() = application

val appInstance: Application? get() = application

fun appInstance(): Application? = application

fun getApp(): Application? = application
