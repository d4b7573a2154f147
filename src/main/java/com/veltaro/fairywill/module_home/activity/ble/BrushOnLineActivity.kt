/*
 * Runs the live brushing screen for the device nowMac, which ARouter injects in initView. Live
 * frames go to handleBleData through the brushLiveListener set on ListenerUtil, and session state
 * arrives through loadClose, where a change from a non-zero mode to mode 0 marks the end. After a
 * session of 15 s or more, showCareTip shows the enabled care reminders one popup at a time, and
 * every answer calls it again with the next index. saveCare then stores the answers and finishes.
 * If userSetting is still null, no reminder shows and the all-zero answers are saved at once.
 */
package com.veltaro.fairywill.module_home.activity.ble

import android.view.WindowManager
import androidx.lifecycle.rxLifeScope
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.userlistener.bleWriteResult
import com.telvedor.lib_base.ble.formatElapsed
import com.telvedor.lib_base.ble.handleBleData
import com.telvedor.lib_base.ble.initAnimation
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.RemindDto
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.userlistener.BleDataListener
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.brushutil.UserLiveAnimUtil
import com.veltaro.fairywill.module_home.databinding.HomeActivityBrushOnlineBinding
import com.veltaro.fairywill.module_home.dialog.DialogBrushTipPopupView
import com.veltaro.fairywill.module_home.dialog.brushTipPopup
import com.veltaro.fairywill.module_home.dialog.showBrushTip
import org.ixnorix.lib_net.config.Settings
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 刷牙在线 (P80S): the live session, its twelve sections from the N0a frames, then the care reminders. */
@Route(path = "/module_home/ui/ble/BrushOnLineActivity.java")
class BrushOnLineActivity : BaseBleBaseActivity<HomeActivityBrushOnlineBinding>(), BleDataListener {
    /**
     * Set by ARouter.inject from the extra of the same name; stays empty when the extra is absent.
     */
    @Autowired @JvmField var nowMac: String = ""

    private val mViewModel: HomeDBViewModel by viewModel()
    private var userSetting: CusUserSettingDto? = null
    private val lottieList = ArrayList<LottieAnimationView>()
    private lateinit var userAnimaUtil: UserLiveAnimUtil
    /**
     * The last non-zero mode seen in loadClose; 0 means no session is running, so repeated mode-0
     * reports are ignored.
     */
    private var lastMode = 0
    /** Care answers in tongue, floss, mouthwash order. */
    private val careResults = intArrayOf(0, 0, 0)

    override fun inflateBinding() = HomeActivityBrushOnlineBinding.inflate(layoutInflater)

    override fun getViewModel(): BaseViewModel? = mViewModel

    override fun initView() {
        // Must run before nowMac is read in the coroutine below.
        ARouter.getInstance().inject(this)
        ConstantUtil.visible = true
        // Keeps the screen on while brushing; finish clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        userAnimaUtil = UserLiveAnimUtil(this)
        // The twelve section animation views, passed to handleBleData in this fixed order.
        mBinding.run { lottieList.addAll(listOf(brush11Lav, brush12Lav, brush13Lav, brush21Lav, brush22Lav, brush23Lav, brush31Lav, brush32Lav, brush33Lav, brush41Lav, brush42Lav, brush43Lav)) }
        mBinding.modeBackIv.setOnClickListener { finish() }
        // userSetting stays null until the query returns; with no setting the start area defaults
        // to 1.
        rxLifeScope.launch {
            userSetting = mViewModel.queryUserSetting(nowMac)
            initAnimation(this@BrushOnLineActivity, userSetting?.startArea ?: 1, mBinding.brushOnlineLav)
        }
        // Replaces any live listener already set; finish sets it back to null.
        ListenerUtil.getInstance()?.brushLiveListener = object : BleListener {
            override fun onLoadData(dataString: List<String>, name: String, module: String, version: String) =
                handleBleData(dataString, mBinding.brushOnlineLav, lottieList, this@BrushOnLineActivity)
        }
    }

    override fun loadClose(battery: Int, mode: Int, area: Int, areaTime: Int, modeTime: Int, modeAllTime: Int, cusSetting: String, voltageCount: Int, startArea: Int, lastTimers: Int, scoreCoverage: Int, scoreUniformity: Int, scorevoltage: Int, scoretimers: Int) {
        // All view and state work runs on the UI thread. For modes 2, 2, 0, 0, the first 0 ends
        // the session and the second returns early because lastMode is already 0.
        runOnUiThread {
            userAnimaUtil.setPulse(mBinding.overpressIv, voltageCount)
            if (mode != 0) {
                lastMode = mode
                mBinding.timeTv.text = formatElapsed(modeTime.toLong())
                return@runOnUiThread
            }
            if (lastMode == 0) return@runOnUiThread
            lastMode = 0
            // A session under 15 s just closes; otherwise the record is fetched and the care reminders follow.
            if (modeTime < 15) finish() else { ConstantUtil.paused = true; BleUtil.syncData(0, bleWriteResult {}); showCareTip(0) }
        }
    }

    /** Shows the first enabled care reminder from [from] on (tongue, floss, mouthwash), or saves the answers. */
    private fun showCareTip(from: Int) {
        // A local copy, so every callback of this popup updates the same setting object.
        val setting = userSetting
        // Indices 0, 1 and 2 are tongue, floss and mouthwash, read from addMode1, addMode3 and
        // addMode2; only a value of 1 counts as enabled.
        val enabled = listOf(setting?.addMode1, setting?.addMode3, setting?.addMode2)
        // With only floss and mouthwash enabled, from 0 gives type 1. From 3 the range is empty,
        // which saves the answers and ends the chain.
        val type = (from..2).firstOrNull { enabled[it] == 1 } ?: return saveCare()
        val tips = listOf(R.string.home_diolog_device_tip_4_1 to R.mipmap.icon_clean_fur, R.string.home_diolog_device_tip_4_2 to R.mipmap.icon_clean_floss, R.string.home_diolog_device_tip_4_3 to R.mipmap.icon_clean_mouth_wash)
        showBrushTip(this)
        brushTipPopup?.setTip(getString(tips[type].first), tips[type].second)
        brushTipPopup?.onListener = object : DialogBrushTipPopupView.OnListener {
            // Every button moves on to type + 1, so each reminder shows at most once per session.
            override fun onDo() { careResults[type] = 1; showCareTip(type + 1) }
            override fun onBack() { showCareTip(type + 1) }
            override fun onNoShowAgain() {
                // Turns this reminder off in the stored setting and saves it in the background
                // while the chain goes on.
                when (type) { 0 -> setting?.addMode1 = 0; 1 -> setting?.addMode3 = 0; else -> setting?.addMode2 = 0 }
                setting?.let { rxLifeScope.launch { mViewModel.updateUserSetting(it) } }
                showCareTip(type + 1)
            }
        }
    }

    private fun saveCare() {
        rxLifeScope.launch {
            // RemindDto takes the answers in mouthwash, floss, tongue order, along with the
            // current time, device and account; finish runs only after the save returns.
            mViewModel.saveRemind(RemindDto(null, DateUtil.StringDataTime(), careResults[2], careResults[1], careResults[0], nowMac, Settings.Account.loginAccountId2))
            finish()
        }
    }

    /**
     * The back icon, a short session and saveCare all end here, so the screen-on flag and the live
     * listener are cleared on each of those exits.
     */
    override fun finish() {
        super.finish()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ListenerUtil.getInstance()?.brushLiveListener = null
    }
}
