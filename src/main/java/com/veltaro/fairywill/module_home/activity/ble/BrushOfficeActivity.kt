/*
 * Runs a guided brushing screen that times 120 seconds and, for the device address in nowMac,
 * shows status text and animations for one quadrant after another. initView loads that address
 * from the intent and, after a 10 ms delay, calls loadUserSettings. That method queries the user
 * settings and sets the quadrant order, background and music by hour. It then starts the
 * animation, whose per-second callback drives the status text and ends with a dialog. The
 * play/pause, reset and back controls pause or resume the Lottie views and route through the
 * cancel and finish dialogs. finish() releases the screen-on flag, the sound and the subscription.
 */
package com.veltaro.fairywill.module_home.activity.ble

import android.os.Handler
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.rxLifeScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.dialogDoPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.util.music.playPause
import com.telvedor.lib_base.util.music.playPauseAndPlay
import com.telvedor.lib_base.util.music.playSound
import com.telvedor.lib_base.util.music.playStop
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.brushutil.FinishedListener
import com.veltaro.fairywill.module_home.brushutil.UserAnimUtil
import com.veltaro.fairywill.module_home.brushutil.currType
import com.veltaro.fairywill.module_home.brushutil.startAnimation
import com.veltaro.fairywill.module_home.databinding.HomeActivityBrushOfficeBinding
import com.veltaro.fairywill.module_home.dialog.DialogTimeFinishPopupView
import com.veltaro.fairywill.module_home.dialog.showTimeFinish
import com.veltaro.fairywill.module_home.dialog.timeFinishPopup

import io.reactivex.disposables.Disposable

import java.util.Calendar

import kotlinx.android.synthetic.main.home_activity_brush_office.*

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/module_home/ui/ble/BrushOfficeActivity.java")
class BrushOfficeActivity : BaseViewBingActivity<HomeActivityBrushOfficeBinding>() {

    /**
     * Created in loadUserSettings only when settings exist, just before the countdown starts;
     * updateStatusText and showStatusTip run only from that countdown, so they never see it
     * uninitialised.
     */
    lateinit var userAnimaUtil: UserAnimUtil

    var handler: Handler? = null

    @JvmField var progress:Int = 0

    /**
     * Becomes true once 120 seconds have elapsed; from then on showExitDialog shows the finish
     * dialog instead of the cancel dialog.
     */
    var isFinish = false
    var musicPlaying = false
    var isPause = false


    var stage = 0

    var userSetting: CusUserSettingDto? = null
    var reset = false

    private var disposable: Disposable? = null

    /**
     * Remaining seconds from the latest countdown tick; the cancel dialog shows this number.
     */
    var downTimes = 0

    var duration : Long = 0

    /**
     * Quadrant numbers (1..4) for the four 30-second blocks in elapsed order, rotated by
     * setSlotOrder so that slot1 is the starting quadrant.
     */
    var slot1 = 1
    var slot2 = 2
    var slot3 = 3
    var slot4 = 4

    /**
     * Elapsed minutes and seconds as two-digit text, written by formatCountdown and shown by
     * showFinishDialog when the session ends early.
     */
    var minuteText = ""
    var secondText = ""

    var startArea1 = arrayOf<String>()
    var startArea2 = arrayOf<String>()
    var startArea3 = arrayOf<String>()
    var startArea4 = arrayOf<String>()

    /**
     * Filled from the intent extra "nowMac" by the ARouter inject call in initView;
     * loadUserSettings uses it as the key for the settings query.
     */
    @JvmField
    @Autowired
    var nowMac:String = ""

    private val mViewModel : HomeDBViewModel by viewModel()


    override fun inflateBinding(): HomeActivityBrushOfficeBinding = HomeActivityBrushOfficeBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel  = mViewModel


    /**
     * Routes both the reset button and the 120-second end: a finished session gets the completion
     * dialog, an unfinished one gets the cancel confirmation.
     */
    fun showExitDialog(){
        if (isFinish){
            showFinishDialog()
        }else{
            showCancelDialog()
        }
    }


    /**
     * Despite its name, this puts the control into the running state: it shows the pause icon and
     * resumes the current quadrant's Lottie view.
     */
    fun showPausedState() {
        // 切换按钮图标为 pause，并恢复动画
        stop_tv.setImageResource(R.mipmap.icon_brush_teach_pause)
        setLottiePaused(false) // 恢复动画
    }

