/*
 * Binds the item_message layout to typed fields: a LinearLayout root and eight views beneath it,
 * namely three TextViews, two ImageViews, a RelativeLayout, a ShadowLayout and a plain View. The
 * inflate overloads inflate the layout and forward to bind. bind looks up each child by ID in a
 * fixed order and throws a NullPointerException naming the first missing one, so a returned
 * binding always has all nine references set.
 */
package com.veltaro.fairywill.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_message.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final RelativeLayout msgLayout;

  /**
   * Found under the ID root_ll, but it is a descendant ShadowLayout, not the binding's root;
   * rootView is the LinearLayout passed to bind.
   */
  @NonNull
  public final ShadowLayout shadowRoot;

  @NonNull
  public final TextView topTv;

  /**
   * Typed only as View, so callers need a cast for anything beyond what View itself offers.
   */
  @NonNull
  public final View redpointView;

  public ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTv,
      @NonNull TextView dateTv, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull RelativeLayout msgLayout, @NonNull ShadowLayout shadowRoot, @NonNull TextView topTv,
      @NonNull View redpointView) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.dateTv = dateTv;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.msgLayout = msgLayout;
    this.shadowRoot = shadowRoot;
    this.topTv = topTv;
    this.redpointView = redpointView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout; with attachToParent true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bottom_tv, date_tv, iv1, iv2, rl_msg, root_ll, top_tv, tv_redpoint,
    // and only the first failure is reported. If both iv2 and top_tv are absent, id holds iv2 when
    // the break happens, so the message names iv2.
    missingId: {
      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.root_ll;
      ShadowLayout shadowRoot = ViewBindings.findChildViewById(rootView, id);
      if (shadowRoot == null) {
        break missingId;
      }

      id = R.id.top_tv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      id = R.id.tv_redpoint;
      View redpointView = ViewBindings.findChildViewById(rootView, id);
      if (redpointView == null) {
        break missingId;
      }

      return new ItemMessageBinding((LinearLayout) rootView, bottomTv, dateTv, imageOne, imageTwo,
          msgLayout, shadowRoot, topTv, redpointView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
