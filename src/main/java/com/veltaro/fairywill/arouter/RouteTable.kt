/*
 * Maps each routed screen's path to its activity class and hands the result to ARouter's
 * LogisticsCenter as route groups, so later build(path).navigation() calls can resolve those
 * screens. register walks the table once. It groups the paths by their first segment and passes
 * each group an IRouteGroup that writes one RouteMeta per path into the atlas ARouter gives it.
 * The table is the only link between a path and a class, so adding a screen means adding its exact
 * @Route string here.
 */
package com.veltaro.fairywill.arouter

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.ps.games.fairywill.ChildGameActivity
import com.veltaro.fairywill.SplashMainActivity
import com.veltaro.fairywill.main.MainActivity
import com.veltaro.fairywill.activity.EnRegistActivity
import com.veltaro.fairywill.activity.EnSetPwdActivity
import com.veltaro.fairywill.module_home.activity.ble.BrushOfficeActivity
import com.veltaro.fairywill.module_home.activity.ble.BrushOnLineActivity
import com.veltaro.fairywill.module_home.activity.ble.BrushOnlineS3Activity
import com.veltaro.fairywill.module_home.activity.p30.ble.BrushOnLinePActivity
import com.veltaro.fairywill.module_home.activity.p30.record.DeviceRecordPMainActivity
import com.veltaro.fairywill.module_home.activity.p30.record.WeekPRecordActivity
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordMainActivity
import com.veltaro.fairywill.module_home.activity.record.WeekRecordActivity
import com.veltaro.fairywill.module_mine.activity.BrushWebActivity
import com.veltaro.fairywill.module_integral.splash.IntegralSplashActivity
import com.veltaro.fairywill.module_message.splash.MessageSplashActivity
import com.veltaro.fairywill.module_mine.activity.BrushWebNoScrollActivity
import com.veltaro.fairywill.module_mine.activity.FileChooserWebActivity
import com.veltaro.fairywill.module_mine.activity.UserFeedbackActivity
import com.veltaro.fairywill.module_mine.activity.about.AboutActivity
import com.veltaro.fairywill.module_mine.activity.logout.LogoutConfirmActivity
import com.veltaro.fairywill.module_mine.activity.logout.LogoutSecondConfirmActivity
import com.veltaro.fairywill.module_mine.activity.logout.LogoutVerificationActivity
import com.veltaro.fairywill.module_mine.activity.userinfo.UserInfoActivity
import com.veltaro.fairywill.module_mine.splash.MineSplashActivity
import com.veltaro.fairywill.module_home.activity.ble.SearchActivity
import com.veltaro.fairywill.module_home.activity.ble.SetNameActivity
import com.veltaro.fairywill.module_home.splash.HomeSplashActivity
import com.veltaro.fairywill.module_home.activity.p30.cusseting.CusSettingPSwapActivity
import com.veltaro.fairywill.module_home.activity.s3.cussetting.CusSettingS3Activity
import com.veltaro.fairywill.module_home.activity.s3.record.DeviceRecordS3MainActivity
import com.veltaro.fairywill.module_home.activity.record.DeviceRecordDetailsActivity
import com.veltaro.fairywill.module_home.activity.p30.record.DeviceRecordPDetailsActivity
import com.veltaro.fairywill.module_home.activity.s3.record.DeviceRecordS3DetailActivity
import com.veltaro.fairywill.module_home.activity.cussetting.CusSettingActivity
import com.veltaro.fairywill.module_home.activity.cussetting.CusSettingSwapActivity
import com.veltaro.fairywill.module_home.activity.publicway.BrushPublicSetActivity
import com.veltaro.fairywill.module_home.activity.GuiActivity
import com.veltaro.fairywill.module_home.activity.ble.BrushSettingActivity
import com.veltaro.fairywill.module_home.activity.p30.ble.BrushSettingPActivity

/**
 * 路由表: ARouter finds its route groups by scanning the app's dex files, which a JVM host has none
 * of, so each @Route screen's path is registered here through ARouter's own addRouteGroupDynamic,
 * one group per first path segment, together with ARouter's own service group. Call before
 * ARouter.init, which looks up its interceptor service as it starts.
 */
object RouteTable {

