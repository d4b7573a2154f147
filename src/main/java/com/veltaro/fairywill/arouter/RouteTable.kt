package com.veltaro.fairywill.arouter

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.veltaro.fairywill.SplashMainActivity
import com.veltaro.fairywill.activity.EnRegistActivity
import com.veltaro.fairywill.activity.EnSetPwdActivity

/**
 * 路由表: ARouter finds the @Route screens by scanning the app's dex files, which a JVM host has
 * none of, so each screen's path is registered here through ARouter's own addRouteGroup, one group
 * per first path segment. Call after ARouter.init.
 */
object RouteTable {

    private val routes: Map<String, Class<*>> = mapOf(
        "/fairy_lunch/ui/splash/SplashMainActivity.java" to SplashMainActivity::class.java,
        "/fairy_lunch/ui/splash/EnRegistActivity.java" to EnRegistActivity::class.java,
        "/fairy_lunch/ui/splash/EnSetPwdActivity.java" to EnSetPwdActivity::class.java,
    )

    fun register() {
        routes.entries.groupBy { it.key.split("/")[1] }.forEach { (group, entries) ->
            ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
                entries.forEach { (path, screen) ->
                    atlas[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, group, null, -1, Int.MIN_VALUE)
                }
            })
        }
    }
}
