/*
 * Binds the layout_exchange layout, a RelativeLayout root holding one RecyclerView found by id.
 * The inflate overloads create the tree and pass it to bind. bind returns a binding only if the
 * RecyclerView is present, and otherwise throws a NullPointerException naming the missing id.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltaro.fairywill.module_integral.R;

public final class LayoutExchangeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvExchange;

  /**
   * Stores the references unchecked; bind is the path that confirms the RecyclerView exists.
   */
  public LayoutExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvExchange) {
    this.rootView = rootView;
    this.rvExchange = rvExchange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is left to the explicit addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExchangeBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single exit point, and id can only hold
    // R.id.rv_exchange when the error is built.
    missingId: {
      id = R.id.rv_exchange;
      RecyclerView rvExchange = ViewBindings.findChildViewById(rootView, id);
      if (rvExchange == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a RelativeLayout fails here
      // with a ClassCastException.
      return new LayoutExchangeBinding((RelativeLayout) rootView, rvExchange);
    }
    // Converts the id into its resource name for a readable exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
