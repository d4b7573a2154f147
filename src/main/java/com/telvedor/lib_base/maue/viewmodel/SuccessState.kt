/*
 * Singleton state posted after a request block finishes without throwing.
 */
package com.telvedor.lib_base.maue.viewmodel

object SuccessState : StateActionEvent()
