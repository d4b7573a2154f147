package com.veltaro.fairywill.task

import cat.ereza.customactivityoncrash.config.CaocConfig

import com.telvedor.lib_base.ErrorActivity
import com.veltaro.fairywill.SplashMainActivity

import org.ixnorix.lib_net.starter.task.Task

/**
 * This configuration names SplashMainActivity and ErrorActivity by class, so renaming or moving
 * either requires updating it here.
 */
class InitCrashTask: org.ixnorix.lib_net.starter.task.Task() {
    override fun run() {
        //捕获错误设置
        CaocConfig.Builder.c()
            .b(0)
            .d(true)
            .l(false)
            .m(false)
            .i(false)
            .n(true)
            .j(2000)
            .k(
                SplashMainActivity::class.java)
            .e(ErrorActivity::class.java)
            .g(null)
            .a()
    }
}
