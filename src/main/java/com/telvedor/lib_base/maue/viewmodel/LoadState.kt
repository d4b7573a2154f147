/*
 * Singleton state posted when a request starts, before its block runs.
 */
package com.telvedor.lib_base.maue.viewmodel

object LoadState : StateActionEvent()
