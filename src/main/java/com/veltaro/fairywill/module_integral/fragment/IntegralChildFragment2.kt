/*
 * Drives one tab of a points screen chosen by an index argument: 1 lists tasks, 2 lists coupons
 * that can be exchanged, and any other value shows the exchange record. newInstance stores the
 * index, initView reads it and builds the exchange list, and initObserver then runs on each resume
 * and each pull-to-refresh to switch the visible sub-layout and load that tab's list from
 * IntegralViewModel. An exchange is a chain: a row click fetches sites, a site dialog picks one, a
 * confirm dialog calls exchangeCoupon, and a success dialog offers to copy the code and open its
 * URL. Tab loads and successful exchanges are signalled through sendData keys.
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvedor.lib_base.BaseViewBingFragment
import com.telvedor.lib_base.ext.isFastClick
import com.telvedor.lib_base.ext.showErrorToast
import com.telvedor.lib_base.maue.viewmodel.BaseViewModel
import com.telvedor.lib_base.util.copy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.action.entity.CouponInfoEntity
import com.veltaro.fairywill.module_integral.action.entity.ExchangeCouponEntity
import com.veltaro.fairywill.module_integral.action.entity.ExchangeRecordEntity
import com.veltaro.fairywill.module_integral.action.entity.IntegralSiteEntity
import com.veltaro.fairywill.module_integral.action.entity.IntegralTaskEntity
import com.veltaro.fairywill.module_integral.action.net.IntegralApi
import com.veltaro.fairywill.module_integral.action.viewmodel.IntegralViewModel
import com.veltaro.fairywill.module_integral.databinding.FragmentIntegralChildBinding
import com.veltaro.fairywill.module_integral.dialog.exchangeDialog
import com.veltaro.fairywill.module_integral.dialog.showExchangeDialog
import com.veltaro.fairywill.module_integral.dialog.showIntegralSiteDialog
import com.veltaro.fairywill.module_integral.fragment.adapter.IntegralExchangeAdapter
import com.veltaro.fairywill.module_integral.fragment.adapter.IntegralRecordAdapter
import com.veltaro.fairywill.module_integral.fragment.adapter.IntegralTaskAdapter
import com.tortenix.spanbuilder.Spans
import org.ixnorix.lib_net.entity.BaseAnyModel
import org.ixnorix.lib_net.http.retrofit
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntegralChildFragment2 : BaseViewBingFragment<FragmentIntegralChildBinding>() {
    /**
     * Tab selector; initView overwrites it from arguments, so this default only matters before
     * that runs.
     */
    var index: Int = 1

    companion object {
        /**
         * Stores index under the "index" key that initView reads back; the default of 1 opens the
         * task tab.
         */
        fun newInstance(index: Int = 1): IntegralChildFragment2 {
            return IntegralChildFragment2().apply {
                val bundle = Bundle()
                bundle.putInt("index", index)
                arguments = bundle
            }
        }
    }

    private val integralApi = retrofit.create(IntegralApi::class.java)
    private val viewModel: IntegralViewModel by viewModel()
    /**
     * Task and record adapters are replaced with new instances on every initObserver pass for
     * their tab, while exchangeAdapter is built once in initView.
     */
    lateinit var taskAdapter: IntegralTaskAdapter
    lateinit var exchangeAdapter: IntegralExchangeAdapter
    lateinit var recordAdapter: IntegralRecordAdapter

    override fun inflateBinding(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ) = FragmentIntegralChildBinding.inflate(layoutInflater)
    
    /**
     * Each call registers another observer and reloads the current tab; visibility is set first so
     * the right sub-layout shows before data arrives. An index other than 1, 2 or 3 gets the
     * record layout from setupLayoutVisibility but starts no load.
     */
    override fun initObserver() {
        setupLayoutVisibility()

        when (index) {
            1 -> setupTaskLayout()
            2 -> setupCouponLayout()
            3 -> setupRecordLayout()
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun initView() {
        // Bundle.getInt yields 0 when the key is absent, so the fallback of 1 applies only when
        // arguments is null; an index of 0 would show the record layout with nothing loaded.
        index = arguments?.getInt("index") ?: 1
        
        mBinding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        // Only pull-to-refresh is enabled; each reply replaces the whole list through setList.
        mBinding.refreshLayout.setEnableLoadMore(false)
        
        // Setup adapters and click listeners
        setupExchangeAdapter()
    }

    /**
     * initObserver relies on index and exchangeAdapter having been set by initView.
     */
    override fun onResume() {
        super.onResume()
        initObserver()
    }

    private fun setupTaskLayout() {
        val taskLayout = mBinding
        taskAdapter = IntegralTaskAdapter()
        taskLayout.obtainBinding.rvTask.layoutManager = LinearLayoutManager(context)
        taskLayout.obtainBinding.rvTask.adapter = taskAdapter
        
        // The adapter is attached before observing so handleTaskList always has a taskAdapter to
        // fill.
        viewModel.getIntegralTasks().observe(this) { model ->
            handleTaskList(model)
        }
    }

    private fun setupCouponLayout() {
        // No adapter is built here: handleCouponList fills the exchangeAdapter created once in
        // initView.
        viewModel.getCouponInfo().observe(this) { model ->
            handleCouponList(model)
        }
    }

    private fun setupRecordLayout() {
        val recordLayout = mBinding
        recordAdapter = IntegralRecordAdapter()
        recordLayout.recordBinding.rvRecord.layoutManager = LinearLayoutManager(context)
        recordLayout.recordBinding.rvRecord.adapter = recordAdapter
        // Only taps on the tv_buy view inside a row reach onRecordItemClick.
        recordAdapter.addChildClickViewIds(R.id.tv_buy)
        recordAdapter.setOnItemChildClickListener { adapter, view, position ->
            onRecordItemClick(adapter, view, position)
        }
        
        viewModel.getExchangeRecord().observe(this) { model ->
            handleRecordList(model)
        }
    }

    /**
     * Exactly one of the three sub-layouts is visible afterwards. Every branch sends the same
     * INTEGRAL_UPDRADE_NUM signal, so showing or refreshing any tab triggers it.
     */
    private fun setupLayoutVisibility() {
        val binding = mBinding
        when (index) {
            1 -> {
                sendData("INTEGRAL_UPDRADE_NUM", true)
                binding.obtainBinding.root.isVisible = true
                binding.exchangeBinding.root.isVisible = false
                binding.recordBinding.root.isVisible = false
            }
            2 -> {
                sendData("INTEGRAL_UPDRADE_NUM", true)
                binding.obtainBinding.root.isVisible = false
                binding.exchangeBinding.root.isVisible = true
                binding.recordBinding.root.isVisible = false
            }
            else -> {
                sendData("INTEGRAL_UPDRADE_NUM", true)
                binding.obtainBinding.root.isVisible = false
                binding.exchangeBinding.root.isVisible = false
                binding.recordBinding.root.isVisible = true
            }
        }
    }

    private fun handleTaskList(model: BaseAnyModel<IntegralTaskEntity>) {
        // The refresh spinner stops on success and on error alike.
        mBinding.refreshLayout.finishRefresh()
        if (model.code == 200) {
            taskAdapter.setList(model.data)
            // A list of size 0 shows the empty view; a null list compares null with 0, which is
            // false, so the empty view stays hidden.
            mBinding.noDataLayout.isVisible = model.data?.size == 0
        } else {
            // A non-200 code leaves the current list untouched and shows the server message;
            // mContext must be non-null here.
            showErrorToast(model.message, mContext!!)
        }
    }

    /**
     * Same flow as handleTaskList, writing into the exchangeAdapter that initView creates.
     */
    private fun handleCouponList(model: BaseAnyModel<CouponInfoEntity>) {
        mBinding.refreshLayout.finishRefresh()
        if (model.code == 200) {
            exchangeAdapter.setList(model.data)
            mBinding.noDataLayout.isVisible = model.data?.size == 0
        } else {
            showErrorToast(model.message, mContext!!)
        }
    }

    private fun handleRecordList(model: BaseAnyModel<ExchangeRecordEntity>) {
        mBinding.refreshLayout.finishRefresh()
        if (model.code == 200) {
            recordAdapter.setList(model.data)
            mBinding.noDataLayout.isVisible = model.data?.size == 0
        } else {
            showErrorToast(model.message, mContext!!)
        }
    }

    /**
     * position indexes recordAdapter.data directly. A row holding both a code and a URL gets its
     * code copied, with a toast showing the copied value, and then opens the URL; a row with
     * neither does nothing.
     */
    private fun onRecordItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val code = recordAdapter.data[position]?.couponCode
        val url = recordAdapter.data[position]?.couponUrl
        // The coupon code is copied only when present; the URL is opened only when present.
        code?.copy(mContext!!) {
            Toast.makeText(
                mContext,
                "${getString(R.string.integral_dialog_7)}：${it}",
                Toast.LENGTH_SHORT
            ).show()
        }
        if (url != null) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    /**
     * Pull-to-refresh just reruns initObserver; the spinner is stopped later by the matching
     * handler's finishRefresh.
     */
    private fun onRefresh(it: RefreshLayout) {
        initObserver()
    }

    private fun setupExchangeAdapter() {
        val exchangeLayout = mBinding
        exchangeAdapter = IntegralExchangeAdapter()
        exchangeLayout.exchangeBinding.rvExchange.layoutManager = LinearLayoutManager(context)
        exchangeLayout.exchangeBinding.rvExchange.adapter = exchangeAdapter
        // Only the tv_exchange view in a coupon row starts the exchange chain.
        exchangeAdapter.addChildClickViewIds(R.id.tv_exchange)
        exchangeAdapter.setOnItemChildClickListener { adapter, view, position ->
            onExchangeItemClick(adapter, view, position)
        }
    }

    private fun onExchangeItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
        // The site request is made only when isFastClick returns true for this view.
        if (isFastClick(view)) {
            // Each accepted click adds another observer and fetches the sites again; position is
            // captured so every later step acts on the same coupon.
            viewModel.getIntegralSite().observe(this) { model ->
                handleSiteResult(position, model)
            }
        }
    }

    private fun handleSiteResult(position: Int, model: BaseAnyModel<IntegralSiteEntity>) {
        mBinding.refreshLayout.finishRefresh()
        if (model.code == 200) {
            model.data?.let { data ->
                // Only sites listed by the selected coupon can be chosen
                data.forEach {
                    // For example, if the selected coupon's site holds the codes of two of three
                    // returned sites, those two get isEnable true and the third false; the flag is
                    // set in both branches, so no earlier value survives.
                    if (exchangeAdapter.data[position].site.contains(it.code)) {
                        it.isEnable = true
                    } else {
                        it.isEnable = false
                    }
                }
                // The callback hands back the chosen site's code and name; the name and the
                // coupon's integral cost fill the confirm text, and confirming passes the code on
                // to exchangeCoupon.
                showIntegralSiteDialog(mContext!!, data) { code, siteName ->
                    showExchangeDialog(mContext!!,
                        listener = {
                            exchangeCoupon(position, code)
                        },
                        text = "${getString(R.string.integral_dialog_3)} $siteName ${getString(R.string.integral_dialog_4)} ${
                            exchangeAdapter.data.get(
                                position
                            ).integral
                        } ${getString(R.string.integral_dialog_5)}",
                        confirm = resources.getString(R.string.integral_dialog_1)
                    )
                    // Read through the shared exchangeDialog property right after
                    // showExchangeDialog returns, to recolour the content text.
                    exchangeDialog
                        ?.getContentView()
                        ?.setTextColor(resources.getColor(R.color.color_020A1A))
                }
            }
        } else {
            showErrorToast(model.message, mContext!!)
        }
    }

    /**
     * Sends the rid of the coupon at position with the chosen site code; position is read when the
     * confirm fires, so it must still index exchangeAdapter.data then.
     */
    fun exchangeCoupon(position: Int, code: String) {
        viewModel.exchangeCoupon(exchangeAdapter.data[position].rid, code).observe(this) { model ->
            handleExchangeResult(model)
        }
    }

    private fun handleExchangeResult(model: BaseAnyModel<ExchangeCouponEntity>) {
        if (model.code == 200) {
            // Sent as soon as the exchange succeeds, before and independent of the dialog.
            sendData("INTEGRAL_UPDRADE_NUM", true)
            // Plain text handed to the dialog; the styled span set below replaces it.
            val textStr = getString(R.string.integral_dialog_6) + "${model.data?.couponCode}"
            val successTipStr = resources.getString(R.string.integral_8)
            showExchangeDialog(mContext!!,
                {
                    // The dialog's confirm action copies the code when present and then opens
                    // couponUrl, when present, in a browser through ACTION_VIEW.
                    model.data?.couponCode?.let { couponStr ->
                        couponStr.copy(mContext!!) {
                            Toast.makeText(
                                mContext,
                                "${getString(R.string.integral_dialog_7)}：${it}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    model.data?.couponUrl?.let { url ->
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    }
                }, textStr, confirm = successTipStr)
            // initText is cleared before the content text is overwritten with a two-colour span:
            // integral_dialog_6 in the first colour, then integral_dialog_14 and the coupon code
            // in the second.
            exchangeDialog?.initText = false
            exchangeDialog?.getContentView()?.let {
                it.text = Spans.builder()
                    .text(getString(R.string.integral_dialog_6))
                    .color(resources.getColor(R.color.color_020A1A))
                    .text(getString(R.string.integral_dialog_14) + "${model.data?.couponCode}")
                    .color(resources.getColor(R.color.color_888D9D))
                    .build()
            }
            // After 500 ms on the main thread the current tab reloads and refresh3 is sent; this
            // runs whether or not the user has closed the dialog.
            Handler(Looper.getMainLooper()).postDelayed({
                initObserver()
                sendData("refresh3", true)
            }, 500L)
        } else {
            showErrorToast(model.message, mContext!!)
        }
    }
}
