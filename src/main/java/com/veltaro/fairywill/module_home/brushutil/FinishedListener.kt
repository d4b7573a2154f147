/*
 * Callbacks for the end of an animation and for each countdown tick.
 */
package com.veltaro.fairywill.module_home.brushutil

interface FinishedListener {
    fun onFinished()
    fun onCountdown(index: Long)
}
