/*
 * Backs a delegated property with one private shared-preferences file named by FILE_NAME. Reads
 * choose the getter from the default's runtime type. Writes choose the setter from the written
 * value's type.
 */
package org.ixnorix.lib_net.config

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.ixnorix.lib_net.mApplication

/**
 * A property kept in the app's shared preferences under [key]; reads fall back to [default],
 * whose type (String, Boolean, Int, Long or Float) picks the stored type.
 */
class Preference<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * Fetched from mApplication on each access, so mApplication must be set before the first read
     * or write.
     */
    private val prefs: SharedPreferences
        get() = mApplication.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // A null default, or any other type such as Double, throws IllegalArgumentException on
        // every read.
        when (default) {
            is String -> getString(key, default)
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            // A value whose type differs from the default's is stored anyway, but reading it back
            // through a getter of another type fails.
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("Unsupported preference type for $key")
            }
            // apply updates the in-memory values at once and writes the file in the background.
            apply()
        }
    }

    companion object {
        const val FILE_NAME = "open_github"
    }
}
