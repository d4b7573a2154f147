/*
 * Tests the main screen after a launch that signs in a fresh account and waits for MainActivity,
 * the shared start that startOnTheMainScreen gives both classes here. MainJobsTest drives the
 * tabs, the two-press exit, a session expired on the backend and an opened push notice.
 * CrashJobsTest also starts the providers before launching and wraps each crash-side step in
 * keepingProcess. Both classes end AppHost after every test.
 */
package com.veltaro.fairywill.main

import android.os.Process
import androidx.viewpager.widget.ViewPager
import com.clj.fastble.sim.SimBrush
import com.telvedor.lib_base.ErrorActivity
import com.telvedor.lib_base.ext.currentPopup
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.SplashMainActivity
import com.veltaro.fairywill.module_message.action.entity.WeekReportTimeDto
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

/** The main screen's jobs, from the launcher with a stored session: tabs, exit, forced logout, push. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class MainJobsTest {

    private lateinit var accountId: String

    @Before
    fun setUp() {
        accountId = startOnTheMainScreen()
    }

    @After
    fun tearDown() = AppHost.end()

    /**
     * Looked up on whichever activity is on top at each read, so it always reflects the current
     * screen.
     */
    private val pager get() = AppHost.top().findViewById<ViewPager>(R.id.vp)

    @Test
    fun tabsSwitchThePages() {
        assertEquals(0, pager.currentItem)
        // Each tab id is paired with the page index it must select; ending on home leaves home_iv
        // selected.
        listOf("integral_ll" to 1, "message_ll" to 2, "mine_ll" to 3, "home_ll" to 0).forEach { (tab, page) ->
            AppHost.tap(AppHost.byId(tab))
            assertEquals(page, pager.currentItem)
        }
        assertTrue(AppHost.top().findViewById<android.view.View>(R.id.home_iv).isSelected)
        assertFalse(AppHost.top().findViewById<android.view.View>(R.id.mine_iv).isSelected)
    }

    @Test
    fun secondBackWithinThreeSecondsExits() {
        // Read through Robolectric's process shadow: true once the app has killed its own pid.
        val killed = { ShadowProcess.wasKilled(Process.myPid()) }
        AppHost.pressBack()
        // The first press shows the exit hint as the current popup.
        assertEquals(AppHost.top().getString(R.string.lib_common_main_exit), currentPopup?.txt)
        AppHost.waitFor(2100)                                // the hint closes itself (it takes a back press while shown)
        assertFalse(currentPopup!!.isShown)
        Thread.sleep(3100)                                   // the app times the presses by the wall clock
        AppHost.pressBack()
        assertFalse(killed())                                // too late: the hint again, a new window
        AppHost.waitFor(2100)
        AppHost.pressBack()
        // This press follows the previous one only by the 2100 wait, inside the three-second
        // window, so the app kills itself.
        assertTrue(killed())
    }

    @Test
    fun expiredTokenOnAScreenReturnsToTheLogin() {
        AppHost.tap(AppHost.byId("mine_ll"))
        AppHost.backend.expireSessions()
        AppHost.tap(AppHost.byId("info2_rl"))                // the user info screen asks for the member info
        // After the rejected call, the token must be cleared and the splash must be on top.
        assertTrue(AppHost.until(10) { Settings.Account.token.isEmpty() && AppHost.top() is SplashMainActivity })
    }

    @Test
    fun openingAPushNoticeMarksItReadAndShowsTheHomeTab() {
        AppHost.bound(SimBrush("P80S", "AA:BB:CC:DD:EE:01").enterRange(), headDays = 90)
        // Read under the backend's lock, as the other tests also read its store.
        val binding = synchronized(AppHost.backend) { AppHost.backend.store.bindingsOf(accountId).single() }
        val notice = "${binding.get("rid").asString}-head-${binding.get("brushStartUsageTime").asLong * 1000}"   // the head notice the server sends, by its start in ms
        // The payload names that notice with noticeType 1. For example, rid b1 with a start of
        // 1000 s gives the detailId b1-head-1000000.
        AppHost.push(opened = true, "{\"detailId\":\"$notice\",\"noticeType\":\"1\"}")
        assertTrue(AppHost.until(10) { AppHost.top() is MainActivity && pager.currentItem == 0 })
        AppHost.tap(AppHost.byId("message_ll"))
        // single() throws while the list is empty or holds more than one entry, so runCatching
        // keeps polling until exactly one notice shows as read.
        assertTrue(AppHost.until(10) { runCatching { notices().single().readState == "1" }.getOrDefault(false) })
    }

    /**
     * Collects the rows of every BaseQuickAdapter in the view tree, keeping only the notice
     * entries.
     */
    private fun notices() = AppHost.views().filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
        .flatMap { (it.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data.orEmpty().filterIsInstance<WeekReportTimeDto>() }
}

/** The app starts (auto-login with a stored session of a new account) on the main screen; returns the account. */
internal fun startOnTheMainScreen(): String {
    val accountId = AppHost.signedIn()
    AppHost.launch()
    assertTrue(AppHost.until(10) { AppHost.top() is MainActivity })
    return accountId
}

/**
 * The crash screen: the app's crash handler is installed once per process (by its library's
 * provider, which the host creates), so a class (a process) of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class CrashJobsTest {

    @Before
    fun setUp() {
        AppHost.prepare()
        // Providers are started here so the crash handler exists before the launch.
        AppHost.startProviders()
        startOnTheMainScreen()
    }

    @After
    fun tearDown() = AppHost.end()

    @Test
    fun crashShowsTheErrorScreenThatRestartsTheApp() {
        assertNotNull(AppHost.keepingProcess { AppHost.crash(IllegalStateException("boom")) })
        AppHost.keepingProcess { AppHost.settle() }
        assertTrue(AppHost.top() is ErrorActivity)
        // The restart button must bring the app back through the splash to the main screen.
        AppHost.keepingProcess { AppHost.tap(AppHost.byId("errorRestart")) }
        AppHost.keepingProcess { AppHost.settle() }
        assertTrue(AppHost.until(10) { AppHost.top() is MainActivity })   // the splash starts the app again (stored session)
    }
}
