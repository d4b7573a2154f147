/*
 * Shows one of three panels of a points screen, picked by the "index" argument: a task list, a
 * coupon exchange list or an exchange record list. initView reads the index and wires
 * pull-to-refresh and record clicks. initObserver runs on each resume, on each refresh and after a
 * successful exchange; it switches the panel, posts INTEGRAL_UPDRADE_NUM and starts the active
 * tab's load from IntegralViewModel. Each load stops the refresh spinner, fills its adapter on
 * code 200 or toasts the message, while an exchange chains a site dialog, a confirm dialog,
 * exchangeCoupon and a result dialog.
 */
package com.veltaro.fairywill.module_integral.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.ext.isFastClick
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.copy
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.action.net.IntegralApi
import com.veltaro.fairywill.module_integral.action.viewmodel.IntegralViewModel
import com.veltaro.fairywill.module_integral.databinding.FragmentIntegralChildBinding
import com.veltaro.fairywill.module_integral.dialog.showExchangeDialog
import com.veltaro.fairywill.module_integral.dialog.showIntegralSiteDialog
import com.veltaro.fairywill.module_integral.fragment.adapter.IntegralExchangeAdapter
import com.veltaro.fairywill.module_integral.fragment.adapter.IntegralRecordAdapter
import com.veltaro.fairywill.module_integral.fragment.adapter.IntegralTaskAdapter
import org.ixnorix.lib_net.http.retrofit
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntegralChildFragment3 : BaseViewBingFragment<FragmentIntegralChildBinding>() {

    private val integralApi = retrofit.create(IntegralApi::class.java)

    val integralViewModel: IntegralViewModel by viewModel()

    companion object {
        // The index is stored under "index" and read back in initView; the default 1 opens the
        // task panel.
        fun newInstance(index: Int = 1): IntegralChildFragment3 {
            val bundle = Bundle()
            bundle.putInt("index", index)
            val f = IntegralChildFragment3()
            f.arguments = bundle
            return f
        }
    }

    /**
     * updateLayoutVisibility treats 1 as tasks, 2 as exchange and any other value as records,
     * while initObserver loads data only for 1, 2 and 3, so a 4 shows the record panel without
     * loading it.
     */
    var tabIndex = 1

    /**
     * Set up in setupTaskList, which makes a new adapter each time the task tab loads.
     */
    lateinit var taskAdapter: IntegralTaskAdapter

    /**
     * Set up in setLayout2Data, so it exists only after the exchange tab has loaded at least once.
     */
    lateinit var exchangeAdapter: IntegralExchangeAdapter

    /**
     * Created once in initView, so setupRecordList needs initView to have run first.
     */
    lateinit var recordAdapter: IntegralRecordAdapter


    /**
     * Each branch posts INTEGRAL_UPDRADE_NUM with true before switching, and leaves exactly one of
     * the three panel roots visible.
     */
    private fun updateLayoutVisibility() {
        when (tabIndex) {
            1 -> {
                sendData("INTEGRAL_UPDRADE_NUM", true)
                mBinding.obtainBinding.root.visibility = View.VISIBLE
                mBinding.exchangeBinding.root.visibility = View.GONE
                mBinding.recordBinding.root.visibility = View.GONE

            }
            2 -> {
                sendData("INTEGRAL_UPDRADE_NUM", true)
                mBinding.obtainBinding.root.visibility = View.GONE
                mBinding.exchangeBinding.root.visibility = View.VISIBLE
                mBinding.recordBinding.root.visibility = View.GONE
            }
            else -> {
                sendData("INTEGRAL_UPDRADE_NUM", true)
                mBinding.obtainBinding.root.visibility = View.GONE
                mBinding.exchangeBinding.root.visibility = View.GONE
                mBinding.recordBinding.root.visibility = View.VISIBLE
            }
        }
    }

    private fun setupTaskList() {
        taskAdapter = IntegralTaskAdapter()
        mBinding.obtainBinding.rvTask.layoutManager = LinearLayoutManager(context)
        mBinding.obtainBinding.rvTask.adapter = taskAdapter
        // The empty layout shows only for a non-null empty list; null data gives null == 0, which
        // is false, so the layout stays hidden.
        integralViewModel.getIntegralTasks().observe(this) {
            mBinding.refreshLayout.finishRefresh()
            if (it.code == 200) {
                taskAdapter.setList(it.data)
                mBinding.noDataLayout.visibility =
                    if (it.data?.size == 0) View.VISIBLE else View.GONE
            } else {
                showErrorToast(it.message, context2!!)
            }
        }
    }

    private fun setLayout2Data() {
        exchangeAdapter = IntegralExchangeAdapter()
        mBinding.exchangeBinding.rvExchange.layoutManager = LinearLayoutManager(context)
        mBinding.exchangeBinding.rvExchange.adapter = exchangeAdapter
        exchangeAdapter.addChildClickViewIds(R.id.tv_exchange)

        // Goes on only when isFastClick(view) returns true, and then fetches the exchange sites
        // for the clicked coupon.
        exchangeAdapter.setOnItemClickListener { _, view, position ->
            if (isFastClick(view)) {
                integralViewModel.getIntegralSite().observe(this) {
                    mBinding.refreshLayout.finishRefresh()
                    if (it.code == 200) {
                        // contains is a substring test, so a coupon site of "A,B" enables sites
                        // with code "A" or "B", and a code "A" would also match a site string
                        // "AB".
                        it.data?.let { sites ->
                            // A site is enabled when the coupon's site string contains its code
                            sites.forEach { site ->
                                exchangeAdapter.data[position].let { coupon ->
                                    site.isEnable = coupon.site.contains(site.code)
                                }
                            }
                            // The dialog hands back the chosen site's code and its display value;
                            // the value and the coupon's integral cost form the confirm message,
                            // and confirming passes the code on to doExchangeGoods.
                            showIntegralSiteDialog(context2!!, sites) { code, value ->
                                val message = getString(R.string.integral_dialog_3) + " " + value +
                                        " " + getString(R.string.integral_dialog_4) + " " +
                                        exchangeAdapter.data[position].integral + " " +
                                        getString(R.string.integral_dialog_5)
                                showExchangeDialog(
                                    context2!!,
                                    { doExchangeGoods(position, code) },
                                    message,
                                    confirm = resources.getString(R.string.integral_dialog_1)
                                )
                            }
                        }
                    } else {
                        showErrorToast(it.message, context2!!)
                    }
                }
            }
        }

        integralViewModel.getCouponInfo().observe(this) {
            mBinding.refreshLayout.finishRefresh()
            if (it.code == 200) {
                exchangeAdapter.setList(it.data)
                mBinding.noDataLayout.visibility =
                    if (it.data?.size == 0) View.VISIBLE else View.GONE
            } else {
                showErrorToast(it.message, context2!!)
            }
        }
    }

    /**
     * Exchanges the coupon at this adapter position, using its rid and the chosen site code.
     */
    private fun doExchangeGoods(position: Int, code: String) {
        integralViewModel.exchangeCoupon(exchangeAdapter.data[position].rid, code).observe(this) {
            if (it.code == 200) {
                // Tells listeners to update the points number after each successful exchange.
                sendData("INTEGRAL_UPDRADE_NUM", true)
                // Runs initObserver again on the main thread after 500 ms, so the active tab
                // reloads its list.
                Handler(Looper.getMainLooper()).postDelayed({ initObserver() }, 500L)
                showExchangeDialog(
                    context2!!,
                    {
                        // Confirming copies the code if there is one, then also opens the URL if
                        // there is one, so both can happen on one tap.
                        it.data?.couponCode?.let { couponCode ->
                            copy(couponCode, context2!!) { strCode ->
                                Toast.makeText(context2, getString(R.string.integral_dialog_7) + "：$strCode", Toast.LENGTH_SHORT).show()
                            }
                        }
                        it.data?.couponUrl?.let { url ->
                            val intent = Intent()
                            // This string is the value of Intent.ACTION_VIEW, which asks the
                            // system to open the URL in a matching app, usually a browser.
                            intent.action = "android.intent.action.VIEW"
                            // The browser opens only when a couponUrl is present.
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        }
                    },
                    getString(R.string.integral_dialog_6) + it.data?.couponCode,
                    confirm = resources.getString(R.string.integral_8)
                )
            } else {
                showErrorToast(it.message, context2!!)
            }
        }
    }

    /**
     * Also called by the "refresh3" event whatever the current tab, and it reuses the adapter from
     * initView.
     */
    private fun setupRecordList() {
        integralViewModel.getExchangeRecord().observe(this) {
            mBinding.refreshLayout.finishRefresh()
            if (it.code == 200) {
                recordAdapter.setList(it.data)
                mBinding.noDataLayout.visibility =
                    if (it.data?.size == 0) View.VISIBLE else View.GONE

            } else {
                showErrorToast(it.message, context2!!)
            }
        }
    }

    /**
     * Each call asks again for the active tab's data; tabs other than 1, 2 and 3 only get the
     * panel switch.
     */
    override fun initObserver() {
        updateLayoutVisibility()
        when (tabIndex) {
            1 -> setupTaskList()
            2 -> setLayout2Data()
            3 -> setupRecordList()
        }
    }

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when arguments
        // is null; a 0 shows the record panel and loads nothing.
        tabIndex = arguments?.getInt("index") ?: 1
        // Pull-to-refresh reloads the active tab, and each load calls finishRefresh when its
        // answer arrives.
        mBinding.refreshLayout.setOnRefreshListener { initObserver() }
        mBinding.refreshLayout.setEnableLoadMore(false)

//        记录
        recordAdapter = IntegralRecordAdapter()
        // The record list is set up here once, not per load, because setupRecordList only fills
        // recordAdapter.
        mBinding.recordBinding.rvRecord.layoutManager = LinearLayoutManager(context)
        mBinding.recordBinding.rvRecord.adapter = recordAdapter
        recordAdapter.addChildClickViewIds(R.id.tv_buy)

        // Like the exchange list, a click goes on only when isFastClick(view) returns true.
        recordAdapter.setOnItemClickListener { _, view, position ->
            if (isFastClick(view)) {
                // The code and URL come from the clicked record; each step below runs only if its
                // value is non-null.
                val couponCode = recordAdapter.data?.get(position)?.couponCode
                val url = recordAdapter.data?.get(position)?.couponUrl
                // The code is copied only when it is present, and the browser intent fires only
                // when the URL is present.
                if (couponCode != null) {
                    copy(couponCode, context2!!) { strCode ->
                        Toast.makeText(context2, getString(R.string.integral_dialog_7) + "：$strCode", Toast.LENGTH_SHORT).show()
                    }
                }
                if (url != null) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    // A record without couponUrl opens nothing on this click.
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
            }
        }

        // Any "refresh3" event reloads the records, even while another tab is shown.
        subscribeEvent("refresh3", Boolean::class.java)?.observe(this) {
            setupRecordList()
        }
    }


    /**
     * Gives the base class the same view model that every load in this fragment uses.
     */
    override fun getViewModel(): BaseViewModel = integralViewModel

    override fun onResume() {
        super.onResume()
        // Every resume reloads the active tab and posts INTEGRAL_UPDRADE_NUM again.
        initObserver()
    }

    /**
     * Inflates from the fragment's own layoutInflater without attaching to container; the inflater
     * argument is not used.
     */
    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentIntegralChildBinding =
        FragmentIntegralChildBinding.inflate(layoutInflater)
}
