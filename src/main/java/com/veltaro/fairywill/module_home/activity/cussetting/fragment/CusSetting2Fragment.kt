/*
 * Shows one custom cleaning plan, chosen by index, for the device given by mac and bindingId, and
 * lets the user select it. A tap on the button checks Bluetooth first: off leads to an enable
 * prompt, a connected device leads to a confirm dialog, and otherwise a dialog whose confirm calls
 * BleUtil.disconnect(). Confirming stores the plan in the local database and posts
 * customCleaningPlan to the server, then opens the week dialog. The chosen week is stored and
 * posted as cycleDuration. userSetting is loaded from the database when the page becomes visible,
 * and most actions do nothing while it is still null.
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
import com.telvedor.lib_base.ext.clickWithInterval
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoContentPopupView
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.dialogDoContentPopup
import com.telvedor.lib_base.pop.dialogDoPopup
import com.telvedor.lib_base.pop.showDoContentPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.FragmentCus2AdapterBinding
import com.veltaro.fairywill.module_home.dialog.DialogWeekPopupView
import com.veltaro.fairywill.module_home.dialog.showWeek
import com.veltaro.fairywill.module_home.dialog.weekPopup
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.entity.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 自定义设置页
 * **/
class CusSetting2Fragment(var mac: String = "", var index: Int = 0,var bindingId: String = "") :
    BaseViewBingFragment<FragmentCus2AdapterBinding>() {

    init {
        // Kept in the arguments, which the system hands back to a fragment it recreates.
        arguments = bundleOf("mac" to mac, "index" to index, "bindingId" to bindingId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Overwrites the constructor values with the stored arguments, so a fragment recreated
        // through the empty-value constructor gets its mac, index and bindingId back.
        requireArguments().run { mac = getString("mac")!!; index = getInt("index"); bindingId = getString("bindingId")!! }
    }

    /**
     * Stays null until loadGetInfo returns a row for mac; while null, confirming a plan saves
     * nothing and no week dialog appears.
     */
    var userSetting: CusUserSettingDto?=null

    private val dbViewModel by viewModel<HomeDBViewModel>()

    override fun getViewModel() = dbViewModel

    /**
     * Used only by postSettings for the server request.
     */
    val viewModel5 by viewModel<HomeViewModel>()

    /**
     * On code 200 the settings-changed event is sent; on any other code the server message is
     * toasted if present. A null model does nothing.
     */
    private fun onSaveResult(model: BaseModel? ) {
        if (model?.code==200){
            sendData("DEVIICE_MODE_SETTING_UPDATE3","")
        }else{
            model?.message?.let{ message -> context2?.let { message.showErrorToast(it) } }
        }
    }

    private fun loadTip() {

        context2?.let {

            val tittle=resources.getString(R.string.home_cus_mode_txt_5_2_1)

            val content=resources.getString(R.string.home_cus_mode_txt_5_2_2)

            val backTxt=resources.getString(R.string.btn_do_cancel)
            val doTxt=resources.getString(R.string.btn_do_ok)

            showDoContentPopup(it,tittle,content,backTxt, doTxt)
        }

        // The listener is set after showing, on whatever popup dialogDoContentPopup holds at that
        // point.
        dialogDoContentPopup?.onListener = object : DialogDoContentPopupView.OnListener {
            override fun onBack() {
            }

            override fun onDo() {
                // Setting cusMode to this page's index makes updateModeView draw the selected,
                // non-clickable state.
                userSetting?.cusMode=index

                userSetting?.createTime=DateUtil.StringData()
                userSetting?.let {ok->
                    updateModeView(index)
                    // Order matters: the local row is saved first, then the plan is posted, and
                    // only then is the cycle asked for.
                    rxLifeScope.launch{
                        dbViewModel.updateUserSetting(ok)
                        val body = hashMapOf<String, Any>()
                        //定制清洗模式
                        body["customCleaningPlan"]= index
                        postSettings(body)
                        //  选择周期
                        loadWeekDialog()
                    }
                }

            }

        }

    }

    /**
     * 断开连接
     * **/
    private fun loadTip1() {

        context2?.let {

            val tittle=resources.getString(R.string.home_diolog_device_tip_1_1)
            val backTxt=resources.getString(R.string.btn_do_cancel)
            val doTxt=resources.getString(R.string.home_diolog_device_tip_1_3)

            showDoPopup(it,tittle,backTxt, doTxt)
        }

        dialogDoPopup?.onListener = object : DialogDoPopupView.OnListener {
            override fun onBack() {
            }

            override fun onDo() {
                // Runs in the fragment's lifecycle scope, so it is dropped if the fragment is
                // destroyed first.
                rxLifeScope.launch{
                    BleUtil.disconnect()
                }

            }

        }

    }

    private fun loadTip2() {

        context2?.let {

            val tittle=resources.getString(R.string.home_diolog_device_tip_1_4)
            val backTxt=resources.getString(R.string.btn_do_cancel)
            val doTxt=resources.getString(R.string.home_diolog_device_tip_1_3)

            showDoPopup(it,tittle,backTxt, doTxt)
        }

        dialogDoPopup?.onListener = object : DialogDoPopupView.OnListener {
            override fun onBack() {
            }

            override fun onDo() {
                // The flag is set before the adapter is enabled, whether or not enabling succeeds.
                ConstantUtil.verified = true
                // 打开蓝牙
                if (!BleManager.getInstance().isBlueEnable) {
                    BleManager.getInstance().bluetoothAdapter.enable()
                }
            }

        }

    }

    private fun loadWeekDialog() {
        // With a null weekIndexAlias no week dialog is shown, but the listener below is still
        // attached to weekPopup.
        userSetting?.weekIndexAlias?.let { ik->
            context2?.let {
                showWeek(it,ik)
            }
        }


        weekPopup?.setOnListener(object : DialogWeekPopupView.OnListener {
            override fun onTypeSelected(type: Int) {


                rxLifeScope.launch{

                    userSetting?.weekIndex=type

                    userSetting?.let {
                        dbViewModel.updateUserSetting(it)
                    }

                    // Short pauses separate the database write, the post and the final event.
                    delay(200)
                    val body = hashMapOf<String, Any>()
                    // Maps the selected row to a cycle length in days: 0 gives 7, 1 gives 14, 2
                    // gives 21, and any other value gives 30. For example, type 1 posts
                    // cycleDuration 14.
                    val value = when (type) {
                        0 -> {
                            7
                        }
                        1 -> {
                            14
                        }
                        2 -> {
                            21
                        }
                        else -> {
                            30
                        }
                    }
                    //周期时长

                    body["cycleDuration"]= value
                    postSettings(body)

                    delay(200)

                    // Sent whatever the server answers, on top of the one onSaveResult sends on
                    // code 200.
                    sendData("DEVIICE_MODE_SETTING_UPDATE3","")

                }

            }

        })

    }

    /**
     * Adds bindingId and lang to the caller's map, which changes it in place. The result is
     * observed with this fragment as lifecycle owner.
     */
    fun postSettings(body: MutableMap<String, Any> ){
        body["bindingId"]= bindingId
        body["lang"]=languageCode

        viewModel5.appXianweiDevice(body).observe(this) {
            onSaveResult(it)
        }
    }

    /**
     * Compares a mode with this page's index. When they differ, the button is clickable, purple
     * with white text and txt_2_9_1; when equal, it is not clickable, light-coloured and shows
     * txt_2_9. For example, page index 2 with stored cusMode 0 stays clickable.
     */
    fun updateModeView(cusMode:Int) {
        binding?.let {d->
            d.doSl.setClickable (cusMode!=index)
            context2?.let {
                d.doSl.setLayoutBackground(if (cusMode!=index)  it.resources.getColor(R.color.color_585CE5) else it.resources.getColor(R.color.color_F8F8FC))
                d.doSl.setStrokeColor(if (cusMode!=index) it.resources.getColor(R.color.color_585CE5) else it.resources.getColor(R.color.color_EEF0F6))

                d.doSl.setLayoutBackgroundTrue(if (cusMode!=index) it.resources.getColor(R.color.color_585CE5) else it.resources.getColor(R.color.color_F8F8FC))
                d.doTv.setTextColor( if (cusMode!=index) it.resources.getColor(R.color.white)
                else it.resources.getColor(R.color.color_B7C6D3))
                d.doTv.text= if (cusMode!=index) it.resources.getString(R.string.home_cus_txt_2_9_1) else it.resources.getString(R.string.home_cus_txt_2_9)

            }

        }

    }

    override fun initView() {
        super.initView()
        binding?.let { d ->
            d.doSl?.let {
                // Bluetooth being off is checked before the connection, since isConnected is only
                // asked when the adapter is on.
                it.clickWithInterval {

                    if (!BleManager.getInstance().isBlueEnable) {
                        loadTip2()
                    }else{
                        if (BleManager.getInstance().isConnected(mac)) {
                            loadTip()
                        }else{
                            //断开连接
                            loadTip1()
                        }

                    }




                }
            }

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads the stored setting each time the page is shown, so a plan chosen on another page
        // updates this button.
        if (isVisibleToUser) {
            loadGetInfo()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inflates from the fragment's own layoutInflater; the container is not passed in, so the view
     * is not attached here.
     */
    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCus2AdapterBinding =FragmentCus2AdapterBinding.inflate(layoutInflater)


    fun loadGetInfo(){
        rxLifeScope.launch {
            // Looks up by mac; a null result leaves the button as it was.
            userSetting=dbViewModel.queryUserSetting(mac)

            userSetting?.let {
                updateModeView( it.cusMode)
            }
        }

    }
}
