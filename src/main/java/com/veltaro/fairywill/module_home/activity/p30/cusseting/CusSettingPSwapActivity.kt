/*
 * Lets the user page through five custom plans for the device at nowMac and sends the stored plan
 * to that device over BLE. initView injects the route extras, builds one fragment per plan into a
 * ViewPager, and initData then jumps to the page for the saved modeIndex. When the
 * DEVIICE_MODE_SETTING_UPDATE3 event arrives, sendCus2 reads the saved setting through
 * HomeDBViewModel. If none exists it stores and writes a default frame; otherwise it writes an AM
 * frame and then a PM frame through writeModeCode. Closing the screen broadcasts
 * DEVIICE_MODE_SETTING_UPDATE2.
 */
package com.veltaro.fairywill.module_home.activity.p30.cusseting

import android.view.View
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.getDialogDoPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.view.MyAdapter
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.HomePlanDto
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.activity.p30.cusseting.fragment.CusSettingAPFragment
import com.veltaro.fairywill.module_home.activity.p30.cusseting.fragment.CusSettingPFragment
import com.veltaro.fairywill.module_home.databinding.HomeActivityCusSwapBinding
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/module_home/ui/record/CusSettingPSwapActivity")
class CusSettingPSwapActivity : BaseBleBaseActivity<HomeActivityCusSwapBinding>() {

    /**
     * Filled from the "nowMac" route extra by ARouter injection and left empty when absent; it is
     * the key for every settings query and connection check here.
     */
    @Autowired
    @JvmField
    var nowMac = ""

    /**
     * Passed unchanged to all five fragments.
     */
    @Autowired
    @JvmField
    var bindingId = ""

    /**
     * Page order: index 0 holds plan 5 and indices 1 to 4 hold plans 1 to 4, which initData relies
     * on.
     */
    val fragments = ArrayList<RxFragment>()

    val mViewModel: HomeDBViewModel by viewModel()

    var isLoadConnect = false

