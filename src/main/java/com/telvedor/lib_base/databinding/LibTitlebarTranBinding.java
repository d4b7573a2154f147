/*
 * Binds the lib_titlebar_tran layout by holding its LinearLayout root together with its title
 * TextView, Toolbar and top view, each found by id. Callers either inflate a new copy or bind a
 * view that is already inflated. Both inflate overloads end in bind, which throws if any of the
 * three children cannot be found.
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

public final class LibTitlebarTranBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView barTitleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topView;

  public LibTitlebarTranBinding(@NonNull LinearLayout rootView, @NonNull TextView barTitleTv,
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
  public static LibTitlebarTranBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the inflated root no parent-supplied layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibTitlebarTranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; the add happens just below. With attachToParent true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.lib_titlebar_tran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTitlebarTranBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed lookup breaks out with the id that failed. The
    // lookups run in order, so only the first missing view is reported.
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

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new LibTitlebarTranBinding((LinearLayout) rootView, barTitleTv, toolbar, topView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
