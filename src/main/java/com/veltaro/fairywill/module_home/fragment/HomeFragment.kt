/*
 * Drives the home tab, which lists bound brushes, shows an ad banner and starts adding a device.
 * initData builds the device adapter and wires the add buttons, pull-to-refresh and the
 * device-changed event to callLoadDevices, and it loads the ads once. onResume reloads the devices
 * every time. callLoadDevices fetches the server bindings, merges them into the local database
 * through diffDeviceListMain, publishes the updated rows and shows them. Taps are handed to action
 * classes and to the companion's Bluetooth and permission check. fillSettings copies one server
 * binding's brushing settings onto a local settings row.
 */
package com.veltaro.fairywill.module_home.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.bgabanner.BGABanner
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.config.UserConstant
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.db.DeviceDto
import com.telvedor.lib_base.entity.MainDeviceDataModule
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.pop.DialogDoPopupView
import com.telvedor.lib_base.pop.getDoPopup
import com.telvedor.lib_base.pop.showDoPopup
import com.telvedor.lib_base.util.glide.ImageHelper
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.action.entity.AdDto
import com.veltaro.fairywill.module_home.action.entity.HomeDeviceDto
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.FragmentHomeBinding
import com.veltaro.fairywill.module_home.fragment.adapter.DeviceMainAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 首页：已绑定的牙刷列表、广告位与添加设备。 */
class HomeFragment : BaseViewBingFragment<FragmentHomeBinding>() {
    /**
     * Koin creates both view models lazily on first use, scoped to this fragment. The Of accessors
     * and sendEvent pass them, and the base class's sendData, to code that holds only a
     * HomeFragment.
     */
    val homeDbViewModel: HomeDBViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()
    /**
     * Holds the server bindings from the last successful load. callLoadDevices replaces the list
     * each time, and a null data field gives an empty list.
     */
    var homeDevices: MutableList<HomeDeviceDto> = mutableListOf()
    /**
     * Holds the local device rows. They are read from the database twice per load, so the adapter
     * shows them as they stand after the merge.
     */
    var devices: MutableList<DeviceDto> = mutableListOf()
    var lastMessage: String = ""
    /**
     * Created in initData. The load callback calls setList on it, so initData has to run before
     * any device load delivers.
     */
    lateinit var deviceMainAdapter: DeviceMainAdapter

    fun homeDbViewModelOf(): HomeDBViewModel = homeDbViewModel
    fun homeViewModelOf(): HomeViewModel = homeViewModel
    fun sendEvent(key: String, value: Any) = sendData(key, value)

