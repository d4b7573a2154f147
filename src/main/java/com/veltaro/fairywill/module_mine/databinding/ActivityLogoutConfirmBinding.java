/*
 * Binds the activity_logout_confirm layout: inflate builds the tree, and bind looks up the
 * continue button container and the included title bar, wrapping the title bar in its own
 * LibTitlebarOneBinding. A missing id stops binding with a NullPointerException that names that
 * id.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class ActivityLogoutConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShadowLayout continueSl;

  /**
   * Nested binding for the included title bar, not a plain view; the title bar's children are
   * reached through this object.
   */
  @NonNull
  public final LibTitlebarOneBinding ideBar;

  public ActivityLogoutConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout continueSl, @NonNull LibTitlebarOneBinding ideBar) {
    this.rootView = rootView;
    this.continueSl = continueSl;
    this.ideBar = ideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logout_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_sl;
      ShadowLayout continueSl = ViewBindings.findChildViewById(rootView, id);
      if (continueSl == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      // The include is found as a generic View and only then handed to the nested binding.
      View ideBar = ViewBindings.findChildViewById(rootView, id);
      if (ideBar == null) {
        break missingId;
      }
      LibTitlebarOneBinding binding_ideBar = LibTitlebarOneBinding.bind(ideBar);

      return new ActivityLogoutConfirmBinding((LinearLayout) rootView, continueSl, binding_ideBar);
    }
    // Turns the last assigned id into its resource name, for example one ending in id/ide_bar if
    // the title bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
