/*
 * Binds the views of layout dialog_device_p30_sel under a ShadowLayout root. The bound views are
 * one ImageView, a save ShadowLayout and three LinearLayouts named sel1Ll to sel3Ll. inflate
 * creates the tree and passes the root to bind. bind resolves the five children in a fixed order
 * and only then calls the constructor. If any child is missing, no binding is produced and the
 * exception names the first missing child.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogDeviceP30SelBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView device2Iv;

  @NonNull
  public final ShadowLayout saveSl;

  @NonNull
  public final LinearLayout sel1Ll;

  @NonNull
  public final LinearLayout sel2Ll;

  @NonNull
  public final LinearLayout sel3Ll;

  public DialogDeviceP30SelBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView device2Iv, @NonNull ShadowLayout saveSl, @NonNull LinearLayout sel1Ll,
      @NonNull LinearLayout sel2Ll, @NonNull LinearLayout sel3Ll) {
    this.rootView = rootView;
    this.device2Iv = device2Iv;
    this.saveSl = saveSl;
    this.sel1Ll = sel1Ll;
    this.sel2Ll = sel2Ll;
    this.sel3Ll = sel3Ll;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceP30SelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceP30SelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView call below does that when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_device_p30_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceP30SelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.device_2_iv;
      ImageView device2Iv = ViewBindings.findChildViewById(rootView, id);
      if (device2Iv == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      id = R.id.sel_1_ll;
      LinearLayout sel1Ll = ViewBindings.findChildViewById(rootView, id);
      if (sel1Ll == null) {
        break missingId;
      }

      // For example, if sel_2_ll alone is absent, the device, save and sel_1 lookups pass, this
      // check breaks out, and the message names sel_2_ll.
      id = R.id.sel_2_ll;
      LinearLayout sel2Ll = ViewBindings.findChildViewById(rootView, id);
      if (sel2Ll == null) {
        break missingId;
      }

      id = R.id.sel_3_ll;
      LinearLayout sel3Ll = ViewBindings.findChildViewById(rootView, id);
      if (sel3Ll == null) {
        break missingId;
      }

      // Three arguments share the type LinearLayout, so swapping their order would still compile
      // but bind the wrong views; the order must match the constructor's parameters.
      return new DialogDeviceP30SelBinding((ShadowLayout) rootView, device2Iv, saveSl, sel1Ll,
          sel2Ll, sel3Ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
