/*
 * Binds the item_adapter_device_cus_sel layout, whose LinearLayout root must contain an ImageView,
 * a TextView and a nested LinearLayout. Callers either inflate through the overloads or hand an
 * existing root to bind; both routes resolve the three children by id and return a binding only
 * when all are found.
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

public final class ItemAdapterDeviceCusSelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView device1Iv;

  @NonNull
  public final TextView nameTv;

  /**
   * A child found by its own id beneath the root, so it is a separate view from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout sel1Ll;

  public ItemAdapterDeviceCusSelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView device1Iv, @NonNull TextView nameTv, @NonNull LinearLayout sel1Ll) {
    this.rootView = rootView;
    this.device1Iv = device1Iv;
    this.nameTv = nameTv;
    this.sel1Ll = sel1Ll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterDeviceCusSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterDeviceCusSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_adapter_device_cus_sel, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterDeviceCusSelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run device_1_iv, name_tv, sel_1_ll; if only name_tv is missing, the first lookup
    // succeeds and the exception names name_tv.
    missingId: {
      id = R.id.device_1_iv;
      ImageView device1Iv = ViewBindings.findChildViewById(rootView, id);
      if (device1Iv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sel_1_ll;
      LinearLayout sel1Ll = ViewBindings.findChildViewById(rootView, id);
      if (sel1Ll == null) {
        break missingId;
      }

      return new ItemAdapterDeviceCusSelBinding((LinearLayout) rootView, device1Iv, nameTv,
          sel1Ll);
    }
    // getResourceName yields the full package:type/entry form, so the message ends in id/ followed
    // by the missing id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
