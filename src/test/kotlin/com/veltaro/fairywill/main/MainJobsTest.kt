package com.veltaro.fairywill.main

import android.os.Process
import androidx.viewpager.widget.ViewPager
import com.telvedor.lib_base.ext.currentPopup
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.SplashMainActivity
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

/** The main screen, from the launcher with a stored session: its tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class MainJobsTest {

    @Before
    fun setUp() {
        AppHost.prepare()
        val accountId = AppHost.backend.registerAccount("mia${System.nanoTime()}@example.com", "abc12345")
        Settings.Account.token = AppHost.backend.openSession(accountId)
        Settings.Account.loginAccountId = accountId
        AppHost.launch()
        assertTrue(AppHost.until(10) { AppHost.top() is MainActivity })
    }

    @After
    fun tearDown() = AppHost.end()

    private val pager get() = AppHost.top().findViewById<ViewPager>(R.id.vp)

    @Test
    fun tabsSwitchThePages() {
        assertEquals(0, pager.currentItem)
        listOf("integral_ll" to 1, "message_ll" to 2, "mine_ll" to 3, "home_ll" to 0).forEach { (tab, page) ->
            AppHost.tap(AppHost.byId(tab))
            assertEquals(page, pager.currentItem)
        }
        assertTrue(AppHost.top().findViewById<android.view.View>(R.id.home_iv).isSelected)
        assertFalse(AppHost.top().findViewById<android.view.View>(R.id.mine_iv).isSelected)
    }

}
