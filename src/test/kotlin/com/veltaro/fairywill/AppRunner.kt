/*
 * Drives the app from a text script as a user would. run() reads the steps file and applies the
 * leading language steps before AppHost.prepare. It then launches the app, hands each remaining
 * step to perform and prints the resulting state with show. perform splits a step into words and
 * sends it to AppHost, the simulated backend, a SimBrush or the local database, and always ends
 * with AppHost.settle. Brushes and accounts that steps create are kept in maps so later steps can
 * name them, and show keeps counters of what it has already printed so each step reports only what
 * is new.
 */
package com.veltaro.fairywill

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Process
import android.util.Log
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.sim.Radio
import com.clj.fastble.sim.SimBrush
import com.google.gson.JsonObject
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.ReportDto
import com.telvedor.lib_base.db.database
import com.telvedor.lib_base.ext.createUserSetting
import kotlinx.coroutines.runBlocking
import org.ixnorix.lib_net.config.Settings
import com.lxj.xpopup.core.BasePopupView
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.ext.currentPopup
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.pop.RootMsgPopup
import com.unity3d.player.UnityPlayer
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import java.io.File
import org.koin.core.context.GlobalContext
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

/**
 * The start runner: boots the app as Android does (MyApp, then the launcher activity) on the
 * host of [AppHost], follows the steps of the file named by `-Dsteps=…` and after each step prints
 * the screen on top and saves a PNG of it to target/run/. Steps, one a line (`#` comments):
 * `language zh|en` (first), `tap id <id> [n-th]`, `tap text <text>`, `tap first <text>` (a finger's tap: the nearest
 * clickable view takes it, a disabled one ignores it), `hold id|text|first …` (a long press, in the form of tap), `type <id> <text…>`,
 * `back`, `launch`, `wait <ms>`, `go <ARouter path>`, `code <id> <phone|e-mail>`, `account <email> <password> [role, e.g. testUser]`,
 * `expire`, `award <email> <taskType> <points>`, `points <email>`, `link <url>` (the web page follows a link),
 * `pick <name…>` (the user picks pictures in the picker, crop or camera app the app opened),
 * `brush add <model> <mac>`, `brush press|away <mac>`, `brush brush <mac> <mode> <seconds>`,
 * `brush battery <mac> <percent>`, `brush charging <mac> on|off`, `facebook continue|cancel|fail`,
 * `push arrive|open <extras JSON>`, `crash`, `brush bound <mac> [head days]` (set up as bound to the
 * logged-in account).
 * `bound <mac> <name>` (the home flow bound that brush), `card <mac>` (its home card is tapped),
 * `unity <method> [args…]` (the game calls the app; the app's messages to the game are printed).
 * `brush home <mac>` (the binding and local rows the home list leaves), `brush connect <mac>`;
 * `go <path> [key=value…]` opens a screen by its ARouter path with string extras, as its callers do.
 * `device <model> <mac>` (the home tab's part for a bound brush: settings row, stored MAC and family, connect).
 * `record <mac> <days ago>` (the phone holds a record of that brush it never uploaded).
 * `brush add <model> <mac> [hardware revision]` (e.g. SL1.0, a custom-OTA brush), `firmware <model> <hardware> <version> [test]`
 * (the backend holds that firmware file, a test one only for test accounts).
 * `reports web|app` (weekly reports come with a web page, or without one for the app's own week screen).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {

    /**
     * Screenshots go here as NN-step.png, and generated pictures go to its pictures subfolder.
     */
    private val shots = File("target/run")
    /**
     * Keyed by the upper-cased MAC, so a step may write the MAC in either case.
     */
    private val brushes = mutableMapOf<String, SimBrush>()
    /**
     * E-mail to the account id that registerAccount returned, read back through accountOf.
     */
    private val accounts = mutableMapOf<String, String>()
    /**
     * How many AppHost.outside intents show has already printed.
     */
    private var outsideSeen = 0
    /**
     * The popup that was current at the last show, so a popup that is still up is not printed
     * again as a new toast.
     */
    private var lastToast: RootMsgPopup? = null
    /**
     * ShadowToast's count at the last print, so a plain toast is reported once.
     */
    private var plainToasts = 0
    /**
     * Index into ShadowLog's logs; earlier entries, including those from before the launch, are
     * never printed.
     */
    private var logsSeen = 0
    /**
     * How many UnityPlayer messages have been printed so far.
     */
    private var unitySeen = 0
    /**
     * The value of the last unity step; show prints it once and then clears it.
     */
    private var unityReturn: Any? = null

    @Test
    fun run() {
        // A missing or blank steps property ends the test with the usage line.
        val path = System.getProperty("steps")?.takeIf { it.isNotBlank() }
            ?: return fail("usage: mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dsteps=<steps file>")
        val file = File(path).takeIf { it.isFile } ?: return fail("no steps file $path (from ${File("").absolutePath})")
        // Lines are trimmed before the # test, so indented comment lines are dropped as well.
        val steps = file.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        shots.mkdirs()
        // Only top-level PNGs are deleted, so the shots show just this run, while pictures in the
        // subfolder are reused.
        shots.listFiles { f -> f.name.endsWith(".png") }?.forEach { it.delete() }
        println("== ${file.path}")

        // Only the leading language lines count, and they are applied before prepare so the app
        // starts in that locale; a later one reaches the error in perform.
        val language = steps.takeWhile { it.startsWith("language ") }
        language.forEach { RuntimeEnvironment.setQualifiers(it.substringAfter(' ').trim()) }
        AppHost.prepare()
        // the crash handler's provider (see AppHost.startProviders), only where a run crashes: the handler ends the process
        if (steps.any { it == "crash" }) AppHost.startProviders()
        ARouter.openLog()            // so a navigation to a screen not in the build is logged
        // Log lines from before the launch are skipped by show.
        logsSeen = ShadowLog.getLogs().size
        try {
            AppHost.launch()
            show(0, "launch")
            steps.drop(language.size).forEachIndexed { i, step ->
                val exit = try {
                    // When keepingProcess returns a non-null result for the step, the app is
                    // settled once more under keepingProcess, and the result's message is printed
                    // after the screen.
                    AppHost.keepingProcess { perform(step) }?.also { AppHost.keepingProcess { AppHost.settle() } }
                } catch (e: Throwable) {
                    println("[%02d] %s\n  FAILED: %s".format(i + 1, step, e))
                    e.printStackTrace(System.out)
                    runCatching { show(i + 1, "failed-$step") }
                    throw AssertionError("step ${i + 1} failed: $step: ${e.message}", e)
                }
                // Steps are numbered from 1, because 0 is the launch shot.
                show(i + 1, step)
                exit?.let { println("  ${it.message}; the host keeps it") }
            }
        } finally {
            // Runs on failure too, so the host is always ended.
            AppHost.end()
        }
    }

    private fun perform(step: String) {
        // Words are split on any run of whitespace, so several spaces count as one.
        val words = step.split(Regex("\\s+"))
        // arg(n) is the nth word counted from 0, and a missing word names the step in the error.
        fun arg(n: Int) = words.getOrNull(n) ?: error("missing argument ${n} in: $step")
        // Splits into at most n+1 parts, so the last part keeps its inner spacing: in "type name
        // Ann  Lee", rest(2) is "Ann  Lee".
        fun rest(n: Int) = step.split(Regex("\\s+"), n + 1).getOrNull(n) ?: error("missing text in: $step")
        // For tap and hold, "id <name> <n>" takes the n-th view, counted from 1, with that id
        // among AppHost.views(). "first" takes the first TextView whose whole text equals the
        // rest, and "text" leaves the search to AppHost.byText. The view found goes to tap or to
        // hold.
        when (words[0]) {
            "tap", "hold" -> when (arg(1)) {
                "id" -> words.getOrNull(3)?.let { n -> AppHost.views().filter { it.id == idOf(arg(2)) }[n.toInt() - 1] } ?: AppHost.byId(arg(2))
                "first" -> AppHost.views().first { (it as? TextView)?.text?.toString() == rest(2) }
                "text" -> AppHost.byText(rest(2))
                else -> error("${words[0]} id <id> [n] | ${words[0]} text <text> | ${words[0]} first <text>")
            }.let { if (words[0] == "tap") AppHost.tap(it) else AppHost.hold(it) }
            "type" -> AppHost.type(AppHost.byId(arg(1)), rest(2))
            "back" -> AppHost.pressBack()
            "launch" -> AppHost.launch()
            "go" -> ARouter.getInstance().build(arg(1)).apply {
                // Each key=value word becomes a string extra. The split has a limit of 2, so a
                // value may itself contain "=". A word without "=" has no second part and makes
                // the step throw.
                words.drop(2).map { it.split("=", limit = 2) }.forEach { (k, v) -> withString(k, v) }
            }.navigation()
            "pick" -> AppHost.answer(*words.drop(1).map(::picture).toTypedArray())
            "link" -> AppHost.followLink(arg(1))
            "wait" -> waitFor(arg(1).toLong())
            "code" -> AppHost.type(AppHost.byId(arg(1)), AppHost.backend.lastCode(arg(2)) ?: error("no code was issued to ${arg(2)}"))
            "account" -> accounts[arg(1)] = AppHost.backend.registerAccount(arg(1), arg(2), words.getOrElse(3) { "user" })
            "award" -> synchronized(AppHost.backend) { AppHost.backend.store.award(accountOf(arg(1)), arg(2), arg(3).toInt()) }
            // The profile tab's part (getMemberInfo → stored total → INTEGRAL_Set_NUM) while module_mine is not in the build.
            "points" -> {
                // Read under the same lock on the backend that award uses when it writes.
                UserSettings.Account.userIntergralTotal = synchronized(AppHost.backend) { AppHost.backend.store.points(accountOf(arg(1))) }
                // The posted event makes listeners of INTEGRAL_Set_NUM pick up the stored total.
                LiveBus.getDefault().post("INTEGRAL_Set_NUM", true)
            }
            "expire" -> AppHost.backend.expireSessions()
            "facebook" -> AppHost.tap(AppHost.byText(arg(1).replaceFirstChar { it.uppercase() }))
            "brush" -> brush(words.drop(1))
            "bluetooth" -> Radio.switch(arg(1) == "on")
            "push" -> AppHost.push(arg(1) == "open", rest(2))
            "crash" -> AppHost.crash(IllegalStateException("crash step"))
            "bound" -> AppHost.bound(brushes[arg(1).uppercase()] ?: error("no brush ${arg(1)} was added"), rest(2))
            "card" -> AppHost.openCard(arg(1))
            // A session <days> back at <HH:mm> as the dashboard's sync leaves it; the user taps a date <days> back on
            // the screen's calendar; the user swipes the pager <id> to page <n>.
            "synced" -> AppHost.synced(arg(1), "${org.joda.time.LocalDate.now().minusDays(arg(2).toInt())} ${arg(3)}:00", "${arg(1)}-${arg(2)}-${arg(3)}")
            "day" -> AppHost.pickDay(org.joda.time.LocalDate.now().minusDays(arg(1).toInt()))
            "page" -> (AppHost.byId(arg(1)) as androidx.viewpager.widget.ViewPager).currentItem = arg(2).toInt()
            "unity" -> unityReturn = UnityPlayer.call(arg(1), *words.drop(2).toTypedArray())
            "device" -> device(arg(1), arg(2))
            "record" -> record(arg(1), arg(2).toInt())
            "firmware" -> AppHost.backend.firmware.add(arg(1), arg(2), arg(3), "fw ${arg(3)} ".toByteArray() + ByteArray(1200) { it.toByte() }, words.getOrNull(4) == "test")
            "reports" -> AppHost.backend.messages.webReports = arg(1) == "web"
            "language" -> error("language must come before any other step")
            else -> error("unknown step: $step")
        }
        // Every step ends with settle, so the next step and show see the app after its pending
        // work.
        AppHost.settle()
    }

    /**
     * The id name is resolved against the activity on top when the step runs.
     */
    private fun idOf(name: String) = AppHost.top().resources.getIdentifier(name, "id", AppHost.top().packageName)

    private fun accountOf(email: String) = accounts[email] ?: error("no account $email was added")
    /** A picture on the phone: target/run/pictures/<name>.jpg, a plain coloured square. */
    private fun picture(name: String): File {
        // An existing picture is reused, so the same name always gives the same file.
        val file = File(shots, "pictures/$name.jpg")
        if (!file.exists()) {
            file.parentFile.mkdirs()
            // OR-ing the name's hash into 0xFF000000 keeps the top byte at 0xFF, so the square is
            // always opaque; the same name always gives the same colour.
            val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF000000.toInt() or name.hashCode()) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        return file
    }

    /** The home tab's part for a bound brush: its binding (server and Room), care settings row, MAC and family stored, and the link up. */
    private fun device(model: String, mac: String) {
        val accountId = Settings.Account.loginAccountId
        // The server binding's rid is "b-" plus the MAC, and the Room row below stores the same
        // rid so the two match.
        AppHost.backend.store.bindingsOf(accountId).add(JsonObject().apply { addProperty("rid", "b-$mac"); addProperty("accountId", accountId); addProperty("deviceMac", mac) })
        runBlocking {
            GlobalContext.get().koin.get<HomeDBViewModel>().saveDevice(DeviceDto(null, model, mac, model, 1, "", "", "", "b-$mac", model, "1.3", model, accountId, 0L))
            GlobalContext.get().koin.get<HomeDBViewModel>().saveUserSetting(CusUserSettingDto(null, 1, 1, 1, 1, 1, 1, mac, 1, 0, 0, 1, 0, 0, 0, 0, 0,
                accountId, "2026-12-01", 1, 120, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 0, 1))
        }
        UserSettings.Account.bleMac2 = mac
        // Chosen by prefix: P30 or a model starting with S2 gives 1, a model starting with S3 (for
        // example "S3Pro") gives 2, and any other gives 3; bound() below matches exact model names
        // instead.
        ConstantUtil.packetSize = if (model == "P30" || model.startsWith("S2")) 1 else if (model.startsWith("S3")) 2 else 3
        BleUtil.connect(mac)
    }

    private fun brush(w: List<String>) {
        // Every form needs at least a second word, either the model or the MAC.
        if (w.size < 2) error("brush add|press|brush|battery|charging|away …")
        if (w[0] == "add") {
            // The hardware revision defaults to "1.3". The brush is stored only after enterRange,
            // so it is already in range when later steps use it.
            brushes[w[2].uppercase()] = SimBrush(w[1], w[2], hardwareRevision = w.getOrElse(3) { "1.3" }).enterRange()
            return
        }
        // Every form other than add names its brush by the MAC in the second word.
        val brush = brushes[w[1].uppercase()] ?: error("no brush ${w[1]} was added")
        when (w[0]) {
            "press" -> brush.press()
            "brush" -> brush.brush(w[2].toInt(), w[3].toInt())
            "battery" -> brush.setBattery(w[2].toInt())
            "charging" -> brush.setCharging(w[2] == "on")
            "away" -> brush.leaveRange()
            "bound" -> AppHost.bound(brush, headDays = w.getOrNull(2)?.toInt() ?: 0)
            "home" -> bound(brush)
            "connect" -> {
                // BleUtil is given the top activity and the application before connecting.
                BleUtil.getInstance(AppHost.top(), AppHost.top().application)
                BleUtil.connect(brush.mac)
            }
            else -> error("unknown brush step: ${w[0]}")
        }
    }

    /** A record of [mac]'s brushing [daysAgo] days ago that the phone holds and never uploaded (sync state 0). */
    private fun record(mac: String, daysAgo: Int) {
        // Seconds since the epoch. The day count is multiplied by a Long, so large counts cannot
        // overflow Int; 2 days ago is 172,800 seconds earlier.
        val time = System.currentTimeMillis() / 1000 - daysAgo * 86_400L
        // Formatted in the default time zone from the same instant, converted back to
        // milliseconds.
        val day = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time * 1000)
        runBlocking {
            database.reportDao.insertOrReplaceReports(arrayOf(ReportDto(null, day, 1, 120, 80, 90, 30, 30, 30, 30, 0, 0, 0, 0,
                mac, Settings.Account.loginAccountId, 80, 80, 80, 80, 0, 0, "r$time", 0, 0, 0, time, 120, 0, 85)))
        }
    }

    /** What the home list leaves for a bound brush: the server's binding (rid = the MAC's digits), the local rows, the packet size. */
    private fun bound(brush: SimBrush) {
        val account = Settings.Account.loginAccountId
        // Turns "AA:BB:CC:DD:EE:FF" into "AABBCCDDEEFF", which is used as both the rid and the
        // deviceMac below.
        val rid = brush.mac.replace(":", "")
        AppHost.backend.store.bindingsOf(account) += JsonObject().apply {
            addProperty("rid", rid); addProperty("accountId", account); addProperty("deviceMac", rid); addProperty("deviceModel", brush.model)
        }
        runBlocking {
            database.deviceDao.insertDevices(arrayOf(DeviceDto(null, brush.model, brush.mac, brush.model, 1, "", "", "", rid, brush.model, "1.0", "", account, 0L)))
            database.userSettingDao.insertSettings(arrayOf(createUserSetting(brush.mac)))
        }
        // Exact model names only: P30 and S2 give 1, S3 gives 2, and any other gives 3.
        ConstantUtil.packetSize = when (brush.model) { "P30", "S2" -> 1; "S3" -> 2; else -> 3 }
        UserSettings.Account.bleMac = brush.mac
        // A firmware of "1.3" gives [1, 3]; a part that is not a number makes the step throw.
        ConstantUtil.codeList = brush.firmware.split(".").map { it.toInt() }.toMutableList()   // read from its advertisement
    }

    /** A user's wait: the looper clock and real time (the app's Rx timers run on it) go on together. */
    private fun waitFor(millis: Long) {
        // Waits in slices of at most 300 ms, so 700 ms becomes 300, 300 and 100. Because this is a
        // do-while loop, "wait 0" still makes one call with 0.
        var left = millis
        do {
            val chunk = minOf(left, 300L)
            AppHost.waitFor(chunk)
            left -= chunk
        } while (left > 0)
    }

    private fun show(n: Int, step: String) {
        println("[%02d] %s".format(n, step))
        // An activity that throws, is destroyed or is finishing counts as no screen.
        val activity = runCatching { AppHost.top() }.getOrNull()?.takeUnless { it.isDestroyed || it.isFinishing }
        if (activity == null) println("  screen: none (the app has no open activity)")
        else {
            println("  screen: ${activity.javaClass.name}")
            val views = AppHost.views()
            // Toast popups are left out here because they are printed as toasts below.
            views.filter { it is BasePopupView && it !is RootMsgPopup }.forEach { println("  popup: ${it.javaClass.name}") }
            // Only the latest dialog is printed, and only while it is still showing.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                println("  dialog: ${it.javaClass.name} ${it.window?.decorView?.let(AppHost::texts) ?: ""}")
            }
            println("  texts: ${AppHost.texts()}")
            // Toast popups in the view tree plus the current popup, unless it is the one already
            // printed last time; distinct drops the current popup when it is also in the tree.
            val toasts = views.filterIsInstance<RootMsgPopup>() + listOfNotNull(currentPopup?.takeIf { it !== lastToast })
            toasts.distinct().forEach { println("  toast: ${it.txt}") }
            // Any run of unsafe characters becomes one underscore and the name is cut to 48
            // characters, so step 3 "tap text Log in" gives "03-tap_text_Log_in.png".
            val file = File(shots, "%02d-%s.png".format(n, step.replace(Regex("[^A-Za-z0-9._-]+"), "_").take(48)))
            save(activity, file)
            println("  png: ${file.path}")
        }
        // Only intents added since the last show are printed.
        AppHost.outside.drop(outsideSeen).forEach { println("  opened outside the app: ${it.action} ${it.dataString}") }
        outsideSeen = AppHost.outside.size
        if (ShadowProcess.wasKilled(Process.myPid())) println("  the app killed its process")
        // The killed flag is cleared so a kill is reported only once.
        ShadowProcess.clearKilledProcesses()
        lastToast = currentPopup
        unityReturn?.let { println("  returns: $it") }
        unityReturn = null
        // Messages are copied before dropping the ones already printed, and the count is saved
        // afterwards.
        UnityPlayer.messages.toList().drop(unitySeen).forEach { println("  unity: ${it.method} ${it.arg}") }
        unitySeen = UnityPlayer.messages.size
        // A plain Android toast is printed only when the shown count has grown; only the latest
        // text is printed, even if several toasts were shown.
        if (ShadowToast.shownToastCount() > plainToasts) {
            plainToasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        val logs = ShadowLog.getLogs()
        // Only ARouter warnings and errors are printed, each cut to its first line with the
        // trailing padding removed.
        logs.drop(logsSeen).filter { it.tag.startsWith("ARouter") && it.type >= Log.WARN }
            .forEach { println("  navigation: ${it.msg.lines().first().removeSuffix(" ").removeSuffix("[ ]")}") }
        logsSeen = logs.size
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        // A window that has not been laid out yet is measured and laid out at the full display
        // size, so the bitmap is never zero-sized.
        if (root.width == 0 || root.height == 0) {
            val metrics = activity.resources.displayMetrics
            root.measure(exactly(metrics.widthPixels), exactly(metrics.heightPixels))
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * An EXACTLY spec forces the decor view to the given size.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
