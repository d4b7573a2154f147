/*
 * Runs a live brushing screen for one Bluetooth brush, picked by the routed MAC address. It loads
 * the user's stored setting and device record, sets the page's look and music by the hour, and
 * passes incoming device data to the shared slot handler, which animates twelve area views. A
 * connect failure, a disconnect or a countdown dialog starts startCareFlow. That flow shows
 * optional tongue, flossing and mouthwash prompts in a fixed chain, and each answer records a 0 or
 * 1 result. loadJumpFinish then copies the three results into ConstantUtil, saves a RemindDto and
 * closes the page, waiting for the BLE busy flag when it has to.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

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
import com.clj.fastble.data.BleDevice
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.OnListSetComplete
import com.telvedor.lib_base.ble.SyncDataCallBack
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.ble.formatElapsed
import com.telvedor.lib_base.ble.handleBleDataSlots
import com.telvedor.lib_base.ble.initAnimation
import com.telvedor.lib_base.ble.lastSlot
import com.telvedor.lib_base.ble.prevSection
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.db.RemindDto
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.setOnDebouncedClick
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.maue.LiveBus
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.umeng.UmengEventTeaching
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.RxUtil
import com.telvedor.lib_base.util.music.playPause
import com.telvedor.lib_base.util.music.playPauseAndPlay
import com.telvedor.lib_base.util.music.playSound
import com.renrenix.dslanimator.NormalAnimator
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.brushutil.UserLiveAnimUtil
import com.veltaro.fairywill.module_home.databinding.HomeActivityPSBrushOnlineBinding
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
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.ixnorix.lib_net.config.Settings
import org.ixnorix.lib_net.soap.data.toMap
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ARouter registers the activity under this exact path string, suffix included, so callers must
 * use the same literal to reach it.
 */
@Route(path = "/module_home/ui/p30/ble/BrushOnLinePActivity.java")
class BrushOnLinePActivity : BaseBleBaseActivity<HomeActivityPSBrushOnlineBinding>() {
    /**
     * Filled by ARouter.inject at the start of initView. It stays empty until then, and it keys
     * the setting and device queries, the connection check and the daily report lookup.
     */
    @Autowired @JvmField var nowMac: String = ""

    /**
     * Each of the three results is 1 only when the user confirmed that prompt, and 0 when they
     * declined or chose not to see it again; loadJumpFinish copies them into ConstantUtil.
     */
    var tongueResult: Int = 0
    var washResult: Int = 0
    var flossResult: Int = 0
    private val mViewModel: HomeDBViewModel by viewModel()
    /**
     * Filled asynchronously in initView, so it is null at first; doCareAction then does nothing,
     * startCareFlow saves at once, and getCareHint uses its fallback text.
     */
    var userSetting: CusUserSettingDto? = null
    var device: DeviceDto? = null
    var careStarted: Boolean = false
    var pendingStep: Int = 0
    var stepMap: Map<Int, Int> = hashMapOf(0 to 0, 1 to 0, 2 to 0, 3 to 0)
    lateinit var userAnimaUtil: UserLiveAnimUtil
    var musicPlaying: Boolean = false
    var dataReady: Boolean = false
    var settingTag: String = ""
    var brushCount: Int = 0
    private val mHomeViewModel: HomeViewModel by viewModel()

    /**
     * Adds bindingId and lang to the caller's own map before posting it. Through Kotlin's nullable
     * toString, a missing device or binding id is sent as the text "null".
     */
    fun postCareRequest(body: MutableMap<String, Any>) {
        body["bindingId"] = device?.bindingId.toString()
        body["lang"] = getLanguageCode()
        mHomeViewModel.appXianweiDevice(body).observe(this) {
            // A null response also fails this check, but no toast appears because there is no
            // message to show.
            if (it?.code != 200) {
                it?.message?.let { msg -> showErrorToast(msg, this@BrushOnLinePActivity) }
            }
        }
    }

