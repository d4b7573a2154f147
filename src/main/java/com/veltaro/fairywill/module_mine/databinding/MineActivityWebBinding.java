/*
 * Binds the mine_activity_web layout. inflate builds the view tree from the layout and hands its
 * root to bind. bind looks up five required children by id and stores them with the root in an
 * immutable holder, whose getRoot returns the LinearLayout root. If a child is absent, bind throws
 * a NullPointerException that names the first id it could not find.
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

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.veltaro.fairywill.module_mine.R;

public final class MineActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout rootLl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  public MineActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout rootLl,
      @NonNull Toolbar toolbar, @NonNull View topView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.collapsingToolbar = collapsingToolbar;
    this.rootLl = rootLl;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the layout's own root;
    // attaching is then done by hand, which means parent must not be null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.mine_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineActivityWebBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order and each one sets id before searching, so a break leaves id
    // holding the first child that was missing, and the children after it are not checked.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // The CollapsingToolbarLayout field is looked up under the coordinator id.
      id = R.id.coordinator;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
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

      // The root is cast to LinearLayout, so a root view of any other type causes a
      // ClassCastException here.
      return new MineActivityWebBinding((LinearLayout) rootView, backIv, collapsingToolbar, rootLl,
          toolbar, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
