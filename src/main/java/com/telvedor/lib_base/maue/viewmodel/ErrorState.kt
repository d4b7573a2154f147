/*
 * Failure state carrying an optional message for the observing view.
 */
package com.telvedor.lib_base.maue.viewmodel

class ErrorState(val errorMessage: String?) : StateActionEvent()