    /**
     * Hour bands: 4 to 9 load the day animation, 10 to 16 set the default background image, and
     * every other hour, for example 17 or 2, gets the night animation and the tans colour.
     */
    private fun applyTimeBackground() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        when (hour) {
            in 4..9 -> findViewById<LottieAnimationView>(R.id.move_lav).setAnimation("brush_day.json")
            in 10..16 -> findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.drawable.img_brush_bg_def)
            else -> {
                findViewById<LottieAnimationView>(R.id.move_lav).setAnimation("brush_night.json")
                findViewById<LinearLayout>(R.id.root_bg_ll).setBackgroundResource(R.color.tans)
            }
        }
    }

    fun pauseMusic() {
        musicPlaying = false
        playPause()
    }

    /**
     * countdownSeconds starts at 30 and is lowered by handleLastCare before the dialog countdown
     * reads it.
     */
    var countdownDisposable: Disposable? = null
    var countdownSeconds: Long = 30
    var clockDisposable: Disposable? = null
    var remindDisposable: Disposable? = null
    var isJumpReport: Boolean = false

    /**
     * Handles one button from a care prompt, then moves to the next enabled prompt or saves. A
     * choice not to see it again switches that mode off in the local setting, sends the switch-off
     * to the server and saves the setting. It then goes on like a decline, with result 0.
     */
    private fun doCareAction(type: Care, action: Action = Action.CANCLE) {
        val user = userSetting ?: return
        if (action == Action.NOAGAINSHOW) {
            if (type == Care.TONGUECLEAN) user.addMode1 = 0
            if (type == Care.FLOSSING) user.addMode3 = 0
            if (type == Care.MOUTHWASHING) user.addMode2 = 0
            // Any type other than tongue cleaning or flossing maps to the mouthWashing key.
            val urlType = if (type == Care.TONGUECLEAN) "tongueCleaning" else if (type == Care.FLOSSING) "flossing" else "mouthWashing"
            // The map from toMap is cast to a mutable map so postCareRequest can add its two extra
            // keys to it.
            postCareRequest(toMap(urlType, 0) as MutableMap<String, Any>)
            rxLifeScope.launch { mViewModel.updateUserSetting(user) }
        }
        // Both CANCLE and NOAGAINSHOW give 0 here; only CONFIRM records 1.
        val result = if (action == Action.CONFIRM) 1 else 0
        // The chain always runs forward, from tongue to flossing to mouthwash. The next step
        // checks the Alias flags, so a mode switched off in this same call does not change which
        // prompt comes next.
        when (type) {
            Care.TONGUECLEAN -> {
                tongueResult = result
                if (user.addMode3Alias == 1) showFlossingTip()
                else if (user.addMode2Alias == 1) showMouthWashTip()
                else loadJumpFinish(false)
            }
            Care.FLOSSING -> {
                flossResult = result
                if (user.addMode2Alias == 1) showMouthWashTip()
                else loadJumpFinish(false)
            }
            Care.MOUTHWASHING -> {
                washResult = result
                loadJumpFinish(false)
            }
        }
    }

    /**
     * Closes the page at once if the device is already busy or the caller asked for an automatic
     * finish. Otherwise it checks every 500 ms and closes on the first tick where isBleBusy is
     * true. Any earlier poll is disposed first, so only one runs at a time.
     */
    private fun finishOrWait(isAutoFinish: Boolean) {
        if (ConstantUtil.isBleBusy || isAutoFinish) { finish(); return }
        clockDisposable?.dispose()
        // Poll until the device is busy again, then close the page
        clockDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .filter { ConstantUtil.isBleBusy }
            .compose(RxUtil.applySchedulers())
            .subscribe {
                // Clears the shared connected flag before closing, because the dialog paths set it
                // to true.
                ConstantUtil.connected = false
                dismissLoadingPopup()
                finish()
            }
    }

    /**
     * Types 1 to 3, 4 to 6, 7 to 9 and 10 to 12 read leftUpArea, rightUpAreaAlias,
     * rightDownAreaAlias and leftDownArea. A flag of 1 gives hint 6_4. Any other non-zero flag, or
     * no setting at all, gives 6_5. A flag of 0 or a type outside 1 to 12 gives an empty string.
     * For example, type 5 with rightUpAreaAlias 2 gives 6_5.
     */
    fun getCareHint(type: Int): CharSequence {
        when (type) {
            in 1..3 -> if (userSetting == null || userSetting?.leftUpArea != 0)
                return if (userSetting?.leftUpArea == 1) resources.getString(R.string.brush_hit_6_4)
                else resources.getString(R.string.brush_hit_6_5)
            in 4..6 -> if (userSetting == null || userSetting?.rightUpAreaAlias != 0)
                return if (userSetting?.rightUpAreaAlias == 1) resources.getString(R.string.brush_hit_6_4)
                else resources.getString(R.string.brush_hit_6_5)
            in 7..9 -> if (userSetting == null || userSetting?.rightDownAreaAlias != 0)
                return if (userSetting?.rightDownAreaAlias == 1) resources.getString(R.string.brush_hit_6_4)
                else resources.getString(R.string.brush_hit_6_5)
            in 10..12 -> if (userSetting == null || userSetting?.leftDownArea != 0)
                return if (userSetting?.leftDownArea == 1) resources.getString(R.string.brush_hit_6_4)
                else resources.getString(R.string.brush_hit_6_5)
        }
        return ""
    }

    /**
     * The position within each group of three picks the text: 1, 4, 7, 10 take the first string,
     * the middle of each group the second, and the last the third. Type 0 clears the text, and any
     * other value leaves it as it is.
     */
    fun setAreaTip(type: Int) {
        when (type) {
            0 -> findViewById<TextView>(R.id.area_tip_tv).text = ""
            1, 4, 7, 10 -> findViewById<TextView>(R.id.area_tip_tv).text = resources.getString(R.string.brush_hit_5_3_1)
            2, 5, 8, 11 -> findViewById<TextView>(R.id.area_tip_tv).text = resources.getString(R.string.brush_hit_5_3_2)
            3, 6, 9, 12 -> findViewById<TextView>(R.id.area_tip_tv).text = resources.getString(R.string.brush_hit_5_3_3)
        }
    }

    /**
     * At a progress of 29 or more, the care flow starts straight away. Otherwise the countdown is
     * shortened by the progress; for example, progress 10 turns 30 into 20. In both cases the
     * progress is reset to 0.
     */
    fun handleLastCare(cusSetting: String) {
        if (UserUtil.progress >= 29) { UserUtil.progress = 0; startCareFlow() }
        else {
            countdownSeconds -= UserUtil.progress
            UserUtil.progress = 0
            showCareDialog(cusSetting)
        }
    }

    /**
     * The fixed "30" in the first text is replaced at once, because startCountdown's first tick
     * comes with no delay and shows the real remaining seconds.
     */
    fun showCareDialog(cusSetting: String) {
        showDoOk(this@BrushOnLinePActivity, "30" + resources.getString(R.string.home_diolog_device_tip_1_6))
        doOkPopup?.onListener = object : DialogDoOkPopupView.OnListener {
            override fun onDo() {
                doOkPopup?.dismiss()
                countdownDisposable?.dispose()
                // If the device has dropped, finish is requested before the care flow is started.
                if (!BleManager.getInstance().isConnected(nowMac)) finish()
                startCareFromSetting(cusSetting)
            }
        }
        startCountdown(cusSetting)
    }

    /**
     * All three buttons route into doCareAction, which owns what comes next in the chain.
     */
    fun showFlossingTip() {
        showBrushTip(this@BrushOnLinePActivity)
        brushTipPopup?.setTip(resources.getString(R.string.home_diolog_device_tip_4_2), R.mipmap.icon_clean_floss)
        brushTipPopup?.onListener = object : DialogBrushTipPopupView.OnListener {
            override fun onDo() { doCareAction(Care.FLOSSING, Action.CONFIRM) }
            override fun onNoShowAgain() { doCareAction(Care.FLOSSING, Action.NOAGAINSHOW) }
            override fun onBack() { doCareAction(Care.FLOSSING) }
        }
    }

    /**
     * Modes 1 and 2 swap their two titles when printDeviceVersion is "TH2.0". Mode 9 and any value
     * not listed blank the title.
     */
    fun setTitleByMode(mode: Int) {
        when (mode) {
            1 -> when (ConstantUtil.printDeviceVersion) {
                "TH2.0" -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_2)
                else -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_1)
            }
            2 -> when (ConstantUtil.printDeviceVersion) {
                "TH2.0" -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_1)
                else -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_2)
            }
            3 -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_s2_3)
            4 -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_s2_4)
            5 -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_s2_5)
            6 -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_s2_6)
            7 -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_s2_7)
            8 -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_s2_8)
            10 -> findViewById<TextView>(R.id.title_tv).text = resources.getString(R.string.brush_other_user_hit_11_s2_10)
            else -> findViewById<TextView>(R.id.title_tv).text = ""
        }
    }

    fun showMouthWashTip() {
        showBrushTip(this@BrushOnLinePActivity)
        brushTipPopup?.setTip(resources.getString(R.string.home_diolog_device_tip_4_3), R.mipmap.icon_clean_mouth_wash)
        brushTipPopup?.onListener = object : DialogBrushTipPopupView.OnListener {
            override fun onDo() { doCareAction(Care.MOUTHWASHING, Action.CONFIRM) }
            override fun onNoShowAgain() { doCareAction(Care.MOUTHWASHING, Action.NOAGAINSHOW) }
            override fun onBack() { doCareAction(Care.MOUTHWASHING) }
        }
    }

    fun showTongueTip() {
        showBrushTip(this@BrushOnLinePActivity)
        brushTipPopup?.setTip(resources.getString(R.string.home_diolog_device_tip_4_1), R.mipmap.icon_clean_fur)
        brushTipPopup?.onListener = object : DialogBrushTipPopupView.OnListener {
            override fun onDo() { doCareAction(Care.TONGUECLEAN, Action.CONFIRM) }
            override fun onNoShowAgain() { doCareAction(Care.TONGUECLEAN, Action.NOAGAINSHOW) }
            override fun onBack() { doCareAction(Care.TONGUECLEAN) }
        }
    }

    var tipDisabled: Boolean = false

    /**
     * Emits countdownSeconds, then one less each second, down to 0. With 30 that is 31 values over
     * 30 seconds, since take allows n+1 values and the first tick comes at once. The value 0
     * dismisses the dialog and starts the care flow. Errors are swallowed by the empty handler.
     */
    fun startCountdown(cusSetting: String) {
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { (countdownSeconds - it.toInt()) }
            .take(countdownSeconds + 1)
            .subscribe({
                doOkPopup?.showDoText(it.toString() + resources.getString(R.string.home_diolog_device_tip_1_6))
                if (it.toInt() == 0) {
                    doOkPopup?.dismiss()
                    startCareFromSetting(cusSetting)
                }
            }, {}, {})
    }

    var lastMode: Int = -1

    /**
     * Besides closing, it stops the music, drops keep-screen-on, marks the page hidden, cancels
     * every animation and resets UserUtil.length. It also unhooks the live BLE listener, so later
     * device events no longer reach this instance.
     */
    override fun finish() {
        playPause()
        super.finish()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ConstantUtil.visible = false
        findViewById<LottieAnimationView>(R.id.brush_online_lav).cancelAnimation()
        UserUtil.length = 0
        loopDisposable?.dispose()
        lottieList.forEach { it.cancelAnimation() }
        ListenerUtil.getInstance()?.brushLiveListener = null
        loopDisposable?.dispose()
    }

    private var loopDisposable: Disposable? = null

    /**
     * Sets the shared paused flag before asking for a sync from index 0. The callback ignores
     * every outcome.
     */
    fun syncBleData() {
        ConstantUtil.paused = true
        BleUtil.syncData(0, SyncBleDataCallback())
    }

    /**
     * Built once, on first use of brushAnimator. It runs an alpha fade from 0 to 1 on the tip
     * text, with one repeat.
     */
    private val animatorLazy = lazy {
        NormalAnimator("alpha").apply {
            target = mBinding.tvTip
            values = floatArrayOf(0f, 1f)
            repeatCount = 1
            repeatMode = 2
            duration = 500
            addListener(AnimEndListener(this@BrushOnLinePActivity))
            build()
        }
    }
    val brushAnimator: NormalAnimator get() = animatorLazy.value

    /**
     * Resets the shared slot markers to -1 so the slot handler does not carry this session's last
     * slot into the next one, and stops the close poll and the countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        prevSection = -1
        lastSlot = -1
        clockDisposable?.dispose()
        clockDisposable = null
        countdownDisposable?.dispose()
    }

    /**
     * Music follows the page's visibility: paused in the background and started again on return.
     */
    override fun onPause() { super.onPause(); playPause() }
    override fun onResume() { super.onResume(); playPauseAndPlay() }

    fun startCareFlow() {
        careStarted = true
        // The data sync is requested before any prompt appears, so it runs while the user answers.
        syncBleData()
        val user = userSetting ?: return loadJumpFinish(false)
        // The first tip shown is the earliest enabled type in the tongue, flossing, mouthwash
        // order. With none enabled, or no setting at all, the results are saved straight away as
        // all zeros.
        if (user.addMode1Alias == 1) showTongueTip()
        else if (user.addMode3Alias == 1) showFlossingTip()
        else if (user.addMode2Alias == 1) showMouthWashTip()
        else loadJumpFinish(false)
    }

    /**
     * Replaces any earlier syncDisposable with a new interval subscription whose handlers are all
     * empty.
     */
    fun startTimer() {
        syncDisposable?.dispose()
        syncDisposable = Observable.interval(1000, TimeUnit.MICROSECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}, {})
    }

    private var syncDisposable: Disposable? = null
    private var busy: Boolean = false
    fun setModeActive(active: Boolean) { busy = active }
    private var stepIndex: Int = 0
    var areaIndex: Int = 0

    /**
     * Uses the same hour bands as applyTimeBackground: morning music from 4 to 9, silence from 10
     * to 16, night music otherwise.
     */
    fun playTimeMusic() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        when (hour) {
            in 4..9 -> playMusicRes(R.raw.musci_morning)
            in 10..16 -> pauseMusic()
            else -> playMusicRes(R.raw.musci_night)
        }
    }

    fun playMusicRes(resId: Int) {
        musicPlaying = true
        playSound(this, resId)
    }

    var modeIndex: Int = -1
    var warnColor: Int = 1

    fun setTimeText(time: Long) {
        findViewById<TextView>(R.id.time_tv).text = formatElapsed(time)
    }

    var lottieList: MutableList<LottieAnimationView> = ArrayList()

    /**
     * Resets the elapsed-time text to zero before showing the given tip.
     */
    fun showTipText(showTxt: String) {
        setTimeText(0)
        findViewById<TextView>(R.id.area_tip_tv).text = showTxt
    }

    /**
     * Finds the latest day report for this MAC and stops if there is none. Otherwise it stores the
     * three care values locally and uploads them as strings: offset holds the flossing result,
     * length the mouthwash result and index the tongue result.
     */
    fun loadDailyCareData() {
        rxLifeScope.launch {
            val report = mViewModel.queryTopEndDay(nowMac) ?: return@launch
            mViewModel.updateCare(ConstantUtil.offset, ConstantUtil.length, ConstantUtil.index, report.rid)
            mHomeViewModel.getAppDailyCareData(report.rid, ConstantUtil.offset.toString(), ConstantUtil.length.toString(), ConstantUtil.index.toString())
                .observe(this@BrushOnLinePActivity) {
                    if (it?.code != 200) {
                        it?.message?.let { msg -> mContext?.let { context -> showErrorToast(msg, context) } }
                    }
                }
        }
    }

    /**
     * Saves the prompt answers and leaves the page. For example, a confirmed tongue prompt with
     * the others declined sets index 1, offset 0 and length 0.
     */
    fun loadJumpFinish(isAutoFinish: Boolean = false) {
        rxLifeScope.launch {
            ConstantUtil.ready = true
            ConstantUtil.offset = flossResult
            ConstantUtil.length = washResult
            ConstantUtil.index = tongueResult

            // The RemindDto takes its results in the order mouthwash, flossing, tongue, which is
            // not the order of the ConstantUtil fields above.
            val remind = RemindDto(null, DateUtil.StringDataTime(), washResult, flossResult, tongueResult,
                UserSettings.Account.bleMac2, Settings.Account.loginAccountId2)
            mViewModel.saveRemind(remind)
            // Only an automatic finish posts the sync-end event, and finishOrWait then closes at
            // once without waiting for the busy flag.
            if (isAutoFinish) LiveBus.get().post("DEVIICE_SYNC_DATA_END_EVENT", 0)
            finishOrWait(isAutoFinish)
        }
    }

    /**
     * The setting string is accepted but not used; this just runs startCareFlow.
     */
    fun startCareFromSetting(cusSetting: String) {
        startCareFlow()
    }

    override fun inflateBinding() = HomeActivityPSBrushOnlineBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel? = mViewModel

    /**
     * ARouter must inject first, because nowMac is read by the database launch below.
     */
    override fun initView() {
        ARouter.getInstance().inject(this)
        // Each switcharea event shows the tip, clears the fade animator's listeners, restarts the
        // fade and counts one more area switch in brushCount.
        registerObserver("switcharea", Boolean::class.java)?.observe(this) {
            mBinding.tvTip.visibility = View.VISIBLE
            brushAnimator.animator.removeAllListeners()
            brushAnimator.start()
            brushCount++
        }
        ConstantUtil.connected = false
        ConstantUtil.visible = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The three-step guide overlay appears until the user has clicked through it once.
        if (!UserSettings.Account.hasBrushGuide) mBinding.guideRl.visibility = View.VISIBLE

        // The theme, music and area animation are applied only when a stored setting exists.
        // startArea is handed to initAnimation as the mode.
        rxLifeScope.launch {
            userSetting = mViewModel.queryUserSetting(nowMac)
            device = mViewModel.queryDeviceByMac(nowMac)
            userSetting?.let { setting ->
                applyTimeBackground()
                if (setting.dayTheme == 1) playTimeMusic() else pauseMusic()
                val alternateMode = setting.startArea
                initAnimation(this@BrushOnLinePActivity, alternateMode, findViewById(R.id.brush_online_lav))
                findViewById<LottieAnimationView>(R.id.brush_online_lav).addAnimatorListener(InitViewAnimListener(this@BrushOnLinePActivity))
            }
        }
        // The twelve area views are passed in this order to handleBleDataSlots, so a view's
        // position in the list matters.
        lottieList.addAll(listOf(
            findViewById(R.id.brush_1_1_lav_s2), findViewById(R.id.brush_1_2_lav_s2), findViewById(R.id.brush_1_3_lav_s2),
            findViewById(R.id.brush_2_1_lav_s2), findViewById(R.id.brush_2_2_lav_s2), findViewById(R.id.brush_2_3_lav_s2),
            findViewById(R.id.brush_3_1_lav_s2), findViewById(R.id.brush_3_2_lav_s2), findViewById(R.id.brush_3_3_lav_s2),
            findViewById(R.id.brush_4_1_lav_s2), findViewById(R.id.brush_4_2_lav_s2), findViewById(R.id.brush_4_3_lav_s2)
        ))
        // Every area view starts at frame 0 and stopped until device data drives it.
        lottieList.forEach { it.setProgress(0f); it.setFrame(0); it.cancelAnimation() }
        // Replaces the initial value 1 with the resolved colour int.
        warnColor = resources.getColor(R.color.color_FF3636)
        val activity = this

        findViewById<ImageView>(R.id.mode_back_iv).setOnClickListener { finish() }
        // Each tap moves the guide from step_1 to step_2 to step_3. The tap after that hides it
        // and saves the flag. Any other tag does nothing.
        mBinding.guideV.setOnDebouncedClick {
            val tag = mBinding.guideIv.tag
            when (tag) {
                "step_1" -> { mBinding.guideIv.tag = "step_2"; mBinding.guideIv.setImageResource(R.drawable.onlinebrush_guide_2) }
                "step_2" -> { mBinding.guideIv.tag = "step_3"; mBinding.guideIv.setImageResource(R.drawable.onlinebrush_guide_3) }
                "step_3" -> { mBinding.guideRl.visibility = View.GONE; UserSettings.Account.hasBrushGuide = true }
            }
        }
        if (UserUtil.length == 0) mBinding.tvTip.text = resources.getString(R.string.brush_tip_v2_3)

        // After 200 ms this creates the animation helper, clears the shared busy flag and installs
        // the live listener. BLE callbacks before that are not routed to this page.
        Handler().postDelayed({
            activity.userAnimaUtil = UserLiveAnimUtil(activity)
            com.telvedor.lib_base.ble.busy = false
            ListenerUtil.getInstance()?.brushLiveListener = object : BleListener {
                override fun onStartConnect() {}
                override fun onConnectFail() {
                    // If rssi is at or above delay, the care flow starts straight away. Otherwise
                    // the countdown dialog opens, but only if a popup instance exists and is not
                    // already showing.
                    if (UserUtil.rssi >= UserUtil.delay) activity.startCareFromSetting(settingTag)
                    else {
                        val popup = doOkPopup
                        if (popup != null && !popup.isShow) {
                            ConstantUtil.connected = true
                            activity.showCareDialog(settingTag)
                        }
                    }
                }
                override fun onConnectSuccess(bleDevice: BleDevice?) {}
                override fun onDisConnected() {
                    // If mtu is above 15, the countdown dialog opens; otherwise the page closes.
                    // In both cases the event is logged and the BLE link is dropped.
                    if (UserUtil.mtu > 15) { ConstantUtil.connected = true; activity.showCareDialog(settingTag) }
                    else activity.finish()
                    UmengEventTeaching(5)
                    BleUtil.disconnect()
                }
                override fun onLeScan(bleDevice: BleDevice?) {}
                override fun onScanStarted() {}
                override fun onScanning(bleDevice: BleDevice?) {}
                override fun onScanFinished() {}
                override fun loadOpen() {}
                override fun loadClose() {}
                // Each batch of data lines goes to the shared slot handler, together with the main
                // animation and the twelve area views.
                override fun onLoadData(dataString: List<String>, name: String, module: String, version: String) {
                    val animView = findViewById<LottieAnimationView>(R.id.brush_online_lav)
                    val lottieList = activity.lottieList
                    handleBleDataSlots(dataString, animView, lottieList, BrushOnLinePActivityLoadDataListener(activity))
                }
            }
        }, 200)

        // Five seconds in, a user who is not logged in sees tip v2_2 only if tips are enabled and
        // the length is not 0 or the progress is at most 30. Any progress above 0 then clears it
        // again. For example, progress 10 sets the text and blanks it at once. A logged-in user
        // always gets v2_2.
        Handler().postDelayed({
            if (!ConstantUtil.isLogged) {
                if (!tipDisabled && (UserUtil.length != 0 || UserUtil.progress <= 30)) mBinding.tvTip.text = resources.getString(R.string.brush_tip_v2_2)
                if (UserUtil.progress > 0) mBinding.tvTip.text = ""
            } else {
                mBinding.tvTip.text = resources.getString(R.string.brush_tip_v2_2)
            }
        }, 5000)
    }

    /**
     * Accepts the sync result but reacts to none of its outcomes.
     */
    private class SyncBleDataCallback : SyncDataCallBack() {
        override fun syncLoading() {}
        override fun syncSuccess() {}
        override fun syncFailed() {}
    }

    class InitViewAnimListener(val activity: BrushOnLinePActivity) : AnimatorListenerAdapter()

    /**
     * Clears the tip text whether the fade finishes or is cancelled.
     */
    class AnimEndListener(val activity: BrushOnLinePActivity) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) { activity.mBinding.tvTip.text = "" }
        override fun onAnimationEnd(animation: Animator) { activity.mBinding.tvTip.text = "" }
    }

    /**
     * Both completion callbacks are no-ops.
     */
    class OnLoadDataListener(private val activity: BrushOnLinePActivity) : OnListSetComplete {
        override fun onComplete(index: Int, progress: Int) {}
        override fun onComplete(v: View, index: Int, progress: Int) {}
    }
}
