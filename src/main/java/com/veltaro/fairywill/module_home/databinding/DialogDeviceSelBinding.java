/*
 * Binds the views of layout dialog_device_sel under a ShadowLayout root. The bound views are three
 * ImageViews named device1Iv to device3Iv, a save ShadowLayout, and three pairs of an ImageView
 * and a LinearLayout named sel1 to sel3. inflate builds the tree and always ends in bind. bind
 * resolves all ten children before creating the holder, so a returned binding has every reference
 * set. When a child is missing, bind throws and reports only the first missing id in its lookup
 * order.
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

public final class DialogDeviceSelBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView device1Iv;

  @NonNull
  public final ImageView device2Iv;

  @NonNull
  public final ImageView device3Iv;

  @NonNull
  public final ShadowLayout saveSl;

  @NonNull
  public final ImageView sel1Iv;

  @NonNull
  public final LinearLayout sel1Ll;

  @NonNull
  public final ImageView sel2Iv;

  @NonNull
  public final LinearLayout sel2Ll;

  @NonNull
  public final ImageView sel3Iv;

  @NonNull
  public final LinearLayout sel3Ll;

  /**
   * Most of these parameters share the type ImageView, and no checks run here. Passing them in a
   * different order would compile and silently link fields to the wrong views, so callers other
   * than bind must follow this order exactly.
   */
  public DialogDeviceSelBinding(@NonNull ShadowLayout rootView, @NonNull ImageView device1Iv,
      @NonNull ImageView device2Iv, @NonNull ImageView device3Iv, @NonNull ShadowLayout saveSl,
      @NonNull ImageView sel1Iv, @NonNull LinearLayout sel1Ll, @NonNull ImageView sel2Iv,
      @NonNull LinearLayout sel2Ll, @NonNull ImageView sel3Iv, @NonNull LinearLayout sel3Ll) {
    this.rootView = rootView;
    this.device1Iv = device1Iv;
    this.device2Iv = device2Iv;
    this.device3Iv = device3Iv;
    this.saveSl = saveSl;
    this.sel1Iv = sel1Iv;
    this.sel1Ll = sel1Ll;
    this.sel2Iv = sel2Iv;
    this.sel2Ll = sel2Ll;
    this.sel3Iv = sel3Iv;
    this.sel3Ll = sel3Ll;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent, if non-null, only provides layout
    // parameters, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.dialog_device_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceSelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.device_1_iv;
      ImageView device1Iv = ViewBindings.findChildViewById(rootView, id);
      if (device1Iv == null) {
        break missingId;
      }

      id = R.id.device_2_iv;
      ImageView device2Iv = ViewBindings.findChildViewById(rootView, id);
      if (device2Iv == null) {
        break missingId;
      }

      id = R.id.device_3_iv;
      ImageView device3Iv = ViewBindings.findChildViewById(rootView, id);
      if (device3Iv == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      // The sel lookups alternate between ImageView and LinearLayout for each number. Each id is
      // checked once, so if sel_1_iv is missing, the later sel_1_ll check never runs.
      id = R.id.sel_1_iv;
      ImageView sel1Iv = ViewBindings.findChildViewById(rootView, id);
      if (sel1Iv == null) {
        break missingId;
      }

      id = R.id.sel_1_ll;
      LinearLayout sel1Ll = ViewBindings.findChildViewById(rootView, id);
      if (sel1Ll == null) {
        break missingId;
      }

      id = R.id.sel_2_iv;
      ImageView sel2Iv = ViewBindings.findChildViewById(rootView, id);
      if (sel2Iv == null) {
        break missingId;
      }

      id = R.id.sel_2_ll;
      LinearLayout sel2Ll = ViewBindings.findChildViewById(rootView, id);
      if (sel2Ll == null) {
        break missingId;
      }

      id = R.id.sel_3_iv;
      ImageView sel3Iv = ViewBindings.findChildViewById(rootView, id);
      if (sel3Iv == null) {
        break missingId;
      }

      id = R.id.sel_3_ll;
      LinearLayout sel3Ll = ViewBindings.findChildViewById(rootView, id);
      if (sel3Ll == null) {
        break missingId;
      }

      // The root cast means the layout's top element must be a ShadowLayout. The argument order
      // mirrors the constructor's parameter list, which keeps the like-typed ImageViews in their
      // matching fields.
      return new DialogDeviceSelBinding((ShadowLayout) rootView, device1Iv, device2Iv, device3Iv,
          saveSl, sel1Iv, sel1Ll, sel2Iv, sel2Ll, sel3Iv, sel3Ll);
    }
    // id still holds the last lookup attempted, which is the one that failed, because every
    // failure leaves the block by break right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
