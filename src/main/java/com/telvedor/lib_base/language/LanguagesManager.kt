/*
 * Keeps the application so that later calls can update its resources too. It applies the stored
 * language in three ways: a new configuration context in attachBaseContext, in-place updates of
 * existing Resources, or both when the user picks a language. The language is read from
 * LanguagesPreferences on every call. init must run first, otherwise setAppLanguage skips the
 * application resources and getAppLanguageResources may fall back to the system resources.
 */
package com.telvedor.lib_base.language

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * 多语言: gives the app's contexts and resources the chosen app language.
 */
object LanguagesManager {

    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
        update(application.resources, LanguagesPreferences.with(application).getAppLanguage())
    }

    /** The context to attach in attachBaseContext, with the app language. */
    fun attach(base: Context): Context {
        // Copies the base configuration so that only the locale differs; the original
        // configuration object is left untouched.
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(LanguagesPreferences.with(base).getAppLanguage())
        return base.createConfigurationContext(configuration)
    }

    /** [context]'s resources, switched to the app language when they show another. */
    fun getAppLanguageResources(context: Context): Resources {
        // The base context's resources: callers override getResources() with this very call.
        val resources = (context as? ContextWrapper)?.baseContext?.resources
            ?: application?.resources ?: Resources.getSystem()
        // The update happens in place, so every holder of this same Resources object sees the new
        // locale.
        update(resources, LanguagesPreferences.with(context).getAppLanguage())
        return resources
    }

    /** Stores [locale] and applies it; false when it was the app language already. */
    fun setAppLanguage(context: Context, locale: Locale): Boolean {
        val changed = LanguagesPreferences.with(context).setAppLanguage(locale)
        update(context.resources, locale)
        application?.let { update(it.resources, locale) }
        return changed
    }

    @Suppress("DEPRECATION")
    private fun update(resources: Resources, locale: Locale) {
        val configuration = resources.configuration
        // Locale equality includes the country, so a system "zh_CN" compared with the stored plain
        // Chinese locale counts as different and is rewritten.
        if (configuration.locales[0] != locale) {
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
