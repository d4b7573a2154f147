/*
 * Binds the dialog_connect layout, which has three plain views and one included title bar. bind
 * looks up add_lv, dp_1, ide_bar and loading_first in that order. The view under ide_bar is not
 * stored directly but wrapped in its own LibTitlebarOneBinding, so callers reach the title bar's
 * children through ideBar. A missing id at any of the four steps ends in an exception naming it.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.telvedor.lib_base.util.view.user.DoughnutProgress;
import com.veltaro.fairywill.module_home.R;

public final class DialogConnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView addLv;

  @NonNull
  public final DoughnutProgress dp1;

  /**
   * A nested binding for the included title bar rather than a view; its root is the view found
   * under ide_bar.
   */
  @NonNull
  public final LibTitlebarOneBinding ideBar;

  @NonNull
  public final ProgressBar loadingFirst;

  public DialogConnectBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView addLv, @NonNull DoughnutProgress dp1,
      @NonNull LibTitlebarOneBinding ideBar, @NonNull ProgressBar loadingFirst) {
    this.rootView = rootView;
    this.addLv = addLv;
    this.dp1 = dp1;
    this.ideBar = ideBar;
    this.loadingFirst = loadingFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_lv;
      LottieAnimationView addLv = ViewBindings.findChildViewById(rootView, id);
      if (addLv == null) {
        break missingId;
      }

      id = R.id.dp_1;
      DoughnutProgress dp1 = ViewBindings.findChildViewById(rootView, id);
      if (dp1 == null) {
        break missingId;
      }

      // Only the presence of the included root is checked here; its inner views are left to
      // LibTitlebarOneBinding.bind.
      id = R.id.ide_bar;
      View ideBar = ViewBindings.findChildViewById(rootView, id);
      if (ideBar == null) {
        break missingId;
      }
      // Runs before loading_first is looked up, so anything thrown by the nested bind surfaces
      // first, even when loading_first is also absent.
      LibTitlebarOneBinding binding_ideBar = LibTitlebarOneBinding.bind(ideBar);

      id = R.id.loading_first;
      ProgressBar loadingFirst = ViewBindings.findChildViewById(rootView, id);
      if (loadingFirst == null) {
        break missingId;
      }

      return new DialogConnectBinding((LinearLayout) rootView, addLv, dp1, binding_ideBar,
          loadingFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
