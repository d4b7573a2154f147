/*
 * Binds the item_adapter_device layout: a LinearLayout root holding one ImageView and three
 * TextViews. inflate builds the tree and passes it to bind, which resolves each child by id in
 * turn and either returns a binding holding all of them or throws naming the first id it could not
 * find. The ll field is taken from the root itself, not from a child lookup, so ll and rootView
 * are the same object.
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

public final class ItemAdapterDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIcoIv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  public ItemAdapterDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceIcoIv,
      @NonNull LinearLayout ll, @NonNull TextView tvMac, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.deviceIcoIv = deviceIcoIv;
    this.ll = ll;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the row root rather than parent, so bind searches the
    // row; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_adapter_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.device_ico_iv;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException at this assignment rather than taking the missing-id path.
      ImageView deviceIcoIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcoIv == null) {
        break missingId;
      }

      // This cast runs before the text lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if tv_mac, tv_name or tv_type is also missing.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemAdapterDeviceBinding((LinearLayout) rootView, deviceIcoIv, ll, tvMac, tvName,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
