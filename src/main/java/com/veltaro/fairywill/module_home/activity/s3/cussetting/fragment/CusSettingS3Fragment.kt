/*
 * Shows and edits the brushing settings of one device: a single memory-mode strength when index is
 * 0 to 3, or the morning and night plans (mode, strength and duration) for any other index.
 * loadGetInfo reads the stored settings from the local database into the value fields and labels.
 * Each row opens an options picker through showSwapMode. A confirmed choice is rejected unless mac
 * is connected over Bluetooth; otherwise it updates the field, writes the settings row back to the
 * database and sends the changed keys to the server through postSettings. Picker positions are
 * zero-based, stored modes and strengths are one-based, and durations convert between seconds and
 * a position in 30-second steps.
 */
package com.veltaro.fairywill.module_home.activity.s3.cussetting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.onDebounceClick
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.ext.showWarningToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.lihang.ShadowLayout
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.FragmentCusS3Binding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The parameters are the device address, which page to show (0 to 3 for a single memory-mode
 * strength, anything else for the morning and night plans) and the binding id sent with every
 * server update.
 */
class CusSettingS3Fragment(
    var mac: String = "",
    var index: Int = 0,
    var bindingId: String = ""
) : BaseViewBingFragment<FragmentCusS3Binding>() {

    init {
        // Kept in the arguments, which the system hands back to a fragment it recreates.
        arguments = bundleOf("mac" to mac, "index" to index, "bindingId" to bindingId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the values back from the arguments so that an instance rebuilt with the default
        // constructor still gets the original address, index and binding id. The non-null
        // assertions rely on init having stored both strings.
        requireArguments().run { mac = getString("mac")!!; index = getInt("index"); bindingId = getString("bindingId")!! }
    }

    /**
     * Holds the settings row that loadGetInfo loads for mac. It stays null until the query
     * finishes, and while it is null a picker choice changes the label but saves and sends
     * nothing.
     */
    var userSetting: CusUserSettingDto? = null

    private val homeDbViewModel: HomeDBViewModel by viewModel()

    val homeViewModel: HomeViewModel by viewModel()

    /**
     * Replaced on each showSwapMode call. The save button reads this field, so it acts on the most
     * recently built picker.
     */
    var picker: OptionsPickerView<String>? = null

    /**
     * options1 holds three mode labels, options2 the strengths "1" to "9", and options3 the
     * durations 2:00 to 4:00. Position i stands for mode or strength i + 1 and for 120 + 30 × i
     * seconds.
     */
    var options1 = mutableListOf<String>()
    var options2 = mutableListOf<String>()
    var options3 = mutableListOf<String>()

    /**
     * The morning plan is value1Index (mode), value2Index (strength) and value3Seconds (duration);
     * modes and strengths are one-based. value4Index to value6Seconds hold the night plan in the
     * same way.
     */
    var value3Seconds = 120 // 默认120秒
    var value2Index = 6 // 强度默认6

    var value1Index = 2 // 模式默认2
    var value6Seconds = 120 // 默认120秒
    var value5Index = 6
    var value4Index = 2
    /**
     * One-based strength of the memory mode chosen by index; the memory-mode pages use it in place
     * of value2Index.
     */
    var defaultSelection = 5

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCusS3Binding {
        return FragmentCusS3Binding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel? {
        return homeDbViewModel
    }

    /**
     * On the memory-mode pages the rows for cleaning mode, brushing time and the night plan are
     * hidden, leaving only what those pages edit.
     */
    override fun initView() {
        mBinding?.apply {
            cleanModeMRl.visibility =
                if (index in 0..3) View.GONE else View.VISIBLE
            cleanModeNRl.visibility =
                if (index in 0..3) View.GONE else View.VISIBLE
            brushTimeMRl.visibility =
                if (index in 0..3) View.GONE else View.VISIBLE
            brushTimeNRl.visibility =
                if (index in 0..3) View.GONE else View.VISIBLE
            view1.visibility =
                if (index in 0..3) View.GONE else View.VISIBLE
            view2.visibility =
                if (index in 0..3) View.GONE else View.VISIBLE
            view3.visibility =
                if (index in 0..3) View.GONE else View.VISIBLE
            view4.visibility =
                View.GONE
            nightLl.visibility =
                if (index in 0..3) View.GONE else View.VISIBLE
            nightIconRl.visibility =
                if (index in 0..3) View.GONE else View.VISIBLE
        }
        options1.add(resources.getString(R.string.home_cus_mode_txt_6_1_2))
        options1.add(resources.getString(R.string.home_cus_mode_txt_6_1_4))
        options1.add(resources.getString(R.string.home_mode_txt_02))

        // Starts the database read; when it completes it fills the fields and labels from the
        // stored row.
        loadGetInfo()

        // 强度范围1-9
        for (i in 1..9) {
            options2.add(i.toString())
        }
        // 时间范围2:00-4:00，每30秒一级
        options3.add("2:00")
        options3.add("2:30")
        options3.add("3:00")
        options3.add("3:30")
        options3.add("4:00")
        // Each row converts its one-based value to a zero-based picker position; for example,
        // value1Index 2 preselects position 1, the second mode label.
        mBinding!!.value1Sl.onDebounceClick {
            val valueTv = requireView().findViewById<TextView>(R.id.value_1_tv)
            showSwapMode(valueTv, options1, 1, value1Index - 1)
        }
        mBinding!!.value2Sl.onDebounceClick {
            // 强度：0-8 → 对应1-9档
            val valueTv = requireView().findViewById<TextView>(R.id.value_2_tv)
            showSwapMode(valueTv, options2, 2, if (index in 0..3) defaultSelection - 1 else value2Index - 1)  // 强度
        }
        mBinding!!.value3Sl.onDebounceClick {
            // 时间：0-4 → 对应2:00-4:00
            val timeIndex = when (value3Seconds) {
                150 -> 1
                180 -> 2
                210 -> 3
                240 -> 4
                else -> 0
            }
            val valueTv = requireView().findViewById<TextView>(R.id.value_3_tv)
            showSwapMode(valueTv, options3, 3, timeIndex)  // 时间
        }
        mBinding!!.value4Sl.onDebounceClick {
            val valueTv = requireView().findViewById<TextView>(R.id.value_4_tv)
            showSwapMode(valueTv, options1, 4, value4Index - 1)
        }
        mBinding!!.value5Sl.onDebounceClick {
            // 强度：0-8 → 对应1-9档
            val valueTv = requireView().findViewById<TextView>(R.id.value_5_tv)
            showSwapMode(valueTv, options2, 5, value5Index - 1)  // 强度
        }
        mBinding!!.value6Sl.onDebounceClick {
            // 时间：0-4 → 对应2:00-4:00
            val timeIndex = when (value6Seconds) {
                150 -> 1
                180 -> 2
                210 -> 3
                240 -> 4
                else -> 0
            }
            val valueTv = requireView().findViewById<TextView>(R.id.value_6_tv)
            showSwapMode(valueTv, options3, 6, timeIndex)  // 时间
        }

    }

    /**
     * Builds and shows a one-column picker over mModelis with position sel preselected. type 1 to
     * 3 sends the choice to the morning mode, strength or time, and 4 to 6 to the night ones; type
     * also picks the dialog title.
     */
    private fun showSwapMode(
        tv: TextView,
        mModelis: List<String>,
        type: Int,
        sel: Int
    ) {
        picker = OptionsPickerBuilder(
            context,
            OnOptionsSelectListener { options1, optionsIndex, options2, v ->
                if (!BleManager.getInstance().isConnected(mac)) {
                    showWarningToast(
                        resources.getString(R.string.device_status_connect_tip_1),
                        requireContext()
                    )
                    return@OnOptionsSelectListener
                }
                tv.text = mModelis[options1]
                when (type) {
                    1 -> {
                        value1Index = options1 + 1
                    }

                    2 -> {
                        // On the memory-mode pages the strength picker edits defaultSelection
                        // instead of the morning strength.
                        if (index in 0..3) {
                            defaultSelection = options1 + 1
                        } else {
                            value2Index = options1 + 1
                        }
                    }

                    3 -> {
                        // Converts the position to seconds as 120 + 30 × position: position 3
                        // gives 210 seconds, shown as "3:30".
                        value3Seconds = when (options1) {
                            0 -> 120
                            1 -> 150
                            2 -> 180
                            3 -> 210
                            4 -> 240
                            else -> 120
                        }
                    }

                    4 -> {
                        value4Index = options1 + 1
                    }

                    5 -> {
                        value5Index = options1 + 1
                    }

                    6 -> {
                        value6Seconds = when (options1) {
                            0 -> 120
                            1 -> 150
                            2 -> 180
                            3 -> 210
                            4 -> 240
                            else -> 120
                        }
                    }
                }

                val dto = userSetting
                // 更新数据库
                if (index in 0..3) {
                    if (dto != null) {
                        dto.lastTimeMode = index + 1
                        val map = hashMapOf<String, Any>()
                        map["memoryMode"] = dto.lastTimeMode
                        when (index) {
                            0 -> {
                                dto.gearStrength1 = options1 + 1
                                map["memoryModeIntensity1"] = dto.gearStrength1
                            }

                            1 -> {
                                dto.gearStrength2 = options1 + 1
                                map["memoryModeIntensity2"] = dto.gearStrength2
                            }

                            2 -> {
                                dto.gearStrength3 = options1 + 1
                                map["memoryModeIntensity3"] = dto.gearStrength3
                            }

                            3 -> {
                                dto.gearStrength4 = options1 + 1
                                map["memoryModeIntensity4"] = dto.gearStrength4
                            }

                            else -> {
                                dto.gearStrength1 = options1 + 1
                                map["memoryModeIntensity1"] = dto.gearStrength1
                            }
                        }
                        // The database write runs in its own coroutine and is not awaited, so the
                        // server request in postSettings starts without waiting for it.
                        rxLifeScope.launch {
                            homeDbViewModel.updateUserSetting(dto)
                        }

                        postSettings(map)
                    }
                } else {
                    // The plan pages copy all six fields into the row and send all six values, not
                    // only the one that changed, so the server receives the whole morning and
                    // night plan.
                    if (dto != null) {
                        dto.morningPlanMode = value1Index
                        dto.morningPlanPower = value2Index
                        dto.morningPlanTime = value3Seconds
                        dto.nightPlanMode = value4Index
                        dto.nightPlanPower = value5Index
                        dto.nightPlanTime = value6Seconds
                        dto.lastTimeMode = index + 1
                        rxLifeScope.launch {
                            homeDbViewModel.updateUserSetting(dto)
                        }
                        val map = hashMapOf<String, Any>()
                        map["morningBrushingDuration"] = value3Seconds
                        map["morningBrushingIntensity"] = value2Index
                        map["morningBrushingMode"] = value1Index
                        map["nightBrushingDuration"] = value6Seconds
                        map["nightBrushingIntensity"] = value5Index
                        map["nightBrushingMode"] = value4Index
                        postSettings(map)
                    }
                }


            })
            .setLayoutRes(R.layout.dialog_plan_mode_swap) {
                // The custom layout supplies its own title and save button. returnData delivers
                // the current wheel position to the select listener above, and the dialog is then
                // dismissed.
                val sl = it.findViewById<ShadowLayout>(R.id.save_sl)
                val tv = it.findViewById<TextView>(R.id.title_tv)
                when (type) {
                    1, 4 -> tv.text =
                        resources.getString(R.string.home_cus_mode_txt_6_1)

                    2, 5 -> tv.text =
                        resources.getString(R.string.home_cus_mode_txt_6_2)

                    3, 6 -> tv.text =
                        resources.getString(R.string.home_cus_mode_txt_6_3)
                }
                sl.setOnClickListener {
                    picker?.returnData()
                    picker?.dismiss()
                }
            }
            .setLineSpacingMultiplier(2.2f)
            .setItemVisibleCount(4)
            .setSelectOptions(sel)
            .build()
        picker?.setPicker(mModelis)
        picker?.show()
    }

    /**
     * Loads the stored row for mac and, if one exists, fills the title and value fields; for the
     * plan pages it also writes the six labels. When no row exists nothing changes and the
     * defaults stay.
     */
    private fun loadGetInfo() {
        rxLifeScope.launch {
            userSetting = homeDbViewModel.queryUserSetting(mac)
            val dto = userSetting
            if (dto != null) {
                if (index in 0..3) {
                    mBinding?.titleM?.text =
                        getString(R.string.home_cus_txt_1_10)
                    // Only an index from 0 to 3 reaches this branch, so the else case is just a
                    // fallback to strength 5.
                    when (index) {
                        0 -> {
                            defaultSelection = dto.gearStrength1
                        }

                        1 -> {
                            defaultSelection = dto.gearStrength2
                        }

                        2 -> {
                            defaultSelection = dto.gearStrength3
                        }

                        3 -> {
                            defaultSelection = dto.gearStrength4
                        }

                        else -> {
                            defaultSelection = 5
                        }
                    }
                    mBinding?.value2Tv?.text = defaultSelection.toString()
                } else {
                    mBinding?.titleM?.text =
                        getString(R.string.home_cus_txt_1_4)
                    value1Index = dto.morningPlanMode
                    value3Seconds = dto.morningPlanTime
                    value2Index = dto.morningPlanPower
                    value4Index = dto.nightPlanMode
                    value6Seconds = dto.nightPlanTime
                    value5Index = dto.nightPlanPower
                    // Uses the same seconds-to-position mapping as the click handlers, so an
                    // unlisted duration shows as 2:00.
                    val timeIndex = when (value3Seconds) {
                        150 -> 1
                        180 -> 2
                        210 -> 3
                        240 -> 4
                        else -> 0
                    }
                    val timeIndex2 = when (value6Seconds) {
                        150 -> 1
                        180 -> 2
                        210 -> 3
                        240 -> 4
                        else -> 0
                    }
                    val value1Tv = requireView().findViewById<TextView>(R.id.value_1_tv)
                    // A stored 0 shows the first entry instead of reaching position -1; for
                    // example, a stored mode 3 shows options1[2].
                    value1Tv.text =
                        options1[if (value1Index == 0) 0 else value1Index - 1]
                    val value2Tv = requireView().findViewById<TextView>(R.id.value_2_tv)
                    value2Tv.text =
                        options2[if (value2Index == 0) 0 else value2Index - 1]
                    val value3Tv = requireView().findViewById<TextView>(R.id.value_3_tv)
                    value3Tv.text = options3[timeIndex]
                    val value4Tv = requireView().findViewById<TextView>(R.id.value_4_tv)
                    value4Tv.text =
                        options1[if (value4Index == 0) 0 else value4Index - 1]
                    val value5Tv = requireView().findViewById<TextView>(R.id.value_5_tv)
                    value5Tv.text =
                        options2[if (value5Index == 0) 0 else value5Index - 1]
                    val value6Tv = requireView().findViewById<TextView>(R.id.value_6_tv)
                    value6Tv.text = options3[timeIndex2]
                }
            }
        }
    }

    /**
     * Adds the binding id and language code to body in place, sends it through appXianweiDevice
     * and observes the result for this fragment's lifecycle. A response code of 200 calls sendData
     * with the DEVIICE_MODE_SETTING_UPDATE3 event. Any other code shows its message as an error
     * toast when a message is present, and a null result is ignored.
     */
    fun postSettings(body: MutableMap<String, Any>) {
        body["bindingId"] = bindingId
        body["lang"] = getLanguageCode()
        // Each call registers a new observer on the data that appXianweiDevice returns.
        homeViewModel.appXianweiDevice(body).observe(this, Observer {
            if (it != null) {
                if (it.code == 200) {
                    sendData(
                        "DEVIICE_MODE_SETTING_UPDATE3",
                        "")
                } else {
                    it.message?.let { it1 -> showErrorToast(it1, requireActivity()) }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Rereads the stored settings each time the page becomes visible, so values saved elsewhere
     * while it was hidden are shown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            loadGetInfo()
        }
    }
}