    private val routes: Map<String, Class<*>> = mapOf(
        "/fairy_lunch/ui/splash/SplashMainActivity.java" to SplashMainActivity::class.java,
        "/fairymain/ui/splash/MainActivity.java" to MainActivity::class.java,
        "/fairy_lunch/ui/splash/EnRegistActivity.java" to EnRegistActivity::class.java,
        "/fairy_lunch/ui/splash/EnSetPwdActivity.java" to EnSetPwdActivity::class.java,
        "/module_mine/ui/splash/BrushWebActivity.java" to BrushWebActivity::class.java,
        "/module_integral/ui/splash/IntegralMainActivity.java" to IntegralSplashActivity::class.java,
        "/module_message/ui/splash/MessageMainActivity.java" to MessageSplashActivity::class.java,
        "/module_mine/ui/splash/MineMainActivity.java" to MineSplashActivity::class.java,
        "/module_mine/ui/splash/UserInfoActivity.java" to UserInfoActivity::class.java,
        "/module_mine/ui/splash/UserFeedbackActivity.java" to UserFeedbackActivity::class.java,
        "/module_mine/ui/splash/FileChooserWebActivity.java" to FileChooserWebActivity::class.java,
        "/module_mine/ui/splash/BrushWebNoScrollActivity" to BrushWebNoScrollActivity::class.java,
        "/module_mine/ui/splash/AboutActivity.java" to AboutActivity::class.java,
        "/module_mine/ui/splash/LogoutConfirmActivity.java" to LogoutConfirmActivity::class.java,
        "/module_mine/ui/splash/LogoutVerificationActivity.java" to LogoutVerificationActivity::class.java,
        "/module_mine/ui/splash/LogoutSecondConfirmActivity.java" to LogoutSecondConfirmActivity::class.java,
        "/module_home/ui/splash/HomeMainActivity.java" to HomeSplashActivity::class.java,
        "/module_home/ui/ble/SearchActivity.java" to SearchActivity::class.java,
        "/module_home/ui/record/SetNameActivity.java" to SetNameActivity::class.java,
        "/module_home/ui/record/CusSettingPSwapActivity" to CusSettingPSwapActivity::class.java,
        "/module_home/ui/record/CusSettingS3Activity" to CusSettingS3Activity::class.java,
        "/module_home/ui/record/DeviceRecordS3MainActivity.java" to DeviceRecordS3MainActivity::class.java,
        "/module_home/ui/record/DeviceRecordDetailsActivity.java" to DeviceRecordDetailsActivity::class.java,
        "/module_home/ui/p30/record/DeviceRecordPDetailsActivity.java" to DeviceRecordPDetailsActivity::class.java,
        "/module_home/ui/p30/record/DeviceRecordS3DetailsActivity.java" to DeviceRecordS3DetailActivity::class.java,
        "/module_home/ui/record/CusSettingActivity.java" to CusSettingActivity::class.java,
        "/module_home/ui/record/CusSettingSwapActivity.java" to CusSettingSwapActivity::class.java,
        "/module_child/ui/ChildGameActivity.java" to ChildGameActivity::class.java,
        "/module_home/ui/ble/BrushOfficeActivity.java" to BrushOfficeActivity::class.java,
        "/module_home/ui/ble/BrushOnLineActivity.java" to BrushOnLineActivity::class.java,
        "/module_home/ui/ble/BrushOnLineS3Activity.java" to BrushOnlineS3Activity::class.java,
        "/module_home/ui/p30/ble/BrushOnLinePActivity.java" to BrushOnLinePActivity::class.java,
        "/module_home/ui/record/DeviceRecordMainActivity.java" to DeviceRecordMainActivity::class.java,
        "/module_home/ui/record/WeekRecordActivity.java" to WeekRecordActivity::class.java,
        "/module_home/ui/p30/record/WeekPRecordActivity.java" to WeekPRecordActivity::class.java,
        "/module_home/ui/p30/record/DeviceRecordPMainActivity.java" to DeviceRecordPMainActivity::class.java,
        "/module_home/ui/publicway/BrushPublicSetActivity.java" to BrushPublicSetActivity::class.java,
        "/module_home/ui/setting/GuiActivity.java" to GuiActivity::class.java,
        "/module_home/ui/record/BrushSettingActivity.java" to BrushSettingActivity::class.java,
        "/module_home/ui/p30/ble/BrushSettingPActivity.java" to BrushSettingPActivity::class.java,
    )

    /**
     * Registers the library's own group first and then one group per path prefix. Every screen is
     * registered with RouteType.ACTIVITY.
     */
    fun register() {
        // This group holds ARouter's own service routes, which ARouter.init and inject look up by
        // path.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // split("/") on a path with a leading slash gives an empty first element, so index 1 is
        // the first real segment. "/module_home/ui/ble/SearchActivity.java" goes to group
        // "module_home" and "/fairy_lunch/ui/splash/EnRegistActivity.java" to "fairy_lunch". Each
        // RouteMeta uses -1 and Int.MIN_VALUE, which are the @Route defaults for priority and
        // extras, and no parameter type map.
        routes.entries.groupBy { it.key.split("/")[1] }.forEach { (group, entries) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas ->
                entries.forEach { (path, screen) ->
                    atlas[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, group, null, -1, Int.MIN_VALUE)
                }
            })
        }
    }
}
