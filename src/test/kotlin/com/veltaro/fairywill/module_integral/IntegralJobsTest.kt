/*
 * Runs the points module end to end: the balance, the rules link, task progress, coupon prices and
 * stock, exchanges on offered sites, exchange records and refreshing the total. openPoints
 * registers an account, awards points inside the backend lock, stores a session, copies the total
 * as the profile tab would through memberInfo, launches, then routes to the points screen. tab
 * taps a numbered tab and waits for a shown, non-empty list on that page. redeem builds on tab 2
 * to pick a coupon and a site, and either confirms or leaves the confirm dialog open. Backend
 * point reads are always taken under synchronized(backend).
 */
package com.veltaro.fairywill.module_integral

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.maue.LiveBus
import com.veltaro.fairywill.AppHost
import com.veltaro.fairywill.module_integral.activity.IntegralMainActivity
import com.veltaro.fairywill.module_integral.fragment.IntegralFragment
import org.ixnorix.lib_net.config.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The points jobs, on the points tab as the module's own launcher path opens it after a login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-w360dp-h1280dp")
class IntegralJobsTest {

    /**
     * A getter, so each use reads AppHost's current backend.
     */
    private val backend get() = AppHost.backend
    private lateinit var accountId: String

    @Before
    fun setUp() = AppHost.prepare()

    @After
    fun tearDown() = AppHost.end()

    /** Logged in (stored session) with [acts] earned; the points tab opened by its launcher path. */
    private fun openPoints(email: String, vararg acts: Pair<String, Int>) {
        accountId = backend.registerAccount(email, "abc12345")
        // Awards are added under the backend's lock, the same lock every points read in these
        // tests takes.
        synchronized(backend) { acts.forEach { backend.store.award(accountId, it.first, it.second) } }
        // A stored token and account id make the app start already logged in.
        Settings.Account.token = backend.openSession(accountId)
        Settings.Account.loginAccountId = accountId
        // Runs before launch so the stored total and the posted flag are in place when the points
        // screen first reads them.
        memberInfo()
        val splash = AppHost.launch()
        assertTrue(AppHost.until(10) { splash.isFinishing })
        ARouter.getInstance().build("/module_integral/ui/splash/IntegralMainActivity.java").navigation()
        // runCatching because looking up the top activity can fail while screens change.
        assertTrue(AppHost.until(5) { runCatching { AppHost.top() }.getOrNull() is IntegralMainActivity })
    }

    /** The profile tab's part (module_mine): getMemberInfo's total stored, INTEGRAL_Set_NUM posted. */
    private fun memberInfo() {
        // Mirrors the profile tab: the backend total is copied to the phone's stored total, then
        // the INTEGRAL_Set_NUM flag is posted.
        UserSettings.Account.userIntergralTotal = synchronized(backend) { backend.store.points(accountId) }
        LiveBus.getDefault().post("INTEGRAL_Set_NUM", true)
    }

    /**
     * single() fails the test when the points screen holds no IntegralFragment or more than one.
     */
    private fun points() = (AppHost.top() as IntegralMainActivity).supportFragmentManager.fragments.filterIsInstance<IntegralFragment>().single()

