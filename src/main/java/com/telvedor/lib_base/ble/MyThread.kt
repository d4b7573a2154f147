package com.telvedor.lib_base.ble

import kotlin.jvm.JvmStatic

object MyThread {

    /**
     * Start single new thread
     *
     * @param runnable
     * @return The new thread
     */
    @JvmStatic
    fun startThread(runnable: Runnable?): Thread {
        // The thread is already started when returned, so callers get a running thread; a null
        // runnable runs nothing.
        val thread = Thread(runnable)
        synchronized(thread) {
            thread.start()
        }
        return thread
    }
}
