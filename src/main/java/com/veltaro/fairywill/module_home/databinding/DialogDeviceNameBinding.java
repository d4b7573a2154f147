/*
 * Binds the views of layout dialog_device_name: a RadiusEditText and a ShadowLayout under a
 * ShadowLayout root. inflate builds the tree and passes its root to bind. bind looks up both
 * children and stores them in final fields, so a caller can read the edit field and hook the save
 * control through one object. A missing child causes an exception rather than a binding with null
 * fields.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogDeviceNameBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final RadiusEditText etName;

  @NonNull
  public final ShadowLayout saveSl;

  public DialogDeviceNameBinding(@NonNull ShadowLayout rootView,
      @NonNull RadiusEditText etName, @NonNull ShadowLayout saveSl) {
    this.rootView = rootView;
    this.etName = etName;
    this.saveSl = saveSl;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; attachment happens below through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceNameBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.et_name;
      RadiusEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      // Because the root is cast to ShadowLayout, the layout's top element must be a ShadowLayout;
      // the constructor adds no null checks of its own, so bind is where presence is enforced.
      return new DialogDeviceNameBinding((ShadowLayout) rootView, etName, saveSl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
