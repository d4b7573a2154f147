/*
 * An empty interface that adds no members; everything it offers comes from BaseApi.
 */
package com.veltaro.fairywill.module_message.action.net

import org.ixnorix.lib_net.http.BaseApi

interface UserMessageApi : BaseApi
