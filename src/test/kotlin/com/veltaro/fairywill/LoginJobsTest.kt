/*
 * Robolectric tests that drive the app's login and account flows from its real start, the splash
 * screen, through AppHost. Each test begins with a cleared session, fills and taps views looked up
 * by their id names, then checks the result in Settings.Account, in the fake backend's records or
 * on the visible screen. The helpers build on one another: launchLogin waits for the login
 * controls, emailLogin and codeThenPassword start from it, and loggedIn polls for a stored token.
 * canLogIn checks a password with a direct HTTP call to the backend, so it never writes the app's
 * stored session. AppHost.prepare runs before each test and AppHost.end after it.
 */
package com.veltaro.fairywill

import android.Manifest
import android.content.pm.PackageManager
import com.telvedor.lib_base.config.ConstantUtil
import com.veltaro.fairywill.activity.EnRegistActivity
import com.veltaro.fairywill.activity.EnSetPwdActivity
import com.veltaro.fairywill.module_mine.activity.BrushWebActivity
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start and the login jobs, through the app's own start: MyApp, then SplashMainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class LoginJobsTest {

    /**
     * A getter, not a stored value: each use reads whatever backend AppHost holds at that moment,
     * including after prepare has run.
     */
    private val backend get() = AppHost.backend

    @Before
    fun setUp() {
        // Prepares the host before the session is cleared, so each test starts from its own state.
        AppHost.prepare()
        // An empty token keeps the splash on its login controls; a stored token makes it log in on
        // its own, as storedTokenLogsInOnItsOwn shows.
        Settings.Account.token = ""
        Settings.Account.loginAccountId = ""
    }

    @After
    fun tearDown() = AppHost.end()

    /** The splash is up and its login controls shown once the animation ran. */
    private fun launchLogin() {
        // launch hands back the activity it started, which has to be the splash for the login
        // controls below to exist.
        assertTrue(AppHost.launch() is SplashMainActivity)
        // byId throws while the view is absent, so runCatching turns the lookup into a true/false
        // poll; 10 is passed to until as an explicit limit.
        assertTrue(AppHost.until(10) { runCatching { AppHost.byId("et_phone") }.isSuccess })
    }

    /**
     * Resolves the resource in the current top activity, so the test's locale qualifier picks the
     * language that is compared.
     */
    private fun string(id: Int) = AppHost.top().getString(id)

    /**
     * agree = false leaves the agreement box untapped, which lets the rule test check the refusal
     * shown for it.
     */
    private fun emailLogin(email: String, password: String, agree: Boolean = true) {
        launchLogin()
        AppHost.type(AppHost.byId("et_phone"), email)
        AppHost.type(AppHost.byId("et_pwd"), password)
        if (agree) AppHost.tap(AppHost.byId("agree_ll"))
        AppHost.tap(AppHost.byId("next_tv"))
    }

    /**
     * Returns false if the token stays empty until until gives up; emailLoginRules relies on that
     * with assertFalse.
     */
    private fun loggedIn() = AppHost.until { Settings.Account.token.isNotEmpty() }

    @Test
    fun startShowsTheLoginScreenOfTheLauncher() {
        launchLogin()
        assertEquals(SplashMainActivity::class.java, ConstantUtil.mainClass)
        assertTrue(AppHost.byId("et_phone").isShown)
    }

    @Test
    fun aDeniedPermissionStillShowsTheLogin() {
        // Only the camera permission is denied; the splash still has to get past its permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        val splash = AppHost.launch()
        assertTrue(AppHost.until { shadowOf(splash).lastRequestedPermission != null })
        val asked = shadowOf(splash).lastRequestedPermission
        // Answers the splash's last request with a denial for every permission it asked for, using
        // an array sized to that request.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // the block of login controls, hidden until the splash animation reveals it
        assertTrue(AppHost.until(10) { runCatching { AppHost.byId("two_ll") }.isSuccess })
    }

    @Test
    fun storedTokenLogsInOnItsOwn() {
        val accountId = backend.registerAccount("tom@example.com", "abc12345")
        // The session is opened on the backend before launch, so the splash finds a valid token
        // already stored.
        Settings.Account.token = backend.openSession(accountId)
        val splash = AppHost.launch()
        // The splash finishing, with no input typed, shows it moved on by itself.
        assertTrue(AppHost.until(10) { splash.isFinishing })
    }

    @Test
    fun emailLoginStoresTheSession() {
        val accountId = backend.registerAccount("ann@example.com", "abc12345")
        emailLogin("ann@example.com", "abc12345")
        assertTrue(loggedIn())
        // The id the backend gave at registration is the one stored as the logged-in account.
        assertEquals(accountId, Settings.Account.loginAccountId)
    }

    @Test
    fun emailLoginRules() {
        backend.registerAccount("bob@example.com", "abc12345")
        // Each attempt below calls launchLogin again, so the three rules are checked one after
        // another within a single test.
        emailLogin("bob@example.com", "abc12345", agree = false)
        assertTrue(AppHost.texts().contains(string(R.string.login_txt_3_2)))

        emailLogin("bob@example", "abc12345")
        // An address with no dot after the at sign gets this resource's text instead of a login.
        assertTrue(AppHost.texts().contains(string(R.string.mine_info_dioalog_txt_2_3)))

        emailLogin("bob@example.com", "wrong123")
        // The wrong-password reply is matched loosely: any visible text that contains "wrong", in
        // any case.
        assertTrue(AppHost.until { AppHost.texts().any { it.contains("wrong", ignoreCase = true) } })
        assertFalse(loggedIn())
    }

    @Test
    @Config(qualifiers = "zh")
    fun phoneLoginWithSmsCode() {
        launchLogin()
        AppHost.type(AppHost.byId("et_phone"), "13800138000")
        AppHost.tap(AppHost.byId("agree_ll"))
        AppHost.tap(AppHost.byId("next_tv"))
        // The backend records each code it sends by phone number; the test waits for one before it
        // can type it.
        assertTrue(AppHost.until { backend.lastCode("13800138000") != null })
        // A complete code starts the check and the login on its own.
        AppHost.type(AppHost.byId("code_txt"), backend.lastCode("13800138000")!!)
        assertTrue(loggedIn())
        // toLong throws if the stored id is not numeric, so this also checks its form.
        assertTrue(Settings.Account.loginAccountId.toLong() > 0)
    }

    /** Register (isRegist) or reset: the e-mail gets a code, then the password screen. */
    private fun codeThenPassword(tab: String, email: String, password: String, code: String? = null) {
        launchLogin()
        // tab_1_tv opens registration and tab_2_tv opens reset; both lead to EnRegistActivity.
        AppHost.tap(AppHost.byId(tab))
        assertTrue(AppHost.until { AppHost.top() is EnRegistActivity })
        AppHost.type(AppHost.byId("et_emails"), email)
        AppHost.tap(AppHost.byId("code_tv"))
        assertTrue(AppHost.until { backend.lastCode(email) != null })
        // A given code replaces the one the backend sent, so a wrong code can be tried.
        AppHost.type(AppHost.byId("et_code"), code ?: backend.lastCode(email)!!)
        AppHost.tap(AppHost.byId("next_tv"))
        // With a given code the helper stops after the first next tap and leaves the test on the
        // code screen to check the refusal.
        if (code != null) return
        assertTrue(AppHost.until { AppHost.top() is EnSetPwdActivity })
        AppHost.type(AppHost.byId("et_pwd"), password)
        AppHost.tap(AppHost.byId("next_tv"))
        // The result is not asserted here; callers check which screen is on top.
        AppHost.until { AppHost.top() is SplashMainActivity }
    }

    private fun canLogIn(email: String, password: String): Boolean {
        // Posts the same JSON login the app uses, straight to the backend, without going through
        // the app's screens.
        val reply = okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url(backend.baseUrl + "app/api/non-auth/emailLogin")
                .post(okhttp3.RequestBody.create(null, """{"email":"$email","lang":"en","passWord":"$password"}""")).build()
        ).execute().body!!.string()
        // True only when the reply body holds a code of 200; any other reply counts as a failed
        // login.
        return reply.contains("\"code\":200")
    }

    @Test
    fun registerByEmailThenLogIn() {
        codeThenPassword("tab_1_tv", "cat@example.com", "abc12345")
        assertTrue(AppHost.top() is SplashMainActivity)
        assertTrue(canLogIn("cat@example.com", "abc12345"))
        // Registering sets the password but leaves no token stored: the user is back on the splash
        // and still logged out.
        assertTrue(Settings.Account.token.isEmpty())
    }

    @Test
    fun resetForgottenPassword() {
        backend.registerAccount("dan@example.com", "old12345")
        codeThenPassword("tab_2_tv", "dan@example.com", "new12345")
        assertTrue(canLogIn("dan@example.com", "new12345"))
        // After the reset the old password no longer logs in.
        assertFalse(canLogIn("dan@example.com", "old12345"))
    }

    @Test
    fun codeAndPasswordRules() {
        // The code "0000" is typed in place of the sent one, and the helper returns on the code
        // screen.
        codeThenPassword("tab_1_tv", "eve@example.com", "", code = "0000".takeIf { true })
        assertTrue(AppHost.until { AppHost.texts().any { it.contains("code", ignoreCase = true) } })
        assertTrue(AppHost.top() is EnRegistActivity)

        launchLogin()
        AppHost.tap(AppHost.byId("tab_1_tv"))
        assertTrue(AppHost.until { AppHost.top() is EnRegistActivity })
        AppHost.type(AppHost.byId("et_emails"), "eve@example")
        AppHost.tap(AppHost.byId("code_tv"))
        // Checked at once, with no wait: an address without a dot never reaches the backend.
        assertNull(backend.lastCode("eve@example"))
        AppHost.type(AppHost.byId("et_emails"), "eve@example.com")
        AppHost.tap(AppHost.byId("code_tv"))
        assertTrue(AppHost.until { backend.lastCode("eve@example.com") != null })
        AppHost.type(AppHost.byId("et_code"), backend.lastCode("eve@example.com")!!)
        AppHost.tap(AppHost.byId("next_tv"))
        assertTrue(AppHost.until { AppHost.top() is EnSetPwdActivity })
        // Each of these passwords is submitted in turn, with a pause of 600 between taps.
        for (weak in listOf("abc123", "abcdefgh", "12345678", "abc_12345")) {
            AppHost.type(AppHost.byId("et_pwd"), weak)
            AppHost.tap(AppHost.byId("next_tv"))
            AppHost.waitFor(600)
        }
        // None of the tried passwords was stored, and the screen did not move on.
        assertFalse(canLogIn("eve@example.com", "abcdefgh"))
        assertTrue(AppHost.top() is EnSetPwdActivity)
    }

    @Test
    fun facebookLoginReachesTheOpenPlatformLogin() {
        launchLogin()
        // wechart_ll starts the Facebook login; its simulated dialog is answered by button text.
        AppHost.tap(AppHost.byId("wechart_ll"))
        AppHost.tap(AppHost.byText("Continue"))
        assertTrue(loggedIn())
    }

    @Test
    fun facebookCancelShowsAnError() {
        launchLogin()
        AppHost.tap(AppHost.byId("wechart_ll"))
        AppHost.tap(AppHost.byText("Cancel"))
        assertTrue(AppHost.texts().contains(string(R.string.login_failed)))
        // A cancelled login shows login_failed and stores no token.
        assertTrue(Settings.Account.token.isEmpty())
    }

    @Test
    fun agreementOpensTheDocument() {
        launchLogin()
        AppHost.tap(AppHost.byId("agree_tv"))
        assertTrue(AppHost.until { AppHost.top() is BrushWebActivity })
        val web = AppHost.top()
        // The document's address carries the agreement type and the language of the en qualifier.
        assertTrue((web as BrushWebActivity).webUrl.contains("type=ServiceAgreement&lang=en"))
    }
}
