/*
 * Keeps several mutable listener slots in one shared instance, so code that raises Bluetooth
 * events and code that handles them can exchange listeners through it.
 */
package com.telvedor.lib_base.userlistener

class ListenerUtil {
    var listener: BleListener? = null
    var messageListener: BleListener? = null
    var bleDataListener: BleDataListener? = null
    var userListener:BleListener?=null
    var brushLiveListener:BleListener?=null

    var brushSwapListener:BleListener?=null

    var brushK7sListener:BleListener?=null

    companion object {
        private var instance: ListenerUtil? = null

        @Synchronized
        fun getInstance() :ListenerUtil?{
            if (instance == null) {
                instance = ListenerUtil()
            }
            return instance
        }
    }


}
