/*
 * Shows the message list as two tabbed pages, a left and a right fragment, in a pager driven by a
 * SmoothTabLayout. Events subscribed by name drive the screen. The two report events toggle the
 * tab red points, and two background events set flags that updateBackground turns into a colour
 * and two outgoing events. A switch event picks the page. The companion helpers take the fragment
 * as an argument and work on its binding, so they need that binding in place.
 */
package com.veltaro.fairywill.module_message.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.view.MyAdapter
import com.telvedor.lib_base.util.view.SmoothTabLayout
import com.veltaro.fairywill.module_message.R
import com.veltaro.fairywill.module_message.databinding.FragmentMessageBinding
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 *
 * 描述 ：消息列表页面
 */
class MessageFragment : BaseViewBingFragment<FragmentMessageBinding>() {
    private var rootView: View? = null
    override fun getViewModel(): BaseViewModel? {
        return null

    }

    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMessageBinding {
        return FragmentMessageBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * 更新左侧标签红点，show为true时隐藏
         */
        private fun updateLeftRedPoint(mCurrentFragment: MessageFragment, show: Boolean) {
            // The flag is inverted: true hides the left dot and false shows it.
            mCurrentFragment.binding?.tabLayout?.setLeftRedPointVisible(!show)

        }

        /**
         * 更新右侧标签红点，show为true时隐藏
         */
        private fun updateRightRedPoint(mCurrentFragment: MessageFragment, show: Boolean) {
            mCurrentFragment.binding?.tabLayout?.setRightRedPointVisible(!show)
        }

        /**
         * 监听背景改变通知1
         */
        private fun onBgEvent1(mCurrentFragment: MessageFragment, enabled: Boolean?) {
            // Stores this event's half of the background state. A null payload throws here because
            // of the non-null assertion.
            mCurrentFragment.bgEvent1Enabled = enabled!!
            mCurrentFragment.updateBackground()
        }

        /**
         * 监听背景改变通知2
         */
        private fun onBgEvent2(mCurrentFragment: MessageFragment, enabled: Boolean?) {
            mCurrentFragment.bgEvent2Enabled = enabled!!
            mCurrentFragment.updateBackground()
        }

        /**
         * 监听切换通知switch
         */
        private fun onSwitchEvent(mCurrentFragment: MessageFragment, to: String?) {
            // Any value other than the text "null" moves the pager to index 1, the right page, and
            // passes that value to sendData under the key read. A real null also differs from that
            // text and takes this branch. Only the text "null" returns to index 0.
            if (to!="null"){
                mCurrentFragment.binding!!.viewPager.currentItem = 1
                mCurrentFragment.sendData("read",to)
            }else{
                mCurrentFragment.binding!!.viewPager.currentItem = 0
            }
        }
    }
    /**
     * updateBackground combines these two flags, and each one is set only by its own background
     * event.
     */
    var bgEvent1Enabled = false
    var bgEvent2Enabled = false

    fun updateBackground() {
        binding?.let {
            // Either flag on gives the grey colour and sends true on EVENT3 and EVENT4. For
            // example, EVENT1 true with EVENT2 false stays grey, and only when EVENT1 later turns
            // false too does it go white and send false.
            if (bgEvent1Enabled || bgEvent2Enabled) {
                it.container.setBackgroundColor(resources.getColor(R.color.color_F8F8FC))
                sendData("MESSAGE_REPORT_BG_EVENT3", true)
                sendData("MESSAGE_REPORT_BG_EVENT4", true)

            } else {
                it.container.setBackgroundColor(resources.getColor(R.color.white))
                sendData("MESSAGE_REPORT_BG_EVENT3", false)
                sendData("MESSAGE_REPORT_BG_EVENT4", false)
            }
        }
    }

    private val viewCache = mutableMapOf<Int, View>()
    private val pageFragments= ArrayList<RxFragment>()

    /**
     * pageFragments only grows, so this must run once per fragment instance or the pager gets
     * duplicate pages.
     */
    fun setupPages() {
        val strings = arrayOf<String?>(
            this.resources.getString(R.string.message_txt_2_4),
            this.resources.getString(R.string.message_txt_2_5)
        )
        val fragment1 = MessageLeftFragment()
        val fragment2 = MessageRigthFragment()
    
        pageFragments.add(fragment1)
        pageFragments.add(fragment2)
        binding?.let {
            it.tabLayout?.setSelectorColor(
                Color.parseColor("#888D9D"),
                Color.parseColor("#020A1A")
            )
            val adapter = MyAdapter(childFragmentManager,pageFragments)
            it.viewPager.adapter = adapter
            // The limit equals the page count, two, so both pages stay created while either is
            // shown.
            it.viewPager.offscreenPageLimit = pageFragments.size
            it.tabLayout.setViewPager(it.viewPager, strings)

            // Both red points start hidden until a report event arrives.
            it.tabLayout.setLeftRedPointVisible(false)
            it.tabLayout.setRightRedPointVisible(false)
        }
    }
    
    override fun initObserver() {
        // Pages are built first, so the tab layout is set up before the red-point observers are
        // attached.
        setupPages()
        subscribeEvent("MESSAGE_REPORT_LEFT", Boolean::class.java)
            ?.observe(this) { hasUnfinished: Boolean? ->
                updateLeftRedPoint(this,hasUnfinished!!)
            }
        subscribeEvent("MESSAGE_REPORT_RIGHT", Boolean::class.java)
            ?.observe(this) { hasUnfinished: Boolean? ->
                updateRightRedPoint(this,hasUnfinished!!)
            }
    }

    override fun initData() {
        super.initData()
        // These subscriptions are registered in initData, apart from the red-point ones in
        // initObserver. All of them observe with this fragment as owner.
        subscribeEvent("MESSAGE_REPORT_BG_EVENT1", Boolean::class.java)
            ?.observe(this) { enabled: Boolean? ->
                onBgEvent1(this,enabled)
            }
        subscribeEvent("MESSAGE_REPORT_BG_EVENT2", Boolean::class.java)
            ?.observe(this) { enabled: Boolean? ->
                onBgEvent2(this,enabled)
            }
        subscribeEvent("switch", String::class.java)
            ?.observe(this) { to: String? ->
                onSwitchEvent(this, to)
            }
    }


    private fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks up the view once and caches only non-null results, so a missing id is searched again
     * on the next call.
     */
    private fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied along with the view, so no view from a destroyed hierarchy is
        // returned later.
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
    }
}
