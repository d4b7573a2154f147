/*
 * Exercises the profile tab's screens against AppHost's backend, which outlives single tests. Each
 * test therefore registers a fresh account and writes its token and id into Settings before the
 * app starts, so the splash logs in without the login form. openProfile and openUserInfo bring the
 * app to the profile or its info screen, and the tests then tap and type through AppHost. They
 * check the backend's state (account, files, feedbacks, points), the toast text, the top activity,
 * or a direct login made by canLogIn outside the app.
 */
package com.veltaro.fairywill.module_mine

import android.webkit.WebView
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.currentPopup
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.SplashMainActivity
import com.veltaro.fairywill.module_mine.activity.BrushWebActivity
import com.veltaro.fairywill.module_mine.activity.BrushWebNoScrollActivity
import com.veltaro.fairywill.module_mine.activity.FileChooserWebActivity
import com.veltaro.fairywill.module_mine.activity.MineMainActivity
import com.veltaro.fairywill.module_mine.activity.UserFeedbackActivity
import com.veltaro.fairywill.module_mine.activity.about.AboutActivity
import com.veltaro.fairywill.module_mine.activity.logout.LogoutSecondConfirmActivity
import com.veltaro.fairywill.module_mine.activity.userinfo.UserInfoActivity
import com.veltaro.fairywill.module_mine.dialog.DialogTwoPopupView
import com.veltaro.fairywill.module_mine.dialog.dialogTwo
import com.veltaro.fairywill.module_mine.dialog.showTwoDialog
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.backend.MineRoutes
import java.io.File

