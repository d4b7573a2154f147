/*
 * Binds the dialog_language layout, whose root is a ShadowLayout, to a list RecyclerView and a
 * save button container. inflate creates the tree and bind resolves both ids, throwing a
 * NullPointerException that names the first one not found.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class DialogLanguageBinding implements ViewBinding {
  /**
   * The root here is a ShadowLayout, so the cast in bind requires the layout's outer element to be
   * one.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final ShadowLayout saveSl;

  public DialogLanguageBinding(@NonNull ShadowLayout rootView, @NonNull RecyclerView dataRv,
      @NonNull ShadowLayout saveSl) {
    this.rootView = rootView;
    this.dataRv = dataRv;
    this.saveSl = saveSl;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attachment is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_rv;
      // Only the RecyclerView reference is provided; no adapter or layout manager is set here.
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      return new DialogLanguageBinding((ShadowLayout) rootView, dataRv, saveSl);
    }
    // Example: with data_rv absent, id is R.id.data_rv and save_sl is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
