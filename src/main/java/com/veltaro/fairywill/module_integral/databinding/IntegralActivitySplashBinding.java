/*
 * Binds the integral_activity_splash layout, whose LinearLayout root holds an ad container, an
 * image, a logo container, a skip container and a top view, all looked up by id. The inflate
 * overloads create the tree and forward it to bind. bind looks up each child in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id. It
 * therefore returns either a binding with every field set or nothing at all.
 */
package com.veltaro.fairywill.module_integral.databinding;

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

import com.veltaro.fairywill.module_integral.R;

public final class IntegralActivitySplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final RelativeLayout skipLayout;

  /**
   * Refers to the same LinearLayout object as rootView, because bind uses the cast root for both.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View topView;

  public IntegralActivitySplashBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull ImageView imageView,
      @NonNull RelativeLayout logoLayout, @NonNull RelativeLayout skipLayout,
      @NonNull LinearLayout layout, @NonNull View topView) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.imageView = imageView;
    this.logoLayout = logoLayout;
    this.skipLayout = skipLayout;
    this.layout = layout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegralActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for its layout params and attachment is deferred to addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.integral_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralActivitySplashBinding bind(@NonNull View rootView) {
    // id always holds the lookup currently being tried; for example, if ad_rl and imageView1 are
    // found but imageView_logo is not, the break leaves id at R.id.imageView_logo and the message
    // names that resource.
    int id;
    missingId: {
      id = R.id.ad_rl;
      // findChildViewById searches the views below rootView, so a view of that id must sit inside
      // the root and cannot be the root itself.
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.load_skip;
      RelativeLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new IntegralActivitySplashBinding((LinearLayout) rootView, adLayout, imageView,
          logoLayout, skipLayout, layout, topView);
    }
    // Resolves the numeric id to its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
