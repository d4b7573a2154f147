/*
 * Adapter for a list of strings in which every row is inflated from item_adapter_cus. The context
 * given to the constructor is kept in a public field.
 */
package com.veltaro.fairywill.module_home.activity.cussetting.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltaro.fairywill.module_home.R;

import org.jetbrains.annotations.NotNull;

public class SwapAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Context context;

    public SwapAdapter(Context context) {
        super(R.layout.item_adapter_cus);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {

    }
}
