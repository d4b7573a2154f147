/*
 * Bottom popup that lists the sites from an IntegralSiteEntity and lets the user pick one. init
 * binds the layout and creates the adapter. onCreate attaches the adapter, loads the entity into
 * it and handles taps. The adapter's selectedPosition is the shared state: item clicks set it only
 * for enabled entries, and the save button reads it to report the chosen entry's code and value.
 */
package com.veltaro.fairywill.module_integral.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.telvedor.lib_base.ext.showErrorToast
import com.lxj.xpopup.core.BottomPopupView
import com.veltaro.fairywill.module_integral.R
import com.veltaro.fairywill.module_integral.action.entity.IntegralSiteEntity
import com.veltaro.fairywill.module_integral.databinding.DialogIntegralSiteBinding
import com.veltaro.fairywill.module_integral.dialog.adapter.IntegralSiteAdapter

class IntegralSiteDialog(
    var mContext: Context,
    var entity: IntegralSiteEntity,
    var listener: (id: String, site: String) -> Unit
) : BottomPopupView(mContext) {
    lateinit var mBinding: DialogIntegralSiteBinding

    lateinit var mAdapter: IntegralSiteAdapter


    init {
        addInnerContent()
        mBinding = DialogIntegralSiteBinding.bind(popupImplView)
        mAdapter = IntegralSiteAdapter(getContext())
    }

    override fun onCreate() {
        mBinding.siteList.layoutManager = LinearLayoutManager(context)
        mBinding.siteList.adapter = mAdapter
        mAdapter.setList(entity)
        // A tap on a disabled entry shows an error toast and leaves the selection unchanged. A tap
        // on an enabled entry stores its position and redraws every row.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data[position].takeIf {
                it.isEnable
            }?.run {
                mAdapter.selectedPosition = position
                mAdapter.notifyDataSetChanged()
            } ?: showErrorToast(resources.getString(R.string.integral_dialog_10), mContext)
        }
        mBinding.saveLayout.setOnClickListener {
            // A value of -1 counts as no selection, so an error toast is shown and the dialog
            // stays open.
            if (mAdapter.selectedPosition == -1)
                showErrorToast(resources.getString(R.string.integral_dialog_9), mContext)
            else {
                // The dialog closes before the callback runs, and the listener receives the
                // entry's code as the id and its value as the site.
                dismiss()
                listener(mAdapter.data[mAdapter.selectedPosition].code
                    ,
                    mAdapter.data[mAdapter.selectedPosition].value)

            }
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_integral_site
    }
}
