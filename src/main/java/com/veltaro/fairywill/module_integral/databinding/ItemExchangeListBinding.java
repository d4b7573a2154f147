/*
 * Binds the item_exchange_list layout: a ShapeRelativeLayout root holding a picture, a
 * ProgressBar, a description, an exchange ShapeTextView, a subtitle and a title. inflate builds
 * the tree from the layout resource and hands it to bind, which fetches the six children by id in
 * order. If any child is missing, bind throws a NullPointerException naming the first absent id,
 * so callers get either a fully populated binding or an exception.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.veltaro.fairywill.module_integral.R;

public final class ItemExchangeListBinding implements ViewBinding {
  @NonNull
  public final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivGoosPic;

  @NonNull
  public final ProgressBar pbIntegral;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvExchange;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given references without checking them, so the non-null guarantee comes from bind
   * and not from this constructor.
   */
  public ItemExchangeListBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView ivGoosPic, @NonNull ProgressBar pbIntegral, @NonNull TextView tvDesc,
      @NonNull ShapeTextView tvExchange, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGoosPic = ivGoosPic;
    this.pbIntegral = pbIntegral;
    this.tvDesc = tvDesc;
    this.tvExchange = tvExchange;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while attachment is left to the
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_exchange_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeListBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup exit to the shared throw below; for example, if
    // tv_exchange is missing, id is still R.id.tv_exchange when the message is built.
    missingId: {
      id = R.id.iv_goos_pic;
      ImageView ivGoosPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoosPic == null) {
        break missingId;
      }

      id = R.id.pb_integral;
      ProgressBar pbIntegral = ViewBindings.findChildViewById(rootView, id);
      if (pbIntegral == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      ShapeTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ShapeRelativeLayout only after all six lookups succeed, so a root of
      // another type causes a ClassCastException here.
      return new ItemExchangeListBinding((ShapeRelativeLayout) rootView, ivGoosPic, pbIntegral,
          tvDesc, tvExchange, tvSubtitle, tvTitle);
    }
    // Looks up the resource name of the last id tried, so the error names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
