package com.veltaro.fairywill.module_home.activity.publicway

//P80S 发送数据的异常回调，忽略异常
internal val BrushPublicSetActivitySendP80SCusOnError = { _: Throwable -> }
