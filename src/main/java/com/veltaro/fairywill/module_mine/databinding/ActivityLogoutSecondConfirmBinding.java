/*
 * Binds the activity_logout_second_confirm layout, giving callers the title bar's nested binding,
 * the logout button container and the user name text. inflate creates the tree, bind resolves each
 * id in a fixed order, and the constructor stores the results. The first missing id stops binding
 * with a NullPointerException that names it.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class ActivityLogoutSecondConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Wraps the included title bar layout; bind builds it from the include's root view.
   */
  @NonNull
  public final LibTitlebarOneBinding ideBar;

  @NonNull
  public final ShadowLayout logoutSl;

  @NonNull
  public final TextView userNameTv;

  public ActivityLogoutSecondConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LibTitlebarOneBinding ideBar, @NonNull ShadowLayout logoutSl,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.ideBar = ideBar;
    this.logoutSl = logoutSl;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutSecondConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutSecondConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so parent only contributes LayoutParams; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_logout_second_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutSecondConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ide_bar;
      View ideBar = ViewBindings.findChildViewById(rootView, id);
      if (ideBar == null) {
        break missingId;
      }
      // Built as soon as the include is found and before the remaining lookups, so a later missing
      // id discards it.
      LibTitlebarOneBinding binding_ideBar = LibTitlebarOneBinding.bind(ideBar);

      id = R.id.logout_sl;
      ShadowLayout logoutSl = ViewBindings.findChildViewById(rootView, id);
      if (logoutSl == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      return new ActivityLogoutSecondConfirmBinding((LinearLayout) rootView, binding_ideBar,
          logoutSl, userNameTv);
    }
    // Example: with user_name_tv absent, id still holds R.id.user_name_tv and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
