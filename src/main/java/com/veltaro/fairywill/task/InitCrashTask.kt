/*
 * Startup task that configures CustomActivityOnCrash. On a crash it shows ErrorActivity, with no
 * details and no restart button, and restarts into SplashMainActivity. Crashes that come less than
 * 2000 ms apart are not handled again, and activities are tracked.
 */
package com.veltaro.fairywill.task

import cat.ereza.customactivityoncrash.config.CaocConfig

import com.telvedor.lib_base.ErrorActivity
import com.veltaro.fairywill.SplashMainActivity

import org.ixnorix.lib_net.starter.task.Task

class InitCrashTask: org.ixnorix.lib_net.starter.task.Task() {
    override fun run() {
        //捕获错误设置
        CaocConfig.Builder.create()
            .backgroundMode(0)
            .enabled(true)
            .showErrorDetails(false)
            .showRestartButton(false)
            .logErrorOnRestart(false)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(
                SplashMainActivity::class.java)
            .errorActivity(ErrorActivity::class.java)
            .eventListener(null)
            .apply()
    }
}
