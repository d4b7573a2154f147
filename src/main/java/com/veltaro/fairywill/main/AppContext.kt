/*
 * A singleton Context that wraps the application value from lib_net.
 */
package com.veltaro.fairywill.main

import android.content.ContextWrapper

object AppContext : ContextWrapper(org.ixnorix.lib_net.application) {

}
