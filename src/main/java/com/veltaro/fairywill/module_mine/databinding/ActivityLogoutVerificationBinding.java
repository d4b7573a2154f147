/*
 * Binds the activity_logout_verification layout, exposing email and phone MNPasswordEditText code
 * fields, the title bar's nested binding, a confirm button container, a tip text and a resend
 * text. inflate builds the tree and passes it to bind, which resolves the six ids in order. The
 * binding is constructed only when all six are present; otherwise bind throws a
 * NullPointerException naming the first missing one.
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
import com.telvedor.lib_base.util.view.separated.MNPasswordEditText;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class ActivityLogoutVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind requires both code fields, so the layout must contain each of them.
   */
  @NonNull
  public final MNPasswordEditText codeEmail;

  @NonNull
  public final MNPasswordEditText codePhone;

  @NonNull
  public final LibTitlebarOneBinding ideBar;

  @NonNull
  public final ShadowLayout okSl;

  @NonNull
  public final TextView tipMsg;

  @NonNull
  public final TextView tvResend;

  public ActivityLogoutVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull MNPasswordEditText codeEmail, @NonNull MNPasswordEditText codePhone,
      @NonNull LibTitlebarOneBinding ideBar, @NonNull ShadowLayout okSl, @NonNull TextView tipMsg,
      @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.codeEmail = codeEmail;
    this.codePhone = codePhone;
    this.ideBar = ideBar;
    this.okSl = okSl;
    this.tipMsg = tipMsg;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the LayoutParams; parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logout_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutVerificationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; the labelled block below breaks out with it set, and the error
    // path then reports it.
    int id;
    missingId: {
      id = R.id.code_email;
      MNPasswordEditText codeEmail = ViewBindings.findChildViewById(rootView, id);
      if (codeEmail == null) {
        break missingId;
      }

      id = R.id.code_phone;
      MNPasswordEditText codePhone = ViewBindings.findChildViewById(rootView, id);
      if (codePhone == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      View ideBar = ViewBindings.findChildViewById(rootView, id);
      if (ideBar == null) {
        break missingId;
      }
      // The include's root view becomes a nested binding, and the lookups from ok_sl onward
      // continue on the outer root.
      LibTitlebarOneBinding binding_ideBar = LibTitlebarOneBinding.bind(ideBar);

      id = R.id.ok_sl;
      ShadowLayout okSl = ViewBindings.findChildViewById(rootView, id);
      if (okSl == null) {
        break missingId;
      }

      id = R.id.tip_msg;
      TextView tipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipMsg == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      return new ActivityLogoutVerificationBinding((LinearLayout) rootView, codeEmail, codePhone,
          binding_ideBar, okSl, tipMsg, tvResend);
    }
    // Example: if tip_msg is missing, the lookups for code_email through ok_sl succeed, id ends as
    // R.id.tip_msg and tv_resend is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
