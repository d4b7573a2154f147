/*
 * Binds the layout_brush_1 layout, a LinearLayout root that contains the image views sel_night_iv
 * and sel_sun_iv. inflate builds the tree and passes its root to bind. bind checks for both views
 * and returns a holder, or throws naming the first absent id.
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

import com.veltaro.fairywill.module_home.R;

public final class LayoutBrush1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView selNightIv;

  @NonNull
  public final ImageView selSunIv;

  public LayoutBrush1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView selNightIv, @NonNull ImageView selSunIv) {
    this.rootView = rootView;
    this.layout = layout;
    this.selNightIv = selNightIv;
    this.selSunIv = selSunIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrush1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrush1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation instead of by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_brush_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrush1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both image views are present.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.sel_night_iv;
      ImageView selNightIv = ViewBindings.findChildViewById(rootView, id);
      if (selNightIv == null) {
        break missingId;
      }

      // Reached only if sel_night_iv was found, so when both image views are missing the message
      // names sel_night_iv.
      id = R.id.sel_sun_iv;
      ImageView selSunIv = ViewBindings.findChildViewById(rootView, id);
      if (selSunIv == null) {
        break missingId;
      }

      return new LayoutBrush1Binding((LinearLayout) rootView, layout, selNightIv, selSunIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
