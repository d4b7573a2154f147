/*
 * Every name here forwards to getLanguageCode() and calls it again on each use rather than caching
 * the code.
 */
package com.telvedor.lib_base.ext

/**
 * The app language code of getLanguageCode() under the names the screens call.
 */
val languageCode: String get() = getLanguageCode()

fun languageCode(): String = getLanguageCode()

fun getLanguage(): String = getLanguageCode()

fun getLanguageType(): String = getLanguageCode()

fun currentLanguage(): String = getLanguageCode()
