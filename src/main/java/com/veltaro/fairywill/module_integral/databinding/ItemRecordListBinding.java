/*
 * Binds the item_record_list layout, a ShapeRelativeLayout root with a picture, a buy
 * ShapeTextView, a subtitle, a time and a title. Each inflate overload creates the tree and passes
 * it to bind. bind finds the five children by id in turn and either returns them wrapped in one
 * object or throws a NullPointerException that names the first id it could not find.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.veltaro.fairywill.module_integral.R;

public final class ItemRecordListBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivGoosPic;

  @NonNull
  public final ShapeTextView tvBuy;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the given references as they are; only bind checks that each one is present.
   */
  public ItemRecordListBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView ivGoosPic, @NonNull ShapeTextView tvBuy, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGoosPic = ivGoosPic;
    this.tvBuy = tvBuy;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while leaving attachment to the addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break from any step leaves id naming
    // exactly the view that failed; for example, a missing tv_time leaves id at R.id.tv_time.
    missingId: {
      id = R.id.iv_goos_pic;
      // findChildViewById looks only among the views below rootView, so each id must belong to a
      // descendant of the root.
      ImageView ivGoosPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoosPic == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      ShapeTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ShapeRelativeLayout happens only after all lookups succeed, so a root of
      // another type fails here with a ClassCastException.
      return new ItemRecordListBinding((ShapeRelativeLayout) rootView, ivGoosPic, tvBuy,
          tvSubtitle, tvTime, tvTitle);
    }
    // Resolves the failing id to its resource name so the message can be traced to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
