/*
 * Binds the item_adapter_device_module layout, a LinearLayout root with one ImageView and one
 * TextView. The inflate overloads create the tree and delegate to bind, which is also the entry
 * point for an already inflated root; it returns a binding only when both children are found.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltaro.fairywill.module_home.R;

public final class ItemAdapterDeviceModuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView device1Iv;

  @NonNull
  public final TextView nameTv;

  public ItemAdapterDeviceModuleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView device1Iv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.device1Iv = device1Iv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterDeviceModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterDeviceModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the row root rather than parent, so bind searches the right tree;
    // attaching, if requested, follows.
    View root = inflater.inflate(R.layout.item_adapter_device_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterDeviceModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With both views missing, the block is left after the first lookup and the exception names
    // device_1_iv.
    missingId: {
      id = R.id.device_1_iv;
      // A view with this id that is not an ImageView throws ClassCastException here, not the
      // missing-view exception.
      ImageView device1Iv = ViewBindings.findChildViewById(rootView, id);
      if (device1Iv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemAdapterDeviceModuleBinding((LinearLayout) rootView, device1Iv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
