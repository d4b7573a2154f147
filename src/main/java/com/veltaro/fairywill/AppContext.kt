/*
 * Wraps whatever getApplication returns in a singleton ContextWrapper, built on first access.
 */
package com.veltaro.fairywill

import android.content.ContextWrapper

import org.ixnorix.lib_net.getApplication

object AppContext : ContextWrapper(getApplication())
