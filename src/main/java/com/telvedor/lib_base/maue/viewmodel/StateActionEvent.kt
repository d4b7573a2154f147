package com.telvedor.lib_base.maue.viewmodel

/**
 * ViewModel 状态事件
 */
sealed class StateActionEvent
