/*
 * Lets the user choose this page's cleaning plan (index) for the brush at mac, then a cycle
 * length, and saves each choice to the local setting row and to the server. A tap on the button
 * first checks Bluetooth. When it is off, a prompt offers to turn it on. When the brush is not
 * connected, a prompt offers to disconnect. When it is connected, the plan dialog opens.
 * Confirming the plan stores cusMode, posts customCleaningPlan and opens the week dialog, whose
 * pick stores weekIndex and posts cycleDuration. userSetting is read from the database each time
 * the page becomes visible, and both dialogs change it; until it loads, confirming the plan
 * changes nothing.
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
import com.veltaro.fairywill.module_home.databinding.FragmentCus3AdapterBinding
import com.veltaro.fairywill.module_home.dialog.DialogWeekPopupView
import com.veltaro.fairywill.module_home.dialog.showWeek
import com.veltaro.fairywill.module_home.dialog.weekPopup
import kotlinx.coroutines.delay
import org.ixnorix.lib_net.entity.BaseModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 自定义设置页 (third plan: page 3 of CusSettingSwapActivity)
 * **/
class CusSetting3Fragment(var mac: String = "", var index: Int = 0,var bindingId: String = "") :
    BaseViewBingFragment<FragmentCus3AdapterBinding>() {

    init {
        // Kept in the arguments, which the system hands back to a fragment it recreates.
        arguments = bundleOf("mac" to mac, "index" to index, "bindingId" to bindingId)
    }

    /**
     * Restores the three fields from the arguments, so an instance the system rebuilt with the
     * default constructor values still works on its first mac, index and bindingId; the !! holds
     * because init always puts both strings in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run { mac = getString("mac")!!; index = getInt("index"); bindingId = getString("bindingId")!! }
    }

    /**
     * Stored setting row for mac, filled by loadGetInfo; it is null until that query returns or
     * when no row exists, and then the plan dialog's confirm saves nothing.
     */
    var userSetting: CusUserSettingDto?=null

    private val dbViewModel by viewModel<HomeDBViewModel>()

    override fun getViewModel() = dbViewModel

    /**
     * Used only by postSettings, to send settings to the server.
     */
    val viewModel5 by viewModel<HomeViewModel>()

    /**
     * Handles each server reply to postSettings: code 200 sends the DEVIICE_MODE_SETTING_UPDATE3
     * event, any other code shows its message as an error toast, and a null model or message shows
     * nothing.
     */
    private fun onSaveResult(model: BaseModel? ) {
        if (model?.code==200){
            sendData("DEVIICE_MODE_SETTING_UPDATE3","")
        }else{
            model?.message?.let{ message -> context2?.let { message.showErrorToast(it) } }
        }
    }

    /**
     * Plan confirm dialog, reached from the button only when Bluetooth is on and mac is connected.
     */
    private fun loadTip() {

        context2?.let {

            val tittle=resources.getString(R.string.home_cus_mode_txt_5_2_1)

            val content=resources.getString(R.string.home_cus_mode_txt_5_2_2)

            val backTxt=resources.getString(R.string.btn_do_cancel)
            val doTxt=resources.getString(R.string.btn_do_ok)

            showDoContentPopup(it,tittle,content,backTxt, doTxt)
        }

        dialogDoContentPopup?.onListener = object : DialogDoContentPopupView.OnListener {
            override fun onBack() {
            }

            override fun onDo() {
                // Marks this page's plan as current and stamps the change time on the in-memory
                // row before it is written.
                userSetting?.cusMode=index

                userSetting?.createTime=DateUtil.StringData()
                // Greys the button and makes it unclickable at once, since cusMode now equals
                // index.
                userSetting?.let {ok->
                    updateModeView(index)
                    // Runs in order inside one coroutine: the row is saved before the plan is
                    // posted, and the week dialog opens as soon as the post is sent, without
                    // waiting for the reply.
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

            // Confirming only runs BleUtil.disconnect; nothing is saved on this path.
            override fun onDo() {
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
                // Sets the shared verified flag, then asks the adapter to turn on only if it is
                // still off; this path saves no plan, and a later tap goes on to the connection
                // checks.
                ConstantUtil.verified = true
                // 打开蓝牙
                if (!BleManager.getInstance().isBlueEnable) {
                    BleManager.getInstance().bluetoothAdapter.enable()
                }
            }

        }

    }

    /**
     * Opens the cycle picker, preselected with weekIndexAlias, only when both the row and its
     * alias are present.
     */
    private fun loadWeekDialog() {
        userSetting?.weekIndexAlias?.let { ik->
            context2?.let {
                showWeek(it,ik)
            }
        }

        weekPopup?.setOnListener(object : DialogWeekPopupView.OnListener {
            override fun onTypeSelected(type: Int) {

                rxLifeScope.launch{

                    // Stores the picker index, not the day count; the day count goes only to the
                    // server.
                    userSetting?.weekIndex=type

                    userSetting?.let {
                        dbViewModel.updateUserSetting(it)
                    }

                    delay(200)
                    val body = hashMapOf<String, Any>()
                    // Maps the picker index to days: 0 gives 7, 1 gives 14, 2 gives 21, and any
                    // other index, such as 3, gives 30.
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

                    // Sent whatever the server answers; a 200 reply to the post also sends the
                    // event through onSaveResult.
                    sendData("DEVIICE_MODE_SETTING_UPDATE3","")

                }

            }

        })

    }

    /**
     * Adds bindingId and the language code to the caller's map in place, then sends it; each call
     * starts a new observation bound to this fragment's lifecycle.
     */
    fun postSettings(body: MutableMap<String, Any> ){
        body["bindingId"]= bindingId
        body["lang"]=languageCode

        viewModel5.appXianweiDevice(body).observe(this) {
            onSaveResult(it)
        }
    }

    /**
     * Styles the button by comparing cusMode with this page's index. With index 2, a cusMode of 1
     * gives a clickable purple button with white text and the _2_9_1 label, while a cusMode of 2
     * gives a grey, unclickable button with the _2_9 label.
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
                it.clickWithInterval {

                    // Bluetooth being off takes precedence over the connection state. When it is
                    // on, a connected mac gets the plan dialog and anything else gets the
                    // disconnect prompt.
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

    /**
     * Reloads the row each time the page becomes visible, so a cusMode stored while the page was
     * hidden shows on return.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadGetInfo()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCus3AdapterBinding =FragmentCus3AdapterBinding.inflate(layoutInflater)

    /**
     * A missing row leaves userSetting null and the button styled as it was.
     */
    fun loadGetInfo(){
        rxLifeScope.launch {
            userSetting=dbViewModel.queryUserSetting(mac)

            userSetting?.let {
                updateModeView( it.cusMode)
            }
        }

    }
}
