package com.veltaro.fairywill.module_message.fragment

// 连接查找设备出错时的回调，忽略异常
val connectFindErrorHandler: (Throwable) -> Unit = {}
