/*
 * Declares an empty subclass of JPush's JCommonService that adds no behavior of its own.
 */
package com.telvedor.lib_base.broadcast

import cn.jpush.android.service.JCommonService

class JpushService() : JCommonService()