    /**
     * For quadrant type 1..4, reads that quadrant's area setting. A non-zero or null value starts
     * the blink if it is idle and shows brush_hit_6_4 for 1, otherwise brush_hit_6_5 (null also
     * gets 6_5). A zero value stops the blink and shows that quadrant's own hint string. Any type
     * outside 1..4 changes nothing.
     */
    fun updateStatusText(type: Int, areaType:Int) {
        //index: 0, 1, 2, 3
        var startArea: Int? = null
        when (type) {
            1 -> {
                startArea = userSetting?.leftUpArea
                if (startArea != 0){
                    if (!userAnimaUtil.isRunning())
                        userAnimaUtil.startBlink(status_tv)

                    if (userSetting?.leftUpArea!=0)
                        status_tv.text = if (userSetting?.leftUpArea==1) resources.getString(R.string.brush_hit_6_4) else resources.getString(R.string.brush_hit_6_5)
                }else{
                    userAnimaUtil.stopBlink(status_tv)
                    status_tv.text = resources.getString(R.string.brush_hit_5_6)
                }
            }
            2 -> {
                startArea = userSetting?.rightUpAreaAlias
                if (startArea != 0){
                    if (!userAnimaUtil.isRunning())
                        userAnimaUtil.startBlink(status_tv)

                    if (userSetting?.rightUpAreaAlias!=0)
                        status_tv.text = if (userSetting?.rightUpAreaAlias==1) resources.getString(R.string.brush_hit_6_4) else resources.getString(R.string.brush_hit_6_5)
                }else{
                    userAnimaUtil.stopBlink(status_tv)
                    status_tv.text = resources.getString(R.string.brush_hit_5_3)
                }

            }
            3 -> {
                startArea = userSetting?.rightDownAreaAlias
                if (startArea != 0){
                    if (!userAnimaUtil.isRunning())
                        userAnimaUtil.startBlink(status_tv)

                    if (userSetting?.rightDownAreaAlias!=0)
                        status_tv.text = if (userSetting?.rightDownAreaAlias==1) resources.getString(R.string.brush_hit_6_4) else resources.getString(R.string.brush_hit_6_5)
                }else{
                    userAnimaUtil.stopBlink(status_tv)
                    status_tv.text = resources.getString(R.string.brush_hit_5_8)
                }

            }
            4 -> {
                startArea = userSetting?.leftDownArea
                if (startArea != 0){
                    if (!userAnimaUtil.isRunning())
                        userAnimaUtil.startBlink(status_tv)

                    if (userSetting?.leftDownArea!=0)
                        status_tv.text = if (userSetting?.leftDownArea==1) resources.getString(R.string.brush_hit_6_4) else resources.getString(R.string.brush_hit_6_5)
                }else{
                    userAnimaUtil.stopBlink(status_tv)
                    status_tv.text = resources.getString(R.string.brush_hit_5_10)
                }

            }
        }

    }

    /**
     * Only the Lottie view chosen by currType is paused or resumed; any other value touches no
     * view.
     */
    fun setLottiePaused(isPause: Boolean) {
        when (currType) {
            1 ->if (isPause) brush_1_lav.pauseAnimation() else brush_1_lav.resumeAnimation()
            2 ->if (isPause) brush_2_lav.pauseAnimation() else brush_2_lav.resumeAnimation()
            3 ->if (isPause) brush_3_lav.pauseAnimation() else brush_3_lav.resumeAnimation()
            4 ->if (isPause) brush_4_lav.pauseAnimation() else brush_4_lav.resumeAnimation()
        }
    }

    /**
     * Hours 4..9 play the morning track and 10..16 pause playback; every other hour (17..23 and
     * 0..3) plays the night track. For example, 21:00 gives hour 21, which falls to the night
     * branch.
     */
    fun playMusicByTime(){
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        if (hour in 4..9) {
            playMusic(R.raw.musci_morning)
        } else if (hour in 10..16) {
            pauseMusic()
        }else{
            playMusic(R.raw.musci_night)
        }
    }

    fun playMusic(res:Int){
        musicPlaying = true
        this.playSound(res)
    }

