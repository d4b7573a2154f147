package com.telvedor.lib_base.language

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.telvedor.lib_base.config.UserSettings
import java.util.Locale

/**
 * 语言设置: the app language is kept as UserSettings.Account.LANGUAGE (-1 follow the system,
 * 0 English, 1 Chinese, 2 French, 3 German, 4 Spanish, 5 Italian, 6 Japanese).
 */
class LanguagesPreferences private constructor() {

    /** The system's locale, whatever the app uses. */
    val currentLocal: Locale
        get() {
            val configuration = Resources.getSystem().configuration
            return if (Build.VERSION.SDK_INT >= 24) configuration.locales[0] else configuration.locale
        }

    /** The locale the app shows: the stored choice, or the system's. */
    fun getAppLanguage(): Locale =
        LOCALES.getOrNull(UserSettings.Account.LANGUAGE) ?: currentLocal

    fun getLocale(): Locale = getAppLanguage()

    /** Stores [locale] as the app language; false when it was already the stored one. */
    fun setAppLanguage(locale: Locale): Boolean {
        val code = LOCALES.indexOfFirst { it.language == locale.language }.takeIf { it >= 0 } ?: 0
        if (code == UserSettings.Account.LANGUAGE) {
            return false
        }
        UserSettings.Account.LANGUAGE = code
        return true
    }

    companion object {
        private val LOCALES = listOf(
            Locale.ENGLISH, Locale.CHINESE, Locale.FRENCH, Locale.GERMAN,
            Locale("es"), Locale.ITALIAN, Locale.JAPANESE
        )

        private val instance = LanguagesPreferences()

        @JvmStatic
        fun getInstance(context: Context): LanguagesPreferences = instance

        @JvmStatic
        fun with(context: Context): LanguagesPreferences = instance
    }
}
