package com.telvedor.lib_base.config

/**
 * @ClassName ArouterUtil
 * @Description 路由路径
 */
object ArouterUtil {
    /**
     * 即刷V2
     */
    const val brushLiveV2Path: String = "/app/ble/BrushLiveV2Activity"

}
