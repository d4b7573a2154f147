/*
 * Keeps one shared bus, reached through getDefault, mapping string keys to LiveData that any code
 * can subscribe to or post on.
 */
package org.ixnorix.lib_net.util

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * 网络层事件总线: one MutableLiveData per key (key + tag when a tag is given), created on first
 * use. Posting works from any thread; on the main thread the value is set at once.
 */
open class NetLiveBus protected constructor() {

    private val bus = ConcurrentHashMap<String, MutableLiveData<Any?>>()

    /**
     * Key "login" with tag "A" is stored as "loginA". A null or empty tag leaves plain "login".
     */
    private fun keyOf(key: Any, tag: String?) = if (tag.isNullOrEmpty()) key.toString() else "$key$tag"

    /**
     * getOrPut on a ConcurrentHashMap keeps the first LiveData stored, so subscribers and posters
     * on one key share it.
     */
    private fun liveData(key: Any, tag: String?) = bus.getOrPut(keyOf(key, tag)) { MutableLiveData() }

    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(key: Any, tag: String?, clazz: Class<T>?): MutableLiveData<T>? =
        liveData(key, tag) as MutableLiveData<T>

    fun postEvent(key: Any, tag: String?, value: Any?) {
        // Off the main thread, postValue delivers later, and several posts made before delivery
        // reach observers only as the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData(key, tag).value = value
        } else {
            liveData(key, tag).postValue(value)
        }
    }

    fun clear(key: Any) {
        // Removes the entry stored under key.toString(). Later subscribers and posters get a new
        // LiveData that old observers do not watch.
        bus.remove(key.toString())
    }

    companion object {
        private val default = NetLiveBus()

        fun getDefault(): NetLiveBus = default
    }
}
