/*
 * Runs a live brushing session for one BLE brush. initView loads the user setting and device row
 * for nowMac and applies an hour-based theme and music. After 200 ms it attaches a listener that
 * passes each frame to handleBleData while ConstantUtil.visible is set and neither logged nor
 * paused is. Per-frame values come back through loadClose, which updates the mode title, section
 * hint and elapsed time. On the first mode-0 frame after brushing, loadClose either closes the
 * screen or starts the end flow: a countdown popup or straight into the tongue, flossing and
 * mouthwash reminders, chained through handleCare in that order. The answers land in a saved
 * RemindDto and in ConstantUtil, then startExitWatch finishes the activity, and finish and
 * onDestroy put visible, UserUtil.length, prevSection and lastSlot back to their starting values.
 */
package com.veltaro.fairywill.module_home.activity.ble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.formatElapsed
import com.telvedor.lib_base.ble.initAnimation
import com.telvedor.lib_base.ble.busy
import com.telvedor.lib_base.ble.handleBleData
import com.telvedor.lib_base.ble.lastSlot
import com.telvedor.lib_base.ble.prevSection
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.RemindDto
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.singleClick
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.userlistener.BleDataListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.userlistener.getBleStatusAndData
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.RxUtil
import com.telvedor.lib_base.util.music.playPause
import com.telvedor.lib_base.util.music.playPauseAndPlay
import com.telvedor.lib_base.util.music.playSound
import com.telvedor.lib_base.util.setDrawLeft
import com.renrenix.dslanimator.NormalAnimator
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.brushutil.UserLiveAnimUtil
import com.veltaro.fairywill.module_home.databinding.ActivityBrushOnlineS3Binding
import com.veltaro.fairywill.module_home.dialog.DialogBrushTipPopupView
import com.veltaro.fairywill.module_home.dialog.DialogDoOkPopupView
import com.veltaro.fairywill.module_home.dialog.brushTipPopup
import com.veltaro.fairywill.module_home.dialog.doOkPopup
import com.veltaro.fairywill.module_home.dialog.showBrushTip
import com.veltaro.fairywill.module_home.dialog.showDoOk
import com.veltaro.fairywill.module_home.enum_.Action
import com.veltaro.fairywill.module_home.enum_.Care
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.soap.data.toMap
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/module_home/ui/ble/BrushOnLineS3Activity.java")
class BrushOnlineS3Activity : BaseBleBaseActivity<ActivityBrushOnlineS3Binding>(), BleDataListener {

    /**
     * Filled from the route extras by ARouter.inject in initView; the database lookups and the
     * connection check in showDeviceTip read it, so it must be injected before they run.
     */
    @JvmField
    @Autowired
    var nowMac: String = ""

    var defaultType: Int = 1

    /**
     * Replaced in initView by the resolved color int, so the 1 only holds before that.
     */
    var defaultColor: Int = 1

    /**
     * Created in the 200 ms runnable of initView just before the BLE listener is attached;
     * loadClose calls setPulse on it, and reading a lateinit before it is assigned throws.
     */
    lateinit var userAnimaUtil: UserLiveAnimUtil

    private val mViewModel: HomeDBViewModel by viewModel()


    private val mHomeViewModel: HomeViewModel by viewModel()

    /**
     * Seconds the end-of-session countdown starts from; handleSyncResult subtracts
     * UserUtil.progress, e.g. progress 10 turns 30 into 20.
     */
    private var remainSeconds: Long = 30L

    /**
     * Loaded asynchronously in initView and stays null until then, or when no row exists for
     * nowMac; with null, hitTextFor falls to its else branches and showRemindPopup saves without
     * showing any reminder.
     */
    var currentSetting: CusUserSettingDto? = null

    /**
     * Reminder answers: handleCare sets each to 1 only on CONFIRM and to 0 on cancel or
     * never-again, and saveAndFinish copies all three into ConstantUtil and the RemindDto.
     */
    var tongueMode = 0

    var flossingMode = 0
    var mouthwashMode = 0

    /**
     * Only read by the 5-second tip check, where true keeps brush_tip_v2_2 from being set.
     */
    var isPause: Boolean = false

    var deviceDto: DeviceDto? = null

    /**
     * Set when the reminder flow starts.
     */
    var isRemind = false

    var levelMap: Map<Int, Int> = mapOf(0 to 0, 1 to 0, 2 to 0, 3 to 0)