    /**
     * Uses the same hour bands as playMusicByTime. The midday band changes only the root
     * background and leaves move_lav's animation unset.
     */
    fun updateBackgroundByTime() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        if (hour in 4..9) {
            move_lav.setAnimation("brush_day.json")
        } else if (hour in 10..16) {
            root_bg_ll.setBackgroundResource(R.drawable.img_brush_bg_def)
        }else{
            move_lav.setAnimation("brush_night.json")
            root_bg_ll.setBackgroundResource(R.color.tans)
        }
    }


    /**
     * 拼接分和秒两位数，带补零逻辑
     */
    fun appendTime(responseTime: Long, min: Int, timerUseTime: StringBuffer)  {
        if (min < 10) {
            timerUseTime.append(0)
        }
        timerUseTime.append(min).append(":")

        // Seconds are taken from the whole duration, not from min, so for 3725 this gives 5.
        val s = (responseTime % 3600 % 60).toInt()
        if (s < 10) {
            timerUseTime.append(0)
        }
        timerUseTime.append(s)
    }


    fun pauseMusic(){
        musicPlaying = false
        playPause()
    }

    /**
     * Play/pause toggle chosen by whether brush_lav is currently animating: it pauses brush_lav
     * and the quadrant view and shows the play icon, or resumes both.
     */
    fun allClick(v:View?){
        reset = false
        if (brush_lav.isAnimating){
            brush_lav.pauseAnimation()
            setLottiePaused(true)

            stop_tv.setImageResource(R.mipmap.icon_brush_teach_play)

        }else{
            brush_lav.resumeAnimation()
            showPausedState()
        }
    }

    /**
     * Durations above 3600 seconds get an hours field. For example, 3725 gives hours 1 and minutes
     * 125/60 = 2, then appendTime adds seconds 5, giving "01:02:05". A value of 75 gives "01:15".
     */
    fun formatDuration(duration: Long): String? {
        val responseTime = duration
        val timerUseTime = StringBuffer()
        if (responseTime > 3600) {
            // 这里说明包含小时
            val day = responseTime / 3600
            val min = (responseTime % 3600 / 60).toInt()
            if (day < 10) {
                timerUseTime.append(0)
            }
            timerUseTime.append(day.toInt()).append(":")

            appendTime(responseTime,min,timerUseTime)
        } else {
            //这里说明只有分秒
            val min = (responseTime % 3600 / 60).toInt()
            appendTime(responseTime,min,timerUseTime)

        }
        return timerUseTime.toString()
    }

    /**
     * Takes the remaining seconds. It records them in downTimes and stores the elapsed time (120
     * minus remaining) as minuteText and secondText. For example, time 75 gives elapsed 45, so
     * "00" and "45", and returns "01:15". The countdown callback ignores the return value and uses
     * only these side effects.
     */
    fun formatCountdown(time: Long): String {
        val sec = time % 60
        val min = time / 60 % 60
        val hour = time / 3600
        downTimes = time.toInt()
        val time2 = 120-time
        val sec2 = time2 % 60
        val min2 = time2 / 60 % 60

        minuteText = if (min2<10) "0"+min2 else ""+min2
        secondText = if (sec2<10) "0"+sec2 else ""+sec2

        return if (hour > 0) "%02d:%02d:%02d".format(hour, min, sec) else "%02d:%02d".format(min, sec)
    }

    fun showFinishDialog(){
        // Before the end, the text reports the elapsed minutes and seconds, as when the user
        // confirms cancelling; after the end it uses the completion text.
        val desc = if (!isFinish) applicationContext.resources.getString(R.string.home_diolog_teach_tip_1_3,minuteText,secondText) else applicationContext.resources.getString(
            R.string.home_diolog_teach_tip_1_2)
        showTimeFinish(
            this@BrushOfficeActivity,
            desc
        )

        // The listener is attached to timeFinishPopup after showTimeFinish returns; if that field
        // is null, the ?. skips the assignment.
        timeFinishPopup?.onListener = object :DialogTimeFinishPopupView.OnListener{
            override fun onDo() {
                closeActivity()
            }
        }
    }

    fun showCancelDialog(){
        val desc = resources.getString(R.string.home_diolog_teach_tip_1_5,""+downTimes)
        val doName = resources.getString(R.string.btn_do_cancel)
        val backName = resources.getString(R.string.home_diolog_teach_tip_1_6)
        showDoPopup(
            this@BrushOfficeActivity,
            desc,
            doName,
            backName
        )
        // Confirming goes on to the finish dialog; because isFinish is still false, it shows the
        // elapsed time. Going back resumes both brush_lav and the quadrant animation.
        dialogDoPopup?.onListener = object :DialogDoPopupView.OnListener{
            override fun onDo() {
                showFinishDialog()
            }

            override fun onBack() {
                showPausedState()
                brush_lav.resumeAnimation()
            }
        }
    }


    override fun finish() {
        // Cleanup runs after super.finish(): it drops keep-screen-on, sends the device event,
        // stops the sound and disposes the subscription.
        super.finish()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 释放资源
        sendData("DEVIICE_ANIM_TEST_EVENT", "")
        playStop()
        disposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Playback follows visibility: it is paused here and restored in onResume.
        playPause()
    }

    override fun onResume() {
        super.onResume()
        playPauseAndPlay()
    }

    /**
     * Freezes both animations before the dialog appears, so the countdown display is paused while
     * the user decides.
     */
    fun resetClick(v:View?){
        reset = true
        setLottiePaused(true)
        brush_lav.pauseAnimation()

        showExitDialog()
    }

    /**
     * Rotates the quadrant order so it starts at the given quadrant and wraps around; for example,
     * 3 gives 3,4,1,2. Values outside 1..4 keep the previous order, which initView sets to 1..4.
     */
    fun setSlotOrder(type: Int) {
        when (type) {
            1 -> { slot1 = 1; slot2 = 2; slot3 = 3; slot4 = 4 }
            2 -> { slot1 = 2; slot2 = 3; slot3 = 4; slot4 = 1 }
            3 -> { slot1 = 3; slot2 = 4; slot3 = 1; slot4 = 2 }
            4 -> { slot1 = 4; slot2 = 1; slot3 = 2; slot4 = 3 }
        }
    }

    override fun initView() {
        super.initView()
        // Must run before loadUserSettings reads nowMac.
        ARouter.getInstance().inject(this@BrushOfficeActivity)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        startArea1 = mContext!!.resources.getStringArray(R.array.cus_user_start_area_1)
        startArea2 = mContext!!.resources.getStringArray(R.array.cus_user_start_area_2)
        startArea3 = mContext!!.resources.getStringArray(R.array.cus_user_start_area_3)
        startArea4 = mContext!!.resources.getStringArray(R.array.cus_user_start_area_4)

        // 默认 fallback 顺序
        setSlotOrder(1)

        mode_back_iv.setOnClickListener {

            onBackClick(it)
        }
        title_tv.text = resources.getString(R.string.home_diolog_device_tip_1_2)

        // The settings load is posted 10 ms later on the main looper instead of running inside
        // initView.
        Handler().postDelayed({
            run {
                loadUserSettings()
            }
        }, 10)
    }

    /**
     * If the query returns null, nothing else happens: no background, music, animation or
     * countdown.
     */
    private fun loadUserSettings() {
        // 在页面生命周期范围内异步获取用户设置，完成后更新相关 UI/状态
        rxLifeScope.launch {
            userSetting = mViewModel.queryUserSetting(nowMac)

            userSetting?.let {
                setSlotOrder(it.startAreaAlias) // 1-4 映射

                updateBackgroundByTime()
                if (it.dayTheme == 1) {
                    playMusicByTime()
                } else {
                    pauseMusic()
                }

                userAnimaUtil = UserAnimUtil(this@BrushOfficeActivity)

                startAnimation(
                    this@BrushOfficeActivity,
                    brush_lav,
                    it.startAreaAlias,
                    time_tv,
                    brush_1_lav,
                    brush_2_lav,
                    brush_3_lav,
                    brush_4_lav,
                    object : FinishedListener {
                        override fun onFinished() {
                        }

                        override fun onCountdown(countdownSeconds: Long) {
                            formatCountdown(countdownSeconds)
                            // Converts remaining seconds to elapsed seconds. Each 30-second block
                            // belongs to one slot: at second 0 of a block the status text is set,
                            // then it is refreshed every tick until second 27. In the first three
                            // blocks, second 28 shows the tip and second 29 leaves the tip
                            // visible. For example, a countdown of 47 gives elapsed 73, which
                            // calls updateStatusText(slot3, 2).
                            val seconds = 120 - countdownSeconds.toInt()
                            when (seconds) {
                                0 -> updateStatusText(slot1, 0)
                                in 1..9 -> updateStatusText(slot1, 1)
                                in 10..19 -> updateStatusText(slot1, 2)
                                in 20..29 -> {
                                    when (seconds) {
                                        28 -> showStatusTip()
                                        29 -> {}
                                        else -> updateStatusText(slot1, 3)
                                    }
                                }
                                30 -> updateStatusText(slot2, 0)
                                in 31..39 -> updateStatusText(slot2, 1)
                                in 40..49 -> updateStatusText(slot2, 2)
                                in 50..59 -> {
                                    when (seconds) {
                                        58 -> showStatusTip()
                                        59 -> {}
                                        else -> updateStatusText(slot2, 3)
                                    }
                                }
                                60 -> updateStatusText(slot3, 0)
                                in 61..69 -> updateStatusText(slot3, 1)
                                in 70..79 -> updateStatusText(slot3, 2)
                                in 80..89 -> {
                                    when (seconds) {
                                        88 -> showStatusTip()
                                        89 -> {}
                                        else -> updateStatusText(slot3, 3)
                                    }
                                }
                                90 -> updateStatusText(slot4, 0)
                                in 91..99 -> updateStatusText(slot4, 1)
                                in 100..109 -> updateStatusText(slot4, 2)
                                in 110..119 -> updateStatusText(slot4, 3)
                                // Elapsed 120 ends the session. isFinish is set first, so
                                // showExitDialog picks the completion dialog.
                                120 -> {
                                    isFinish = true
                                    showExitDialog()
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Replaces the quadrant status text with the shared tip and fades it in; it shows at elapsed
     * seconds 28, 58 and 88.
     */
    fun showStatusTip(){
        status_tv.text = resources.getString(R.string.brush_tip_v2_5)
        userAnimaUtil.startFadeIn(status_tv)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun closeActivity(){
        finish()
    }


}
