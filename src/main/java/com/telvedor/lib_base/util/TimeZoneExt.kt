package com.telvedor.lib_base.util

import java.util.TimeZone

/**
 * 当前时区 id, e.g. "Asia/Shanghai", sent with requests as timeZoneId.
 */
fun getTimeZoneId(): String = TimeZone.getDefault().id