    override fun inflateBinding(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentHomeBinding {
        // Inflates from the fragment's own layoutInflater and attaches to no parent.
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel? {
        // There is no base view model, because this screen's two view models come from Koin above.
        return null
    }

    override fun initData() {
        // Binding, renaming and unbinding elsewhere all end in this event.
        subscribeEvent("DEVIICE_DEL_EVENT1", String::class.java)?.observe(this) { callLoadDevices() }
        // The first callback opens a device through DeviceClickAction with its icon view. The
        // second asks the user to confirm unbinding.
        deviceMainAdapter = DeviceMainAdapter(requireContext(), { device, icon ->
            DeviceClickAction(this, device, icon).invoke()
        }) { device ->
            showDoPopup(requireContext(), getString(R.string.home_unbind_tip), getString(R.string.btn_do_cancel), getString(R.string.btn_do_ok))
            // The listener goes on whatever popup getDoPopup returns right after showDoPopup. If
            // that is null, neither button does anything.
            getDoPopup()?.onListener = object : DialogDoPopupView.OnListener {
                // Only the OK button runs DeleteDeviceAction.
                override fun onDo() = DeleteDeviceAction(device, this@HomeFragment).invoke()
                // Cancel leaves the device bound.
                override fun onBack() {}
            }
        }
        mBinding.deviceRv.layoutManager = LinearLayoutManager(mContext)
        mBinding.deviceRv.adapter = deviceMainAdapter
        // Both add buttons take the same Bluetooth and permission path in the companion.
        mBinding.homeAddSl.setOnClickListener { callCheckBleAndSearch(this) }
        mBinding.addDeviceLl.setOnClickListener { callCheckBleAndSearch(this) }
        // Pull-to-refresh reloads. The loader stops the spinner as soon as the server answers,
        // whether or not the call succeeded.
        mBinding.refreshSl.setOnRefreshListener { callLoadDevices() }
        // Ads load once per initData, while devices reload on every resume.
        loadAd()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up devices added or changed on screens opened from here.
        callLoadDevices()
    }

    /** 本地设备与服务器绑定列表合并后刷新列表。 */
    fun callLoadDevices() {
        // Each call observes a new request with this fragment as owner. The order matters. First
        // the local devices are read and each is passed to AlunchAction. On code 200 the server
        // list is merged by diffDeviceListMain, the rows are read again and sent as
        // HOME_UPDATE_EVENT. On failure, any message is toasted. Either way the adapter then shows
        // the local rows, so a failed request still lists what the database holds.
        homeViewModel.deviceBindingList().observe(this) { model ->
            mBinding.refreshSl.finishRefresh()
            // The database work runs in a coroutine tied to this fragment's lifecycle, after the
            // refresh spinner has already been stopped.
            rxLifeScope.launch {
                devices = homeDbViewModel.queryAllDevices().toMutableList()
                devices.forEach { AlunchAction(it, this@HomeFragment).run() }
                if (model != null && model.code == 200) {
                    homeDevices = (model.data ?: listOf()).toMutableList()
                    diffDeviceListMain(this)
                    // Read again because the merge above may have added, changed or removed rows.
                    devices = homeDbViewModel.queryAllDevices().toMutableList()
                    sendEvent(UserConstant.HOME_UPDATE_EVENT, MainDeviceDataModule(devices))
                } else {
                    model?.message?.let { showErrorToast(it, requireContext()) }
                }
                deviceMainAdapter.setList(devices)
                // An empty database shows the no-device placeholder, for example after the last
                // brush is unbound.
                mBinding.nodataRl.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /** 广告位：openWay 为 1 时打开链接，否则复制链接。 */
    private fun loadAd() {
        homeViewModel.getAppAd().observe(this) { model ->
            val ads = model?.data
            // A null response, a code other than 200 or an empty ad list leaves the banner as it
            // was.
            if (model == null || model.code != 200 || ads.isNullOrEmpty()) return@observe
            // Each page is an ImageView loaded from the ad's adPic.
            mBinding.bannerMainDefault.setAdapter(BGABanner.Adapter<ImageView, AdDto> { _, itemView, ad, _ ->
                ImageHelper.displayImage(mContext, ad.adPic, itemView)
            })
            mBinding.bannerMainDefault.setDelegate(BGABanner.Delegate<ImageView, AdDto> { _, _, ad, _ ->
                if (ad.openWay == "1") {
                    // Opens the ad's openUrl in the web screen, with its content as the title.
                    ARouter.getInstance().build("/module_mine/ui/splash/BrushWebActivity.java")
                        .withString("title", ad.content)
                        .withString("web_url", ad.openUrl)
                        .navigation()
                } else {
                    (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("ad", ad.openUrl))
                    // Runs after openUrl has been copied under the label "ad", and hands the same
                    // URL to AppAdToast.
                    AppAdToast(this).invoke(ad.openUrl)
                }
            })
            // The second list gives each page's caption, index for index with ads.
            mBinding.bannerMainDefault.setData(ads, ads.map { it.content })
        }
    }

    /**
     * Kept outside the instance, so callers pass the fragment in.
     */
    companion object {
        /** 添加设备：蓝牙未开启时先提示打开，再检查定位权限后进入搜索页。 */
        fun callCheckBleAndSearch(fragment: HomeFragment) {
            // With Bluetooth off, the popup offers to turn it on and the method returns. The
            // search screen does not open in this call even if Bluetooth is then enabled, so the
            // user has to tap add again.
            if (!BleManager.getInstance().isBlueEnable) {
                showDoPopup(
                    fragment.requireContext(),
                    fragment.getString(R.string.home_diolog_device_tip_1_1_1),
                    fragment.getString(R.string.btn_do_cancel),
                    fragment.getString(R.string.btn_do_ok)
                )
                getDoPopup()?.onListener = BluetoothEnableListener()
                return
            }
            // The search screen opens only from the callback of the base fragment's location
            // permission request.
            fragment.requestLocationPermission {
                ARouter.getInstance().build("/module_home/ui/ble/SearchActivity.java").navigation()
            }
        }
    }
}

/** Copies a server-side binding's settings onto the local settings row. */
internal fun CusUserSettingDto.fillSettings(device: HomeDeviceDto): CusUserSettingDto = apply {
    // apply changes this row in place and returns it, so the caller can save it directly. Most
    // fields are copied unchanged.
    cusMode = device.customCleaningPlan
    // Maps cycleDuration 7 to 0, 14 to 1 and 21 to 2. Any other value, such as 0 or 28, gives 3.
    weekIndex = when (device.cycleDuration) {
        7 -> 0
        14 -> 1
        21 -> 2
        else -> 3
    }
    startArea = device.cleaningSequenceSetting
    // Care areas arrive as 0x10000 (and up) + (value shl 1).
    leftUpArea = (device.careAreasTopLeft and 0xFFFF) shr 1
    rightUpArea = (device.careAreasTopRight and 0xFFFF) shr 1
    leftDownArea = (device.careAreasLowerLeft and 0xFFFF) shr 1
    rightDownArea = (device.careAreasLowerRight and 0xFFFF) shr 1
    touchUp = device.rebrushing
    powerIndex = device.strengthLevel
    morningPlanTime = device.morningBrushingDuration
    morningPlanPower = device.morningBrushingIntensity
    morningPlanMode = device.morningBrushingMode
    middayPlanTime = device.middayBrushingDuration
    middayPlanPower = device.middayBrushingIntensity
    middayPlanMode = device.middayBrushingMode
    nightPlanTime = device.nightBrushingDuration
    nightPlanPower = device.nightBrushingIntensity
    nightPlanMode = device.nightBrushingMode
    // tongueCleaning feeds both addMode1 and tongueCare, so the two always match after this call.
    addMode1 = device.tongueCleaning
    addMode2 = device.mouthWashing
    addMode3 = device.flossing
    tongueCare = device.tongueCleaning
    gearStrength1 = device.memoryModeIntensity1
    gearStrength2 = device.memoryModeIntensity2
    gearStrength3 = device.memoryModeIntensity3
    gearStrength4 = device.memoryModeIntensity4
    lastTimeMode = device.memoryMode
}

/**
 * Forwards to the instance's sendEvent for code that holds only a HomeFragment.
 */
internal fun callSendEvent(fragment: HomeFragment, key: String, value: Any) = fragment.sendEvent(key, value)
