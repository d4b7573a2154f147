/*
 * Binds the item_adapter_device_downlaod layout: a LinearLayout root with a TextView and a second
 * child kept only as a plain View. bind looks up both by id and throws a NullPointerException
 * carrying the resource name of whichever is missing first.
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

import com.veltaro.fairywill.module_home.R;

public final class ItemAdapterDeviceDownlaodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView do1Tv;

  /**
   * Typed as View, so a widget of any class carrying line_v satisfies the lookup.
   */
  @NonNull
  public final View lineV;

  public ItemAdapterDeviceDownlaodBinding(@NonNull LinearLayout rootView,
      @NonNull TextView do1Tv, @NonNull View lineV) {
    this.rootView = rootView;
    this.do1Tv = do1Tv;
    this.lineV = lineV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterDeviceDownlaodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterDeviceDownlaodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root itself, which bind requires; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.item_adapter_device_downlaod, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterDeviceDownlaodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // do_1_tv is checked before line_v, so if both are absent the message names do_1_tv.
    missingId: {
      id = R.id.do_1_tv;
      TextView do1Tv = ViewBindings.findChildViewById(rootView, id);
      if (do1Tv == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead.
      return new ItemAdapterDeviceDownlaodBinding((LinearLayout) rootView, do1Tv, lineV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
