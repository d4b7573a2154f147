/*
 * Binds the dialog_three layout, a ShadowLayout root with a code text and two RadiusEditText
 * inputs. inflate builds the tree, and bind resolves code_tv, et_code and et_one in that order.
 * The binding is constructed only if all three exist; otherwise bind throws a NullPointerException
 * with the first missing resource name.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class DialogThreeBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so the layout's outermost element must be a ShadowLayout.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final RadiusEditText etCode;

  @NonNull
  public final RadiusEditText etOne;

  public DialogThreeBinding(@NonNull ShadowLayout rootView, @NonNull TextView codeTv,
      @NonNull RadiusEditText etCode, @NonNull RadiusEditText etOne) {
    this.rootView = rootView;
    this.codeTv = codeTv;
    this.etCode = etCode;
    this.etOne = etOne;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only fixes LayoutParams; addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.et_one;
      RadiusEditText etOne = ViewBindings.findChildViewById(rootView, id);
      if (etOne == null) {
        break missingId;
      }

      return new DialogThreeBinding((ShadowLayout) rootView, codeTv, etCode, etOne);
    }
    // Example: with et_code missing, id holds R.id.et_code, et_one is never searched, and the
    // message names et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
