/*
 * There is only one instance because the constructor is private, and every accessor returns it.
 * Each send or post form forwards to NetLiveBus.postEvent, with a null tag when none is given.
 */
package com.telvedor.lib_base.maue

import org.ixnorix.lib_net.util.NetLiveBus

/**
 * 事件总线 of the app's screens: the same keyed LiveData bus as NetLiveBus, under the names the
 * screens call.
 */
class LiveBus private constructor() : NetLiveBus() {

    fun send(key: Any, tag: String?, data: Any?) = postEvent(key, tag, data)

    fun send(key: Any, data: Any?) = postEvent(key, null, data)

    fun post(key: Any, value: Any?) = postEvent(key, null, value)

    fun post(key: Any, tag: String?, value: Any?) = postEvent(key, tag, value)

    fun postKt(key: Any, value: Any?) = postEvent(key, null, value)

    fun unregister(key: Any) = clear(key)

    companion object {
        // Without this name the property's JVM getter would be getInstance(), clashing with the
        // function of that name below.
        @get:JvmName("instance")
        val instance = LiveBus()

        fun getDefault(): LiveBus = instance

        fun getInstance(): LiveBus = instance

        fun get(): LiveBus = instance
    }
}
