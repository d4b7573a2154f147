/*
 * Turns BLE status reports into updates on BrushOnLinePActivity. loadClose moves each report to
 * the UI thread and passes every field to applyLoadData. applyLoadData first updates four quadrant
 * progress rings and the pressure pulse, then branches on mode. Mode 0 handles a stopped session,
 * modes 1–8 and 10 drive live brushing, and mode 9 shows a record tip. State is shared across
 * reports through UserUtil (length holds the last mode, rssi the last modeTime, progress a
 * pending-care marker) and through activity fields such as isJumpReport and modeIndex.
 */
package com.veltaro.fairywill.module_home.activity.p30.ble

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.telvedor.lib_base.ble.UserUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.ext.currentPopup
import com.telvedor.lib_base.ext.showErrorPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.userlistener.BleDataListener
import com.telvedor.lib_base.util.view.oval.CircleProgressBar11
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.dialog.brushTipPopup
import com.veltaro.fairywill.module_home.dialog.doOkPopup
import androidx.lifecycle.rxLifeScope
import kotlinx.coroutines.delay

/**刷牙在线-数据回调  */
class BrushOnLinePActivityLoadDataListener(private val activity: BrushOnLinePActivity) : BleDataListener {

    /**
     * runOnUiThread makes every view update below happen on the main thread, whatever thread
     * delivers the report. All fourteen fields are forwarded unchanged.
     */
    override fun loadClose(battery: Int, mode: Int, area: Int, areaTime: Int, modeTime: Int
                           , modeAllTime: Int, cusSetting: String, voltageCount: Int
                           , startArea: Int, leftUpTime: Int, rightUpTime: Int
                           , rightDownTime: Int, leftDownTime: Int, errorStatus: Int) {
        activity.runOnUiThread { applyLoadDataStatic(modeAllTime, activity, leftUpTime, rightUpTime, rightDownTime, leftDownTime, cusSetting, voltageCount, mode, modeTime, area, startArea, errorStatus) }
    }

