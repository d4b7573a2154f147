/*
 * Lets the user apply this page's custom cleaning mode to a device and then choose a cycle length.
 * A throttled tap on the action button checks Bluetooth state. If Bluetooth is off, a prompt
 * offers to enable it. If the device is connected, a confirm dialog appears. Otherwise a dialog
 * offers to release Bluetooth. Confirming saves the mode to the locally cached userSetting, posts
 * it to the server, then opens the week picker, whose choice is saved, posted as a day count and
 * announced with sendData. refreshModeView styles the button by comparing a given mode with this
 * fragment's own cusMode.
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
import com.telvedor.lib_base.ext.clickThrottle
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
import com.veltaro.fairywill.module_home.databinding.FragmentCusAdapterBinding
import com.veltaro.fairywill.module_home.dialog.DialogWeekPopupView
import com.veltaro.fairywill.module_home.dialog.weekPopup
import com.veltaro.fairywill.module_home.dialog.showWeek
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.entity.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The constructor values are copied into the arguments bundle by init, and onCreate reads them
 * back from there.
 */
class CusSettingFragment(
    var mac: String = "",
    var cusMode: Int = 0,
    var bindingId: String = ""
) : BaseViewBingFragment<FragmentCusAdapterBinding>() {

    init {
        // Kept in the arguments, which the system hands back to a fragment it recreates.
        arguments = bundleOf("mac" to mac, "cusMode" to cusMode, "bindingId" to bindingId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment receives its saved bundle, so these reads replace the constructor
        // defaults; init always stores both string keys, so the non-null assertions hold.
        requireArguments().run { mac = getString("mac")!!; cusMode = getInt("cusMode"); bindingId = getString("bindingId")!! }
    }

    private val dbViewModel by viewModel<HomeDBViewModel>()
    val homeViewModel by viewModel<HomeViewModel>()

    /**
     * Stays null until loadGetInfo finds a row for mac; while null, the confirm and week handlers
     * change nothing locally.
     */
    var userSetting: CusUserSettingDto? = null


    /**
     * Only code 200 triggers the update event; any other code shows the server message when both
     * it and the context exist, and a null model does nothing.
     */
    private fun handleSettingUpdate(model: BaseModel?) {
        when {
            model?.code == 200 -> sendData("DEVIICE_MODE_SETTING_UPDATE3", "")
            else -> model?.message?.let { message -> mContext?.let { message.showErrorToast(it) } }
        }
    }

    private fun loadTip() {
        mContext?.showDoContentPopup(
            resources.getString(R.string.home_cus_mode_txt_5_2_1),
            resources.getString(R.string.home_cus_mode_txt_5_2_2),
            resources.getString(R.string.btn_do_cancel),
            resources.getString(R.string.btn_do_ok)
        )
        // onDo applies this page's mode; onBack only closes the dialog.
        getDialogDoContentPopup()?.onListener = object : DialogDoContentPopupView.OnListener {
            override fun onBack() {}
            override fun onDo() {
                userSetting?.cusMode = cusMode
                userSetting?.createTime = DateUtil.StringData()
                // With no cached setting, nothing follows: no view refresh, no local save, no
                // server call and no week dialog.
                userSetting?.let { userData ->
                    refreshModeView(cusMode)
                    // The order is local save, then server post, then the week picker, which
                    // assumes the saved setting is current.
                    rxLifeScope.launch {
                        dbViewModel.updateUserSetting(userData)
                        updateSettings(hashMapOf("customCleaningPlan" to cusMode))
                        loadWeekDialog()
                    }
                }
            }
        }
    }

    private fun loadTip1() {
        mContext?.showDoPopup(
            resources.getString(R.string.home_diolog_device_tip_1_1),
            resources.getString(R.string.btn_do_cancel),
            resources.getString(R.string.home_diolog_device_tip_1_3)
        )
        getDialogDoPopup()?.onListener = object : DialogDoPopupView.OnListener {
            override fun onDo() {
                rxLifeScope.launch {
                    // Confirming only releases the Bluetooth connection; it does not apply the
                    // mode.
                    BleUtil.release()
                }
            }
            override fun onBack() {}
        }
    }

    private fun loadTip2() {
        mContext?.showDoPopup(
            resources.getString(R.string.home_diolog_device_tip_1_4),
            resources.getString(R.string.btn_do_cancel),
            resources.getString(R.string.home_diolog_device_tip_1_3)
        )
        getDialogDoPopup()?.onListener = object : DialogDoPopupView.OnListener {
            override fun onBack() {}
            override fun onDo() {
                // The flag is set even when Bluetooth was already on; the adapter is enabled only
                // if it is off.
                ConstantUtil.verified = true
                if (!BleManager.getInstance().isBlueEnable) {
                    BleManager.getInstance().bluetoothAdapter.enable()
                }
            }
        }
    }

    private fun loadWeekDialog() {
        // The picker opens only when weekIndexAlias and the context are non-null, but the listener
        // is still attached to whatever weekPopup holds.
        userSetting?.weekIndexAlias?.let { week -> mContext?.let { showWeek(it, week) } }
        weekPopup?.setOnListener(object : DialogWeekPopupView.OnListener {
            override fun onTypeSelected(type: Int) {
                rxLifeScope.launch {
                    userSetting?.weekIndex = type
                    userSetting?.let { dbViewModel.updateUserSetting(it) }
                    // The 200 ms pauses separate the local save, the server post and the event.
                    delay(200)
                    // week option index to cycle length in days
                    val day = when (type) {
                        0 -> 7
                        1 -> 14
                        2 -> 21
                        // Index 3 and any unknown index both give 30 days, so type 5 posts
                        // cycleDuration 30.
                        3 -> 30
                        else -> 30
                    }
                    updateSettings(hashMapOf("cycleDuration" to day))
                    delay(200)
                    sendData("DEVIICE_MODE_SETTING_UPDATE3", "")
                }
            }

        })
    }


    /**
     * Adds bindingId and lang to the caller's map in place. Each call registers a new observer
     * tied to this fragment's lifecycle, and every response goes through handleSettingUpdate.
     */
    fun updateSettings(body: MutableMap<String, Any>) {
        body["bindingId"] = bindingId
        body["lang"] = getLanguageCode()
        homeViewModel.appXianweiDevice(body).observe(this)
        { model -> handleSettingUpdate(model) }
    }

    /**
     * The parameter shadows the field. If it equals this page's mode, the button is gray and not
     * clickable, showing the "applied" text. For example, a stored mode of 2 on a page for mode 1
     * gives a clickable purple button, and after confirming, passing 1 disables it.
     */
    fun refreshModeView(cusMode: Int) {
        binding?.apply {
            doSl.isClickable = (cusMode != this@CusSettingFragment.cusMode)
            mContext?.apply {
                doSl.setLayoutBackground(
                    resources.getColor(
                        if (cusMode != this@CusSettingFragment.cusMode) R.color.color_585CE5
                        else R.color.color_F8F8FC
                    )
                )
                doSl.setStrokeColor(
                    resources.getColor(
                        if (cusMode != this@CusSettingFragment.cusMode) R.color.color_585CE5
                        else R.color.color_EEF0F6
                    )
                )
                doSl.setLayoutBackgroundTrue(
                    resources.getColor(
                        if (cusMode != this@CusSettingFragment.cusMode) R.color.color_585CE5
                        else R.color.color_F8F8FC
                    )
                )
                doTv.setTextColor(
                    resources.getColor(
                        if (cusMode != this@CusSettingFragment.cusMode) R.color.white
                        else R.color.color_B7C6D3
                    )
                )
                doTv.text =
                    resources.getString(if (cusMode != this@CusSettingFragment.cusMode) R.string.home_cus_txt_2_9_1 else R.string.home_cus_txt_2_9)
            }
        }
    }


    /**
     * Hands the database view model to the base class.
     */
    override fun getViewModel(): BaseViewModel? {
        return dbViewModel
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCusAdapterBinding {
        // Uses the fragment's own layoutInflater and does not attach to the container.
        return FragmentCusAdapterBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding?.doSl?.apply {
            // Bluetooth off is checked first, so a disabled adapter never reaches the connection
            // test.
            clickThrottle {
                when {
                    !BleManager.getInstance().isBlueEnable -> loadTip2()
                    BleManager.getInstance().isConnected(mac) -> loadTip()
                    else -> loadTip1()
                }
            }
        }
    }

    private fun loadGetInfo(){
        rxLifeScope.launch {
            // Reads the saved setting for this device's mac and refreshes the button only when a
            // row exists.
            userSetting = dbViewModel.queryUserSetting(mac)
            userSetting?.let { refreshModeView(it.cusMode) }
        }
    }

    /**
     * Reloads every time the page becomes visible, so changes saved elsewhere appear; becoming
     * hidden does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser){
            loadGetInfo()
        }
    }

}
