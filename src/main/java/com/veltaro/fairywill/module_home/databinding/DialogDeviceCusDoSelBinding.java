/*
 * Binds the views of layout dialog_device_cus_do_sel into one holder. The inflate methods build
 * the view tree from that layout and pass its root to bind. bind looks up the required
 * RecyclerView and ShadowLayout and stores them with the root in final fields. If either child is
 * missing, construction stops with an exception, so a binding made through bind has every field
 * set.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogDeviceCusDoSelBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final RecyclerView cusDeviceRv;

  @NonNull
  public final ShadowLayout saveSl;

  public DialogDeviceCusDoSelBinding(@NonNull ShadowLayout rootView,
      @NonNull RecyclerView cusDeviceRv, @NonNull ShadowLayout saveSl) {
    this.rootView = rootView;
    this.cusDeviceRv = cusDeviceRv;
    this.saveSl = saveSl;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceCusDoSelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceCusDoSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_device_cus_do_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceCusDoSelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.cus_device_rv;
      RecyclerView cusDeviceRv = ViewBindings.findChildViewById(rootView, id);
      if (cusDeviceRv == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ShadowLayout; any other root type
      // throws ClassCastException here instead of the missing-view exception.
      return new DialogDeviceCusDoSelBinding((ShadowLayout) rootView, cusDeviceRv, saveSl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
