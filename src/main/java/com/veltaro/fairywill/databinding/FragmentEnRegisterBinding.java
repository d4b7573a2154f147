/*
 * Connects the fragment_en_register layout, rooted at a LinearLayout, to six typed child
 * references: an ImageView, two TextViews, two RadiusEditText fields and a plain View. inflate
 * produces the view tree detached and hands it to bind. bind resolves children by id in a fixed
 * order and throws on the first one that is absent.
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

public final class FragmentEnRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView codeId;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final RadiusEditText etCode;

  @NonNull
  public final RadiusEditText etEmails;

  @NonNull
  public final View topView;

  /**
   * Two pairs of parameters share a type (codeId and codeTv, etCode and etEmails), so swapping
   * either pair still compiles; the order must match the call in bind.
   */
  public FragmentEnRegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView codeId, @NonNull TextView codeTv, @NonNull RadiusEditText etCode,
      @NonNull RadiusEditText etEmails, @NonNull View topView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.codeId = codeId;
    this.codeTv = codeTv;
    this.etCode = etCode;
    this.etEmails = etEmails;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's root rather than parent. Attaching happens only
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_en_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this block on the first null with id still naming that view, so the
    // message points at it. A layout lacking et_code but holding back_iv, code_id and code_tv
    // fails with et_code, and et_emails and top_view are not searched.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.code_id;
      TextView codeId = ViewBindings.findChildViewById(rootView, id);
      if (codeId == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.et_code;
      RadiusEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_emails;
      RadiusEditText etEmails = ViewBindings.findChildViewById(rootView, id);
      if (etEmails == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new FragmentEnRegisterBinding((LinearLayout) rootView, backIv, codeId, codeTv, etCode,
          etEmails, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
