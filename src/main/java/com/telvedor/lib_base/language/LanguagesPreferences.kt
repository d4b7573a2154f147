/*
 * Maps the stored integer to a locale through LOCALES, with -1 or any out-of-range value falling
 * back to the system locale. A chosen locale is mapped back to its index by language alone. The
 * preferences are fetched again on every access, so no instance caches a value.
 */
package com.telvedor.lib_base.language

import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.telvedor.lib_base.config.UserConstant
import java.util.Locale
import org.ixnorix.lib_net.config.Preference

/**
 * 语言设置: the app language is the stored UserSettings.Account.LANGUAGE (-1 follow the system,
 * 0 English, 1 Chinese, 2 French, 3 German, 4 Spanish, 5 Italian, 6 Japanese), read through the
 * given context, so it also works in attachBaseContext, before the application is set up.
 */
class LanguagesPreferences private constructor(private val context: Context) {

    private val prefs get() = context.getSharedPreferences(Preference.FILE_NAME, Context.MODE_PRIVATE)

    /** The system's locale, whatever the app uses. */
    val currentLocal: Locale
        get() {
            val configuration = Resources.getSystem().configuration
            return if (Build.VERSION.SDK_INT >= 24) configuration.locales[0] else configuration.locale
        }

    /** The locale the app shows: the stored choice, or the system's. */
    fun getAppLanguage(): Locale =
        LOCALES.getOrNull(prefs.getInt(UserConstant.LANGUAGE, -1)) ?: currentLocal

    fun getLocale(): Locale = getAppLanguage()

    /** Stores [locale] as the app language; false when it was already the stored one. */
    fun setAppLanguage(locale: Locale): Boolean {
        // Only the language is compared, so any country variant matches. A language missing from
        // LOCALES, such as Portuguese, is stored as 0, English. No path here writes -1, so this
        // call never restores following the system.
        val code = LOCALES.indexOfFirst { it.language == locale.language }.takeIf { it >= 0 } ?: 0
        if (code == prefs.getInt(UserConstant.LANGUAGE, -1)) {
            return false
        }
        prefs.edit().putInt(UserConstant.LANGUAGE, code).apply()
        return true
    }

    companion object {
        /**
         * The list order is the stored code, so moving an entry changes which language existing
         * stored values select.
         */
        private val LOCALES = listOf(
            Locale.ENGLISH, Locale.CHINESE, Locale.FRENCH, Locale.GERMAN,
            Locale("es"), Locale.ITALIAN, Locale.JAPANESE
        )

        @JvmStatic
        fun getInstance(context: Context): LanguagesPreferences =
            LanguagesPreferences(context.applicationContext ?: context)

        @JvmStatic
        fun with(context: Context): LanguagesPreferences = getInstance(context)
    }
}
