package com.veltaro.fairywill.main

import com.telvedor.lib_base.ErrorActivity
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.SplashMainActivity
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The crash screen, on the main screen of an app whose crash handler is installed once per process (a class of its own). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class MainCrashTest {

    @Before
    fun setUp() {
        AppHost.prepare()
        val accountId = AppHost.backend.registerAccount("max@example.com", "abc12345")
        Settings.Account.token = AppHost.backend.openSession(accountId)
        Settings.Account.loginAccountId = accountId
        AppHost.launch()
        assertTrue(AppHost.until(10) { AppHost.top() is MainActivity })
    }

    @After
    fun tearDown() = AppHost.end()

    @Test
    fun crashShowsTheErrorScreenThatRestartsTheApp() {
        val exit = AppHost.keepingProcess { AppHost.crash(IllegalStateException("boom")) }
        assertNotNull(exit)
        AppHost.keepingProcess { AppHost.settle() }
        assertTrue(AppHost.top() is ErrorActivity)
        AppHost.keepingProcess { AppHost.tap(AppHost.byId("errorRestart")) }
        AppHost.keepingProcess { AppHost.settle() }
        assertTrue(AppHost.top() is SplashMainActivity)
    }
}
