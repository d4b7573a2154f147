/*
 * Binds the dialog_two_1 layout, a ShadowLayout root with one RadiusEditText input and a save
 * button container. inflate creates the tree, and bind looks up et_one then save_sl, throwing a
 * NullPointerException that names the first id not found.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class DialogTwo1Binding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final RadiusEditText etOne;

  @NonNull
  public final ShadowLayout saveSl;

  public DialogTwo1Binding(@NonNull ShadowLayout rootView, @NonNull RadiusEditText etOne,
      @NonNull ShadowLayout saveSl) {
    this.rootView = rootView;
    this.etOne = etOne;
    this.saveSl = saveSl;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_two_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwo1Binding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through to the next; a break skips construction and jumps to
    // the error path with id still set.
    missingId: {
      id = R.id.et_one;
      RadiusEditText etOne = ViewBindings.findChildViewById(rootView, id);
      if (etOne == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      return new DialogTwo1Binding((ShadowLayout) rootView, etOne, saveSl);
    }
    // Example: if et_one is absent, id stays R.id.et_one and save_sl is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
