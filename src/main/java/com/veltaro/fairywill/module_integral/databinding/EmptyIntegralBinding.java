/*
 * Wraps the root RelativeLayout of the empty_integral layout without binding any child views. The
 * inflate overloads inflate that layout and pass it to bind, which rejects a null root and casts
 * it.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltaro.fairywill.module_integral.R;

public final class EmptyIntegralBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public EmptyIntegralBinding(@NonNull RelativeLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflating, so the returned binding always wraps
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.empty_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyIntegralBinding bind(@NonNull View rootView) {
    // Fails early with the message rootView; a root of another type fails on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyIntegralBinding((RelativeLayout) rootView);
  }
}