    companion object{
        @JvmStatic
        fun showRecordTip(activity: BrushOnLinePActivity) {
            val RecordTip = activity.resources.getString(R.string.brush_record_tip_v2_3)
            activity.showTipText(RecordTip)
        }

        /**
         * A static entry point for Java callers that only delegates to applyLoadData.
         */
        @JvmStatic
        fun  applyLoadDataStatic(modeAllTime: Int, activity: BrushOnLinePActivity, leftUpTime: Int, rightUpTime: Int, rightDownTime: Int, leftDownTime: Int, cusSetting: String, voltageCount: Int, mode: Int, modeTime: Int, area: Int, startArea: Int, errorStatus: Int)=applyLoadData(modeAllTime, activity, leftUpTime, rightUpTime, rightDownTime, leftDownTime, cusSetting, voltageCount, mode, modeTime, area, startArea, errorStatus)

        fun  applyLoadData(modeAllTime: Int, activity: BrushOnLinePActivity, leftUpTime: Int, rightUpTime: Int, rightDownTime: Int, leftDownTime: Int, cusSetting: String, voltageCount: Int, mode: Int, modeTime: Int, area: Int, startArea: Int, errorStatus: Int) {
            try {
                // Each quadrant ring's maximum is a quarter of the total mode time. For example,
                // modeAllTime 120 gives 30 per ring. Integer division drops the remainder, so 123
                // also gives 30.
                val temTime = modeAllTime / 4
                // 进度条数据
                activity.findViewById<CircleProgressBar11>(R.id.cp_1).setMax(temTime)
                activity.findViewById<CircleProgressBar11>(R.id.cp_2).setMax(temTime)
                activity.findViewById<CircleProgressBar11>(R.id.cp_3).setMax(temTime)
                activity.findViewById<CircleProgressBar11>(R.id.cp_4).setMax(temTime)
                activity.findViewById<CircleProgressBar11>(R.id.cp_1).setProgress(leftUpTime)
                activity.findViewById<CircleProgressBar11>(R.id.cp_2).setProgress(rightUpTime)
                activity.findViewById<CircleProgressBar11>(R.id.cp_3).setProgress(rightDownTime)
                activity.findViewById<CircleProgressBar11>(R.id.cp_4).setProgress(leftDownTime)
                activity.settingTag = cusSetting

                // 压力
                if (voltageCount == 1) {
                    activity.userAnimaUtil.setPulse(activity.findViewById<ImageView>(R.id.overpress_iv),1)
                } else {
                    activity.userAnimaUtil.setPulse(activity.findViewById<ImageView>(R.id.overpress_iv),0)
                }

                // 模式
                if (mode != 0) {
                    ConstantUtil.logged = false
                }
                when (mode) {
                    0 -> {

                        // Mode 0 with no stored mode means no earlier brushing report was seen.
                        // Returning here skips every later step, including the timer and title
                        // updates.
                        if (UserUtil.length == 0) return

                        activity.setTimeText(modeTime.toLong())
                        activity.findViewById<LottieAnimationView>(R.id.brush_online_lav).pauseAnimation()
                        activity.setTitleByMode(UserUtil.length)//给标题赋值

                        if (!ConstantUtil.isLogged && !activity.isJumpReport) {

                            // Set before branching, so later mode-0 reports skip this block. Only
                            // a brushing mode or mode 9 sets it false again.
                            activity.isJumpReport = true
                            val saveData = UserUtil.length // 上一次模式
                            activity.lastMode = saveData
                            // The branch runs in this order. A positive UserUtil.progress resumes
                            // the last care, first setting ConstantUtil.connected when mtu is
                            // below 15. Otherwise, mtu below 15 jumps to finish. If the last
                            // modeTime reached modeAllTime - 1, care starts from the setting. Any
                            // other case opens the care dialog with a 30-second countdown. For
                            // example, with modeAllTime 120, a last modeTime of 119 starts care
                            // directly, while 100 opens the dialog.
                            if (UserUtil.progress > 0) {
                                if (UserUtil.mtu < 15) {
                                    ConstantUtil.connected = true
                                }
                                activity.handleLastCare(cusSetting)
                            } else {
                                if (UserUtil.mtu < 15) {
                                    activity.loadJumpFinish( true)
                                } else if (  UserUtil.rssi >= modeAllTime - 1) {
                                    activity.startCareFromSetting(cusSetting)
                                } else {
                                    activity.countdownSeconds = 30
                                    activity.showCareDialog(cusSetting)
                                }
                            }
                        }
                        // 把模式置为0
                        UserUtil.length  = 0


                    }

                    1, 2, 3, 4, 5, 6, 7, 8, 10 -> {
                        brushTipPopup?.dismiss()
                        // Runs once after care has started. It rewinds every Lottie view in
                        // lottieList to frame 0, limits it to frames 0–600, pauses it, and then
                        // clears the flag.
                        if(activity.careStarted) {
                            activity.lottieList.forEach {
                                // 设置动画播放进度为0.0，相当于从头开始动画。
                                it.setProgress(0f)
                                //从某一帧开始，到某一帧结束
                                it.setMinAndMaxFrame(0, 600)
                                it.setFrame(0)
                                it.pauseAnimation()
                            }
                            activity.careStarted = false
                        }
                        activity.tipDisabled=true
                        // A zero progress keeps the next mode-0 report from taking the
                        // resume-last-care path.
                        UserUtil.progress = 0

                        activity.isJumpReport = false
                        // Stops any countdown left from the care dialog so it cannot fire during
                        // brushing.
                        if (activity.countdownDisposable != null) {
                            activity.countdownDisposable?.dispose() //放弃订阅
                        }
                        doOkPopup?.dismiss()

                        // 赋值剩余时间
                        UserUtil.delay = modeAllTime
                        // The title is built from the mode stored before this report. On a mode
                        // change the new mode is only stored a few lines below.
                        activity.setTitleByMode(UserUtil.length)
                        // 模式变化时播放动画
                        if (mode !=  UserUtil.length) {
                            if (!activity.findViewById<LottieAnimationView>(R.id.brush_online_lav).isAnimating) {
                                activity.findViewById<LottieAnimationView>(R.id.brush_online_lav).resumeAnimation()
                            }
                            UserUtil.length  = mode
                            activity.userAnimaUtil.stopMainView(activity. findViewById<TextView>(R.id.area_tip_tv))
                        }

                        // 赋值模式下标
                        if (activity.modeIndex != area) {
                            activity.modeIndex = area
                        }
                        // 区域时间变化时更新提示
                        if (  UserUtil.rssi != modeTime) {
                            UserUtil.rssi  = modeTime
                            activity.setAreaTip(activity.modeIndex)
                            // areaFlag (1–3) is chosen from modeIndex's group of three and from
                            // startArea. The else branch covers 10–12 and any other modeIndex. It
                            // picks how many quarter-times pass before the switch point. For
                            // example, modeIndex 5 with startArea 4 gives 3, so modeAllTime 120
                            // gives a switchTime of 120/4*3-3 = 87.
                            val areaFlag = when (activity.modeIndex) {
                                1, 2, 3 -> {
                                    when (startArea) {
                                        3 -> 3
                                        4 -> 2
                                        else -> 1
                                    }
                                }
                                4, 5, 6 -> {
                                    when (startArea) {
                                        1 -> 2
                                        4 -> 3
                                        else -> 1
                                    }
                                }
                                7, 8, 9 -> {
                                    when (startArea) {
                                        2 -> 2
                                        1 -> 3
                                        else -> 1
                                    }
                                }
                                else -> when (startArea) {
                                    2 -> 3
                                    3 -> 2
                                    else -> 1
                                }
                            }
                            val switchTime = modeAllTime / 4 * areaFlag - 3
                            // The switch fires only when a report lands exactly on switchTime.
                            // brushCount 0 lets BrushOnLinePActivityAnimEnd act later, because it
                            // only runs when brushCount is at most 1.
                            if (  UserUtil.rssi == switchTime) {
                                val tvTip = activity.mBinding.tvTip
                                tvTip.visibility = View.GONE
                                tvTip.text = activity.resources.getString(R.string.brush_tip_v2_5)
                                activity.brushCount = 0
                                activity.sendData("switcharea", true)//刷新位置
                            }
                            // When no brush animation is running and the switch point has not been
                            // reached, this shows the area's care hint. It then sends "switcharea"
                            // after 500 ms. brushCount 3 keeps BrushOnLinePActivityAnimEnd from
                            // hiding the tip and sending its own switch.
                            if (activity.brushAnimator.animator.isRunning == false) {
                                if (  UserUtil.rssi < switchTime) {
                                    val tvTip = activity.mBinding.tvTip
                                    tvTip.visibility = View.GONE
                                    tvTip.text = activity.getCareHint(activity.modeIndex)
                                    activity.brushCount = 3
                                    activity.rxLifeScope.launch {
                                        delay(500L)
                                        activity.sendData("switcharea", true)//刷新位置
                                    }
                                }
                            }
                        }

                        // errorStatus 0 shows the teach-tip error popup unless the current popup
                        // is already showing. Any other status dismisses the current popup.
                        if (errorStatus == 0) {
                            if (currentPopup != null) {
                                if (!(currentPopup?.isShow!!)) { //防止重复弹出

                                    val   teachTip17  = activity.resources.getString(R.string.home_diolog_teach_tip_1_7)
                                    showErrorPopup(teachTip17  ,activity)
                                }
                            } else {
                                val   teachTip17  = activity.resources.getString(R.string.home_diolog_teach_tip_1_7)
                                showErrorPopup(teachTip17  ,activity)
                            }
                        } else {
                            currentPopup?.dismiss()
                        }

                        // 赋值各个区域时间
                        when (area) {
                            1, 2, 3 -> (activity.stepMap as MutableMap).put(0, leftUpTime)
                            4, 5, 6 -> (activity.stepMap as MutableMap).put(1, rightUpTime)
                            7, 8, 9 -> (activity.stepMap as MutableMap).put(2, rightDownTime)
                            10, 11, 12 -> (activity.stepMap as MutableMap).put(3, leftDownTime)
                        }

                        activity.setTimeText(modeTime.toLong()) // 赋值区域播放时长


                    }

                    // Mode 9 dismisses both popups and re-arms the mode-0 report path. Only when
                    // mode 9 first arrives after a different mode does it reset the animation
                    // helper, hide the area tip and show the record tip. Later mode-9 reports only
                    // refresh the timer.
                    9 -> {
                        brushTipPopup?.dismiss()
                        currentPopup?.dismiss()
                        activity.isJumpReport = false
                        if (mode != UserUtil.length ) {
                            if (   UserUtil.length !=  9) {
                                activity.userAnimaUtil.reset()
                                activity.userAnimaUtil.hideAndStop(activity.findViewById(R.id.area_tip_tv))
                                activity.userAnimaUtil.hideAndStop(activity.findViewById(R.id.area_tip_tv))
                            }
                            UserUtil.length  = mode
                            activity.runOnUiThread { showRecordTip(activity) }
                        }
                        UserUtil.length  = mode

                        activity.setTimeText(modeTime.toLong())
                    }
                }
            } catch (ex: Exception) {
                showErrorToast(ex.toString(), activity)
            }
        }
    }


}
