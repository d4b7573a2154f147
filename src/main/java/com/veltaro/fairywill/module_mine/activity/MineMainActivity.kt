/*
 * Shows MineFragment as the only page of a NoScrollViewPager. Because no view model is returned,
 * all setup happens in initView: ARouter injection first, then the fragment list is built and
 * handed to MyAdapter with the support fragment manager.
 */
package com.veltaro.fairywill.module_mine.activity

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.view.MyAdapter
import com.telvedor.lib_base.util.view.NoScrollViewPager
import com.veltaro.fairywill.module_mine.R
import com.veltaro.fairywill.module_mine.databinding.MineActivityMainBinding
import com.veltaro.fairywill.module_mine.fragment.MineFragment
import com.trello.rxlifecycle3.components.support.RxFragment

class MineMainActivity : BaseViewBingActivity<MineActivityMainBinding>()  {
    private var fragmentManager: FragmentManager? = null

    override fun getViewModel(): BaseViewModel? {
       return null
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initView() {
        super.initView()
        // The inject call fills any routed fields before the view pager is set up.
        ARouter.getInstance().inject(this)
        fragmentManager = supportFragmentManager
        val mineFragment = MineFragment()
        val fragments: MutableList<RxFragment> = ArrayList<RxFragment>()
        fragments.add(mineFragment)
        val vp = findViewById<NoScrollViewPager>(R.id.vp)
        // The adapter gets the support fragment manager and a one-element list, so MineFragment is
        // the only page.
        vp.adapter = MyAdapter(supportFragmentManager, fragments)
    }
    override fun inflateBinding(): MineActivityMainBinding {
       return  MineActivityMainBinding.inflate(layoutInflater)
    }

}
