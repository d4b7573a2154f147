/*
 * Runs the whole app on the Robolectric host that AppHost prepares before each test and ends after
 * it, so every test starts from a fresh app. The first test logs in and then expires the session
 * on the simulated backend. It then calls a repository taken from the Koin graph and checks how
 * the app reacts to the rejected reply: it clears the stored token and account and opens the
 * splash screen again. The second test checks the crash library's configuration, then presses the
 * error screen's send button to see that the stack trace reaches the shared report.
 */
package com.veltaro.fairywill

import android.content.Intent
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.telvedor.lib_base.ErrorActivity
import com.veltaro.fairywill.module_home.action.repository.HomeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The forced logout and the crash screen, on the app as MyApp starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class AppJobsTest {

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() = AppHost.end()

    @Test
    fun expiredTokenLogsOutToTheLoginScreen() {
        // The app starts with no session and the session is installed only after the splash is
        // open, so the logout checked below can come only from the reply.
        Settings.Account.token = ""
        val splash = AppHost.launch()
        val accountId = AppHost.backend.registerAccount("fay@example.com", "abc12345")
        Settings.Account.token = AppHost.backend.openSession(accountId)
        Settings.Account.loginAccountId = accountId
        // Sessions are expired after the token is stored, so the next request is the first to meet
        // a dead session.
        AppHost.backend.expireSessions()

        val reply = runBlocking {
            GlobalContext.get().koin.get<HomeRepository>().getDeviceBindingList(mapOf("lang" to "en", "accountId" to accountId)).first()
        }
        // The repository still returns the rejected reply with its code; the logout happens
        // separately, so the checks below poll with AppHost.until instead of checking once.
        assertEquals(1011008, reply.code)
        assertTrue(AppHost.until { Settings.Account.token.isEmpty() })
        assertEquals("", Settings.Account.loginAccountId)
        // A new SplashMainActivity must be on top and must differ from the launched one, which by
        // then is finishing.
        assertTrue(AppHost.until { splash.isFinishing && AppHost.top() is SplashMainActivity && AppHost.top() != splash })
    }

    @Test
    fun crashShowsTheErrorScreenThatRestartsTheApp() {
        val config = CustomActivityOnCrash.getConfig()
        assertTrue(config.isEnabled)
        assertEquals(ErrorActivity::class.java, config.errorActivityClass)
        assertEquals(SplashMainActivity::class.java, config.restartActivityClass)

        // Builds the intent the crash library would send, with extras under the names it reads, so
        // the error screen can be shown without a real crash.
        val crash = Intent(RuntimeEnvironment.getApplication(), ErrorActivity::class.java)
            .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom")
            .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config)
        val screen = Robolectric.buildActivity(ErrorActivity::class.java, crash).setup().get()
        screen.findViewById<android.view.View>(com.telvedor.lib_base.R.id.errorSendError).performClick()
        // The send button starts a chooser, and the report text is carried in the chooser's inner
        // intent.
        val chooser = shadowOf(screen).nextStartedActivity
        val report = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(report.contains("boom"))
    }
}