    /**
     * Stays -1 until a frame with a non-zero mode arrives, so loadClose ignores mode-0 frames
     * before any brushing; afterwards holds the mode whose title is shown.
     */
    var lastMode = -1

    /**
     * Makes the end flow run once per session: set on the first mode-0 frame and cleared by the
     * next non-zero one.
     */
    var isJumpReport = false

    /**
     * Fade used for the tip text on each switcharea event; its cancel hook hides the tip, but the
     * observer in initView removes all listeners before starting it, so that hook only lasts until
     * the first event.
     */
    private val anim by lazy {
        NormalAnimator("alpha").apply {
            target = mBinding.tvTip
            values = floatArrayOf(0f, 1f)
            repeatCount = 1
            repeatMode = 2
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    mBinding.tvTip.visibility = View.GONE
                }
            })
            build()
        }
    }

    /**
     * Counts switcharea events since the last section change; loadClose resets it to 0 when the
     * section changes.
     */
    var clickTime = 0
    var canClick = false

    /**
     * The twelve section animations, filled in initView in id order brush_1_1 to brush_4_3, handed
     * to handleBleData with each frame and cancelled in finish.
     */
    var lottieList: MutableList<LottieAnimationView> = mutableListOf()

    /**
     * Teardown happens in finish so the screen stops reacting at once: music stops, the keep-awake
     * flag is cleared, and visible turns false, which makes the listener drop further frames.
     */
    override fun finish() {
        playPause()
        super.finish()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        ConstantUtil.visible = false

        findViewById<LottieAnimationView>(R.id.brush_online_lav).apply {
            cancelAnimation()
        }

        lottieList.forEach {
            it.cancelAnimation()
        }
        // With length back at 0, the next session's initView shows the brush_tip_v2_3 start tip.
        UserUtil.length = 0
        liveDisposable?.dispose()
        // Detaches the frame listener so later brush data no longer reaches this activity.
        ListenerUtil.getInstance()?.brushLiveListener = null
        liveDisposable?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // prevSection and lastSlot live in the ble package; setting them to -1 keeps this
        // session's values out of the next one.
        prevSection = -1
        lastSlot = -1
        // Stops the exit poll and the countdown so neither can call finish or onSettingConfirmed
        // on a destroyed screen.
        exitDisposable?.dispose()
        exitDisposable = null
        countdownDisposable?.dispose()
        countdownDisposable = null
    }

    /**
     * Music follows visibility: it pauses when the screen leaves the foreground and is handed to
     * playPauseAndPlay when the screen returns.
     */
    override fun onPause() {
        super.onPause()
        playPause()
    }

    override fun onResume() {
        super.onResume()
        playPauseAndPlay()
    }

    override fun getViewModel(): BaseViewModel? = mViewModel

    override fun inflateBinding(): ActivityBrushOnlineS3Binding {
        return ActivityBrushOnlineS3Binding.inflate(layoutInflater)
    }

    override fun initView() {
        // Each switcharea event shows the tip text, restarts its fade and counts up clickTime.
        registerObserver("switcharea", Boolean::class.java)
            ?.observe(this, {
                mBinding.tvTip.visibility = View.VISIBLE
                anim.animator.removeAllListeners()
                anim.start()
                clickTime++
            })

        ConstantUtil.connected = false
        // The last session's end paused the live data; this one is fed again.
        ConstantUtil.paused = false
        // Must come before the coroutine below, which reads nowMac.
        ARouter.getInstance().inject(this)
        // Turns on frame forwarding in the listener below; finish turns it off.
        ConstantUtil.visible = true
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //第一次显示新手引导
        if (!UserSettings.Account.hasBrushGuide) {
            // The guide stays until the user taps through its three steps, which sets
            // hasBrushGuide.
            mBinding.guideRl.visibility = View.VISIBLE
        }

        // The setting and the device are queried one after the other; theme, music and the main
        // animation are set up only if a setting row was found.
        rxLifeScope.launch {
            currentSetting = mViewModel.queryUserSetting(nowMac)
            deviceDto = mViewModel.queryDeviceByMac(nowMac)

            currentSetting?.apply {

                //时间段
                applyTimeTheme()


                //音乐
                if (dayTheme == 1) {
                    // dayTheme 1 turns on the hour-based music; any other value stops it.
                    playTimeBasedMusic()
                } else {
                    pauseMusic()
                }

                initAnimation(
                    this@BrushOnlineS3Activity,
                    startAreaAlias,
                    findViewById(R.id.brush_online_lav)
                )

                findViewById<LottieAnimationView>(R.id.brush_online_lav).apply {
                    addAnimatorListener(object : AnimatorListenerAdapter() {})
                }
            }
        }

        // The order follows the layout ids row by row, from brush_1_1 to brush_4_3, and the list
        // is passed unchanged to handleBleData.
        lottieList.apply {
            add(findViewById(R.id.brush_1_1_lav))
            add(findViewById(R.id.brush_1_2_lav))
            add(findViewById(R.id.brush_1_3_lav))
            add(findViewById(R.id.brush_2_1_lav))
            add(findViewById(R.id.brush_2_2_lav))
            add(findViewById(R.id.brush_2_3_lav))
            add(findViewById(R.id.brush_3_1_lav))
            add(findViewById(R.id.brush_3_2_lav))
            add(findViewById(R.id.brush_3_3_lav))
            add(findViewById(R.id.brush_4_1_lav))
            add(findViewById(R.id.brush_4_2_lav))
            add(findViewById(R.id.brush_4_3_lav))
        }

        lottieList.forEach {
            it.apply {
                // Every section animation starts stopped at frame 0.
                setProgress(0F)
                setFrame(0)
                cancelAnimation()
            }
        }

        defaultColor = resources.getColor(R.color.color_FF3636)

        findViewById<ImageView>(R.id.mode_back_iv).setOnClickListener {
            finish()
        }

        // The guide image tag walks step_1 to step_2 to step_3, and a tap on step_3 hides the
        // guide for good; any other tag makes the tap do nothing.
        mBinding.guideV.singleClick {
            val isStep = mBinding.guideIv.tag

            if (isStep == "step_1") {
                mBinding.guideIv.tag = "step_2"
                mBinding.guideIv.setImageResource(R.drawable.onlinebrush_guide_2)
            } else if (isStep == "step_2") {
                mBinding.guideIv.tag = "step_3"
                mBinding.guideIv.setImageResource(R.drawable.onlinebrush_guide_3)
            } else if (isStep == "step_3") {
                mBinding.guideRl.visibility = View.GONE
                UserSettings.Account.hasBrushGuide = true
            }
        }

        // length is 0 on first open and after finish, so a fresh session starts with the
        // brush_tip_v2_3 hint.
        if (UserUtil.length == 0) {
            mBinding.tvTip.text = resources.getString(R.string.brush_tip_v2_3)
        }

        //初始化动画组件
        Handler().postDelayed({
            // The helper is built before the listener is attached in the same runnable, so frames
            // delivered through that listener find it set.
            userAnimaUtil = UserLiveAnimUtil(this)
            busy = false
            ListenerUtil.getInstance()
                ?.brushLiveListener = getBleStatusAndData {
                    onConnectFail(StartCheckAction(this@BrushOnlineS3Activity))
                    onDisConnected(StartFallbackAction(this@BrushOnlineS3Activity))
                    onReceiveBleData { data, _, _, _ ->
                    if (ConstantUtil.visible && !ConstantUtil.logged && !ConstantUtil.paused) {
                        handleBleData(data, mBinding.brushOnlineLav, lottieList, this@BrushOnlineS3Activity)
                    }
                } }
        }, 200)

        //初始化时候加5s后执行提示
        Handler(mainLooper).postDelayed({
            // Five seconds in, the tip is settled. When not logged, brush_tip_v2_2 is set (unless
            // isPause) if length is non-zero or progress is at most 30, and any progress above 0
            // then clears the text. For example, length 0 and progress 0 gives v2_2, while
            // progress 5 gives an empty tip. When logged, v2_2 is shown regardless.
            if (!ConstantUtil.logged) {
                if (!isPause) {
                    if (UserUtil.length != 0 || UserUtil.progress <= 30) {
                        mBinding.tvTip.text = resources.getString(R.string.brush_tip_v2_2)
                    }
                }
                if (UserUtil.progress > 0) {
                    mBinding.tvTip.text = ""
                }
            } else {
                mBinding.tvTip.text = resources.getString(R.string.brush_tip_v2_2)
            }
        }, 5000)
    }


    private var tickDisposable: Disposable? = null


    private var lastHitArea = 0
    private var liveDisposable: Disposable? = null

    //倒计时
    private var countdownDisposable: Disposable? = null

    var isSendComplete = false
    var exitDisposable: Disposable? = null     // 预约退出轮询

    fun showAreaText(showTxt: String) {
        // Resets the elapsed time shown to zero before writing the area text.
        showTime(0)
        findViewById<TextView>(R.id.area_tip_tv).text = showTxt
    }

    private fun showTime(time: Long) {
        // time_tv shows formatElapsed of the mode time that loadClose passes in.
        findViewById<TextView>(R.id.time_tv).text = formatElapsed(time)
    }

    /** 刷牙数据: a live frame (N02 through handleBleData): mode, section, over-pressure and time; mode 0 ends the session. */
    override fun loadClose(battery: Int, mode: Int, area: Int, areaTime: Int, modeTime: Int, modeAllTime: Int, cusSetting: String, voltageCount: Int, startArea: Int, lastTimers: Int, scoreCoverage: Int, scoreUniformity: Int, scorevoltage: Int, scoretimers: Int) {
        // All view work for a frame runs on the UI thread.
        runOnUiThread {
            // Keeps the setting string of the latest frame.
            pendingSetting = cusSetting
            userAnimaUtil.setPulse(mBinding.overpressIv, voltageCount)
            if (mode != 0) {
                isJumpReport = false
                // Title and icon are rebuilt only when the mode changes, not on every frame.
                if (lastMode != mode) { lastMode = mode; setTitleIcon(mode) }
                // A new section shows its place and hint, and the tip fades in half a second later.
                if (focusIndex != area) {
                    // focusIndex starts at -1, so the first frame always counts as a new section.
                    focusIndex = area
                    setAreaTip(area)
                    mBinding.tvTip.text = hitTextFor(area)
                    clickTime = 0
                    rxLifeScope.launch { LoadCloseAction(this@BrushOnlineS3Activity).invoke() }
                }
                // The mode time and total mode time are kept as UserUtil.rssi and UserUtil.delay.
                UserUtil.rssi = modeTime
                UserUtil.delay = modeAllTime
                showTime(modeTime.toLong())
            } else if (lastMode != -1 && !isJumpReport) {
                // A lastMode other than -1 shows some brushing was seen, and the flag blocks the
                // repeated mode-0 frames that follow; e.g. modeTime 12 only closes the screen,
                // while 40 goes to handleSyncResult.
                isJumpReport = true
                // A session under 15 s just closes; otherwise the countdown and the care reminders follow.
                if (modeTime < 15) finish() else handleSyncResult(cusSetting)
            }
        }
    }

    /**
     * Sets paused so frames stop being handled and sends command 0 to the brush before any
     * reminder appears; without a loaded setting it saves and exits at once.
     */
    private fun showRemindPopup() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        isRemind = true
        ConstantUtil.paused = true
        BleUtil.sendCommand(0) { }

        currentSetting?.apply {
            handleRemind(this, hour)
        } ?: saveAndFinish(false)
    }

    /**
     * Shows the first enabled reminder in the order tongue (addMode1Alias), flossing
     * (addMode3Alias), mouthwash (addMode2Alias). handleCare then continues the chain, so with
     * only flossing and mouthwash enabled the user sees flossing, then mouthwash, then the save.
     */
    private fun handleRemind(item: CusUserSettingDto, hour: Int) {
        when {
            // 舌苔
            item.addMode1Alias == 1 -> {
                showTongueTip()
            }

            // 牙线
            item.addMode3Alias == 1 -> {
                showFlossingTip()
            }

            // 漱口水
            item.addMode2Alias == 1 -> {
                showMouthwashTip()
            }

            else -> {
                saveAndFinish(false)
            }
        }
    }

    //刷舌苔
    private fun showTongueTip() {
        // Opens the shared brushTipPopup and fills it; its never-again, back and do buttons go to
        // handleCare as NOAGAINSHOW, CANCLE and CONFIRM.
        showBrushTip(this@BrushOnlineS3Activity)
        brushTipPopup?.setTip(
            resources.getString(R.string.home_diolog_device_tip_4_1),
            R.mipmap.icon_clean_fur
        )

        //提示，不再提醒
        brushTipPopup?.onListener = object : DialogBrushTipPopupView.OnListener {
            override fun onNoShowAgain() {
                handleCare(Care.TONGUECLEAN, Action.NOAGAINSHOW)
            }

            override fun onBack() {
                handleCare(Care.TONGUECLEAN, Action.CANCLE)
            }

            override fun onDo() {
                handleCare(Care.TONGUECLEAN, Action.CONFIRM)
            }
        }
    }


    //牙线
    private fun showFlossingTip() {
        // Same button mapping as the tongue tip, for FLOSSING; handleCare then moves on to
        // mouthwash or the save.
        showBrushTip(this@BrushOnlineS3Activity)
        brushTipPopup?.setTip(
            resources.getString(R.string.home_diolog_device_tip_4_2),
            R.mipmap.icon_clean_floss
        )

        //提示提醒
        brushTipPopup?.onListener = object : DialogBrushTipPopupView.OnListener {
            override fun onNoShowAgain() {
                handleCare(Care.FLOSSING, Action.NOAGAINSHOW)
            }

            override fun onBack() {
                handleCare(Care.FLOSSING, Action.CANCLE)
            }

            override fun onDo() {
                handleCare(Care.FLOSSING, Action.CONFIRM)
            }
        }
    }

    //漱口
    private fun showMouthwashTip() {
        // MOUTHWASHING is last in the chain, so any button here leads to the save.
        showBrushTip(this@BrushOnlineS3Activity)
        brushTipPopup?.setTip(
            resources.getString(R.string.home_diolog_device_tip_4_3),
            R.mipmap.icon_clean_mouth_wash
        )

        brushTipPopup?.onListener = object : DialogBrushTipPopupView.OnListener {
            override fun onNoShowAgain() {
                handleCare(Care.MOUTHWASHING, Action.NOAGAINSHOW)
            }

            override fun onBack() {
                handleCare(Care.MOUTHWASHING, Action.CANCLE)
            }

            override fun onDo() {
                handleCare(Care.MOUTHWASHING, Action.CONFIRM)
            }
        }
    }


    /**
     * Maps the frame mode to the title text and its left icon: modes 4 and 9 share text and icon,
     * modes 5 to 8 share the smart icon, and any value outside 1 to 9 leaves the title as it was.
     */
    private fun setTitleIcon(type: Int) {
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.title_tv).text =
                    resources.getString(R.string.brush_other_user_hit_11_2)
                setDrawLeft(mContext!!, mBinding?.titleTv!!, R.mipmap.icon_clean)
            }

            2 -> {
                findViewById<TextView>(R.id.title_tv).text =
                    resources.getString(R.string.brush_other_user_hit_11_3)
                setDrawLeft(mContext!!, mBinding?.titleTv!!, R.mipmap.icon_sensitive)
            }

            3 -> {
                findViewById<TextView>(R.id.title_tv).text =
                    resources.getString(R.string.brush_other_user_hit_11_1)
                setDrawLeft(mContext!!, mBinding?.titleTv!!, R.mipmap.icon_white)
            }

            4 -> {
                findViewById<TextView>(R.id.title_tv).text =
                    resources.getString(R.string.brush_other_user_hit_11_s2_11)
                setDrawLeft(mContext!!, mBinding?.titleTv!!, R.mipmap.icon_tongue)
            }

            5 -> {
                findViewById<TextView>(R.id.title_tv).text =
                    resources.getString(R.string.brush_other_user_hit_11_s2_5)
                setDrawLeft(mContext!!, mBinding?.titleTv!!, R.mipmap.icon_smart)
            }

            6 -> {
                findViewById<TextView>(R.id.title_tv).text =
                    resources.getString(R.string.brush_other_user_hit_11_s2_6)
                setDrawLeft(mContext!!, mBinding?.titleTv!!, R.mipmap.icon_smart)
            }

            7 -> {
                findViewById<TextView>(R.id.title_tv).text =
                    resources.getString(R.string.brush_other_user_hit_11_s2_12)
                setDrawLeft(mContext!!, mBinding?.titleTv!!, R.mipmap.icon_smart)
            }

            8 -> {
                findViewById<TextView>(R.id.title_tv).text =
                    resources.getString(R.string.brush_other_user_hit_11_s2_8)
                setDrawLeft(mContext!!, mBinding?.titleTv!!, R.mipmap.icon_smart)
            }

            9 -> {
                findViewById<TextView>(R.id.title_tv).text =
                    resources.getString(R.string.brush_other_user_hit_11_s2_11)
                setDrawLeft(mContext!!, mBinding?.titleTv!!, R.mipmap.icon_tongue)
            }
        }
    }

    //刷牙区
    private fun setAreaTip(type: Int) {
        // Sections 1 to 12 come in groups of three, and the text depends only on the place within
        // the group, e.g. 1, 4, 7 and 10 share the first hint and section 8 gets brush_hit_5_3_2;
        // 0 clears the text and other values leave it.
        when (type) {
            1, 4, 7, 10 -> {
                findViewById<TextView>(R.id.area_tip_tv).text =
                    resources.getString(R.string.brush_hit_5_3_1)
            }
            2, 5, 8, 11 -> {
                findViewById<TextView>(R.id.area_tip_tv).text =
                    resources.getString(R.string.brush_hit_5_3_2)
            }
            3, 6, 9, 12 -> {
                findViewById<TextView>(R.id.area_tip_tv).text =
                    resources.getString(R.string.brush_hit_5_3_3)
            }
            0 -> {
                findViewById<TextView>(R.id.area_tip_tv).text = ""
            }
        }
    }

    // 按区域设置返回提示文字：设置为 0 时不显示
    private fun hitTextFor(type: Int): CharSequence = when (type) {
        // Each quadrant of three sections reads its own setting field: 0 hides the hint, 1 gives
        // brush_hit_6_4, and any other value, or no loaded setting, gives brush_hit_6_5; e.g.
        // section 8 with rightDownAreaAlias 2 shows brush_hit_6_5.
        1, 2, 3 -> when (currentSetting?.leftUpArea) {
            0 -> ""
            1 -> resources.getString(R.string.brush_hit_6_4)
            else -> resources.getString(R.string.brush_hit_6_5)
        }

        4, 5, 6 -> when (currentSetting?.rightUpAreaAlias) {
            0 -> ""
            1 -> resources.getString(R.string.brush_hit_6_4)
            else -> resources.getString(R.string.brush_hit_6_5)
        }

        7, 8, 9 -> when (currentSetting?.rightDownAreaAlias) {
            0 -> ""
            1 -> resources.getString(R.string.brush_hit_6_4)
            else -> resources.getString(R.string.brush_hit_6_5)
        }

        10, 11, 12 -> when (currentSetting?.leftDownArea) {
            0 -> ""
            1 -> resources.getString(R.string.brush_hit_6_4)
            else -> resources.getString(R.string.brush_hit_6_5)
        }

        else -> ""
    }








    private fun applyTimeTheme() {
        // Hours 4 to 9 get the day animation, 10 to 16 the default background, and all other hours
        // (17 to 23 and 0 to 3) the night animation on the tans background; e.g. 02:00 falls to
        // the night branch.
        when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {

            in 4..9 -> {
                findViewById<LottieAnimationView>(R.id.move_lav).apply {
                    setAnimation("brush_day.json")
                }
            }

            in 10..16 -> {
                findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.img_brush_bg_def)
            }

            else -> {
                findViewById<LottieAnimationView>(R.id.move_lav).apply {
                    setAnimation("brush_night.json")
                }
                findViewById<LinearLayout>(R.id.root_bg_ll)
                    .setBackgroundResource(R.color.tans)
            }
        }
    }

    /**
     * Set by playMusic and cleared by pauseMusic.
     */
    var musicPlaying = false

    /**
     * Uses the same hour bands as applyTimeTheme, so the music matches the theme; the midday band
     * plays nothing.
     */
    private fun playTimeBasedMusic() {
        // 获取当前小时（24小时制）
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // 根据时间段播放不同音乐

        when (hour) {
            in 4..9 -> { // 早上 4:00-10:00
                playMusic(R.raw.musci_morning)
            }

            in 10..16 -> {
                pauseMusic()
            }

            else -> {
                playMusic(R.raw.musci_night)
            }
        }
    }

    private fun playMusic(musicResId: Int) {
        musicPlaying = true
        playSound(this, musicResId)
    }

    private fun pauseMusic() {
        musicPlaying = false
        playPause()
    }

















    var dismissed: Boolean = false


    /**
     * Runs in a coroutine. It publishes the three answers in ConstantUtil (flossingMode as offset,
     * mouthwashMode as length, tongueMode as index, with ready set) and stores a RemindDto with
     * the current time, the answers, the saved brush mac and the account id. Only after the
     * saveRemind call returns does it call startExitWatch. With isAutoFinsh true it also posts
     * DEVIICE_SYNC_DATA_END_EVENT and exits at once; every call shown passes false.
     */
    private fun saveAndFinish(isAutoFinsh: Boolean) {
        rxLifeScope.launch {
            ConstantUtil.ready = true
            ConstantUtil.offset = flossingMode
            ConstantUtil.length = mouthwashMode
            ConstantUtil.index = tongueMode
            mViewModel.saveRemind(
                RemindDto(
                    null,
                    DateUtil.StringDataTime(),
                    mouthwashMode,
                    flossingMode,
                    tongueMode,
                    UserSettings.Account.bleMac2,
                    Settings.Account.loginAccountId2
                )
            )
            if (isAutoFinsh) {
                LiveBus.instance.send(
                    "DEVIICE_SYNC_DATA_END_EVENT",
                    0
                )
            }
            startExitWatch(isAutoFinsh)
        }
    }

    /**
     * Does nothing without a loaded setting. Never-again clears the matching addMode flag, reports
     * it to the server with the care key and 0, and saves the setting locally; after that the
     * answer is recorded and the chain moves on.
     */
    private fun handleCare(type: Care, mode: Action) {
        currentSetting?.apply {
            if (mode == Action.NOAGAINSHOW) {

                when (type) {
                    Care.TONGUECLEAN -> {
                        addMode1 = 0
                    }

                    Care.FLOSSING -> {
                        addMode3 = 0
                    }

                    Care.MOUTHWASHING -> {
                        addMode2 = 0
                    }

                    else -> {}
                }

                // toMap's result is cast to MutableMap so submitRequest can add bindingId and
                // lang.
                submitRequest(
                    toMap(
                        when (type) {
                            Care.TONGUECLEAN -> "tongueCleaning"
                            Care.FLOSSING -> "flossing"
                            else -> "mouthWashing"
                        },
                        0
                    ) as MutableMap<String, Any>
                )

                rxLifeScope.launch {
                    mViewModel.updateUserSetting(this@apply)
                }
            }

            // Only CONFIRM records 1; CANCLE and NOAGAINSHOW both record 0.
            val value = if (mode == Action.CONFIRM) 1 else 0

            when (type) {
                Care.TONGUECLEAN -> tongueMode = value
                Care.FLOSSING -> flossingMode = value
                Care.MOUTHWASHING -> mouthwashMode = value
                else -> {}
            }

            // The chain only looks forward: after tongue it checks flossing and then mouthwash,
            // after flossing only mouthwash, and mouthwash always goes to the save.
            when (type) {
                Care.TONGUECLEAN -> {
                    when {
                        // 1. 牙线
                        addMode3Alias == 1 -> {
                            showFlossingTip()
                        }

                        // 2. 漱口水
                        addMode2Alias == 1 -> showMouthwashTip()
                        else -> {
                            //保存信息，退出当前
                            saveAndFinish(false)
                        }
                    }
                }

                Care.FLOSSING -> {
                    // 漱口水
                    when {
                        addMode2Alias == 1 -> showMouthwashTip()

                        else -> {
                            //保存信息，退出当前
                            saveAndFinish(false)
                        }
                    }
                }

                Care.MOUTHWASHING -> saveAndFinish(false)

                else -> {}
            }
        }
    }


    /**
     * Reached when the countdown hits 0 or the user confirms the popup; the setting string is not
     * used, and the reminder flow starts.
     */
    fun onSettingConfirmed(cusSetting: String) {
        showRemindPopup()
    }

    /**
     * Picks what follows from cusMode: 1 asks about flossing, 3 with type 1 asks about mouthwash,
     * and every other case saves and exits; in each tip, back records 0 and do records 1 before
     * the save.
     */
    private fun handleCusMode(
        cusMode: Int,
        type: Int
    ) {
        when (cusMode) {
            0 -> {
                //保存信息，退出当前
                saveAndFinish(false)
            }

            1 -> {
                //提示
                showBrushTip(this)
                brushTipPopup?.setTip(
                    resources.getString(R.string.home_diolog_device_tip_4_2),
                    R.mipmap.icon_clean_floss
                )

                //提示提醒
                brushTipPopup?.onListener = object : DialogBrushTipPopupView.OnListener {
                    override fun onBack() {
                        flossingMode = 0
                        //保存信息，退出当前
                        saveAndFinish(false)
                    }

                    override fun onDo() {
                        flossingMode = 1
                        //保存信息，退出当前
                        saveAndFinish(false)
                    }
                }
            }

            2 -> {
                //保存信息，退出当前
                saveAndFinish(false)

            }

            3 -> {
                if (type == 1) {
                    //提示
                    showBrushTip(this)
                    brushTipPopup?.setTip(
                        resources.getString(R.string.home_diolog_device_tip_4_3),
                        R.mipmap.icon_clean_mouth_wash
                    )

                    brushTipPopup?.onListener = object : DialogBrushTipPopupView.OnListener {
                        override fun onBack() {
                            mouthwashMode = 0
                            //保存信息，退出当前
                            saveAndFinish(false)
                        }

                        override fun onDo() {
                            mouthwashMode = 1
                            //保存信息，退出当前
                            saveAndFinish(false)
                        }

                    }
                } else {
                    //保存信息，退出当前
                    saveAndFinish(false)
                }
            }

            else -> {
                //保存信息，退出当前
                saveAndFinish(false)
            }
        }
    }

    private fun startCountdown(cusSetting: String) {
        // Disposing first keeps two countdowns from running at once.
        countdownDisposable?.dispose()
        // Ticks start at 0 with no delay, and each maps to remainSeconds minus the tick;
        // take(remainSeconds + 1) stops after 0. For example, remainSeconds 20 emits 20 down to 0,
        // 21 values, and the popup closes on the 0.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())         // 切换到主线程更新 UI
            .map { remainSeconds - it.toInt() }
            .take(remainSeconds + 1)
            .subscribe(
                { sec ->                                         // 每秒回调
                    doOkPopup?.showDoText("$sec" + resources.getString(R.string.home_diolog_device_tip_1_6))

                    if (sec.toInt() == 0) {
                        doOkPopup?.dismiss()     // 到 0 时关闭弹窗
                        onSettingConfirmed(cusSetting)
                    }
                },
                { },
                { })
    }

    private fun startTickTimer() {
        tickDisposable?.dispose()
        tickDisposable = Observable.interval(1000, TimeUnit.MICROSECONDS).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
            }, {

            }, {

            })
    }

    //初始化使用倒计时
    fun showDeviceTip(cusSetting: String) {


        // The fixed 30 is replaced on the first tick, which fires at once with the real
        // remainSeconds.
        showDoOk(this@BrushOnlineS3Activity, "30" + resources.getString(R.string.home_diolog_device_tip_1_6))
        // Confirming stops the countdown and moves on to the reminders at once, requesting finish
        // first when the brush at nowMac is no longer connected.
        doOkPopup?.onListener = object : DialogDoOkPopupView.OnListener {
            override fun onDo() {
                doOkPopup?.dismiss()

                countdownDisposable?.dispose()

                if (!BleManager.getInstance().isConnected(nowMac)) {
                    finish()
                }

                onSettingConfirmed(cusSetting)
            }
        }

        startCountdown(cusSetting)
    }

    /**
     * At a progress of 29 or more the countdown is skipped; otherwise the progress is taken off
     * the countdown, e.g. progress 10 leaves 20 seconds. progress returns to 0 either way.
     */
    fun handleSyncResult(cusSetting: String) {

        if (UserUtil.progress >= 29) {
            UserUtil.progress = 0
            showRemindPopup()
        } else {
            remainSeconds = remainSeconds - UserUtil.progress
            UserUtil.progress = 0
            showDeviceTip(cusSetting)
        }
    }

    /**
     * Looks up a drawable by name in this app's package; Android returns 0 for an unknown name.
     */
    fun getImageIdentifier(imageName: String?): Int {
        val context = baseContext
        return resources.getIdentifier(imageName, "drawable", context.packageName)
    }

    /**
     * Adds the binding id of the loaded device and the language code to the body; a reply with a
     * code other than 200 shows its message as a toast, and a null reply or message shows nothing.
     */
    fun submitRequest(body: MutableMap<String, Any>) {
        body["bindingId"] = deviceDto?.bindingIdValue.toString()
        body["lang"] = languageCode

        mHomeViewModel.appXianweiDevice(body).observe(this) {
            if (it?.code != 200) {
                it?.message?.let { msg ->
                    showErrorToast(msg, this@BrushOnlineS3Activity)
                }
            }
        }
    }

    /**
     * Section of the last frame.
     */
    var focusIndex = -1

    var pendingSetting: String = ""

    var pending = false

    var lastCue = 0

    /**
     * Exits right away when isBleBusy is already set or for an auto finish; otherwise it polls
     * until isBleBusy turns true, then clears connected and finishes. onDestroy disposes the poll.
     */
    private fun startExitWatch(isAutoFinsh: Boolean) {

        if (ConstantUtil.isBleBusy || isAutoFinsh) {
            finish()                      // 立即退出
            return
        }

        exitDisposable?.dispose()
        exitDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)  // 每 0.5 s
            .filter { ConstantUtil.isBleBusy }                        // 等标志为 true
            .compose(RxUtil.applySchedulers())
            .subscribe {
                ConstantUtil.connected = false
                finish()
            }
    }
}
