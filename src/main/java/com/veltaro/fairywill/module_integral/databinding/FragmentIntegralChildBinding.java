/*
 * Binds the fragment_integral_child layout, whose root is a SmartRefreshLayout holding three
 * included sections and a no-data RelativeLayout. bind finds each section by ID and hands it to
 * the matching binding class's own bind, so the nested bindings are built before this one.
 * refreshLayout and root hold the same SmartRefreshLayout. The first missing ID ends the lookup
 * with an exception that names it.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltaro.fairywill.module_integral.R;

public final class FragmentIntegralChildBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout root;

  /**
   * Built from the view with ID layout_1.
   */
  @NonNull
  public final LayoutObtainBinding obtainBinding;

  /**
   * Built from the view with ID layout_2.
   */
  @NonNull
  public final LayoutExchangeBinding exchangeBinding;

  /**
   * Built from the view with ID layout_3.
   */
  @NonNull
  public final LayoutRecordBinding recordBinding;

  /**
   * Same object as root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout noDataLayout;

  public FragmentIntegralChildBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LayoutObtainBinding obtainBinding, @NonNull LayoutExchangeBinding exchangeBinding,
      @NonNull LayoutRecordBinding recordBinding, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout noDataLayout) {
    this.root = rootView;
    this.obtainBinding = obtainBinding;
    this.exchangeBinding = exchangeBinding;
    this.recordBinding = recordBinding;
    this.refreshLayout = refreshLayout;
    this.noDataLayout = noDataLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIntegralChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated SmartRefreshLayout itself; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_integral_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.layout_1;
      // Only the presence of the included view is checked here; any exception thrown inside the
      // nested bind call propagates out of this method unchanged and skips the message below.
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      LayoutObtainBinding obtainBinding = LayoutObtainBinding.bind(layout1);

      id = R.id.layout_2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }
      LayoutExchangeBinding exchangeBinding = LayoutExchangeBinding.bind(layout2);

      id = R.id.layout_3;
      View layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }
      LayoutRecordBinding recordBinding = LayoutRecordBinding.bind(layout3);

      // No lookup happens here, so id is not changed; the cast throws ClassCastException if the
      // root is not a SmartRefreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rl_nodata;
      RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      return new FragmentIntegralChildBinding((SmartRefreshLayout) rootView, obtainBinding,
          exchangeBinding, recordBinding, refreshLayout, noDataLayout);
    }
    // id names the last ID tried; for example, a missing rl_nodata after all three sections have
    // bound is reported as rl_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
