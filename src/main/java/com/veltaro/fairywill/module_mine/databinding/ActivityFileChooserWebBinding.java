/*
 * Holds typed references to the views of the activity_file_chooser_web layout so callers skip
 * repeated id lookups. inflate creates the view tree and hands it to bind, which finds each
 * required child by id and fails at once if any is absent; the constructor only stores what bind
 * found. Callers use getRoot as the content view and the public fields to reach the app bar,
 * toolbar, back icon and scrolling web view.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.NestedScrollWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.veltaro.fairywill.module_mine.R;

public final class ActivityFileChooserWebBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CollapsingToolbarLayout coordinator;

  @NonNull
  public final CoordinatorLayout rootLl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  @NonNull
  public final NestedScrollWebView webview;

  public ActivityFileChooserWebBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView backIv,
      @NonNull CollapsingToolbarLayout coordinator, @NonNull CoordinatorLayout rootLl,
      @NonNull Toolbar toolbar, @NonNull View topView, @NonNull NestedScrollWebView webview) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backIv = backIv;
    this.coordinator = coordinator;
    this.rootLl = rootLl;
    this.toolbar = toolbar;
    this.topView = topView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileChooserWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout size attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileChooserWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent still supplies matching LayoutParams
    // while attachment is done by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file_chooser_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileChooserWebBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the first view, in this order,
    // that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CollapsingToolbarLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.root_ll;
      CoordinatorLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.webview;
      NestedScrollWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast fails if the root is not a
      // LinearLayout.
      return new ActivityFileChooserWebBinding((LinearLayout) rootView, appbar, backIv, coordinator,
          rootLl, toolbar, topView, webview);
    }
    // Example: if back_iv is absent, the block breaks with id = R.id.back_iv and the message ends
    // with the resource name id/back_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
