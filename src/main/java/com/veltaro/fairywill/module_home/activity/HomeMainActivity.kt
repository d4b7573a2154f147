/*
 * Sets up the home screen by placing a single HomeFragment inside the pager with id vp, through
 * MyAdapter and the support fragment manager. The binding comes from inflating the layout, and no
 * view model is supplied.
 */
package com.veltaro.fairywill.module_home.activity

import android.view.View
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.view.MyAdapter
import com.telvedor.lib_base.util.view.NoScrollViewPager
import com.veltaro.fairywill.module_home.R
import com.veltaro.fairywill.module_home.databinding.HomeActivityMainBinding
import com.veltaro.fairywill.module_home.fragment.HomeFragment
import com.trello.rxlifecycle3.components.support.RxFragment

class HomeMainActivity : BaseViewBingActivity<HomeActivityMainBinding>() {
    /**
     * Null until initView stores the support fragment manager here.
     */
    private var fragmentManager: FragmentManager?=null

    override fun initView() {
        super.initView()
        // Router injection runs after the base view setup and before the pager is built.
        ARouter.getInstance().inject(this)
        fragmentManager=supportFragmentManager
        val fragment= HomeFragment()
        val fragmentList: ArrayList<RxFragment> = ArrayList()
        fragmentList.add(fragment)
        // The one-element list gives the pager exactly one page.
        findViewById<NoScrollViewPager>(R.id.vp).adapter=MyAdapter(supportFragmentManager,fragmentList)

    }
    override fun initObserver() {
        super.initObserver()

    }

    /**
     * No view model is supplied for this screen.
     */
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * Inflated without a parent from the activity's own layout inflater.
     */
    override fun inflateBinding(): HomeActivityMainBinding {
        return HomeActivityMainBinding.inflate(layoutInflater)
    }


}
