/*
 * Exposes the LinearLayout root of fragment_en_setpwd and five children (two ImageViews, a
 * TextView, a RadiusEditText and a plain View) as final fields. Instances come from bind, reached
 * either directly with a ready view or through inflate. bind fails with a NullPointerException on
 * the first child id it cannot resolve, so a binding it returns has all fields set.
 */
package com.veltaro.fairywill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.veltaro.fairywill.R;

public final class FragmentEnSetpwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView clearTv;

  @NonNull
  public final TextView codeId;

  @NonNull
  public final RadiusEditText etPwd;

  @NonNull
  public final View topView;

  /**
   * backIv and clearTv share the ImageView type, so their order must match the call in bind; the
   * compiler would not catch a swap.
   */
  public FragmentEnSetpwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView clearTv, @NonNull TextView codeId, @NonNull RadiusEditText etPwd,
      @NonNull View topView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clearTv = clearTv;
    this.codeId = codeId;
    this.etPwd = etPwd;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnSetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnSetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects; attachToParent
    // true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_en_setpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnSetpwdBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is back_iv, clear_tv, code_id, et_pwd, top_view. If clear_tv is missing, the
    // break keeps id at R.id.clear_tv, the message names it, and the last three are never
    // searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      ImageView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.code_id;
      TextView codeId = ViewBindings.findChildViewById(rootView, id);
      if (codeId == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      RadiusEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new FragmentEnSetpwdBinding((LinearLayout) rootView, backIv, clearTv, codeId, etPwd,
          topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
