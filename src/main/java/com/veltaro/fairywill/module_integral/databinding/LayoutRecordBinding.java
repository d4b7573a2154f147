/*
 * Binds the layout_record layout, a RelativeLayout root holding one RecyclerView found by id. The
 * inflate overloads create the tree and forward it to bind. bind returns the root and list
 * together when the RecyclerView exists, and otherwise throws a NullPointerException naming its
 * id.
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

public final class LayoutRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Keeps both references unchecked; bind is the step that ensures rvRecord was found.
   */
  public LayoutRecordBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvRecord) {
    this.rootView = rootView;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and the addView below attaches the root when
    // asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordBinding bind(@NonNull View rootView) {
    int id;
    // Only rv_record is looked up, so the shared error path always reports R.id.rv_record.
    missingId: {
      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after the lookup, so a root of another type fails here
      // with a ClassCastException.
      return new LayoutRecordBinding((RelativeLayout) rootView, rvRecord);
    }
    // Turns the id into its resource name so the exception message can be traced back to the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
