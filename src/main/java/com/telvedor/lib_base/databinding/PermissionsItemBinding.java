/*
 * Binds the permissions_item layout, whose root is itself a TextView with no child views to find.
 * inflate creates that TextView. bind wraps it without any id lookups.
 */
package com.telvedor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvedor.lib_base.R;

public final class PermissionsItemBinding implements ViewBinding {
  /**
   * rootView and bodyItem end up as the same TextView object, because bind passes one view in both
   * places.
   */
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView bodyItem;

  public PermissionsItemBinding(@NonNull TextView rootView, @NonNull TextView bodyItem) {
    this.rootView = rootView;
    this.bodyItem = bodyItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because it is used directly for addView.
    View root = inflater.inflate(R.layout.permissions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsItemBinding bind(@NonNull View rootView) {
    // There is no id to look up, so the only checks are this explicit null test and the TextView
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws a ClassCastException if the view passed in is not a TextView.
    TextView textView = (TextView) rootView;

    return new PermissionsItemBinding((TextView) rootView, textView);
  }
}
