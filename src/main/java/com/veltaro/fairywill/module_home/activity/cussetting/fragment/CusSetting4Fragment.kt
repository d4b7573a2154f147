/*
 * Applies one custom cleaning plan, chosen by index, to the Bluetooth device at mac, and shows
 * whether that plan is already active. The action button first checks that Bluetooth is on and the
 * device is connected, and offers to fix either one. After that it asks for confirmation. On
 * confirm the plan goes to the local database and then to the server, and a cycle picker opens
 * whose choice is also stored, posted and announced with sendData. The shared userSetting is
 * loaded each time the page becomes visible; while it is null, confirming or picking a cycle
 * writes nothing.
 */
package com.veltaro.fairywill.module_home.activity.cussetting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.rxLifeScope
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.ble.BleUtil
import com.telvedor.lib_base.config.ConstantUtil
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoContentPopupView
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.getDialogDoContentPopup
import com.telvedor.lib_base.pop.getDialogDoPopup
import com.telvedor.lib_base.pop.showDoContentPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.FragmentCus4AdapterBinding
import com.veltaro.fairywill.module_home.dialog.DialogWeekPopupView
import com.veltaro.fairywill.module_home.dialog.weekPopup
import com.veltaro.fairywill.module_home.dialog.showWeek
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.entity.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CusSetting4Fragment(var mac: String = "", var index: Int = 0, var bindingId: String = "") :
    BaseViewBingFragment<FragmentCus4AdapterBinding>() {

    init {
        // Kept in the arguments, which the system hands back to a fragment it recreates.
        arguments = bundleOf("mac" to mac, "index" to index, "bindingId" to bindingId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment rebuilt by the system through the no-argument path starts with the empty
        // defaults, so the real values are read back from the arguments here; the init block
        // always stores both strings, so the non-null assertions hold.
        requireArguments().run { mac = getString("mac")!!; index = getInt("index"); bindingId = getString("bindingId")!! }
    }

    private val homeDBViewModel: HomeDBViewModel by viewModel()
    val homeViewModel: HomeViewModel by viewModel()
    /**
     * Stays null until loadGetInfo finds a stored setting for mac.
     */
    var userSetting: CusUserSettingDto? = null

    //弹出保存弹窗
    private fun loadTip() {
        mContext?.let {
            showDoContentPopup(
                it,
                resources.getString(R.string.home_cus_mode_txt_5_2_1),
                resources.getString(R.string.home_cus_mode_txt_5_2_2),
                resources.getString(R.string.btn_do_cancel),
                resources.getString(R.string.btn_do_ok)
            )
        }
        // The listener goes on whatever popup getDialogDoContentPopup returns after showing; if
        // that is null, confirming does nothing.
        getDialogDoContentPopup()?.apply {
            onListener = object : DialogDoContentPopupView.OnListener {
                override fun onBack() {
                }

                override fun onDo() {
                    // Setting cusMode to index marks this page's plan as active, so the following
                    // updateViewState(index) greys out and disables the button.
                    userSetting?.cusMode = index
                    userSetting?.createTime = DateUtil.StringData()
                    userSetting?.let { setting ->
                        updateViewState(index)
                        // The coroutine is tied to the fragment's lifecycle; the database write
                        // finishes before the server request is made and before the cycle picker
                        // opens.
                        this@CusSetting4Fragment.rxLifeScope.launch {
                            homeDBViewModel.updateUserSetting(setting)

                            val body = HashMap<String, Any>()
                            body["customCleaningPlan"] = index
                            // updateSetting adds bindingId and lang before posting.
                            updateSetting(body)
                            //弹窗
                            loadWeekDialog()
                        }
                    }
                }
            }
        }
    }

    //弹出设备未连接弹窗
    private fun loadTip1() {
        mContext?.let {
            showDoPopup(
                it,
                resources.getString(R.string.home_diolog_device_tip_1_1),
                resources.getString(R.string.btn_do_cancel),
                resources.getString(R.string.home_diolog_device_tip_1_3)
            )
        }
        getDialogDoPopup()?.apply {
            onListener = object : DialogDoPopupView.OnListener {
                override fun onBack() {
                }

                override fun onDo() {
                    //连接蓝牙
                    this@CusSetting4Fragment.rxLifeScope.launch {
                        BleUtil.connect()
                    }
                }
            }
        }
    }

    //弹出蓝牙未开启弹窗
    private fun loadTip2() {
        mContext?.let {
            showDoPopup(
                it,
                resources.getString(R.string.home_diolog_device_tip_1_4),
                resources.getString(R.string.btn_do_cancel),
                resources.getString(R.string.home_diolog_device_tip_1_3)
            )
        }
        getDialogDoPopup()?.apply {
            onListener = object : DialogDoPopupView.OnListener {
                override fun onBack() {
                }

                override fun onDo() {
                    // 开启蓝牙
                    ConstantUtil.verified = true
                    // Enabling is skipped if Bluetooth was turned on while the dialog was open.
                    if (!BleManager.getInstance().isBlueEnable) {
                        BleManager.getInstance().bluetoothAdapter.enable()
                    }
                }
            }
        }
    }

    //循环周期弹窗
    private fun loadWeekDialog() {
        // The picker is shown only when weekIndexAlias and a context exist, but the listener is
        // still set on weekPopup whenever it is non-null.
        userSetting?.weekIndexAlias?.let { weekType ->
            mContext?.let {
                showWeek(it, weekType)
            }
        }
        weekPopup?.apply {
            setOnListener(object : DialogWeekPopupView.OnListener {
                override fun onTypeSelected(type: Int) {
                    this@CusSetting4Fragment.rxLifeScope.launch {
                        // The chosen type is stored locally before the server hears about it.
                        userSetting?.weekIndex = type
                        userSetting?.apply {
                            homeDBViewModel.updateUserSetting(this)
                        }
                        delay(200)
                        val body = HashMap<String, Any>()
                        // Maps the picker position to days: type 0 gives 7, type 1 gives 14, type
                        // 2 gives 21, and any other value, negatives included, gives 30.
                        body["cycleDuration"] =
                            if (type == 0) 7 else if (type == 1) 14 else if (type == 2) 21 else 30
                        updateSetting(body)
                        delay(200)
                        // Sent whatever the server replies; handleSettingResult sends the same
                        // event again when the reply has code 200.
                        sendData("DEVIICE_MODE_SETTING_UPDATE3", "")
                    }
                }
            })
        }
    }

    /**
     * Code 200 counts as success; any other code shows the server's message as a toast if there is
     * one, and a null model does nothing.
     */
    private fun handleSettingResult(baseModel: BaseModel?) {
        if (baseModel?.code == 200) {
            sendData("DEVIICE_MODE_SETTING_UPDATE3", "")
        } else {
            baseModel?.message?.let { message ->
                mContext?.let {
                    showErrorToast(message, it)
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCus4AdapterBinding {
        // Inflates with the fragment's own layoutInflater and ignores the passed inflater and
        // container.
        return FragmentCus4AdapterBinding.inflate(layoutInflater)
    }


    /**
     * Only homeDBViewModel is handed to the base class; homeViewModel is not.
     */
    override fun getViewModel(): BaseViewModel? {
        return homeDBViewModel
    }


    override fun initView() {
        super.initView()
        binding?.apply {
            // Bluetooth being on is checked before the connection to mac, so the enable prompt
            // wins when both fail.
            doSl?.clickNoRepeat {
                //查看是否连接上蓝牙 没有连接上给个提示
                if (!BleManager.getInstance().isBlueEnable) {
                    //弹出蓝牙未开启弹窗
                    loadTip2()
                } else {
                    if (!BleManager.getInstance().isConnected(mac)) {
                        //弹出设备未连接弹窗
                        loadTip1()
                    } else {
                        //保存当前模式数据
                        loadTip()

                    }
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads every time the page becomes visible, so a plan saved on another page is
        // reflected here.
        if (isVisibleToUser) {
            loadGetInfo()
        }
    }

    private fun loadGetInfo() {
        rxLifeScope.launch {
            // Returns null when nothing is stored for mac, and then the button keeps its current
            // look.
            userSetting = homeDBViewModel.queryUserSetting(mac)
            userSetting?.apply {
                userSetting?.cusMode?.apply {
                    updateViewState(this)
                }
            }
        }
    }

    /**
     * Example: on the page with index 2, cusMode 2 leaves the button unclickable with pale colours
     * and the home_cus_txt_2_9 text; cusMode 0 makes it clickable with the 585CE5 accent and the
     * home_cus_txt_2_9_1 text.
     */
    fun updateViewState(cusMode: Int) {
        binding?.apply {
            val sl = doSl
            val tv = doTv
            // The button can be clicked only when this page's plan is not the active one.
            sl.setClickable(cusMode != index)
            mContext?.let {
                sl.setLayoutBackground(if (cusMode != index) it.resources.getColor(R.color.color_585CE5) else it.resources.getColor(R.color.color_F8F8FC))
                sl.setStrokeColor(if (cusMode != index) it.resources.getColor(R.color.color_585CE5) else it.resources.getColor(R.color.color_EEF0F6))
                sl.setLayoutBackgroundTrue(if (cusMode != index) it.resources.getColor(R.color.color_585CE5) else it.resources.getColor(R.color.color_F8F8FC))
                tv.setTextColor(if (cusMode != index) it.resources.getColor(R.color.white) else it.resources.getColor(R.color.color_B7C6D3))
                tv.text =
                    if (cusMode != index) it.resources.getString(R.string.home_cus_txt_2_9_1) else it.resources.getString(
                        R.string.home_cus_txt_2_9
                    )
            }
        }
    }

    fun updateSetting(body: MutableMap<String, Any>) {
        // Mutates the caller's map; any bindingId or lang already in it is overwritten.
        body["bindingId"] = bindingId
        body.put("lang",getLanguageCode())
        // Each call observes a new result with the fragment as lifecycle owner, so the result is
        // delivered only while the fragment is at least started.
        homeViewModel.appXianweiDevice(body).observe(this) {
            handleSettingResult(it)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
