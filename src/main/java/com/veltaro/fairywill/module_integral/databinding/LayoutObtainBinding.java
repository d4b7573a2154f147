/*
 * Binds the layout_obtain layout, a LinearLayout root holding one RecyclerView found by id. Each
 * inflate overload builds the tree and passes it to bind, which wraps the root and list together
 * or throws a NullPointerException naming the missing id. Callers with an existing root can call
 * bind directly.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltaro.fairywill.module_integral.R;

public final class LayoutObtainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTask;

  /**
   * Stores both references unchecked; the guarantee that rvTask is present comes from bind.
   */
  public LayoutObtainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTask) {
    this.rootView = rootView;
    this.rvTask = rvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutObtainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObtainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent applies its layout params, and attachment happens only through the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_obtain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObtainBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is rv_task, so a break always leaves id at R.id.rv_task for the message.
    missingId: {
      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after the child
      // was already found.
      return new LayoutObtainBinding((LinearLayout) rootView, rvTask);
    }
    // Resolves the id to its resource name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
