/*
 * Shows one custom brushing plan as a card, with its morning and night mode, power and time and
 * its own colours, plus a button that applies the plan to a device. Constructor values go into
 * fields and into the arguments bundle, and onCreate reads them back from the bundle, so a
 * fragment the system recreates gets the same values. initData fills the views and wires the
 * button to a confirmation dialog. Confirming writes fixed presets into the shared userSetting,
 * restyles the button through onModeChanged, saves the setting locally and sends it with
 * updateSetting.
 */
package com.veltaro.fairywill.module_home.activity.p30.cusseting.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.rxLifeScope
import com.clj.fastble.BleManager
import com.telvedor.lib_base.ext.clickNoRepeat
import com.telvedor.lib_base.ext.showWarningToast
import com.telvedor.lib_base.pop.DialogDoContentPopupView
import com.telvedor.lib_base.pop.dialogDoContentPopup
import com.telvedor.lib_base.pop.showDoContentPopup
import com.telvedor.lib_base.util.DateUtil
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.HomePlanDto

class CusSettingPFragment(
    mac: String = "",
    index: Int = 0,// 刷牙模式类型
    pic: Int = 0,
    color1: Int = 0,
    color2: Int = 0,
    color3: Int = 0,
    data: HomePlanDto = HomePlanDto("", "", "", 0, 0, "", 0, 0),
    bindingId: String = "",
) :
    CusSettingBasePFragment(mac, index,bindingId){

    /**
     * These four fields have no initializer, so Kotlin requires the init block to assign them
     * before use.
     */
    var imageResource:Int

    var backgroundColor:Int

    var backgroundColorTrue:Int

    var shadowColor:Int

    var planDto = data

    init {
        this.imageResource = pic
        this.backgroundColor = color1
        this.backgroundColorTrue = color2
        this.shadowColor = color3
        // Kept in the arguments, which the system hands back to a fragment it recreates.
        arguments = bundleOf("mac" to mac, "index" to index, "pic" to pic, "color1" to color1, "color2" to color2,
            "color3" to color3, "data" to data, "bindingId" to bindingId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            // The !! calls throw if a key is missing, but init stores every key, including the
            // empty-string defaults.
            mac = getString("mac")!!; index = getInt("index"); bindingId = getString("bindingId")!!
            imageResource = getInt("pic"); backgroundColor = getInt("color1"); backgroundColorTrue = getInt("color2")
            // The cast throws if the stored value is not a HomePlanDto, and bundleOf only accepts
            // a type it can put into a Bundle.
            shadowColor = getInt("color3"); planDto = getSerializable("data") as HomePlanDto
        }
    }

    override fun onModeChanged(cusMode: Int) {
        super.onModeChanged(cusMode)
        binding.apply {
            // The card whose index equals the active cusMode is disabled, shown in grey and given
            // the home_cus_txt_2_9 text, while every other card stays clickable and purple. For
            // example, with index 2 and cusMode 2 the button turns grey and unclickable, and with
            // cusMode 1 it stays active.
            doSl.isClickable = cusMode != index

            mContext?.let {
                doSl.setLayoutBackground(if (cusMode != index) it.resources.getColor(R.color.color_585CE5) else it.resources.getColor(R.color.color_F8F8FC))
                doSl.setStrokeColor(if (cusMode != index) it.resources.getColor(R.color.color_585CE5) else it.resources.getColor(R.color.color_EEF0F6))

                doSl.setLayoutBackgroundTrue(if (cusMode != index) it.resources.getColor(R.color.color_585CE5) else it.resources.getColor(R.color.color_F8F8FC))
                doTv.setTextColor(if (cusMode != index) it.resources.getColor(R.color.white) else it.resources.getColor(R.color.color_B7C6D3))
                doTv.text = if (cusMode != index) it.resources.getString(R.string.home_cus_txt_2_9_1) else it.resources.getString(R.string.home_cus_txt_2_9)
            }
        }
    }

    /**
     * The listener is attached after the popup is shown, through dialogDoContentPopup. If that
     * reference is null, the dialog has no confirm handler.
     */
    private fun showConfirmDialog() {
        mContext?.let { c ->
            showDoContentPopup(
                context = c,
                title = resources.getString(R.string.home_cus_mode_txt_5_2_1),
                content = "",
                backTxt = resources.getString(R.string.btn_do_cancel),
                doTxt = resources.getString(R.string.btn_do_ok), )
        }
        dialogDoContentPopup?.let {
            it.onListener = object : DialogDoContentPopupView.OnListener {
                override fun onDo() {
                    // If the device at mac is not connected, a toast is shown and nothing is
                    // changed or saved.
                    if(!BleManager.getInstance().isConnected(mac)){
                        //非连接状态
                        showWarningToast(resources.getString(R.string.device_status_connect_tip_1),requireContext())
                        return
                    }

                    // cusMode and createTime are set first, so they change even when index matches
                    // no preset below.
                    userSetting?.apply {
                        this.cusMode = index
                        this.createTime = DateUtil.StringData()
                    }
                    // Each index from 1 to 4 gets fixed presets with power 6. Index 1 sets mode 3
                    // and 120 s for both sessions, and index 3 sets mode 4 with 120 s in the
                    // morning and 150 s at night. Any other index keeps the old plan values.
                    userSetting?.let { data->

                        when(index){
                            1->{
                                data.morningPlanMode = 3
                                data.morningPlanPower = 6
                                data.morningPlanTime = 120
                                data.nightPlanMode = 3
                                data.nightPlanPower = 6
                                data.nightPlanTime = 120
                            }
                            2->{
                                data.morningPlanMode = 1
                                data.morningPlanPower = 6
                                data.morningPlanTime = 150
                                data.nightPlanMode = 1
                                data.nightPlanPower = 6
                                data.nightPlanTime = 150
                            }

                            3->{
                                data.morningPlanMode = 4
                                data.morningPlanPower = 6
                                data.morningPlanTime = 120
                                data.nightPlanMode = 4
                                data.nightPlanPower = 6
                                data.nightPlanTime = 150
                            }

                            4->{
                                data.morningPlanMode = 2
                                data.morningPlanPower = 6
                                data.morningPlanTime = 120
                                data.nightPlanMode = 2
                                data.nightPlanPower = 6
                                data.nightPlanTime = 150
                            }
                        }


                        // Restyles this card at once, so it shows as the active plan and can't be
                        // confirmed again.
                        onModeChanged(index)
                        rxLifeScope.launch {
                            // The local save runs in a coroutine tied to the fragment's lifecycle,
                            // so updateSetting below does not wait for it.
                            homeDBViewModel.updateUserSetting(data)
                        }
                        // The map is read from data after the presets are applied, so the sent
                        // values match the ones just saved.
                        updateSetting(
                            hashMapOf<String, Any>("customCleaningPlan" to index,
                                "morningBrushingDuration" to data.morningPlanTime,
                                "morningBrushingIntensity" to data.morningPlanPower,
                                "morningBrushingMode" to data.morningPlanMode,
                                "nightBrushingDuration" to data.nightPlanTime,
                                "nightBrushingIntensity" to data.nightPlanPower,
                                "nightBrushingMode" to data.nightPlanMode)
                        )
                    }
                }

                // Cancelling changes nothing.
                override fun onBack() {
                }
            }
        }
    }


    /**
     * Each label is its string resource, a colon and the plan value. The times also get an "s", so
     * a sunTimes of 120 shows as label:120s.
     */
    override fun initData() {
        super.initData()

        binding.apply {
            nameTv.text = planDto.title
            tipTv.text = planDto.desc
            sun1Tv.text = resources.getString(R.string.home_cus_mode_txt_6_1)+":"+planDto.sunMode
            sun2Tv.text = resources.getString(R.string.home_cus_mode_txt_6_2)+":"+planDto.sunPower
            sun3Tv.text = resources.getString(R.string.home_cus_mode_txt_6_3)+":"+planDto.sunTimes+"s"

            night1Tv.text = resources.getString(R.string.home_cus_mode_txt_6_1)+":"+planDto.nightMode
            night2Tv.text = resources.getString(R.string.home_cus_mode_txt_6_2)+":"+planDto.nightPower
            night3Tv.text = resources.getString(R.string.home_cus_mode_txt_6_3)+":"+planDto.nightimes+"s"

            cardBgSl.setLayoutBackground(backgroundColor)
            cardBgSl.setLayoutBackgroundTrue(backgroundColorTrue)
            cardBgSl.setShadowColor(shadowColor)
            cardBgIv.setImageResource(imageResource)
        }

        // clickNoRepeat filters rapid repeat taps, so a double tap does not open two dialogs.
        binding.doSl.clickNoRepeat {
            showConfirmDialog()
        }
    }


}
