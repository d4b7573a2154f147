/*
 * Shows one of three integral panels in a single fragment: the task list, the coupon exchange list
 * or the exchange records. The panel is picked by an index stored in the fragment's arguments.
 * initData reads the index and wires pull-to-refresh. Every resume or refresh then calls
 * initObserver, which switches the visible panel and loads its list through the view model's
 * LiveData. Tapping a coupon fetches sites, marks which ones the coupon supports and, after two
 * dialogs, runs doExchangeGoods. A record tap copies its code and opens its link.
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

class IntegralChildFragment1:
BaseViewBingFragment<FragmentIntegralChildBinding>(){
    /**
     * taskAdapter is created once in initData. The other two adapters are created each time their
     * panel loads, so reading them before setLayout2Data or setLayout3Data has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taskAdapter: IntegralTaskAdapter
    lateinit var exchangeAdapter: IntegralExchangeAdapter
    lateinit var recordAdapter: IntegralRecordAdapter

    private val api: IntegralApi = retrofit.create(IntegralApi::class.java)
    private val viewModel: IntegralViewModel by viewModel()

    /**
     * 1 selects tasks and 2 selects exchange. showLayout shows the record panel for any other
     * value, but initObserver loads data only for 1, 2 and 3.
     */
    var index = 1

    companion object {
        /**
         * The index is stored in the arguments Bundle under "index" rather than in a field, so
         * initData can read it back later; it defaults to 1.
         */
        fun newInstance(index: Int = 1): IntegralChildFragment1 {
            return IntegralChildFragment1().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                }
            }
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel
    /**
     * The binding is inflated from the fragment's own layoutInflater and is not attached to
     * container.
     */
    override fun inflateBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentIntegralChildBinding.inflate(layoutInflater)

    override fun initData() {
        // Bundle.getInt returns 0 for a missing key, so the fallback to 1 applies only when
        // arguments is null. An index of 0 shows the record panel and loads nothing.
        this.index = arguments?.getInt("index") ?: 1
        // A pull-to-refresh reruns the whole panel load. Each data callback below calls
        // finishRefresh to stop the spinner.
        mBinding.refreshLayout.setOnRefreshListener {
            initObserver()
        }
        mBinding.refreshLayout.setEnableLoadMore(false)

        with(mBinding) {
            taskAdapter = IntegralTaskAdapter()
            obtainBinding.rvTask.layoutManager = LinearLayoutManager(context)
            obtainBinding.rvTask.adapter = taskAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the current panel, including the return from a view intent started
        // by this fragment.
        initObserver()
    }

    override fun initObserver() {
        // Visibility is switched before the request, so the right panel is already showing while
        // data loads.
        showLayout()
        with(mBinding) {
            when (index) {
                1 -> setLayout1Data()
                2 -> setLayout2Data()
                3 -> setLayout3Data()
            }
        }
    }

    fun showLayout() {
        with(mBinding) {
            when (index) {
                1 -> {
                    // Every branch sends the same key with true before switching panels.
                    sendData("INTEGRAL_UPDRADE_NUM", true)
                    obtainBinding.root.visibility = View.VISIBLE
                    exchangeBinding.root.visibility = View.GONE
                    recordBinding.root.visibility = View.GONE
                }

                2 -> {
                    sendData("INTEGRAL_UPDRADE_NUM", true)
                    obtainBinding.root.visibility = View.GONE
                    exchangeBinding.root.visibility = View.VISIBLE
                    recordBinding.root.visibility = View.GONE
                }

                else -> {
                    sendData("INTEGRAL_UPDRADE_NUM", true)
                    obtainBinding.root.visibility = View.GONE
                    exchangeBinding.root.visibility = View.GONE
                    recordBinding.root.visibility = View.VISIBLE
                }
            }
        }
    }

    fun setLayout1Data() {
        with(mBinding) {
            // Each initObserver run requests the tasks again and observes the returned LiveData,
            // with this fragment as lifecycle owner.
            viewModel.getIntegralTasks().observe(this@IntegralChildFragment1) {
                mBinding.refreshLayout.finishRefresh()
                when (it.code) {
                    200 -> {
                        taskAdapter.setList(it.data)
                        // A null list compares as null, not 0, so noDataLayout is hidden. Only an
                        // empty list shows it: size 0 gives VISIBLE, while size 3 or null gives
                        // GONE.
                        mBinding.noDataLayout.visibility = if (it.data?.size == 0) View.VISIBLE else View.GONE
                    }

                    else -> {
                        // On any code other than 200 the adapter keeps its previous items and only
                        // the message is shown.
                        showErrorToast(it.message, mContext!!)
                    }
                }
            }
        }
    }

    fun setLayout2Data() {
        with(mBinding) {
            // A new adapter is built on every load, so the click listener and child view ids below
            // are attached to it again each time.
            exchangeAdapter = IntegralExchangeAdapter()
            exchangeBinding.rvExchange.layoutManager = LinearLayoutManager(context)
            exchangeBinding.rvExchange.adapter = exchangeAdapter
            // Only taps on the tv_exchange view of an item reach the child click listener.
            exchangeAdapter.addChildClickViewIds(R.id.tv_exchange)

            exchangeAdapter.setOnItemChildClickListener { _, view, position ->
                viewModel.getIntegralSite().observe(this@IntegralChildFragment1) {
                    mBinding.refreshLayout.finishRefresh()
                    when (it.code) {
                        200 -> {
                            it.data?.let { it1 ->
                                // A site is enabled when the coupon's site list contains its code
                                it1.forEach { it2 ->
                                    exchangeAdapter.data[position].let { adapterData ->
                                        if (adapterData.site.contains(it2.code)) {
                                            // Only the tapped item is checked, so its own site
                                            // list alone decides the flag.
                                            //
                                            it2.isEnable = true
                                        } else {
                                            it2.isEnable = false
                                        }
                                    }
                                }
                                // The site dialog returns the chosen site's code and name. The
                                // name goes into the confirmation text and the code goes to
                                // doExchangeGoods.
                                showIntegralSiteDialog(mContext!!,it1){code,name->
                                    val str = buildString {
                                        append(getString(R.string.integral_dialog_3))
                                        append(" ")
                                        append(name)
                                        append(" ")
                                        append(getString(R.string.integral_dialog_4))
                                        append(" ")
                                        append(exchangeAdapter.data[position].integral)
                                        append(" ")
                                        append(getString(R.string.integral_dialog_5))
                                    }
                                    // Confirming the second dialog performs the exchange for the
                                    // same position and site code.
                                    showExchangeDialog(mContext!!,{ doExchangeGoods(position, code)},str, confirm = getResources().getString(R.string.integral_dialog_1))
                                }
                            }
                        }

                        else -> {
                            showErrorToast(it.message, mContext!!)
                        }
                    }
                }
            }

            // The coupon list is requested after the listener is attached; setList replaces all
            // items in the new adapter.
            viewModel.getCouponInfo().observe(this@IntegralChildFragment1) {
                mBinding.refreshLayout.finishRefresh()
                when (it.code) {
                    200 -> {
                        exchangeAdapter.setList(it.data)
                        mBinding.noDataLayout.visibility = if (it.data?.size == 0) View.VISIBLE else View.GONE
                    }

                    else -> {
                        showErrorToast(it.message, mContext!!)
                    }
                }
            }
        }
    }

    fun setLayout3Data() {
        with(mBinding) {
            recordAdapter = IntegralRecordAdapter()
            recordBinding.rvRecord.layoutManager = LinearLayoutManager(context)
            recordBinding.rvRecord.adapter = recordAdapter
            recordAdapter.addChildClickViewIds(R.id.tv_buy)

            recordAdapter.setOnItemChildClickListener { _, _, position ->
                val taxCode = recordAdapter.data?.get(position)?.couponCode
                val uri = recordAdapter.data?.get(position)?.couponUrl
                // The code is copied only when the record has one; the view intent below is
                // started only when the record has a URL.
                if (taxCode != null) {
                    copy(taxCode,mContext!!){
                        Toast.makeText(
                            mContext,
                            getString(R.string.integral_dialog_7) + "：" +it,
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
                if (uri != null) {
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(uri)
                    }
                    // When no installed app can handle the URI, startActivity throws
                    // ActivityNotFoundException.
                    startActivity(intent)
                }
            }

            viewModel.getExchangeRecord().observe(this@IntegralChildFragment1) {
                mBinding.refreshLayout.finishRefresh()
                when (it.code) {
                    200 -> {
                        recordAdapter.setList(it.data)
                        // Same rule as the other lists: an empty list shows noDataLayout, null hides
                        // it.
                        mBinding.noDataLayout.visibility = if (it.data?.size == 0) View.VISIBLE else View.GONE
                    }

                    else -> {
                        showErrorToast(it.message, mContext!!)
                    }
                }
            }
        }
    }

    private fun doExchangeGoods(position: Int, code: String) {
        // The exchange sends the rid of the item at the tapped position together with the chosen
        // site code.
        viewModel.exchangeCoupon(exchangeAdapter.data[position].rid,code).observe(this) {
            when (it.code) {
                200 -> {
                    // After a successful exchange the key is sent again. The current panel is
                    // reloaded 500 ms later on the main looper, so the coupon list is fetched
                    // afresh.
                    sendData("INTEGRAL_UPDRADE_NUM", true)
                    Handler(Looper.getMainLooper()).postDelayed({
                        initObserver()
                    }, 500)

                    // The success dialog text is string 6 followed by the coupon code. A null data
                    // object or null code is concatenated as the text "null".
                    showExchangeDialog(mContext!!, {
                        // Confirming copies the code when present and opens the URL when present;
                        // each step runs on its own.
                        it.data?.couponCode?.let { code ->
                            copy(code, mContext!!) {
                                Toast.makeText(
                                    mContext,
                                    getString(R.string.integral_dialog_7) + "：" +it,
                                    Toast.LENGTH_SHORT
                                ).show()

                            }
                        }
                        it.data?.couponUrl?.let { url ->
                            val intent = Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(url)
                            }
                            startActivity(intent)
                        }
                    },
                        getString(R.string.integral_dialog_6) + it.data?.couponCode,
                    confirm =getResources().getString(R.string.integral_8))
                }

                else -> {
                    // A failed exchange shows the message and neither reloads the panel nor sends
                    // the key.
                    showErrorToast(it.message, mContext!!)
                }
            }
        }
    }

}
