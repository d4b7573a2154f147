/*
 * Hosts four custom-setting pages in a ViewPager and sends the matching setting to a Bluetooth
 * device as a hex command string. ARouter injects nowMac and bindingId first, and each page is
 * built from those values, so injection must come before page creation. When a setting-update
 * event arrives, the stored user setting for nowMac is read and turned into a command. That
 * command is written only if the device is connected, and a sync-end event follows the write. A
 * listener placed in ListenerUtil handles scanning, connecting and disconnecting, and finish()
 * removes it again.
 */
package com.veltaro.fairywill.module_home.activity.cussetting

import android.view.View
import androidx.core.util.valueIterator
import androidx.lifecycle.rxLifeScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.telvedor.lib_base.BaseBleBaseActivity
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.ble.ScanRecordUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.createUserSetting
import com.telvedor.lib_base.ext.dismissLoadingPopup
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showSuccessToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.dialogDoPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.userlistener.BleListener
import com.telvedor.lib_base.userlistener.ListenerUtil
import com.telvedor.lib_base.util.DateUtil
import com.telvedor.lib_base.util.view.MyAdapter
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.activity.cussetting.fragment.CusSetting2Fragment
import com.veltaro.fairywill.module_home.activity.cussetting.fragment.CusSetting3Fragment
import com.veltaro.fairywill.module_home.activity.cussetting.fragment.CusSetting4Fragment
import com.veltaro.fairywill.module_home.activity.cussetting.fragment.CusSettingFragment
import com.veltaro.fairywill.module_home.databinding.HomeActivityCusSwapBinding
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.Calendar
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Opened through ARouter by this path; nowMac and bindingId come from the route extras.
 */
@Route(path = "/module_home/ui/record/CusSettingSwapActivity.java")
class CusSettingSwapActivity : BaseBleBaseActivity<HomeActivityCusSwapBinding>() {
    /**
     *
     * 蓝牙参数
     */
    var isLoadConnect=false
    // CMD04 command type: 0 → 07, 1 → 0F, other → 15
    var alternateMode = 0
    /**
     * Result of the latest isConnected check for nowMac, taken just before each write; a command
     * is written only while it is true.
     */
    var connected2: Boolean=false

    /**
     * Mac of the device being configured; it stays empty until ARouter.inject runs in initView,
     * and every query, page and write uses it.
     */
    @JvmField
    @Autowired
    var nowMac: String = ""

    /**
     * Passed unchanged to each of the four pages.
     */
    @JvmField
    @Autowired
    var bindingId: String = ""

    /**
     * Hands the base class the Koin-provided HomeDBViewModel, which the same instance also uses
     * for user-setting and device queries.
     */
    override fun getViewModel(): BaseViewModel? {
        return mViewModel
    }

    override fun inflateBinding(): HomeActivityCusSwapBinding =
        HomeActivityCusSwapBinding.inflate(layoutInflater)

    /**
     * Pages in pager order; index i shows custom mode i+1, which initObserver relies on when it
     * picks the start page.
     */
    private val fragments = ArrayList<RxFragment>()
    private val mViewModel by viewModel<HomeDBViewModel>()


    /**
     * Order matters: inject extras, install the BLE listener, build pages from the injected
     * values, then attach the adapter and the update observer.
     */
    override fun initView() {
        super.initView()
        // 注入路由参数
        ARouter.getInstance().inject(this)

        // Installed before any scan or connect, so every callback from BleUtil during this screen
        // reaches the handlers below.
        setupBrushSwapListener()

        // The second argument is the page's mode number 1 to 4, matching the cusMode values
        // handled in initObserver and loadPickerAndSend.
        val cusSettingFragment = CusSettingFragment(nowMac, 1,bindingId)
        val cusSetting2Fragment = CusSetting2Fragment(nowMac,2,bindingId)
        val cusSetting3Fragment = CusSetting3Fragment(nowMac,3,bindingId)
        val cusSetting4Fragment = CusSetting4Fragment(nowMac,4,bindingId)

        fragments.add(cusSettingFragment)
        fragments.add(cusSetting2Fragment)
        fragments.add(cusSetting3Fragment)
        fragments.add(cusSetting4Fragment)

        binding?.let {
            //设置ViewPager适配器
            val pagerAdapter = MyAdapter(supportFragmentManager, fragments)
            it.viewPager.adapter = pagerAdapter
            // With a limit of 4, every page stays attached, so swiping never rebuilds a page and
            // the transformer always finds its views.
            it.viewPager.offscreenPageLimit = fragments.size
            // The first argument asks for reverse drawing order, so pages are drawn from last to
            // first while the transformer shifts their parts.
            it.viewPager.setPageTransformer(true,
                ViewPager.PageTransformer { view, position ->
                    applyPageTransform(
                        view,
                        position
                    )
                })

        }
        // 自定义设置更新后重新下发指令
        registerObserver("DEVIICE_MODE_SETTING_UPDATE3", Any::class.java)?.observe(this) {
            // A saved custom setting is re-read from storage and sent to the device again.
            loadPickerAndSend()
        }
    }