    /** Taps the tab's title and waits for its list; the page's visible texts. */
    private fun tab(n: Int): List<String> {
        // n is 1-based, so tab 2 taps the smoothtab child at index 1.
        AppHost.tap((AppHost.byId("smoothtab") as ViewGroup).getChildAt(n - 1))
        // A lambda, so the page view is looked up again on every poll.
        val page = { points().fragments[n - 1].requireView() }
        assertTrue(AppHost.until { AppHost.views(page()).any { it is androidx.recyclerview.widget.RecyclerView && it.isShown && it.childCount > 0 } })
        return AppHost.texts(page())
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun tapText(text: String) = AppHost.tap(AppHost.byText(text))

    /**
     * && binds tighter than ||, so this passes when the latest toast has the text or the text is
     * on screen.
     */
    private fun toasted(text: String) = AppHost.until { ShadowToast.shownToastCount() > 0 && ShadowToast.getTextOfLatestToast() == text || AppHost.texts().contains(text) }

    /** Tab 2: the [n]-th coupon's exchange on [site], confirmed. */
    private fun redeem(n: Int, site: String, confirm: Boolean = true) {
        tab(2)
        // n is 1-based over all exchange buttons in view order.
        AppHost.tap(AppHost.views().filter { it.id == R.id.tv_exchange }[n - 1])
        assertTrue(AppHost.until { AppHost.texts().contains(site) })
        tapText(site)
        AppHost.tap(AppHost.byId("save_sl"))
        assertTrue(AppHost.until { AppHost.texts().contains(string(R.string.integral_dialog_1)) })
        // With confirm false the dialog stays open, which lets a caller subscribe to events before
        // it confirms.
        if (confirm) tapText(string(R.string.integral_dialog_1))
    }

    /**
     * Text of the clipboard's first item, or null when nothing has been copied.
     */
    private val clip get() = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun myPointsAndTheRulesPage() {
        ARouter.openLog()
        openPoints("pia@example.com", "bind" to 50, "online" to 10)
        // The two awards, 50 and 10, make the shown total 60.
        assertEquals("60", (AppHost.byId("total_integral") as TextView).text.toString())
        AppHost.tap(AppHost.byId("tv_integral_rules"))
        val rules = "/module_mine/ui/splash/BrushWebNoScrollActivity"
        // Passes when the rules screen opened or, with ARouter logging turned on above, when the
        // log mentions its route.
        assertTrue(AppHost.top().javaClass.simpleName == "BrushWebNoScrollActivity" || ShadowLog.getLogs().any { it.msg.contains(rules) })
    }

    @Test
    fun tasksShowTheirProgress() {
        openPoints("tia@example.com", "bind" to 50, "share" to 20)
        // Four tasks of three texts each (name, points, state) make up the first twelve; the
        // awarded tasks show Completed.
        assertEquals(
            listOf("Bind a toothbrush", "+50", "Completed", "Brush with the app connected", "+10", "Go", "Share a weekly report", "+20", "Completed", "Send feedback", "+10", "Go"),
            tab(1).take(12),
        )
    }

    @Test
    fun couponsShowPriceStockAndWhatIsAffordable() {
        openPoints("cal@example.com", "bind" to 50, "online" to 10)
        val texts = tab(2)
        assertTrue(texts.containsAll(listOf("\$5 brush head coupon", "Needs 60 points", "\$10 toothbrush coupon", "Needs 150 points", "Travel case coupon", "Sold out")))
        // With 60 points, only the 60-point coupon is fully opaque; the one that costs too much
        // and the sold-out one are dimmed to 0.2.
        assertEquals(listOf(1f, 0.2f, 0.2f), AppHost.views().filter { it.id == R.id.tv_exchange }.map { it.alpha })
    }

    @Test
    fun exchangeSpendsPointsOnAnOfferedSiteAndIsRefusedWhenShort() {
        openPoints("eli@example.com", "bind" to 50, "share" to 20)
        tab(2)
        AppHost.tap(AppHost.views().first { it.id == R.id.tv_exchange })
        // Choosing a site the coupon is not offered on is refused with the integral_dialog_10
        // toast.
        tapText("www.amazon.de")
        assertTrue(toasted(string(R.string.integral_dialog_10)))
        redeem(1, "www.amazon.com")
        assertTrue(AppHost.until { AppHost.texts().contains(string(R.string.integral_8)) })
        // 70 points minus the 60-point coupon leaves 10 on the backend.
        assertEquals(10, synchronized(backend) { backend.store.points(accountId) })
        tapText(string(R.string.integral_8))
        // The copied code is 10 characters long, and the last outside intent opens the site's
        // coupon page ending with that code.
        assertTrue(clip!!.length == 10 && AppHost.outside.last().dataString == "https://www.amazon.com/coupon/$clip")

        // The stored total is still 70 until the profile tab reloads it: the backend refuses.
        redeem(1, "www.amazon.com")
        assertTrue(toasted("not enough points"))
        // The refused exchange leaves the backend at 10.
        assertEquals(10, synchronized(backend) { backend.store.points(accountId) })
    }

    @Test
    fun exchangeRecordsReopenTheCoupon() {
        openPoints("rob@example.com", "bind" to 50, "share" to 20)
        redeem(1, "www.amazon.co.uk")
        assertTrue(AppHost.until { AppHost.texts().contains(string(R.string.integral_8)) })
        tapText(string(R.string.integral_dialog_11))
        val records = tab(3)
        assertTrue(records.contains("\$5 brush head coupon"))
        AppHost.tap(AppHost.views().first { it.id == R.id.tv_buy })
        assertTrue(AppHost.outside.last().dataString!!.startsWith("https://www.amazon.co.uk/coupon/"))
        // Reopening a record opens the same site's coupon page, with its code copied again.
        assertEquals(AppHost.outside.last().dataString!!.substringAfterLast('/'), clip)
    }

    @Test
    fun totalRefreshesAfterAnExchange() {
        openPoints("tom@example.com", "bind" to 50, "share" to 20)
        redeem(1, "www.amazon.com", confirm = false)
        // Starting at -1 means asked turns positive only after the observer has run at least
        // twice.
        var asked = -1
        LiveBus.getDefault().subscribe("INTEGRAL_UPDRADE_NUM", null, Boolean::class.java)!!.observeForever { asked++ }
        tapText(string(R.string.integral_dialog_1))
        // The exchange must both post INTEGRAL_UPDRADE_NUM and show its success text.
        assertTrue(AppHost.until { asked > 0 && AppHost.texts().contains(string(R.string.integral_8)) })
        // Copying the total again from the backend is what brings the shown total down to 10.
        memberInfo()
        assertEquals("10", (AppHost.byId("total_integral") as TextView).text.toString())
    }
}
