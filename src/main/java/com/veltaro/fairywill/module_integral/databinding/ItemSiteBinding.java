/*
 * Binds the item_site layout, a LinearLayout root holding a selection image and a title
 * ShapeTextView. The inflate overloads create the tree and pass it to bind, which casts the root
 * first and then looks up the two children by id. A missing child ends the lookups with a
 * NullPointerException naming that id, so a binding is returned only when both children exist.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.veltaro.fairywill.module_integral.R;

public final class ItemSiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, since bind casts the root once and stores
   * it in both fields.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView selIv;

  @NonNull
  public final ShapeTextView titleTv;

  public ItemSiteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView selIv, @NonNull ShapeTextView titleTv) {
    this.rootView = rootView;
    this.layout = layout;
    this.selIv = selIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attachment waits for the addView below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root before any lookup means a root that is not a LinearLayout throws a
      // ClassCastException before a missing child can be reported.
      LinearLayout layout = (LinearLayout) rootView;

      // id records the current lookup so the shared error path can name it; if title_tv is
      // missing, id ends as R.id.title_tv.
      id = R.id.sel_iv;
      ImageView selIv = ViewBindings.findChildViewById(rootView, id);
      if (selIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      ShapeTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemSiteBinding((LinearLayout) rootView, layout, selIv, titleTv);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
