/*
 * Retrofit service type for the integral feature; adds nothing to BaseApi.
 */
package com.veltaro.fairywill.module_integral.action.net

import org.ixnorix.lib_net.http.BaseApi

interface IntegralApi : BaseApi{
}
