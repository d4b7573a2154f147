/*
 * Binds the dialog_integral_site layout: a root ShadowLayout holding a MaxHeightRecyclerView list
 * and a ShadowLayout save control. bind looks up the list first and the save control second. The
 * first one not found ends the lookup with an exception naming its ID; otherwise both go to the
 * constructor with the root.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.MaxHeightRecyclerView;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_integral.R;

public final class DialogIntegralSiteBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout root;

  /**
   * Found under ID rv_site.
   */
  @NonNull
  public final MaxHeightRecyclerView siteList;

  /**
   * Found under ID save_sl.
   */
  @NonNull
  public final ShadowLayout saveLayout;

  public DialogIntegralSiteBinding(@NonNull ShadowLayout rootView,
      @NonNull MaxHeightRecyclerView siteList, @NonNull ShadowLayout saveLayout) {
    this.root = rootView;
    this.siteList = siteList;
    this.saveLayout = saveLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogIntegralSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view itself is returned and bound; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_integral_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralSiteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rv_site;
      MaxHeightRecyclerView siteList = ViewBindings.findChildViewById(rootView, id);
      if (siteList == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      return new DialogIntegralSiteBinding((ShadowLayout) rootView, siteList, saveLayout);
    }
    // id still holds the lookup that failed; for example, a missing save_sl is reported as save_sl
    // even though rv_site was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
