package com.veltaro.fairywill

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import com.necer.calendar.BaseCalendar
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.db.database
import org.joda.time.LocalDate
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltaro.fairywill.main.MainActivity
import com.veltaro.fairywill.module_home.fragment.adapter.DeviceMainAdapter
import cn.jpush.android.service.JPushMessageReceiver
import com.clj.fastble.sim.BrushRecord
import com.clj.fastble.sim.Radio
import com.blankj.utilcode.util.GsonUtils
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.createUserSetting
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import org.koin.core.context.GlobalContext
import com.clj.fastble.sim.SimBrush
import com.clj.fastble.utils.HexUtil
import com.google.gson.JsonObject
import com.telvedor.lib_base.db.DeviceDto
import kotlinx.coroutines.runBlocking
import org.ixnorix.lib_net.config.Settings
import org.junit.Assert.assertTrue
import com.telvedor.lib_base.util.AppManager
import java.io.File
import java.time.Duration
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import stub.backend.BackendServer
import stub.backend.DeviceRoutes

/**
 * The host's part of a phone, shared by the tests and the start runner: the backend stand-in on
 * this machine with the app pointed at it, the app's signing certificate, the permissions a user
 * allows, an empty radio; and a user's hands on the screen on top.
 */
object AppHost {

    /** One server per class loader: the app reads its address once, when the network layer loads. */
    val backend: BackendServer by lazy { BackendServer().start().useForApp() }

    val permissions = arrayOf(
        Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
    )

    fun prepare() {
        // The server outlives a test; its firmware and report settings are the test's.
        synchronized(backend) { backend.firmware.firmwares.clear(); backend.messages.webReports = true }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        shadowOf(app).grantPermissions(*permissions)
        Radio.reset()
        // A new process has seen no brushing (the app sets this on a brushing's first live frame and keeps it).
        UserUtil.brushState = 0
        // A phone low on memory: Room then keeps the app's one database (built once per process) on a
        // single connection, which stays on the file that the first test's folder held.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setIsLowRamDevice(true)
        // Free storage (1 GB), which a download checks before it starts.
        ShadowStatFs.registerStats("/", 1 shl 18, 1 shl 18, 1 shl 18)
    }

    /** A new account with a stored session, as a login leaves it: the app signs in by itself when it starts. */
    fun signedIn(role: String = "user"): String {
        prepare()
        val accountId = backend.registerAccount("ann${System.nanoTime()}@example.com", "abc12345", role)
        Settings.Account.token = backend.openSession(accountId)
        Settings.Account.loginAccountId = accountId
        return accountId
    }