    // 翻页时标题、底部和内容区按不同距离平移
    private fun applyPageTransform(view: View, position: Float) {
        // Each page layout must contain all three ids, because a missing view cannot be assigned
        // to these non-null View values.
        val doSl: View = view.findViewById(R.id.do_sl)
        val titleTip: View = view.findViewById(R.id.titletip_tv)
        val bottom: View = view.findViewById(R.id.bottom_ll)
        // Position is the page's offset from center; at 0.5 the title and do_sl move 100 px and
        // the bottom area 200 px, so the bottom travels twice as far.
        val offset = 200 * position
        titleTip.translationX = offset
        bottom.translationX = 400 * position
        doSl.translationX = offset
    }

    /**
     * Used when no user setting is stored for nowMac: the alternateMode prefix is followed by a
     * fixed tail, e.g. mode 0 gives "0778010000000001", eight bytes written as sixteen hex
     * characters.
     */
    private fun sendDefaultSettings() {
        val sb = StringBuilder()
        when(alternateMode){
            0->{sb.append("07")}
            1->{sb.append("0F")}
            else->{sb.append("15")}
        }
        // The hour comes from the phone's local time; 4..16 inclusive covers 04:00 to 16:59.
        val nt = Calendar.getInstance()
        // 获取时
        val hour = nt[Calendar.HOUR_OF_DAY]
        //判断是否属于早上还是晚上
        //早上为 4：00 - 16：59，其余为晚上
        if (hour in 4..16) {
            sb.append("78")
            sb.append("01")
            sb.append("00")
            sb.append("00")
            sb.append("00")
            sb.append("00")
            sb.append("01")
        } else {
            sb.append("78")
            sb.append("01")
            sb.append("00")
            sb.append("00")
            sb.append("00")
            sb.append("00")
            sb.append("01")
        }
        // Runs in the activity's lifecycle scope; a fresh setting for nowMac is saved first, so
        // later reads of this mac find a record.
        rxLifeScope.launch {
            //更新个人对象属性
           val setting=createUserSetting(nowMac)
            mViewModel.saveUserSetting(setting)

            // When the device is not connected, nothing is written and no sync-end event is sent.
            connected2 = BleManager.getInstance().isConnected(nowMac)
            if (connected2) {
                writeModeCode(sb.toString(), object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int,
                        total: Int,
                        justWrite: ByteArray?
                    ) {
                        // Success and failure send the same event with 0, so anything waiting for
                        // the sync to end is released either way.
                        sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                    }

                    override fun onWriteFailure(exception: BleException?) {
                        sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                    }
                })
            }
        }

    }

    /**
     * The update event is sent after super.finish(), and the shared listener is cleared so
     * ListenerUtil stops calling into this activity.
     */
    override fun finish() {
        super.finish()
        sendData("DEVIICE_MODE_SETTING_UPDATE", "")
        ListenerUtil.getInstance()?.brushSwapListener = null
    }

    /**
     * When Bluetooth is off, only the enable prompt is shown. Otherwise the stored device supplies
     * randomCode and mac to the account, all links are dropped and a new scan starts; onLeScan
     * connects when nowMac appears. If the query finds no device, nothing happens.
     */
    private fun findAndConnect(mac: String) {
        //查找设备
        if (!BleManager.getInstance()
                .isBlueEnable
        ) {
            showEnableBluetoothDialog()
        } else {
            rxLifeScope.launch {
                //根据mac查询设备
                mViewModel.queryDeviceByMac(mac)?.run {
                    UserSettings.Account.apply {
                        bleRamonCode = randomCode
                        bleMac = mac
                    }
                    BleManager.getInstance().disconnectAllDevice()
                    BleUtil.startScan()
                }

            }
        }
    }

    /**
     * Shown after a disconnect; confirming reconnects through findAndConnect(nowMac), and cancel
     * does nothing.
     */
    private fun showConnectConfirmDialog() {
        val string1 = resources.getString(R.string.home_diolog_device_tip_1_1)
        val string2 = resources.getString(R.string.btn_do_cancel)
        val string3 = resources.getString(R.string.home_diolog_device_tip_1_3)
        showDoPopup(this, string1, string2, string3)
        // The listener is set on the popup that showDoPopup just stored in dialogDoPopup; if none
        // is stored, the buttons get no action.
        val dialog =dialogDoPopup
        if (dialog != null) {
            dialog.onListener = object : DialogDoPopupView.OnListener {
                override fun onBack() {
                    //ignored...
                }

                override fun onDo() {
                    findAndConnect(nowMac)
                }
            }
        }
    }

    /**
     * The prompt appears only when mContext is set. Confirming turns the adapter on if it is off,
     * then scans.
     */
    private fun showEnableBluetoothDialog() {
        mContext?.let {
        val string1 = resources.getString(R.string.home_diolog_device_tip_1_4)
        val string2 = resources.getString(R.string.btn_do_cancel)
        val string3 = resources.getString(R.string.home_diolog_device_tip_1_3)
        showDoPopup(it, string1, string2, string3)
        }
        val dialog =dialogDoPopup
        if (dialog != null) {
            dialog.onListener = object : DialogDoPopupView.OnListener {
                override fun onBack() {
                    //ignored...
                }

                override fun onDo() {
                    if (!BleManager.getInstance()
                            .isBlueEnable
                    ) {
                        BleManager.getInstance().bluetoothAdapter.enable()
                    }
                    BleUtil.startScan()
                }
            }
        }
    }

    /**
     * One listener object serves the whole screen; its callbacks change shared account state and
     * currentMac, and UI work goes through runOnUiThread.
     */
    private fun setupBrushSwapListener(){
        ListenerUtil.getInstance()?.brushSwapListener = object : BleListener {

            var scanning = true

            override fun loadOpen() {
                // Scans only when ConstantUtil.isVerified is true, and sets ConstantUtil.verified
                // to false before starting.
                if(ConstantUtil.isVerified) {
                    ConstantUtil.verified = false
                    BleUtil.startScan()
                }
            }

            override fun onScanStarted() {
                scanning=true
                runOnUiThread { }
            }

            /**
             * 扫描到设备时被调用
             * @param bleDevice 设备实例
             */
            override fun onScanning(bleDevice: BleDevice?) {

            }

            /**
             * 连接失败的回调
             */
            override fun onConnectFail() {
                runOnUiThread {
                    // On failure, connectState 0 and an empty currentMac are set before the error
                    // toast, so later reads see no connection.
                    UserSettings.Account.connectState = 0
                    currentMac = ""
                    val string = resources.getString(R.string.device_status_connecterror)
                    showErrorToast(string, this@CusSettingSwapActivity)
                }
            }

            override fun onLoadData(
                dataString: List<String>,
                name: String,
                module: String,
                version: String
            ) {

            }

            /**
             * 设备连接成功后执行的回调
             */
            override fun onConnectSuccess(bleDevice: BleDevice?) {
                runOnUiThread {
                    // With a null device, toString() stores the text "null" as name and mac.
                    UserSettings.Account.bleName = bleDevice?.name.toString()
                    UserSettings.Account.bleMac = bleDevice?.mac.toString()
                    dialogDoPopup?.dismiss()
                    currentMac = bleDevice?.mac.toString()
                    val string = resources.getString(R.string.device_status_connected)
                    showSuccessToast(string, this@CusSettingSwapActivity)
                }
            }

            /**
             * 设备断开连接回调
             */
            override fun onDisConnected() {
                // The loading popup is closed at once; resetting the state and offering a
                // reconnect run on the UI thread.
                dismissLoadingPopup()
                runOnUiThread {
                    UserSettings.Account.connectState = 0
                    currentMac = ""
                    showConnectConfirmDialog()
                }
            }

            /**
             * 扫描结束时被调用
             */
            override fun onScanFinished() {
                // isLoadConnect becomes true only when onLeScan sees nowMac, so the error toast
                // means the scan ended without finding the device.
                if (!isLoadConnect) {
                    val string = resources.getString(R.string.device_status_connecterror)
                    showErrorToast(string,this@CusSettingSwapActivity)

                }
            }

            /**
             * 开始连接
             */
            override fun onStartConnect() {
                // Connecting has begun, so any open prompt is closed.
                scanning=false
                runOnUiThread { dialogDoPopup?.dismiss() }
            }

            override fun loadClose() {
                // Bluetooth was turned off, so the user is offered the enable prompt again.
                runOnUiThread { showEnableBluetoothDialog() }

            }

            /**
             * 扫描到设备的时候回执接口
             * @param bleDevice
             */
            override fun onLeScan(bleDevice: BleDevice?) {
                // Only an advertisement from nowMac counts. In each 10-byte manufacturer entry,
                // bytes 1 to 3 are stored as unsigned values, e.g. byte -56 becomes 200, after
                // codeList is emptied. A parse error is only printed; the scan is still cancelled
                // and the connection still started.
                if (bleDevice?.mac == nowMac) {
                    isLoadConnect=true
                val resultData = ScanRecordUtil.parseFromBytes(bleDevice!!.scanRecord)
                try {
                    ConstantUtil.codeList.clear()
                    for (bytes in resultData.manufacturerData.valueIterator()) {
                        if (bytes.size == 10) {
                            for (i in bytes.indices) {
                                val value = if (bytes[i] < 0) bytes[i] + 256 else bytes[i].toInt()
                                if (i == 1 || i == 2 || i == 3)
                                    ConstantUtil.codeList.add(value)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The scan is stopped before connecting, so no further onLeScan calls start a
                // second connection.
                BleManager.getInstance().cancelScan()
                //连接设备
                BleUtil.connect(nowMac)
            }
            }
        }
    }

    /**
     * Needs a stored setting for nowMac, since the !! throws when there is none. cusMode 1 to 4
     * opens page cusMode-1, and any other value keeps the current page.
     */
    override fun initObserver() {
        rxLifeScope.launch {
            val queryUserSetting = mViewModel.queryUserSetting(nowMac)
            when (queryUserSetting!!.cusMode) {
                1 -> {
                    binding?.viewPager?.setCurrentItem(0)
                }
                2 -> {
                    binding?.viewPager?.setCurrentItem(1)
                }
                3 -> {
                    binding?.viewPager?.setCurrentItem(2)
                }
                4 -> {
                    binding?.viewPager?.setCurrentItem(3)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The week, color and time arrays are loaded into the inherited wheel lists first. A null
     * setting falls back to sendDefaultSettings; otherwise the command is built from the stored
     * values.
     */
    private fun loadPickerAndSend() {
        // mContext!! throws if the context is not set.
        val mModes = mContext!!.resources.getStringArray(R.array.cus_weeks)
        val mColors = mContext!!.resources.getStringArray(R.array.cus_colors)
        val mTimes = mContext!!.resources.getStringArray(R.array.cus_times)

        wheelOptionsWeekList = mModes.toMutableList()
        wheelOptionsColorList = mColors.toMutableList()
        wheelOptionsTimeList = mTimes.toMutableList()


        // The empty second lambda receives any failure from the block, so an error ends it without
        // feedback.
        rxLifeScope.launch({

            mViewModel.queryUserSetting(nowMac).let {
                if (it == null){
                    sendDefaultSettings()
                }else{
                    //判断刷牙指令
                    val sb = StringBuilder()
                    val nt = Calendar.getInstance()
                    // 获取时
                    val hour = nt[Calendar.HOUR_OF_DAY]

                    //判断是否属于早上还是晚上
                    //早上为 4：00 - 16：59，其余为晚上
                    val isMorning = hour in 4..16

                    // Same prefix rule as sendDefaultSettings, taken from alternateMode at the
                    // time the command is built.
                    when(alternateMode){
                        0->{sb.append("07")}
                        1->{sb.append("0F")}
                        else->{sb.append("15")}
                    }
                    // cusMode sets the second byte to 01 to 04; any other value leaves only the
                    // prefix. Example: alternateMode 1, cusMode 3, specialAreaAlias 26,
                    // startAreaAlias 2 gives "0F78030000001a02", with lowercase hex.
                    when (it.cusMode) {
                        1 -> {
                            when {
                                isMorning -> {
                                    sb.append("78")
                                    sb.append("01")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append("00")
                                    // Padded to two lowercase hex digits: 10 becomes "0a", 26
                                    // becomes "1a".
                                    sb.append(if (it.specialAreaAlias < 16) "0" + it.specialAreaAlias.toString(16) else it.specialAreaAlias.toString(16))
                                    // Adds a leading "0" to the decimal value, so 2 becomes "02".
                                    sb.append("0" + it.startAreaAlias)
                                }
                                else -> {
                                    sb.append("78")
                                    sb.append("01")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append(if (it.specialAreaAlias < 16) "0" + it.specialAreaAlias.toString(16) else it.specialAreaAlias.toString(16))
                                    sb.append("0" + it.startAreaAlias)
                                }
                            }
                        }
                        2 -> {
                            when {
                                isMorning -> {
                                    sb.append("78")
                                    sb.append("02")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append(if (it.specialAreaAlias < 16) "0" + it.specialAreaAlias.toString(16) else it.specialAreaAlias.toString(16))
                                    sb.append("0" + it.startAreaAlias)
                                }
                                else -> {
                                    sb.append("78")
                                    sb.append("02")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append(if (it.specialAreaAlias < 16) "0" + it.specialAreaAlias.toString(16) else it.specialAreaAlias.toString(16))
                                    sb.append("0" + it.startAreaAlias)
                                }
                            }
                        }
                        3 -> {
                            when {
                                isMorning -> {
                                    sb.append("78")
                                    sb.append("03")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append(if (it.specialAreaAlias < 16) "0" + it.specialAreaAlias.toString(16) else it.specialAreaAlias.toString(16))
                                    sb.append("0" + it.startAreaAlias)
                                }
                                else -> {
                                    sb.append("78")
                                    sb.append("03")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append(if (it.specialAreaAlias < 16) "0" + it.specialAreaAlias.toString(16) else it.specialAreaAlias.toString(16))
                                    sb.append("0" + it.startAreaAlias)
                                }
                            }
                        }
                        4 -> {
                            when {
                                isMorning -> {
                                    sb.append("78")
                                    sb.append("04")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append(if (it.specialAreaAlias < 16) "0" + it.specialAreaAlias.toString(16) else it.specialAreaAlias.toString(16))
                                    sb.append("0" + it.startAreaAlias)
                                }
                                else -> {
                                    sb.append("78")
                                    sb.append("04")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append("00")
                                    sb.append(if (it.specialAreaAlias < 16) "0" + it.specialAreaAlias.toString(16) else it.specialAreaAlias.toString(16))
                                    sb.append("0" + it.startAreaAlias)
                                }
                            }
                        }
                    }
                    // A setting without createTime gets the current DateUtil.StringData() value
                    // and is saved before the command is sent.
                    if (it.createTime.isEmpty()) {
                        val createTime = DateUtil.StringData()
                        it.createTime = createTime
                        mViewModel.updateUserSetting(it)
                    }

                    // Connection is checked right before writing; when disconnected, the built
                    // command is dropped and no event is sent.
                    connected2 = BleManager.getInstance().isConnected(nowMac)
                    if (connected2) {
                        writeModeCode(sb.toString(), object : BleWriteCallback() {
                            override fun onWriteSuccess(
                                current: Int,
                                total: Int,
                                justWrite: ByteArray?
                            ) {
                                sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                            }

                            override fun onWriteFailure(exception: BleException?) {
                                sendData("DEVIICE_SYNC_DATA_END_EVENT", 0)
                                // Besides releasing the sync, a failed write shows its
                                // BleException description; a null exception shows "null".
                                showErrorToast("写入失败" + exception?.description, mContext!!)
                            }
                        })
                    }
                }
            }
        }, {})
    }

}
