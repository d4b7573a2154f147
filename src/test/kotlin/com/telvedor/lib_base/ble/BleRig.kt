/*
 * Gives the BleUtil tests one harness. BleScreen is a bare concrete BaseBleBaseActivity, and Heard
 * records what the listeners hear. BleRig resets the radio, the static flags and the listeners,
 * and moves Rx timers onto the main looper. setUp must run before each test and tearDown after it.
 * In between, tests advance time only through run or runUntil.
 */
package com.telvedor.lib_base.ble

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.clj.fastble.data.BleDevice
import com.clj.fastble.sim.Radio
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import org.ixnorix.lib_net.application
import org.ixnorix.lib_net.config.Settings
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The app's BLE base screen with an empty view: its notification handler answers N00 and parses N03. */
class BleScreen : BaseBleBaseActivity<ViewBinding>() {
    /**
     * The root is a new empty FrameLayout; no layout is inflated.
     */
    override fun inflateBinding(): ViewBinding = ViewBinding { FrameLayout(this) }
    override fun getViewModel(): BaseViewModel? = null
    override fun initStatusBar() {}
}

/** What BleUtil tells the listeners (it is installed as ListenerUtil's messageListener). */
class Heard : BleListener {
    val events = ArrayList<String>()
    val scanned = ArrayList<BleDevice>()
    val frames = ArrayList<List<String>>()
    override fun onScanStarted() { events += "scanStarted" }
    /**
     * A null scanned device fails the test here.
     */
    override fun onScanning(bleDevice: BleDevice?) { scanned += bleDevice!! }
    override fun onScanFinished() { events += "scanFinished" }
    override fun onStartConnect() { events += "startConnect" }
    override fun onConnectFail() { events += "connectFail" }
    override fun onConnectSuccess(bleDevice: BleDevice?) { events += "connected ${bleDevice?.mac}" }
    override fun onDisConnected() { events += "disconnected" }
    /**
     * Only the frame fields are kept; name, module and version are dropped.
     */
    override fun onLoadData(dataString: List<String>, name: String, module: String, version: String) { frames += dataString }
}

/**
 * The radio, the listeners, the flags BleUtil and the base screen share, Rx on the looper clock
 * (the screen's 1 s account resend loop), and a logged-in account 255 ("00ff" on the air).
 */
class BleRig {
    val heard = Heard()
    lateinit var util: BleUtil
    /**
     * Kept so tearDown can pause, stop and destroy the screen, if a test opened one.
     */
    private var screen: ActivityController<BleScreen>? = null

    fun setUp() {
        Radio.reset()
        // With computation and io work on the main thread, Rx timers fire only when the looper is
        // idled.
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
        RxJavaPlugins.setIoSchedulerHandler { AndroidSchedulers.mainThread() }
        // Clears every listener left by earlier tests and puts Heard in as messageListener.
        ListenerUtil.getInstance()!!.apply { listener = null; userListener = null; brushLiveListener = null; messageListener = heard }
        // ConstantUtil's flags are static, so each test starts them from false.
        ConstantUtil.visible = false
        ConstantUtil.sending = false
        ConstantUtil.paused = false
        ConstantUtil.ready = false
        Settings.Account.loginAccountId = "255"
        // A plain activity gives BleUtil a context before any BleScreen exists.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // setContextAndApplication points the shared BleUtil at this test's activity even if an
        // earlier test created it.
        util = BleUtil.getInstance(activity, application!!)!!.apply {
            setContextAndApplication(activity, application!!)
            initConfig(5000)
        }
    }

    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        Radio.reset()
        RxJavaPlugins.reset()
        // Clears only listener and messageListener. The next setUp clears the rest.
        ListenerUtil.getInstance()!!.apply { listener = null; messageListener = null }
    }

    /** Opens the base screen, which installs its notification handler. */
    fun openScreen(): BleScreen = Robolectric.buildActivity(BleScreen::class.java).setup().also { screen = it }.get()

    /**
     * Runs every main-looper task due within ms of simulated time.
     */
    fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the looper until [done], giving BleUtil's MyThread writes time to post. */
    fun runUntil(limitMs: Long = 5000, done: () -> Boolean) {
        // Each round sleeps 2 ms of real time, so BleUtil's writer thread can post, then advances
        // 20 ms. A 5000 ms limit allows at most 250 rounds before "timed out" fails.
        var waited = 0L
        while (!done() && waited < limitMs) {
            Thread.sleep(2)
            run(20)
            waited += 20
        }
        assertTrue("timed out", done())
    }
}
