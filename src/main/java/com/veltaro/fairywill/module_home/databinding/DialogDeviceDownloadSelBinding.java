/*
 * Binds the views of layout dialog_device_download_sel: a close ShadowLayout and two TextViews,
 * do1Tv and do2Tv, under a LinearLayout root. inflate creates the tree and always finishes through
 * bind. bind checks the three children in a fixed order and builds the holder only when all three
 * are found. Callers that already have the inflated view can call bind directly and get the same
 * checks.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogDeviceDownloadSelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShadowLayout closeSl;

  @NonNull
  public final TextView do1Tv;

  @NonNull
  public final TextView do2Tv;

  public DialogDeviceDownloadSelBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout closeSl, @NonNull TextView do1Tv, @NonNull TextView do2Tv) {
    this.rootView = rootView;
    this.closeSl = closeSl;
    this.do1Tv = do1Tv;
    this.do2Tv = do2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceDownloadSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceDownloadSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the manual addView below does that step when asked, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_device_download_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceDownloadSelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.close_sl;
      ShadowLayout closeSl = ViewBindings.findChildViewById(rootView, id);
      if (closeSl == null) {
        break missingId;
      }

      // For example, if both close_sl and do_1_tv are absent, the close_sl check has already
      // broken out, so the message names close_sl.
      id = R.id.do_1_tv;
      TextView do1Tv = ViewBindings.findChildViewById(rootView, id);
      if (do1Tv == null) {
        break missingId;
      }

      id = R.id.do_2_tv;
      TextView do2Tv = ViewBindings.findChildViewById(rootView, id);
      if (do2Tv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be of that type.
      return new DialogDeviceDownloadSelBinding((LinearLayout) rootView, closeSl, do1Tv, do2Tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
