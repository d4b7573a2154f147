/*
 * Gives locale information: getCountryCode returns the country of the app's primary locale, and
 * getLanguageCode maps the stored language setting to a two-letter code.
 */
@file:JvmName("LanguageUtilKt")

package com.telvedor.lib_base.ext

import android.os.Build
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.language.LanguagesPreferences
import org.ixnorix.lib_net.AppContext

fun getCountryCode(): String? {
    // API 24 added the locale list; older versions expose only the single locale field.
    return if (Build.VERSION.SDK_INT >= 24) {
        AppContext.applicationContext.resources.configuration.locales[0].country
    } else {
        AppContext.applicationContext.resources.configuration.locale.country
    }
}

/**
 * 返回支持的语种参数
 */
fun getLanguageCode(): String {

    // -1 follows the locale stored by LanguagesPreferences; any unlisted value, such as 0 or 7,
    // falls back to English.
    val language = when (UserSettings.Account.language) {
        -1 -> {//跟随系统语言
            LanguagesPreferences.getInstance(AppContext.applicationContext).currentLocal.language
        }

        2 -> {//法语
            "fr"
        }

        3 -> {//德语
            "de"
        }

        4 -> {//西班牙
            "es"
        }

        5 -> {//意大利
            "it"
        }

        6 -> {//日本
            "ja"
        }

        1 -> {//中国
            "zh"
        }

        else -> {//英语
            "en"
        }
    }

    return language
}
