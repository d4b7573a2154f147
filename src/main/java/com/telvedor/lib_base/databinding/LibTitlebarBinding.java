/*
 * Binds the lib_titlebar layout, which has a LinearLayout root, to a title text view, a Toolbar
 * and a plain View. bind looks the three up by id in order and builds the instance only if each is
 * found, so every field of a returned binding is non-null.
 */
package com.telvedor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.R;

public final class LibTitlebarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView barTitleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  public LibTitlebarBinding(@NonNull LinearLayout rootView, @NonNull TextView barTitleTv,
      @NonNull Toolbar toolbar, @NonNull View topView) {
    this.rootView = rootView;
    this.barTitleTv = barTitleTv;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the layout's top view because attaching is left to addView. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lib_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on break it names the first absent view. For example,
    // it names top_view when the title and Toolbar exist but top_view does not.
    missingId: {
      id = R.id.bar_title_tv;
      TextView barTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (barTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_view;
      // This field is typed only as View, so any view class with this id satisfies the lookup.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new LibTitlebarBinding((LinearLayout) rootView, barTitleTv, toolbar, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
