/*
 * Hosts a single IntegralFragment inside the layout's view pager and uses no view model. initView
 * injects router arguments, keeps the support fragment manager and wraps a one-element fragment
 * list in MyAdapter for the pager.
 */
package com.veltaro.fairywill.module_integral.activity

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.view.MyAdapter
import com.veltaro.fairywill.module_integral.databinding.IntegralActivityMainBinding
import com.veltaro.fairywill.module_integral.fragment.IntegralFragment
import com.trello.rxlifecycle3.components.support.RxFragment

class IntegralMainActivity : BaseViewBingActivity<IntegralActivityMainBinding>() {

    var mFragmentManager: FragmentManager? = null

    /**
     * Returns null because this screen has no view model of its own.
     */
    override fun getViewModel(): BaseViewModel? = null


    override fun initView() {
        // Injection runs first so that any router-supplied fields are set before the pager is
        // built.
        ARouter.getInstance().inject(this)
        mFragmentManager = supportFragmentManager
        val fragment = IntegralFragment()
        val fragmentList = arrayListOf<RxFragment>(fragment)
        mBinding.viewPager.adapter = MyAdapter(supportFragmentManager, fragmentList)

    }

    override fun inflateBinding(): IntegralActivityMainBinding {
        val binding = IntegralActivityMainBinding.inflate(layoutInflater)
        return binding
    }
}
