/*
 * Binds the item_task_list layout, a RelativeLayout root with a status ShapeTextView, a
 * required-integral text and a title. inflate builds the tree from the layout and hands it to
 * bind, which looks up the three children by id in a fixed order. A missing child ends bind with a
 * NullPointerException naming that id, so a returned binding always has all three views.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.veltaro.fairywill.module_integral.R;

public final class ItemTaskListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ShapeTextView taskStatus;

  @NonNull
  public final TextView tvRequiredIntegral;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies the references straight into the fields; only bind checks that each view was found.
   */
  public ItemTaskListBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeTextView taskStatus, @NonNull TextView tvRequiredIntegral,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.taskStatus = taskStatus;
    this.tvRequiredIntegral = tvRequiredIntegral;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, and the addView below attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search, so the break from any step leaves id naming the view
    // that failed; a missing tv_required_integral leaves id at R.id.tv_required_integral.
    missingId: {
      id = R.id.task_status;
      ShapeTextView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.tv_required_integral;
      TextView tvRequiredIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredIntegral == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed, so a root of
      // another type fails here with a ClassCastException.
      return new ItemTaskListBinding((RelativeLayout) rootView, taskStatus, tvRequiredIntegral,
          tvTitle);
    }
    // Turns the failing id into its resource name so the message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