/** The profile tab's jobs, logged in, through the module's own launcher path as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class MineJobsTest {

    private val backend get() = AppHost.backend
    private lateinit var accountId: String

    /** The server lives as long as the class loader: each test has its own account. */
    private val email = "ann${System.nanoTime() % 1_000_000}@example.com"
    /**
     * The local part, ann123456 in that example. openProfile waits for this text on screen, so the
     * app is expected to show it as the nickname.
     */
    private val name = email.substringBefore('@')

    @Before
    fun setUp() {
        AppHost.prepare()
        // Each test gets a new account whose password abc12345 is the current password the
        // password tests rely on.
        accountId = backend.registerAccount(email, "abc12345")
        // The token and login id go straight into Settings, the store from which InterceptorsTest
        // shows the HTTP client taking its bearer token, so no login screen is involved.
        Settings.Account.token = backend.openSession(accountId)
        Settings.Account.loginAccountId = accountId
    }

    @After
    fun tearDown() = AppHost.end()

    /**
     * Gives null instead of a throw when no activity is up, for use inside until polls during
     * screen changes.
     */
    private fun top() = runCatching { AppHost.top() }.getOrNull()

    /** The stored session logs in; the profile tab opens and loads the member info. */
    private fun openProfile() {
        // launch returns the splash, which finishes once the stored session is used. Only then is
        // the profile route opened, with the application as context.
        val splash = AppHost.launch()
        assertTrue(AppHost.until(10) { splash.isFinishing })
        ARouter.getInstance().build("/module_mine/ui/splash/MineMainActivity.java").navigation(RuntimeEnvironment.getApplication())
        assertTrue(AppHost.until(10) { top() is MineMainActivity && AppHost.texts().contains(name) })
    }

    private fun openUserInfo() {
        openProfile()
        AppHost.tap(AppHost.byId("info2_rl"))
        assertTrue(AppHost.until { top() is UserInfoActivity })
    }

    private fun toast() = currentPopup?.txt ?: ""

    /**
     * Logs in through a direct request outside the app, posting the email and password as raw JSON
     * to the backend's emailLogin endpoint. Success is judged only by "code":200 in the reply
     * text, so any other code, including a refused password, gives false.
     */
    private fun canLogIn(password: String): Boolean {
        val reply = okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder().url(backend.baseUrl + "app/api/non-auth/emailLogin")
                .post(okhttp3.RequestBody.create(null, """{"email":"$email","lang":"en","passWord":"$password"}""")).build()
        ).execute().body!!.string()
        return reply.contains("\"code\":200")
    }

    @Test
    fun profileShowsNameAndPoints() {
        // Puts 25 bind points on the account before the profile opens, so the total shown can only
        // come from the server.
        synchronized(backend) { backend.store.award(accountId, "bind", 25) }
        openProfile()
        // The total is read from UserSettings after the member info loads, not from the screen.
        assertTrue(AppHost.until { UserSettings.Account.userIntergralTotal == 25 })
        assertEquals(name, UserSettings.Account.userNickName)
    }

    @Test
    fun editNickname() {
        openUserInfo()
        AppHost.tap(AppHost.byId("name_rl"))
        AppHost.type(AppHost.byId("et_name"), "Zed")
        AppHost.tap(AppHost.byId("save_sl"))
        // Polls the backend's account until the saved nickname arrives; the screen must then show
        // it too.
        assertTrue(AppHost.until { backend.accounts.account(accountId)!!.nickname == "Zed" })
        assertTrue(AppHost.texts().contains("Zed"))
    }

    private fun changePassword(current: String, new: String) {
        // Two steps on one sheet: et_one first takes the current password and save_sl submits it,
        // then et_one and et_two take the new one and save_sl is tapped again.
        AppHost.tap(AppHost.byId("pwd_rl"))
        AppHost.type(AppHost.byId("et_one"), current)
        AppHost.tap(AppHost.byId("save_sl"))
        AppHost.type(AppHost.byId("et_one"), new)
        AppHost.type(AppHost.byId("et_two"), new)
        AppHost.tap(AppHost.byId("save_sl"))
    }

    @Test
    fun changeAvatarFromAPickedImageThenAPhoto() {
        openUserInfo()
        // the album, then the camera; the crop app follows either
        for ((source, n) in listOf("pic_tv" to 1, "take_tv" to 2)) {
            AppHost.waitFor(500)   // the last sheet has closed
            AppHost.tap(AppHost.byId("avatar_rl"))
            AppHost.tap(AppHost.byId(source))
            // The last byte differs per pass (1, then 2), so the second upload differs from the
            // first and the check cannot pass on the old avatar.
            val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, n.toByte())) }
            // The first answer hands the photo to the album or camera; the empty one then
            // completes the crop step that follows.
            AppHost.answer(photo)
            AppHost.answer()
            // Follows the account's avatar URL to its stored file. The last path segment without
            // extension is the file key, so a URL ending in /abc.jpg looks up files["abc"]; the
            // result is null until an avatar is set.
            val shown = { synchronized(backend) { backend.mine.headPics[accountId]?.substringAfterLast('/')?.substringBefore('.')?.let { backend.mine.files[it]?.bytes } } }
            assertTrue(AppHost.until { shown()?.contentEquals(photo.readBytes()) == true })
        }
    }

    @Test
    fun sendFeedbackWithTwoPhotos() {
        openProfile()
        AppHost.tap(AppHost.byId("feedback_rl"))
        assertTrue(AppHost.until { top() is UserFeedbackActivity })
        AppHost.tap(AppHost.byId("submit_tv"))
        // Submitting the empty form is expected to toast mine_feedback_txt_07 rather than send
        // anything.
        assertEquals(AppHost.top().getString(R.string.mine_feedback_txt_07), toast())
        assertTrue(AppHost.until { runCatching { AppHost.byId("rl_upload") }.isSuccess })
        AppHost.tap(AppHost.byId("rl_upload"))
        // Two distinct small files, returned together in one picker answer.
        val photos = (1..2).map { n -> File.createTempFile("photo$n", ".jpg").apply { writeBytes(byteArrayOf(n.toByte(), 9, 9)) } }
        AppHost.answer(*photos.toTypedArray())
        // Filtered by account, because the shared backend keeps files uploaded by other tests.
        val mine = { synchronized(backend) { backend.mine.files.filterValues { it.accountId == accountId }.keys } }
        assertTrue(AppHost.until { mine().size == 2 })
        AppHost.type(AppHost.byId("et_desc"), "The brush stops after a minute")
        AppHost.waitFor(600)
        AppHost.tap(AppHost.byId("submit_tv"))
        assertTrue(AppHost.until { synchronized(backend) { backend.mine.feedbacks.any { it.accountId == accountId } } })
        // The feedback must reference exactly the two uploaded file keys.
        assertEquals(mine(), backend.mine.feedbacks.single { it.accountId == accountId }.photos.toSet())
        // Exactly FEEDBACK_POINTS, since the fresh account had none before, and the toast must
        // name that number.
        assertEquals(MineRoutes.FEEDBACK_POINTS, synchronized(backend) { backend.store.points(accountId) })
        assertTrue(toast().contains("${MineRoutes.FEEDBACK_POINTS}"))
    }

    @Test
    fun changePasswordNeedsTheCurrentOne() {
        openUserInfo()
        changePassword("wrong123", "new12345")
        // A wrong current password must be refused with this toast before any new password is
        // taken.
        assertTrue(AppHost.until { toast() == "the current password is wrong" })
        AppHost.waitFor(600)
        changePassword("abc12345", "new12345")
        // Checked outside the app: the new password logs in and the old one no longer does.
        assertTrue(AppHost.until { canLogIn("new12345") })
        assertFalse(canLogIn("abc12345"))
    }

    @Test
    fun newPasswordRules() {
        openUserInfo()
        // abc123 is six characters and abc_12345 contains an underscore, so both are refused with
        // mine_info_dioalog_txt_2_2. abcdefgh (letters only) and 12345678 (digits only) are
        // refused with pwd_vertify_tip_01.
        for ((password, rule) in listOf(
            "abc123" to R.string.mine_info_dioalog_txt_2_2, "abc_12345" to R.string.mine_info_dioalog_txt_2_2,
            "abcdefgh" to R.string.pwd_vertify_tip_01, "12345678" to R.string.pwd_vertify_tip_01,
        )) {
            changePassword("abc12345", password)
            assertEquals(AppHost.top().getString(rule), toast())
            ShadowDialog.getLatestDialog().dismiss()
            AppHost.waitFor(600)
        }
        // After four refusals the original password still logs in.
        assertTrue(canLogIn("abc12345"))
        // The other new-password sheet (DialogUtil.showTwoDialog) checks the same length and characters.
        showTwoDialog(AppHost.top())
        var confirmed = ""
        // onConfirm only records the text, so confirmed stays empty until a password passes the
        // sheet's checks.
        dialogTwo!!.onListener = object : DialogTwoPopupView.OnListener {
            override fun onConfirm(text: String) { confirmed = text }
        }
        // The first two passwords fail, each expected to toast mine_info_dioalog_txt_2_2. abc12345
        // passes and fills confirmed, and the if then skips its toast check.
        for (password in listOf("abc123", "abc_12345", "abc12345")) {
            AppHost.type(AppHost.byId("et_one"), password)
            AppHost.type(AppHost.byId("et_two"), password)
            AppHost.waitFor(600)
            AppHost.tap(AppHost.byId("save_sl"))
            if (confirmed.isEmpty()) assertEquals(AppHost.top().getString(R.string.mine_info_dioalog_txt_2_2), toast())
        }
        assertEquals("abc12345", confirmed)
    }

    @Test
    fun logOut() {
        openUserInfo()
        AppHost.tap(AppHost.byId("logout_sl"))
        // do_tv confirms the log-out. The app must return to the splash with the token cleared to
        // an empty string.
        AppHost.tap(AppHost.byId("do_tv"))
        assertTrue(AppHost.until { top() is SplashMainActivity })
        assertEquals("", Settings.Account.token)
    }

    @Test
    fun deleteAccountWithVerifyCode() {
        openUserInfo()
        AppHost.tap(AppHost.byId("logout_rl"))
        AppHost.until { top()?.javaClass?.simpleName == "LogoutConfirmActivity" }
        AppHost.tap(AppHost.byId("continue_sl"))
        assertTrue(AppHost.until { backend.lastCode(email) != null })
        // A code certain to be wrong: 0000, unless that happens to be the issued code, in which
        // case 1111.
        AppHost.type(AppHost.byId("code_email"), "0000".takeIf { it != backend.lastCode(email) } ?: "1111")
        AppHost.tap(AppHost.byId("ok_sl"))
        assertTrue(AppHost.until { toast() == "wrong verification code" })
        AppHost.waitFor(600)
        // The issued code. After it, the second confirmation screen deletes the account, so the
        // old password no longer logs in.
        AppHost.type(AppHost.byId("code_email"), backend.lastCode(email)!!)
        AppHost.tap(AppHost.byId("ok_sl"))
        assertTrue(AppHost.until { top() is LogoutSecondConfirmActivity })
        AppHost.tap(AppHost.byId("logout_sl"))
        assertTrue(AppHost.until { top() is SplashMainActivity })
        assertFalse(canLogIn("abc12345"))
    }

    @Test
    fun faqAndHelpCentre() {
        openProfile()
        AppHost.tap(AppHost.byId("gui_rl"))
        assertTrue(AppHost.until { top() is BrushWebActivity })
        // The FAQ opens in BrushWebActivity with the language appended. The help centre below uses
        // another web screen that adds the account id to the same page.
        assertTrue((AppHost.top() as BrushWebActivity).webUrl.endsWith("faqClassifyList?lang=en"))
        AppHost.pressBack()
        AppHost.tap(AppHost.byId("help_rl"))
        assertTrue(AppHost.until { top() is FileChooserWebActivity })
        val web = AppHost.views().filterIsInstance<WebView>().single()
        assertTrue(web.url!!.endsWith("faqClassifyList?lang=en&accountId=$accountId"))
    }

    @Test
    fun changeLanguageRestartsInIt() {
        openProfile()
        AppHost.tap(AppHost.byId("langue_rl"))
        // Choosing 中文 and saving restarts the app at the splash with language 1. Resources then
        // resolve in Chinese, as mine_label_about shows.
        AppHost.tap(AppHost.byText("中文"))
        AppHost.tap(AppHost.byId("save_sl"))
        assertTrue(AppHost.until { top() is SplashMainActivity })
        assertEquals(1, UserSettings.Account.language)
        assertEquals("关于", RuntimeEnvironment.getApplication().getString(R.string.mine_label_about))
    }

    @Test
    fun aboutDocumentsAndPersonalisation() {
        openProfile()
        AppHost.tap(AppHost.byId("about_rl"))
        assertTrue(AppHost.until { top() is AboutActivity })
        val privacy = UserSettings.Account.isUserPrivacy
        // Only the flip is checked, so the test holds whatever value the setting started with.
        AppHost.tap(AppHost.byId("clean_sb"))
        assertEquals(!privacy, UserSettings.Account.isUserPrivacy)
        AppHost.tap(AppHost.byId("policy_rl"))
        assertTrue(AppHost.until { top() is BrushWebActivity })
        assertTrue((AppHost.top() as BrushWebActivity).webUrl.endsWith("getDocument?type=PrivacyPolicy&lang=en"))
    }

    @Test
    fun webPageBackGoesThroughItsHistory() {
        openProfile()
        // Opened by route with web_url and title extras; the title must appear on the screen.
        ARouter.getInstance().build("/module_mine/ui/splash/BrushWebNoScrollActivity")
            .withString("web_url", "http://support.example/a").withString("title", "Report").navigation(AppHost.top())
        assertTrue(AppHost.until { top() is BrushWebNoScrollActivity })
        assertTrue(AppHost.texts().contains("Report"))
        val web = AppHost.views().filterIsInstance<WebView>().single()
        // After a followed link, the first back returns the WebView to page a without closing the
        // screen; only the second back leaves for the profile.
        AppHost.followLink("http://support.example/b")
        AppHost.pressBack()
        assertTrue(top() is BrushWebNoScrollActivity)
        assertEquals("http://support.example/a", web.url)
        AppHost.pressBack()
        assertTrue(AppHost.until { top() is MineMainActivity })
    }
}
