/*
 * Binds the views of layout dialog_device_download. inflate creates the tree and hands its
 * LinearLayout root to bind. bind finds the close ShadowLayout and the RecyclerView below that
 * root and keeps all three in final fields for the caller to configure. A missing child makes bind
 * throw instead of returning a partly filled binding.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogDeviceDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShadowLayout closeSl;

  @NonNull
  public final RecyclerView dataRv;

  public DialogDeviceDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout closeSl, @NonNull RecyclerView dataRv) {
    this.rootView = rootView;
    this.closeSl = closeSl;
    this.dataRv = dataRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent provide layout parameters.
    // The parent is attached separately so that bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_device_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceDownloadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.close_sl;
      ShadowLayout closeSl = ViewBindings.findChildViewById(rootView, id);
      if (closeSl == null) {
        break missingId;
      }

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast fails.
      return new DialogDeviceDownloadBinding((LinearLayout) rootView, closeSl, dataRv);
    }
    // This is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns that numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