    override fun initView() {
        super.initView()
        // Must run before the fragments are built, because they capture nowMac and bindingId when
        // constructed.
        ARouter.getInstance().inject(this)
        initViews()
        // The starting "1/5" is fixed text; onPageSelected recomputes it from the page position
        // and the list size.
        findViewById<TextView>(R.id.swap_title_tv).text =
            resources.getString(R.string.home_cus_txt_2_2) + "\t1/5"

        // Plan fragments get their plan number, background, three tab colours and a HomePlanDto
        // with morning and night values; plans 3 and 4 use 150 instead of 120 for the second pair.
        val tab1 = CusSettingPFragment(
            nowMac, 1, R.mipmap.bg_custom_novice,
            resources.getColor(R.color.color_tab_1_1),
            resources.getColor(R.color.color_tab_1_2),
            resources.getColor(R.color.color_tab_1_3),
            HomePlanDto(
                resources.getString(R.string.home_cus_mode_txt_1_1),
                resources.getString(R.string.home_cus_mode_txt_1_2),
                resources.getString(R.string.home_cus_mode_txt_6_1_1),
                6, 120,
                resources.getString(R.string.home_cus_mode_txt_6_1_1),
                6, 120
            ),
            bindingId
        )
        val tab2 = CusSettingPFragment(
            nowMac, 2, R.mipmap.bg_custom_skin_whitening,
            resources.getColor(R.color.color_tab_2_1),
            resources.getColor(R.color.color_tab_2_2),
            resources.getColor(R.color.color_tab_2_3),
            HomePlanDto(
                resources.getString(R.string.home_cus_mode_txt_2_1),
                resources.getString(R.string.home_cus_mode_txt_2_2),
                resources.getString(R.string.home_cus_mode_txt_6_1_2),
                6, 150,
                resources.getString(R.string.home_cus_mode_txt_6_1_2),
                6, 150
            ),
            bindingId
        )
        val tab3 = CusSettingPFragment(
            nowMac, 3, R.mipmap.bg_custom_massage,
            resources.getColor(R.color.color_tab_3_1),
            resources.getColor(R.color.color_tab_3_2),
            resources.getColor(R.color.color_tab_3_3),
            HomePlanDto(
                resources.getString(R.string.home_cus_mode_txt_3_1),
                resources.getString(R.string.home_cus_mode_txt_3_2),
                resources.getString(R.string.home_cus_mode_txt_6_1_3),
                6, 120,
                resources.getString(R.string.home_cus_mode_txt_6_1_3),
                6, 150
            ),
            bindingId
        )
        val tab4 = CusSettingPFragment(
            nowMac, 4, R.mipmap.bg_custom_fresh,
            resources.getColor(R.color.color_tab_4_1),
            resources.getColor(R.color.color_tab_4_2),
            resources.getColor(R.color.color_tab_4_3),
            HomePlanDto(
                resources.getString(R.string.home_cus_mode_txt_4_1),
                resources.getString(R.string.home_cus_mode_txt_4_2),
                resources.getString(R.string.home_cus_mode_txt_6_1_4),
                6, 120,
                resources.getString(R.string.home_cus_mode_txt_6_1_4),
                6, 150
            ),
            bindingId
        )
        // Plan 5 uses a different fragment type and is added first, so it becomes page 0.
        val frag5 = CusSettingAPFragment(nowMac, 5, bindingId)
        fragments.add(frag5)
        fragments.add(tab1)
        fragments.add(tab2)
        fragments.add(tab3)
        fragments.add(tab4)

        binding?.apply {
            val viewPagerAdapter = MyAdapter(supportFragmentManager, fragments)
            viewPager.adapter = viewPagerAdapter
            // A limit equal to the page count keeps all five fragments alive instead of recreating
            // them on swipe.
            viewPager.offscreenPageLimit = fragments.size

            // 设置切换动画
            viewPager.setPageTransformer(
                true
            ) { view, position ->
                val doSl: View = view.findViewById(R.id.do_sl)
                // Every page layout must contain do_sl, titletip_tv and bottom_ll, since the
                // results are typed as non-null View.
                val titleTip: View = view.findViewById(R.id.titletip_tv)
                val bottomLl: View = view.findViewById(R.id.bottom_ll)
                // Parallax: at position 0.5 the title and do_sl shift 100 px while bottom_ll
                // shifts 200 px, twice as far.
                val offset = 200 * position
                titleTip.translationX = offset
                bottomLl.translationX = 400 * position
                doSl.translationX = offset
            }

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // For example, selecting page 2 shows "3/5".
                override fun onPageSelected(position: Int) {
                    findViewById<TextView>(R.id.swap_title_tv).text =
                        resources.getString(R.string.home_cus_txt_2_2) + "\t${(position + 1)}/${fragments.size}"
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }

        // This event is the only trigger for syncing the stored plan to the device.
        registerObserver("DEVIICE_MODE_SETTING_UPDATE3", Any::class.java)?.observe(this) {
            sendCus2()
        }
    }

    /**
     * Tells listeners the mode screen closed and clears the swap listener so it no longer refers
     * to this screen.
     */
    override fun finish() {
        super.finish()
        sendData("DEVIICE_MODE_SETTING_UPDATE2", "")
        ListenerUtil.getInstance()?.brushSwapListener = null
    }

    /**
     * Builds a hex frame from cus for the AM or PM slot and writes it. Example: modeIndex 3, AM
     * power 6, AM time 150, AM mode 2, specialArea 11, startArea 1 gives
     * "00"+"03"+"01"+"06"+"96"+"02"+"0b"+"01" = "0003010696020b01". Nothing is written when cus is
     * null.
     */
    private fun getAmPmStr(cus: CusUserSettingDto?, isAm: Boolean) {
        var build: StringBuilder = StringBuilder()

        if (cus != null) {
            build = build.append("00")
                .append("0" + cus.modeIndex)

            build = build.append("0" + if (isAm) "1" else "2")
                .append("0" + (if (isAm) cus.morningPlanPower else cus.nightPlanPower))
                .append(
                    when (if (isAm) cus.morningPlanTime else cus.nightPlanTime) {
                        // Times are sent as two hex digits (120 becomes 78, 240 becomes f0), and
                        // any unlisted time falls back to 78.
                        120 -> "78"
                        150 -> "96"
                        180 -> "b4"
                        210 -> "d2"
                        240 -> "f0"
                        else -> "78"
                    }
                )
                .append("0" + (if (isAm) cus.morningPlanMode else cus.nightPlanMode))
                .append(
                    if (cus.specialArea < 0x10) "0" + cus.specialArea.toString(16)
                    else cus.specialArea.toString(16)
                )
                .append("0" + cus.startArea)

            // The AM write calls this method again for PM whether it succeeds or fails, and the PM
            // write then posts DEVIICE_SYNC_DATA_END_EVENT. As a result each call with isAm true
            // sends two frames.
            writeModeCode(build.toString(), object : BleWriteCallback() {
                override fun onWriteFailure(exception: BleException?) {
                    //下发定时数据
                    if (isAm == false) {
                        sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                    } else {
                        getAmPmStr(cus, false)
                    }
                }

                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    if (isAm == false) {
                        sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                    } else {
                        getAmPmStr(cus, false)
                    }
                }
            })
        }
    }

    /**
     * Confirm dialog: choosing the do button starts a reconnect to nowMac, and back does nothing.
     */
    private fun showConnectDialog() {
        var connectTip = resources.getString(R.string.home_diolog_device_tip_1_1)
        var connectTip1 = resources.getString(R.string.btn_do_cancel)
        var connectTip2 = resources.getString(R.string.home_diolog_device_tip_1_3)

        showDoPopup(this, connectTip, connectTip1, connectTip2)
        getDialogDoPopup()?.apply {
            onListener = object : DialogDoPopupView.OnListener {
                override fun onDo() {
                    loadConnectFindDevice(nowMac)
                }

                override fun onBack() {
                }
            }
        }
    }

