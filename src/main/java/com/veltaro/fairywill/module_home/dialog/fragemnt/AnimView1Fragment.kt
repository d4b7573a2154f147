/*
 * Shows the FragmentAnimView1Binding layout without a view model and memoizes findViewById lookups
 * in a map that is emptied whenever the fragment's view is destroyed.
 */
package com.veltaro.fairywill.module_home.dialog.fragemnt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.veltaro.fairywill.module_home.databinding.FragmentAnimView1Binding

class AnimView1Fragment : BaseViewBingFragment<FragmentAnimView1Binding>() {
    private val viewCache = mutableMapOf<Int, View?>()  // 缓存 findViewById 结果

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        // Only non-null results are cached, so a missing ID, or a call made before the view
        // exists, returns null and is searched again next time.
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAnimView1Binding {
        return FragmentAnimView1Binding.inflate(layoutInflater)

    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy, so a recreated view is looked up afresh.
        clearViewCache()
    }
}
