/*
 * Lets the user view and edit a custom brushing plan for the device at mac (morning and night
 * mode, intensity and duration) and make that plan the active one. loadSettings reads the stored
 * CusUserSettingDto, copies its six values into the fragment's fields and labels, then calls
 * applyCusMode. applyCusMode enables the doSl button only when the stored plan differs from this
 * fragment's cusMode. While doSl is enabled, tapping a value row opens the confirm dialog, and
 * confirming writes the six values as plan 5 to the database and sends them through
 * submitSettings. After that, each row opens showPicker, whose callback updates one field and,
 * when the stored plan is 5, saves and submits again.
 */
package com.veltaro.fairywill.module_home.activity.p30.cusseting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.rxLifeScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.languageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showWarningToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoContentPopupView
import com.telvedor.lib_base.pop.getDialogDoContentPopup
import com.telvedor.lib_base.pop.showDoContentPopup
import com.lihang.ShadowLayout
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.FragmentCusMainAAdapterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The constructor values are only defaults; onCreate re-reads all three from the arguments bundle
 * that init writes.
 */
class CusSettingAPFragment(var mac: String = "",  var cusMode : Int = 0, var bindingId: String = ""): BaseViewBingFragment<FragmentCusMainAAdapterBinding>() {

    init {
        // Kept in the arguments, which the system hands back to a fragment it recreates.
        arguments = bundleOf("mac" to mac, "cusMode" to cusMode, "bindingId" to bindingId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! reads rely on init always putting both strings in the bundle, so a recreated
        // fragment gets back the same mac and bindingId.
        requireArguments().run { mac = getString("mac")!!; cusMode = getInt("cusMode"); bindingId = getString("bindingId")!! }
    }
    /**
     * Null until the query in loadSettings returns. While it is null, picker choices change only
     * the fields and labels, and confirming the dialog does nothing.
     */
    var userSetting: CusUserSettingDto? = null
    var pickerView:OptionsPickerView<String>? = null
    private val dbViewModel :HomeDBViewModel by viewModel()
    val homeViewModel :HomeViewModel by viewModel()
    override fun getViewModel(): BaseViewModel? = dbViewModel
    var brushingModeList = mutableListOf<String>()
    var intensityList = mutableListOf<String>()       // 1-9
    var durationList = mutableListOf<String>()        // 2:00~4:00

    /**
     * These defaults are used until a stored setting replaces them. Modes and intensities are
     * 1-based, and durations are the duration label read as seconds, e.g. 150 for "2:30".
     */
    var morningDuration = 120
    var morningIntensity = 6
    var morningMode = 2

    var nightDuration = 120
    var nightIntensity = 6
    var nightMode = 2

    override fun initData() {
        super.initData()
        // The order matters: a stored mode m is shown as brushingModeList[m - 1], so this order
        // fixes which text stands for mode numbers 1 to 4.
        brushingModeList.add(resources.getString(R.string.home_cus_mode_txt_6_1_2))
        brushingModeList.add(resources.getString(R.string.home_cus_mode_txt_6_1_4))
        brushingModeList.add(resources.getString(R.string.home_cus_mode_txt_6_1_1))
        brushingModeList.add(resources.getString(R.string.home_cus_mode_txt_6_1_3))

        loadSettings()

        for (i in 1..9){
            intensityList.add("$i")
        }
        durationList.add("2:00")
        durationList.add("2:30")
        durationList.add("3:00")
        durationList.add("3:30")
        durationList.add("4:00")
        mBinding?.let { binding ->
            binding.doSl.clickNoRepeat {
                // Activating the plan needs the device connected; otherwise only a warning is
                // shown.
                if (!BleManager.getInstance().isConnected(mac)) {
                    val tip = resources.getString(R.string.device_status_connect_tip_1)
                    showWarningToast(tip, requireContext())
                    return@clickNoRepeat
                }
                showConfirmDialog()
            }
            binding.value1Sl.clickNoRepeat {
                // doSl is clickable only while this plan is not the stored one, so any attempt to
                // edit first asks to activate it.
                if (binding.doSl.isClickable) {
                    showConfirmDialog()
                    return@clickNoRepeat
                }
                val valueTv = requireView().findViewById<TextView>(R.id.value_1_tv)
                // Mode is 1-based, so a mode of 2 preselects row 1.
                showPicker(valueTv,brushingModeList,1,morningMode - 1)
            }
            binding.value2Sl.clickNoRepeat {
                if (binding.doSl.isClickable) {
                    showConfirmDialog()
                    return@clickNoRepeat
                }
                val valueTv = requireView().findViewById<TextView>(R.id.value_2_tv)
                showPicker(valueTv,intensityList,2,morningIntensity - 1)
            }
            binding.value3Sl.clickNoRepeat {
                if (binding.doSl.isClickable) {
                    showConfirmDialog()
                    return@clickNoRepeat
                }
                // Maps the stored duration to its label row, e.g. 180 -> 2 ("3:00"); any other
                // value preselects "2:00".
                val index = when (morningDuration) {
                    120 -> 0
                    150 -> 1
                    180 -> 2
                    210 -> 3
                    240 -> 4
                    else -> 0
                }
                val valueTv = requireView().findViewById<TextView>(R.id.value_3_tv)
                showPicker(valueTv,durationList,3,index)
            }

            binding.value4Sl.clickNoRepeat {
                if (binding.doSl.isClickable) {
                    showConfirmDialog()
                    return@clickNoRepeat
                }
                val valueTv = requireView().findViewById<TextView>(R.id.value_4_tv)
                showPicker(valueTv,brushingModeList,4,nightMode - 1)
            }
            binding.value5Sl.clickNoRepeat {
                if (binding.doSl.isClickable) {
                    showConfirmDialog()
                    return@clickNoRepeat
                }
                val valueTv = requireView().findViewById<TextView>(R.id.value_5_tv)
                showPicker(valueTv,intensityList,5,nightIntensity - 1)
            }
            binding.value6Sl.clickNoRepeat {
                if (binding.doSl.isClickable) {
                    showConfirmDialog()
                    return@clickNoRepeat
                }
                // Same mapping as for the morning duration, applied to the night value.
                val index = when (nightDuration) {
                    120 -> 0
                    150 -> 1
                    180 -> 2
                    210 -> 3
                    240 -> 4
                    else -> 0
                }
                val valueTv = requireView().findViewById<TextView>(R.id.value_6_tv)
                showPicker(valueTv,durationList,6,index)
            }
        }
    }

    fun loadSettings() {
        // Runs in a coroutine tied to the fragment's lifecycle, so labels and button state change
        // only after the query returns; if no row is stored, nothing changes.
        rxLifeScope.launch {
            userSetting = dbViewModel.queryUserSetting(mac)
            userSetting?.apply {
                morningDuration = morningPlanTime
                morningIntensity = morningPlanPower
                morningMode = morningPlanMode

                nightDuration = nightPlanTime
                nightIntensity = nightPlanPower
                nightMode = nightPlanMode
                // A stored mode or intensity of 0 is shown as the first entry instead of reading
                // index -1.
                requireView().findViewById<TextView>(R.id.value_1_tv).text =
                    brushingModeList[if (morningMode == 0) 0 else morningMode - 1]
                requireView().findViewById<TextView>(R.id.value_2_tv).text =
                    intensityList[if (morningIntensity == 0) 0 else morningIntensity - 1]
                // An unknown duration is shown as "2:00", but morningDuration keeps the stored
                // value.
                val morningIndex = when (morningDuration) {
                    120 -> 0
                    150 -> 1
                    180 -> 2
                    210 -> 3
                    240 -> 4
                    else -> 0
                }
                requireView().findViewById<TextView>(R.id.value_3_tv).text =
                    durationList[morningIndex]
                requireView().findViewById<TextView>(R.id.value_4_tv).text =
                    brushingModeList[if (nightMode == 0) 0 else nightMode - 1]
                requireView().findViewById<TextView>(R.id.value_5_tv).text =
                    intensityList[if (nightIntensity == 0) 0 else nightIntensity - 1]
                val nightIndex = when (nightDuration) {
                    120 -> 0
                    150 -> 1
                    180 -> 2
                    210 -> 3
                    240 -> 4
                    else -> 0
                }
                requireView().findViewById<TextView>(R.id.value_6_tv).text =
                    durationList[nightIndex]
                // the stored setting's mode, not the fragment's
                applyCusMode(cusMode)
            }
        }
    }

    /**
     * Reloads whenever the fragment becomes the visible page, refreshing the fields, labels and
     * button state from the database.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            loadSettings()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * When value differs from this fragment's cusMode, doSl is styled as an enabled accent button
     * with the home_cus_txt_2_9_1 text; when they match, it becomes a light, non-clickable button
     * with home_cus_txt_2_9. The clickable flag is set before the context check, so it still
     * changes when mContext is null.
     */
    fun applyCusMode(value:Int){
        val binding = mBinding ?: return
        binding.doSl.isClickable = value != cusMode
        val ctx = mContext ?: return
        binding.doSl.setLayoutBackground(
            if (value != cusMode) {
                ctx.resources.getColor(R.color.color_585CE5)
            } else {
                ctx.resources.getColor(R.color.color_F8F8FC)
            }
        )
        binding.doSl.setStrokeColor(
            if (value != cusMode) {
                ctx.resources.getColor(R.color.color_585CE5)
            } else {
                ctx.resources.getColor(R.color.color_EEF0F6)
            }
        )

        binding.doSl.setLayoutBackgroundTrue(
            if (value != cusMode) {
                ctx.resources.getColor(R.color.color_585CE5)
            } else {
                ctx.resources.getColor(R.color.color_F8F8FC)
            }
        )

        binding.doTv.setTextColor(
            if (value != cusMode) {
                ctx.resources.getColor(R.color.white)
            } else {
                ctx.resources.getColor(R.color.color_B7C6D3)
            }
        )
        binding.doTv.text = if (value != cusMode) {
            ctx.resources.getString(R.string.home_cus_txt_2_9_1)
        } else {
            ctx.resources.getString(R.string.home_cus_txt_2_9)
        }
    }


    /**
     * type picks the field the choice is written to: 1 to 3 are the morning mode, intensity and
     * duration, and 4 to 6 are the night ones. selctorIndex is the row preselected when the picker
     * opens.
     */
    private fun showPicker(tv : TextView, mModelis:List<String>, type: Int, selctorIndex: Int ){
        // 第一步：构建选择器
        pickerView = OptionsPickerBuilder(context) { optionsIndex1, optionsIndex2, optionsIndex3, options ->
            if (!BleManager.getInstance().isConnected(mac)) {
                // With the device disconnected, the choice is dropped and neither the label nor
                // the field changes.
                val tip = resources.getString(R.string.device_status_connect_tip_1)
                showWarningToast(tip, requireContext())
                return@OptionsPickerBuilder
            }
            val index =optionsIndex1
            tv.text = mModelis[index]
            when(type) {
                // Converts the row index back to the 1-based value, e.g. row 0 -> 1.
                1 -> morningMode = index + 1
                2 -> morningIntensity = index + 1
                // Converts the row index back to a duration, e.g. row 3 -> 210 ("3:30").
                3 -> morningDuration = when(index) {
                    0 -> 120
                    1 -> 150
                    2 -> 180
                    3 -> 210
                    4 -> 240
                    else -> 120
                }
                4 -> nightMode = index + 1
                5 -> nightIntensity = index + 1
                6 -> nightDuration = when(index) {
                    0 -> 120
                    1 -> 150
                    2 -> 180
                    3 -> 210
                    4 -> 240
                    else -> 120
                }
            }
            
            // The change is saved and submitted only when a stored row exists and its plan is 5.
            // Otherwise it stays in the fragment's fields until the next loadSettings overwrites
            // it.
            val us = userSetting ?: return@OptionsPickerBuilder
            if (us.cusMode == 5) {
                us.morningPlanMode = morningMode
                us.morningPlanPower = morningIntensity
                us.morningPlanTime = morningDuration
                us.nightPlanMode = nightMode
                us.nightPlanPower = nightIntensity
                us.nightPlanTime = nightDuration

                // The database write runs in its own coroutine; the request below is sent without
                // waiting for it.
                rxLifeScope.launch {
                    dbViewModel.updateUserSetting(us)
                }

                //提交接口
                val body =  hashMapOf<String, Any>()
                // All six values are sent each time, not only the one that changed.
                body["customCleaningPlan"] = 5
                body["morningBrushingDuration"] = morningDuration
                body["morningBrushingIntensity"] = morningIntensity
                body["morningBrushingMode"] = morningMode
                body["nightBrushingDuration"] = nightDuration
                body["nightBrushingIntensity"] = nightIntensity
                body["nightBrushingMode"] = nightMode
                submitSettings(body)
            }
        }
            .setLayoutRes(R.layout.dialog_plan_mode_swap) { v->
                    val saveSl = v.findViewById<ShadowLayout>(R.id.save_sl)
                    val titleTv = v.findViewById<TextView>(R.id.title_tv)
                    // The picker title names the kind of value, shared by the morning and night
                    // rows of that kind.
                    when(type) {
                        1, 4 -> titleTv.text = resources.getString(R.string.home_cus_mode_txt_6_1)
                        2, 5 -> titleTv.text = resources.getString(R.string.home_cus_mode_txt_6_2)
                        3, 6 -> titleTv.text = resources.getString(R.string.home_cus_mode_txt_6_3)
                    }
                    // The custom layout's save button runs the builder's callback above through
                    // returnData, then closes the picker.
                    saveSl.setOnClickListener(View.OnClickListener {
                        pickerView?.returnData()
                        pickerView?.dismiss()
                    })

            }
            .setLineSpacingMultiplier(2.2f)
            .setItemVisibleCount(4)
            .setSelectOptions(selctorIndex)
            .build()

        //装载数据
        pickerView?.setPicker(mModelis)
        pickerView?.show()
    }

    /**
     * Adds bindingId and lang to the caller's map, so callers fill in only the plan fields. On
     * code 200 it sends the DEVIICE_MODE_SETTING_UPDATE3 event. On any other response it shows the
     * server message, and a null response or null message shows nothing.
     */
    fun submitSettings(body:MutableMap<String, Any>) {
        body["bindingId"] = bindingId
        body["lang"] = languageCode
        // Observed with the fragment as lifecycle owner, so the result is handled only while the
        // fragment is active.
        homeViewModel.appXianweiDevice(body).observe(this) {
            if(it?.code == 200) {
                sendData("DEVIICE_MODE_SETTING_UPDATE3", "")
            } else {
                it?.message?.let { message ->
                    showErrorToast(message, requireActivity())
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCusMainAAdapterBinding {
        return FragmentCusMainAAdapterBinding.inflate(layoutInflater)
    }


    /**
     * Shows the activation prompt, then attaches the confirm handler to the popup returned by
     * getDialogDoContentPopup. If that returns null, the prompt has no handler.
     */
    private fun showConfirmDialog() {
        val that = mContext
        if (that != null) {
            showDoContentPopup(
                that,
                resources.getString(R.string.home_cus_mode_txt_5_2_1),
                "",
                this@CusSettingAPFragment.resources.getString(R.string.btn_do_cancel),
                this@CusSettingAPFragment.resources.getString(R.string.btn_do_ok) )
        }

        val dialog = getDialogDoContentPopup() ?: return
        dialog.onListener = object : DialogDoContentPopupView.OnListener {
            override fun onBack() {}

            // Inside apply, cusMode, createTime and the plan fields belong to the stored row, so
            // this marks the row as plan 5 and copies the fragment's six values into it. With no
            // stored row, nothing happens.
            override fun onDo() {
                userSetting?.apply {
                    createTime = com.telvedor.lib_base.util.DateUtil.StringData()
                    cusMode = 5
                    morningPlanMode = morningMode
                    morningPlanPower = morningIntensity
                    morningPlanTime = morningDuration

                    nightPlanMode = nightMode
                    nightPlanPower = nightIntensity
                    nightPlanTime = nightDuration
                    // Passing the fragment's own cusMode makes value equal to it, so doSl becomes
                    // non-clickable and the value rows open pickers from then on.
                    applyCusMode(this@CusSettingAPFragment.cusMode)
                    rxLifeScope.launch {
                        dbViewModel.updateUserSetting(this@apply)
                    }


                    val body =  hashMapOf<String, Any>()
                    // cusMode here is the row's, which was just set to 5.
                    body["customCleaningPlan"] = cusMode
                    body["morningBrushingDuration"] = morningPlanTime
                    body["morningBrushingIntensity"] =morningPlanPower
                    body["morningBrushingMode"] = morningPlanMode

                    body["nightBrushingDuration"] = nightPlanTime
                    body["nightBrushingIntensity"] = nightPlanPower
                    body["nightBrushingMode"] = nightPlanMode
                    submitSettings(body)
                }
            }
        }
    }
}
