/*
 * Binds the item_adapter_main_device layout: a LinearLayout root whose children include two
 * ImageViews, two TextViews and a ShadowLayout from the com.lihang library. Either inflate
 * overload builds the tree and calls bind, which resolves the five children by id in alphabetical
 * order. bind returns a binding with every field set only after all five lookups succeed;
 * otherwise it throws NullPointerException with the first missing id's resource name.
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

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class ItemAdapterMainDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView deviceAddIv;

  @NonNull
  public final ImageView deviceIcoIv;

  /**
   * Found by its own id beneath the root, so it is a separate view from rootView.
   */
  @NonNull
  public final ShadowLayout deviceLl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOthername;

  public ItemAdapterMainDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceAddIv, @NonNull ImageView deviceIcoIv,
      @NonNull ShadowLayout deviceLl, @NonNull TextView tvName, @NonNull TextView tvOthername) {
    this.rootView = rootView;
    this.deviceAddIv = deviceAddIv;
    this.deviceIcoIv = deviceIcoIv;
    this.deviceLl = deviceLl;
    this.tvName = tvName;
    this.tvOthername = tvOthername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterMainDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterMainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root for bind; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_adapter_main_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterMainDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // device_add_iv is checked first; a row missing only tv_othername passes four lookups and then
    // reports tv_othername.
    missingId: {
      id = R.id.device_add_iv;
      ImageView deviceAddIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddIv == null) {
        break missingId;
      }

      id = R.id.device_ico_iv;
      ImageView deviceIcoIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcoIv == null) {
        break missingId;
      }

      id = R.id.device_ll;
      // The generic lookup casts to ShadowLayout at assignment, so a different class with this id
      // throws ClassCastException.
      ShadowLayout deviceLl = ViewBindings.findChildViewById(rootView, id);
      if (deviceLl == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_othername;
      TextView tvOthername = ViewBindings.findChildViewById(rootView, id);
      if (tvOthername == null) {
        break missingId;
      }

      // The cast of rootView fails with ClassCastException for a root that is not a LinearLayout.
      return new ItemAdapterMainDeviceBinding((LinearLayout) rootView, deviceAddIv, deviceIcoIv,
          deviceLl, tvName, tvOthername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