    /**
     * With Bluetooth off it shows the enable prompt instead. Otherwise it needs a stored device
     * for mac, because the non-null assertion fails if none is found.
     */
    private fun loadConnectFindDevice(mac: String) {
        if (BleManager.getInstance().isBlueEnable() == false) {
            loadTip2()
            return
        }

        rxLifeScope.launch {
            val device = mViewModel.queryDeviceByMac(mac)
            // The stored random code and MAC are placed in UserSettings before BleUtil.reconnect,
            // which is called after all current links are dropped.
            UserSettings.Account.bleRamonCode = device!!.randomCode
            UserSettings.Account.bleMac = mac
            BleManager.getInstance().disconnectAllDevice()
            BleUtil.reconnect()
        }
    }

    /**
     * Prompt shown when Bluetooth is off; the do button switches the adapter on if still needed
     * and then reconnects.
     */
    private fun loadTip2() {
        mContext?.let {
            var connectTip = resources.getString(R.string.home_diolog_device_tip_1_4)
            var connectTip1 = resources.getString(R.string.btn_do_cancel)
            var connectTip2 = resources.getString(R.string.home_diolog_device_tip_1_3)

            showDoPopup(it, connectTip, connectTip1, connectTip2)
        }
        getDialogDoPopup()?.apply {
            onListener = object : DialogDoPopupView.OnListener {
                override fun onDo() {
                    if (BleManager.getInstance().isBlueEnable() == false) {
                        BleManager.getInstance().getBluetoothAdapter().enable();
                    }
                    BleUtil.reconnect()
                }

                override fun onBack() {
                }
            }
        }
    }

    private fun sendCus2() {
        // Refills the week, colour and time wheel lists from resources before the settings are
        // read.
        wheelOptionsWeekList = mContext!!.resources.getStringArray(R.array.cus_weeks).toMutableList()
        wheelOptionsColorList = mContext!!.resources.getStringArray(R.array.cus_colors).toMutableList()
        wheelOptionsTimeList = mContext!!.resources.getStringArray(R.array.cus_times).toMutableList()
        //判断数据库中是否有?
        rxLifeScope.launch({
            var currentSettings: CusUserSettingDto? = mViewModel.queryUserSetting(nowMac)

            // With no stored setting for this MAC, the default plan is saved and sent instead.
            if (currentSettings == null) {
                sendDefault()
            } else {
                // An empty createTime is filled with the current date string before the row is
                // updated; a null createTime is left unchanged.
                if (currentSettings?.createTime?.length == 0) {
                    currentSettings!!.createTime = DateUtil.StringData()
                }
                mViewModel.updateUserSetting(currentSettings)
                //同步给设备
                isConnected3 = BleManager.getInstance().isConnected(nowMac)
                if (isConnected3) {
                    getAmPmStr(currentSettings!!, true)
                }
            }
        }, {
        })
    }

    /**
     * Default frame: plan 01 with slot 01 between 04:00 and 16:59 and slot 02 otherwise. At 10:00
     * it is "0001010678020001"; at 20:00 it is "0001020678020001". createUserSetting(nowMac) is
     * saved first.
     */
    private fun sendDefault() {
        var build = StringBuilder()
        build.append("00")
            .append("01")
            .append("0" + if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) in 4..16) "1" else "2")
            .append("06")
            .append("78")
            .append("02")
            .append("00")
            .append("01")

        rxLifeScope.launch {
            var defaultSetting: CusUserSettingDto = createUserSetting(nowMac)
            mViewModel.saveUserSetting(defaultSetting)

            isConnected3 = BleManager.getInstance().isConnected(nowMac)

            if (isConnected3) {
                this@CusSettingPSwapActivity.writeModeCode(
                    build.toString(),
                    object : BleWriteCallback() {
                        override fun onWriteFailure(exception: BleException?) {
                            sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                        }

                        override fun onWriteSuccess(
                            current: Int,
                            total: Int,
                            justWrite: ByteArray?
                        ) {
                            sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                        }
                    })
            }
            // Runs right after the write is started, without waiting for its callback, and also
            // when the device is not connected.
            finish()
        }
    }

    /**
     * Connection state last read by sendCus2 or sendDefault.
     */
    var isConnected3 = false


    /**
     * Moves the pager to the saved plan. Modes 1 to 4 map to the same page index and mode 5 maps
     * to page 0; no setting or any other value leaves page 0 in view.
     */
    override fun initData() {
        rxLifeScope.launch {
            val nowSetting = mViewModel.queryUserSetting(nowMac)
            when (nowSetting?.modeIndex) {
                1 -> {
                    binding?.viewPager?.setCurrentItem(1)
                }

                2 -> {
                    binding?.viewPager?.setCurrentItem(2)
                }

                3 -> {
                    binding?.viewPager?.setCurrentItem(3)
                }

                4 -> {
                    binding?.viewPager?.setCurrentItem(4)
                }

                5 -> {
                    binding?.viewPager?.setCurrentItem(0)
                }
            }
        }
    }

    override fun getViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun inflateBinding() = HomeActivityCusSwapBinding.inflate(layoutInflater)

    private fun initViews() {

    }
}
