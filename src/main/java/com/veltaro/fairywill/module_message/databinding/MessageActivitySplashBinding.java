/*
 * Binds the message_activity_splash layout to typed fields: a LinearLayout root, three
 * RelativeLayouts, an ImageView and a plain View found beneath it, plus the root again as
 * container. inflate creates the views and calls bind. bind searches ad_rl, imageView1,
 * imageView_logo, load_skip and top_view in that order and throws on the first one missing, so a
 * returned binding has all references set.
 */
package com.veltaro.fairywill.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltaro.fairywill.module_message.R;

public final class MessageActivitySplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adRl;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout imageViewLogo;

  @NonNull
  public final RelativeLayout loadSkip;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View topView;

  public MessageActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adRl, @NonNull ImageView imageView1,
      @NonNull RelativeLayout imageViewLogo, @NonNull RelativeLayout loadSkip,
      @NonNull LinearLayout container, @NonNull View topView) {
    this.rootView = rootView;
    this.adRl = adRl;
    this.imageView1 = imageView1;
    this.imageViewLogo = imageViewLogo;
    this.loadSkip = loadSkip;
    this.container = container;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent is needed when attachToParent is true, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.message_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_rl;
      RelativeLayout adRl = ViewBindings.findChildViewById(rootView, id);
      if (adRl == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      RelativeLayout imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.load_skip;
      RelativeLayout loadSkip = ViewBindings.findChildViewById(rootView, id);
      if (loadSkip == null) {
        break missingId;
      }

      // container is just the root cast to LinearLayout, not a looked-up child. This cast sets no
      // ID and comes after four successful lookups, so a wrong root type throws ClassCastException
      // instead of the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new MessageActivitySplashBinding((LinearLayout) rootView, adRl, imageView1,
          imageViewLogo, loadSkip, container, topView);
    }
    // For example, a layout with every view except top_view passes the first four steps; id then
    // holds top_view, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
