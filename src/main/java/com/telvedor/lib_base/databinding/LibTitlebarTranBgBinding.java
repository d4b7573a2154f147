/*
 * Binds the lib_titlebar_tran_bg layout, which has a LinearLayout root, to its title text view,
 * Toolbar and plain View. These are the same three ids that LibTitlebarBinding uses for the
 * lib_titlebar layout. bind checks them in order and throws on the first missing one.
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

public final class LibTitlebarTranBgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView barTitleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  public LibTitlebarTranBgBinding(@NonNull LinearLayout rootView, @NonNull TextView barTitleTv,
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
  public static LibTitlebarTranBgBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root is detached and gets no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibTitlebarTranBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's top view. Attaching is left to addView, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.lib_titlebar_tran_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTitlebarTranBgBinding bind(@NonNull View rootView) {
    int id;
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
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new LibTitlebarTranBgBinding((LinearLayout) rootView, barTitleTv, toolbar, topView);
    }
    // Runs only after a break. getResourceName gives the id in package:type/entry form, such as a
    // name ending in id/toolbar when the Toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
