/*
 * Hosts the message screen inside a pager that holds a single MessageFragment. The base activity's
 * inflateBinding supplies the layout, and initView then fills the pager through MyAdapter over the
 * support fragment manager.
 */
package com.veltaro.fairywill.module_message.activity

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingActivity
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.view.MyAdapter
import com.telvedor.lib_base.util.view.NoScrollViewPager
import com.veltaro.fairywill.module_message.R
import com.veltaro.fairywill.module_message.databinding.MessageActivityMainBinding
import com.veltaro.fairywill.module_message.fragment.MessageFragment
import com.trello.rxlifecycle3.components.support.RxFragment

class MessageMainActivity : BaseViewBingActivity<MessageActivityMainBinding>() {
    /**
     * Set to supportFragmentManager in initView and null until then.
     */
    var mFragmentManager: FragmentManager? = null


    /**
     * Returns null, so this screen runs without a view model.
     */
    override fun getViewModel(): BaseViewModel? {
        return null

    }

    override fun inflateBinding(): MessageActivityMainBinding {
        return MessageActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        ARouter.getInstance().inject(this)
        mFragmentManager = supportFragmentManager
        val mCurrentFragment: MessageFragment = MessageFragment()
        val fragments = ArrayList<RxFragment>()
        fragments.add(mCurrentFragment)
        // The pager found by id vp receives a one-item list, so index 0 is the only page.
        val messageViewPager: NoScrollViewPager = findViewById(R.id.vp)
        val myAdapter = MyAdapter(supportFragmentManager,fragments)
        messageViewPager.setAdapter(myAdapter)

    }

    override fun initObserver() {
        super.initObserver()

    }
}
