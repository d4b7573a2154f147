package com.veltaro.fairywill.module_home.activity.p30.cusseting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.rxLifeScope
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.db.CusUserSettingDto
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeDBViewModel
import com.veltaro.fairywill.module_home.action.viewmodel.HomeViewModel
import com.veltaro.fairywill.module_home.databinding.FragmentCusMainAdapterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base page for one custom mode; mac selects the stored user setting and bindingId is attached to
 * every update request.
 */
open class CusSettingBasePFragment(
    var mac: String,
    var index: Int,
    var bindingId: String,
) : BaseViewBingFragment<FragmentCusMainAdapterBinding>() {

    var userSetting: CusUserSettingDto? = null
    private val viewCache = mutableMapOf<Int, View>()  // 使用map缓存调用过的view
    val homeDBViewModel by viewModel<HomeDBViewModel>()
    val homeViewModel by viewModel<HomeViewModel>()

    open fun onModeChanged(cusMode: Int) {

    }


    /**
     * Mutates the caller's map by adding bindingId and lang before submitting; on code 200 it
     * broadcasts the mode-update event, otherwise it shows the server message if any.
     */
    fun updateSetting(body: MutableMap<String, Any>) {
        body["bindingId"] = bindingId
        body["lang"] = getLanguageCode()
        homeViewModel.appXianweiDevice(body).observe(this) {
            if (it?.code == 200) {
                sendData("DEVIICE_MODE_SETTING_UPDATE3", "")
            } else {    //弹出错误提示
                it?.message?.let { it1 -> showErrorToast(it1, requireActivity()) }
            }
        }
    }

    /**
     * Settings are reloaded from the database each time the page becomes visible, not only on
     * creation.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadSettingInfo()
        }
    }

    /**
     * Called when the view previously created by [.onCreateView] has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after [.onStop] and before [.onDestroy].  It is called
     * *regardless* of whether [.onCreateView] returned a
     * non-null view.  Internal cleanup that needs to be done after the
     * view has been detached (such as unbinding views in a binding) can be
     * done here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view; keeping them would return stale views after
        // the view is recreated.
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Caches only successful lookups; a missing id or a detached view returns null and is looked
     * up again next call.
     */
    open fun findView(id: Int): View? {
        var v = viewCache[id]
        if (v == null && view != null) {
            view!!.findViewById<View?>(id)?.also {
                v = it
                viewCache[id] = it
            }
        }
        return v
    }


    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCusMainAdapterBinding {
        return FragmentCusMainAdapterBinding.inflate(layoutInflater)
    }

    /**
     * onModeChanged is only called when a stored setting exists for this mac.
     */
    fun loadSettingInfo() {
        rxLifeScope.launch {
            userSetting = homeDBViewModel.queryUserSetting(mac)
            userSetting?.let {
                onModeChanged(it.cusMode)
            }
        }
    }

    override fun getViewModel(): BaseViewModel? = homeDBViewModel
}
