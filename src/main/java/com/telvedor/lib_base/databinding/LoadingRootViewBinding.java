/*
 * Binds the loading_root_view layout, whose LinearLayout root holds a single required title
 * TextView. inflate builds the view and hands it to bind. bind either returns a binding holding
 * both views or throws naming the missing id.
 */
package com.telvedor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.R;

public final class LoadingRootViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  public LoadingRootViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingRootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root view that the caller must add somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingRootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_root_view, parent, false);
    // The view is added only after inflation, so with attachToParent true a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingRootViewBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_title is required, so this block either returns or falls through with id equal to
    // tv_title.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the inflated root is not a LinearLayout.
      return new LoadingRootViewBinding((LinearLayout) rootView, tvTitle);
    }
    // This is reached only when tv_title was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
