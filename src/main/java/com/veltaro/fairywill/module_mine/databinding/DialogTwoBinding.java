/*
 * Binds the dialog_two layout to typed fields: inflate builds the view tree and hands its root to
 * bind, which finds et_one, et_two and save_sl beneath that root and passes them with the root to
 * the constructor. A missing id makes bind throw, so callers either get every view or none. They
 * then reach the views through the public final fields or getRoot.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class DialogTwoBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final RadiusEditText etOne;

  @NonNull
  public final RadiusEditText etTwo;

  @NonNull
  public final ShadowLayout saveSl;

  public DialogTwoBinding(@NonNull ShadowLayout rootView, @NonNull RadiusEditText etOne,
      @NonNull RadiusEditText etTwo, @NonNull ShadowLayout saveSl) {
    this.rootView = rootView;
    this.etOne = etOne;
    this.etTwo = etTwo;
    this.saveSl = saveSl;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes the inflater ignore the root's layout_ attributes, and the returned root
    // is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params here; addView below attaches the root
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_one;
      RadiusEditText etOne = ViewBindings.findChildViewById(rootView, id);
      if (etOne == null) {
        break missingId;
      }

      id = R.id.et_two;
      RadiusEditText etTwo = ViewBindings.findChildViewById(rootView, id);
      if (etTwo == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      // A root that is not a ShadowLayout fails this cast with ClassCastException.
      return new DialogTwoBinding((ShadowLayout) rootView, etOne, etTwo, saveSl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
