/*
 * Wraps the root LinearLayout of the xpop_center_impl_loading layout and binds no child views by
 * ID. inflate inflates the layout, optionally adds it to a parent, and passes it to bind.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltaro.fairywill.module_home.R;

public final class XpopCenterImplLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public XpopCenterImplLoadingBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static XpopCenterImplLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopCenterImplLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated view itself; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.xpop_center_impl_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopCenterImplLoadingBinding bind(@NonNull View rootView) {
    // Runtime check despite the @NonNull annotation: a null root fails here with the message
    // rootView, and a root of another type fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XpopCenterImplLoadingBinding((LinearLayout) rootView);
  }
}