    /**
     * The system's part at a process start that Robolectric leaves out: it creates the content
     * providers the manifest declares (CustomActivityOnCrash's installs the app's crash handler).
     */
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach { info ->
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        }
    }

    /** The activities the host runs, the top last, each with the one that asked for its result. */
    private class Page(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Activity?, val requestCode: Int)

    private val pages = mutableListOf<Page>()

    /** What the app asked other apps to open (a link for the browser): recorded, not run. */
    val outside = mutableListOf<Intent>()

    /** Starts the app's launcher activity, as tapping its icon does. */
    fun launch(): Activity {
        closeAll()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null, -1)
        settle()
        return top()
    }

    /** Ends every activity the host runs (one the app already destroyed is only dropped). */
    private fun closeAll() {
        pages.reversed().forEach { page -> runCatching { page.controller.pause().stop().destroy() } }
        pages.clear()
    }

    private fun start(intent: Intent, caller: Activity?, requestCode: Int) {
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val below = pages.lastOrNull()?.controller
        below?.pause()
        pages.add(Page(Robolectric.buildActivity(screen, intent).setup(), intent, caller, requestCode))
        below?.stop()
    }

    /**
     * The activity manager's part: starts the activities the app asked for, closes the finished
     * ones, hands results back to their callers and resumes what is uncovered.
     */
    fun settle() {
        val app = RuntimeEnvironment.getApplication()
        val instrumentation = shadowOf(app)
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = instrumentation.nextStartedActivityForResult
            val finished = pages.lastOrNull { it.controller.get().isFinishing }
            when {
                started != null && started.intent.action == Intent.ACTION_VIEW && started.intent.component == null -> outside += started.intent
                started != null && app.packageManager.resolveActivity(started.intent, 0) == null ->
                    asked += Page(pages.last().controller, started.intent, pages.last().controller.get(), started.requestCode)
                started != null -> start(started.intent, pages.lastOrNull()?.controller?.get(), started.requestCode)
                finished != null -> close(finished)
                else -> return
            }
        }
    }

    /** What the app asked of the phone's own apps (picture picker, crop, camera): not part of the app. */
    private val asked = mutableListOf<Page>()

    /**
     * The user answers the last such request with [pictures]: the gallery or the picture selector
     * hands them over, the crop or camera app writes the picture to the place the app gave.
     */
    fun answer(vararg pictures: File) {
        val request = asked.removeLastOrNull() ?: error("the app asked for no picture")
        val intent = request.intent
        val selector = SelectorProviders.getInstance().selectorConfig
        when {
            intent.component?.className?.startsWith("com.luck.picture") == true -> {
                selector.onResultCallListener.onResult(ArrayList(pictures.map { LocalMedia.generateLocalMedia(it.path, "image/jpeg").apply { realPath = it.path } }))
                waitFor(0)
                return
            }
            intent.action == Intent.ACTION_PICK -> {
                shadowOf(request.caller!!).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pictures[0])))
            }
            else -> {
                val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
                // the crop app reads the picture it was given (a file, or the camera's content:// image); the camera takes one
                val picture = intent.data?.let { app().contentResolver.openInputStream(it)!!.use { s -> s.readBytes() } } ?: pictures[0].readBytes()
                shadowOf(app().contentResolver).registerInputStreamSupplier(output) { picture.inputStream() }
                shadowOf(request.caller!!).receiveResult(intent, Activity.RESULT_OK, null)
            }
        }
        waitFor(0)
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /** The web page on screen follows a link to [url]: the web view's history grows by it. */
    fun followLink(url: String) {
        val web = views().filterIsInstance<WebView>().last()
        if (!web.canGoBack()) shadowOf(web).pushEntryToHistory(web.url)
        shadowOf(web).pushEntryToHistory(url)
        web.loadUrl(url)
        waitFor(0)
    }

    private fun close(page: Page) {
        val activity = page.controller.get()
        val wasTop = pages.last() == page
        pages.remove(page)
        page.controller.pause()
        if (page.caller != null && page.requestCode >= 0 && !page.caller.isDestroyed) {
            val result = shadowOf(activity)
            shadowOf(page.caller).receiveResult(page.intent, result.resultCode, result.resultIntent)
        }
        if (wasTop) pages.lastOrNull()?.controller?.restart()?.resume()
        page.controller.stop().destroy()
    }

    /** Lets the main looper's clock run on, as a user who waits, and the app's network replies land. */
    fun waitFor(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        repeat(10) {
            Thread.sleep(30)
            settle()
        }
    }

    /** A dashboard's start button: its label shows for a second after the screen opens, and the second tap acts. */
    fun tapStart() {
        waitFor(2500)
        repeat(2) { tap(byId("start_sl")); waitFor(1000) }
    }

    /** The start button of a dashboard whose brush is away offers guided brushing, which the user takes. */
    fun takeGuidedBrushing() {
        tapStart()
        assertTrue("${texts()}", until(5) { "Guided brushing" in texts() })
        tap(byText("Guided brushing"))
    }

    /** A 110 s session of the signed-in account, begun [minutesAgo] minutes back, that a brush stored away from the phone. */
    fun awayRecord(minutesAgo: Int) = BrushRecord(
        System.currentTimeMillis() / 1000 - minutesAgo * 60, 1, 110, 120, listOf(30, 30, 25, 25), listOf(100, 100, 83, 83),
        listOf(2, 0, 1, 0), 2, 80, testId = Settings.Account.loginAccountId.toLong(),
    )

    /** Waits, in real time, up to [seconds] for [condition]. */
    fun until(seconds: Int = 5, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            settle()
        }
        return condition()
    }

    /**
     * The process ends: what lives in it for the app's lifetime goes with it, so the next test's
     * application starts Koin and ARouter afresh and its first screen installs the token listener.
     */
    fun end() {
        closeAll()
        stopKoin()
        org.ixnorix.lib_net.http.listener.TokenListenerUtil.getInstance()?.listener = null
        for (router in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            router.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        // A new process starts the downloader afresh, on a database in the next test's folder (the app
        // deletes its databases when it starts, so the old one is gone).
        for ((name, field) in listOf("core.AriaManager" to "INSTANCE", "core.AriaConfig" to "Instance",
                "orm.DelegateWrapper" to "INSTANCE", "orm.SqlHelper" to "INSTANCE")) {
            val instance = Class.forName("com.arialyy.aria.$name").getDeclaredField(field).apply { isAccessible = true }
            (instance.get(null) as? SQLiteOpenHelper)?.close()
            instance.set(null, null)
        }
    }

    /**
     * Set-up of [brush] bound to the logged-in account as the home tab's binding leaves it: the server's
     * binding (its head in use for [headDays]), the brush's account, the app's device row and its settings.
     */
    fun bound(brush: SimBrush, name: String = brush.model, headDays: Int = 0): DeviceDto {
        val accountId = Settings.Account.loginAccountId
        val rid = "${accountId}-${brush.mac.replace(":", "")}"
        val start = System.currentTimeMillis() / 1000 - headDays * 86_400L
        synchronized(backend) {
            backend.store.bindingsOf(accountId) += JsonObject().apply {
                DeviceRoutes.DEFAULTS.forEach { (k, v) -> addProperty(k, v) }   // the plan and settings a new binding has
                addProperty("rid", rid); addProperty("accountId", accountId); addProperty("deviceMac", brush.mac.replace(":", ""))
                addProperty("deviceModel", brush.model); addProperty("deviceName", name); addProperty("devicePic", "${brush.model}-01")
                addProperty("identifyCode", brush.hardwareRevision); addProperty("brushStartUsageTime", "$start")
            }
        }
        brush.boundAccount = HexUtil.hexStringToBytes("00" + accountId.toLong().toString(16))
        val device = DeviceDto(null, brush.model, brush.mac, name, 0, java.text.SimpleDateFormat("yyyy-MM-dd").format(start * 1000), "",
            "${brush.model}-01", rid, brush.model, brush.hardwareRevision, "", accountId, start)
        val db = GlobalContext.get().koin.get<HomeDBViewModel>()
        runBlocking { db.saveDevice(device); db.saveUserSetting(createUserSetting(brush.mac)) }
        return device
    }

    /**
     * Starts the app and waits for the home tab's first reload of the bound brushes to end, the cards
     * of [macs] listed: rows a test stores after it are not replaced by it.
     */
    fun launchHome(vararg macs: String) {
        launch()
        check(until(15) { top() is MainActivity && homeCards().map { it.deviceMac }.containsAll(macs.toList()) }) { "the home tab lists no card of ${macs.toList()}" }
    }

    /** The devices the home tab's list shows. */
    fun homeCards(): List<DeviceDto> = views().filterIsInstance<RecyclerView>().flatMap { (it.adapter as? DeviceMainAdapter)?.data.orEmpty() }

    /** What the dashboard's sync leaves of a session of [mac] at [time] (until the dashboards are in the
     *  build): the record in the phone and on the server, under [rid]. */
    fun synced(mac: String, time: String, rid: String) {
        val accountId = Settings.Account.loginAccountId
        runBlocking {
            database.reportDao.insertOrReplaceReports(arrayOf(ReportDto(null, time, 1, 118, 80, 70, 30, 30, 29, 29, 2, 0, 0, 0, mac,
                accountId, 0, 0, 0, 0, 1, 1, rid, 0, 0, 0, 0L, 120, 0, 88)))
        }
        synchronized(backend) { backend.store.recordsOf(accountId)[rid] = JsonObject().apply { addProperty("rid", rid); addProperty("deviceMac", mac) } }
    }

    /** The user taps [day] on the screen's calendar, first swiping back a page when it isn't shown. */
    fun pickDay(day: LocalDate) {
        val calendar = views().filterIsInstance<BaseCalendar>().last()
        fun touch(x0: Float, x1: Float, y: Float) {
            val t = SystemClock.uptimeMillis()
            calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0))
            calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y, 0))
            waitFor(300)
        }
        if (day !in calendar.getCurrPagerDateList()) touch(10f, calendar.width - 10f, 10f)
        val i = calendar.getCurrPagerDateList().indexOf(day)
        touch((i % 7 + 0.5f) * calendar.width / 7, (i % 7 + 0.5f) * calendar.width / 7, (i / 7 + 0.5f) * calendar.weekHeight)
    }

    /** Taps the home card of a bound child brush: as HomeFragment does, the game opens by its route. */
    fun openCard(mac: String) {
        val db = GlobalContext.get().koin.get<HomeDBViewModel>()
        val device = runBlocking { db.queryDeviceByMac(mac) } ?: error("no device $mac is bound")
        val setting = runBlocking { db.queryUserSetting(mac) ?: createUserSetting(mac).also { db.saveUserSetting(it) } }
        ConstantUtil.sending = true
        ARouter.getInstance().build("/module_child/ui/ChildGameActivity.java")
            .withString("deviceStr", GsonUtils.toJson(device))
            .withString("settingInfoStr", GsonUtils.toJson(setting))
            .navigation()
        settle()
    }

    /** The activity on top. */
    fun top(): Activity = pages.lastOrNull()?.controller?.get() ?: AppManager.currentActivity()

    fun root(activity: Activity = top()): View = activity.window.decorView

    /** The visible views of the screen, popups included, depth first. */
    fun views(view: View = root()): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    fun texts(view: View = root()): List<String> =
        views(view).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf { text -> text.isNotBlank() } }

    /** The visible views of the dialog on top, a window of its own, if one shows. */
    fun dialogViews(): List<View> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { views(it) } ?: emptyList()

    fun byId(name: String): View {
        val activity = top()
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        return (views() + dialogViews()).lastOrNull { it.id == id } ?: error("no visible view with id $name")
    }

    fun byText(text: String): View =
        (views() + dialogViews()).lastOrNull { (it as? TextView)?.text?.toString() == text } ?: error("no visible view with text $text")

    /** Taps [view] as a finger does: the nearest view it sits in that takes touches gets the tap, and a disabled one does nothing. */
    fun tap(view: View) = touch(view) { it.performClick() }

    /** A long press on [view], taken as a tap is; a view without a long press handles it as a tap when the finger lifts. */
    fun hold(view: View) = touch(view) { if (!(it.isLongClickable && it.performLongClick())) it.performClick() }

    private fun touch(view: View, act: (View) -> Unit) {
        var target: View? = view
        while (target != null && !target.isClickable && !target.isLongClickable) target = target.parent as? View
        checkNotNull(target) { "nothing there takes a touch: neither $view nor a view it sits in is clickable" }
        if (target.isEnabled) act(target)
        waitFor(0)
    }

    fun type(view: View, text: String) {
        (view as EditText).setText(text)
        waitFor(0)
    }

    /** The app ending its process (System.exit), which the host refuses so that it lives on. */
    class ProcessExit(val status: Int) : SecurityException("the app ended its process (exit $status)")

    /**
     * Runs [block] with the host refusing the app's System.exit, as a phone's system would start the
     * app again; returns the exit the app asked for, or null.
     */
    @Suppress("DEPRECATION", "removal")
    fun keepingProcess(block: () -> Unit): ProcessExit? {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw ProcessExit(status)
            override fun checkPermission(perm: java.security.Permission) {}
        })
        return try {
            block()
            null
        } catch (e: ProcessExit) {
            e
        } finally {
            System.setSecurityManager(null)
        }
    }

    /** An uncaught exception on the main thread, handed to the handler the app installed. */
    fun crash(error: Throwable) =
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Looper.getMainLooper().thread, error)

    /** A push notification that arrives or that the user opens ([opened]), with its extras JSON. */
    fun push(opened: Boolean, extras: String) {
        val app = RuntimeEnvironment.getApplication()
        val action = if (opened) JPushMessageReceiver.NOTIFICATION_OPENED else JPushMessageReceiver.NOTIFICATION_ARRIVED
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra("extras", extras))
        settle()
    }

    /** The system recreates the screen on top, as on a rotation: its saved state goes to a new instance. */
    fun recreate() {
        pages.last().controller.recreate()
        settle()
    }

    /** The back key, down and up, as the phone hands it to the activity on top. */
    fun pressBack() {
        val activity = top()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitFor(0)
    }
}
