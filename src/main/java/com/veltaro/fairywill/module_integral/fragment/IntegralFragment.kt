/*
 * Hosts the points screen: a three-tab pager of child fragments, a header with the user's point
 * total from UserSettings, and a rules link that opens a web page. initData builds the tabs, fills
 * the total and subscribes to an event that rereads it, while initListener wires the rules link.
 */
package com.veltaro.fairywill.module_integral.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.config.UserSettings
import com.telvedor.lib_base.ext.getLanguageCode
import com.telvedor.lib_base.ext.singleClick
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.view.MyAdapter
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.databinding.FragmentIntegralBinding
import com.trello.rxlifecycle3.components.support.RxFragment
import java.util.ArrayList

class IntegralFragment : BaseViewBingFragment<FragmentIntegralBinding>() {

    /**
     * These are the pages handed to the pager adapter, kept in the same order as the tab titles.
     */
    val fragments = ArrayList<RxFragment>()

    fun setupTabs() {
        val mTitles:Array<String> = arrayOf(
            resources.getString(R.string.integral_1),
            resources.getString(R.string.integral_2),
            resources.getString(R.string.integral_3)
        )
         // The argument to each newInstance matches the tab position: 1, 2 and 3 for the first,
         // second and third titles.
         val f_1 = IntegralChildFragment1.newInstance(1)
         val f_2 = IntegralChildFragment2.newInstance(2)
         val f_3 = IntegralChildFragment3.newInstance(3)

        fragments.add(f_1)
        fragments.add(f_2)
        fragments.add(f_3)

        mBinding.apply {
            smoothTab.setSelectorColor(Color.parseColor("#888D9D"), Color.parseColor("#020A1A"))
            val mAdapter: MyAdapter = MyAdapter(childFragmentManager, fragments)
            viewPager.setAdapter(mAdapter)
            // A limit equal to the page count keeps all three child fragments alive while swiping,
            // so they are not recreated.
            viewPager.setOffscreenPageLimit(fragments.size)
            // mTitles must keep the same length and order as fragments.
            smoothTab.setViewPager(viewPager, mTitles)
            smoothTab.setRedPointGone()
        }
    }

    override fun initData() {
        setupTabs()
        mBinding.totalIntegral.setText(UserSettings.Account.userIntergralTotal.toString())
        // The payload is ignored because refreshIntegral rereads UserSettings, so the poster must
        // update the stored total before sending the event. Observing with this ties delivery to
        // the fragment's lifecycle.
        subscribeEvent("INTEGRAL_Set_NUM", Boolean::class.java)?.observe(this, ::refreshIntegral)
    }

    private fun refreshIntegral(ui:Boolean?){
        mBinding.totalIntegral.setText(UserSettings.Account.userIntergralTotal.toString())
    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentIntegralBinding {
        return FragmentIntegralBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BaseViewModel? = null
    override fun initListener() {
        mBinding.integralRulesTv.singleClick {
            // The URL carries the current language code as its lang parameter. The link's own text
            // becomes the web page title.
            var url = "http://api.docs.example/documentApi/getDocument?type=integral-usergiud&lang=" + getLanguageCode()
            ARouter.getInstance().build("/module_mine/ui/splash/BrushWebNoScrollActivity").withString(
                "title",
                mBinding.integralRulesTv.text.toString()
            ).withString("web_url", url).navigation()
        }
    }

}
