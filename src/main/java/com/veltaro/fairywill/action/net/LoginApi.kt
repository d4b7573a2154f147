/*
 * Empty service interface that only inherits BaseApi's members; Koin builds it through
 * Retrofit.create.
 */
package com.veltaro.fairywill.action.net

import org.ixnorix.lib_net.http.BaseApi

interface LoginApi:BaseApi{

}
