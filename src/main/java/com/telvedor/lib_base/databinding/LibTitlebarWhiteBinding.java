/*
 * Binds the lib_titlebar_white layout by holding its LinearLayout root together with its title
 * TextView, Toolbar and top view, each found by id. It has the same fields and lookup order as the
 * lib_titlebar_tran binding, so the two can be swapped in code that only touches those fields. New
 * views come from inflate and existing ones go through bind. bind refuses to build a binding when
 * a child is missing.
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

public final class LibTitlebarWhiteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView barTitleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  public LibTitlebarWhiteBinding(@NonNull LinearLayout rootView, @NonNull TextView barTitleTv,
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
  public static LibTitlebarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibTitlebarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is left to the attachToParent check,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.lib_titlebar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTitlebarWhiteBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: each null result breaks out with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.bar_title_tv;
      // The title is looked up first, so a layout missing both the title and the toolbar reports
      // the title.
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
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is some other type fails here
      // with a ClassCastException.
      return new LibTitlebarWhiteBinding((LinearLayout) rootView, barTitleTv, toolbar, topView);
    }
    // The resource name rather than the raw integer goes into the message, so the missing view can
    // be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
