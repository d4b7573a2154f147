package com.veltaro.fairywill.arouter

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.veltaro.fairywill.SplashMainActivity
import com.veltaro.fairywill.activity.EnRegistActivity
import com.veltaro.fairywill.activity.EnSetPwdActivity
import com.veltaro.fairywill.module_home.activity.ble.BrushOfficeActivity
import com.veltaro.fairywill.module_home.activity.ble.BrushOnLineActivity
import com.veltaro.fairywill.module_home.activity.p30.ble.BrushOnLinePActivity
import com.veltaro.fairywill.module_home.activity.p30.record.WeekPRecordActivity
import com.veltaro.fairywill.module_home.activity.record.WeekRecordActivity
import com.veltaro.fairywill.module_mine.activity.BrushWebActivity

/**
 * 路由表: ARouter finds its route groups by scanning the app's dex files, which a JVM host has none
 * of, so each @Route screen's path is registered here through ARouter's own addRouteGroupDynamic,
 * one group per first path segment, together with ARouter's own service group. Call before
 * ARouter.init, which looks up its interceptor service as it starts.
 */
object RouteTable {

    private val routes: Map<String, Class<*>> = mapOf(
        "/fairy_lunch/ui/splash/SplashMainActivity.java" to SplashMainActivity::class.java,
        "/fairy_lunch/ui/splash/EnRegistActivity.java" to EnRegistActivity::class.java,
        "/fairy_lunch/ui/splash/EnSetPwdActivity.java" to EnSetPwdActivity::class.java,
        "/module_mine/ui/splash/BrushWebActivity.java" to BrushWebActivity::class.java,
        "/module_home/ui/ble/BrushOfficeActivity.java" to BrushOfficeActivity::class.java,
        "/module_home/ui/ble/BrushOnLineActivity.java" to BrushOnLineActivity::class.java,
        "/module_home/ui/p30/ble/BrushOnLinePActivity.java" to BrushOnLinePActivity::class.java,
        "/module_home/ui/record/WeekRecordActivity.java" to WeekRecordActivity::class.java,
        "/module_home/ui/p30/record/WeekPRecordActivity.java" to WeekPRecordActivity::class.java,
    )

    fun register() {
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        routes.entries.groupBy { it.key.split("/")[1] }.forEach { (group, entries) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas ->
                entries.forEach { (path, screen) ->
                    atlas[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, group, null, -1, Int.MIN_VALUE)
                }
            })
        }
    }
}
