/*
 * An Application subclass that wraps its base context with LanguagesManager, installs MultiDex and
 * keeps a static reference to itself.
 */
package com.veltaro.fairywill.main

import android.annotation.SuppressLint
import android.content.Context
import androidx.multidex.MultiDex
import com.telvedor.lib_base.config.BaseApplication
import com.telvedor.lib_base.language.LanguagesManager

class MyAppMain : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguagesManager.attach(base))
        MultiDex.install(this)
    }
    companion object{
        @SuppressLint("StaticFieldLeak")
        var instance: MyAppMain? = null
    }

    override fun onCreate() {
        super.onCreate()
        // instance stays null until onCreate runs.
        instance = this
    }
}
