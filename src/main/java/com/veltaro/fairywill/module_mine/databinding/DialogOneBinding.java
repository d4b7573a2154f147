/*
 * Binds the dialog_one layout, a ShadowLayout root holding a RadiusEditText name field and a save
 * button container. inflate builds the tree, and bind looks up both ids before constructing the
 * binding; a missing id ends in a NullPointerException that carries its resource name.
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

public final class DialogOneBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final RadiusEditText etName;

  @NonNull
  public final ShadowLayout saveSl;

  /**
   * Stores the views bind found; when called directly, nothing checks that they belong to one
   * tree.
   */
  public DialogOneBinding(@NonNull ShadowLayout rootView, @NonNull RadiusEditText etName,
      @NonNull ShadowLayout saveSl) {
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
  public static DialogOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only sets LayoutParams; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneBinding bind(@NonNull View rootView) {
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

      return new DialogOneBinding((ShadowLayout) rootView, etName, saveSl);
    }
    // Example: if save_sl is missing after et_name was found, the message names save_sl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
