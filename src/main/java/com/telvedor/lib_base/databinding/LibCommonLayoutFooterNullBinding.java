/*
 * Wraps the root LinearLayout of the lib_common_layout_footer_null layout and exposes no child
 * views. Each inflate overload returns bind applied to the newly inflated root.
 */
package com.telvedor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvedor.lib_base.R;

public final class LibCommonLayoutFooterNullBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LibCommonLayoutFooterNullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibCommonLayoutFooterNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibCommonLayoutFooterNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the result is the layout root. The optional addView
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.lib_common_layout_footer_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibCommonLayoutFooterNullBinding bind(@NonNull View rootView) {
    // A null root fails fast with a NullPointerException whose message is rootView, before the
    // LinearLayout cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LibCommonLayoutFooterNullBinding((LinearLayout) rootView);
  }
}
