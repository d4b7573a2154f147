/*
 * Wraps the views of the item_brush_list layout in one holder. inflate builds the view tree from
 * the layout resource, attaches it to a parent if asked, and then passes the root to bind. bind
 * looks up two text views and a progress bar by id and stores them, with the root, in final
 * fields, so callers avoid repeated findViewById calls.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltaro.fairywill.module_home.R;

public final class ItemBrushListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final TextView rightTv;

  public ItemBrushListBinding(@NonNull LinearLayout rootView, @NonNull TextView leftTv,
      @NonNull ProgressBar processBar, @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.leftTv = leftTv;
    this.processBar = processBar;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrushListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrushListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but the inflater
    // never attaches it; attachment happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_brush_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrushListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the lookup in progress, so a break out of this labelled block tells the
    // code after it which view was absent; with process_bar and right_tv both missing, the message
    // names process_bar because lookups stop at the first null.
    missingId: {
      id = R.id.left_tv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.process_bar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // shows up as a ClassCastException rather than as the missing-view error.
      return new ItemBrushListBinding((LinearLayout) rootView, leftTv, processBar, rightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
