/*
 * Binds the dialog_photo layout, a LinearLayout root with a close button container and two text
 * options, picTv and takeTv. inflate creates the tree, and bind resolves the three ids in the
 * order close_sl, pic_tv, take_tv before building the binding. If any is absent, bind throws a
 * NullPointerException naming the first missing id.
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

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class DialogPhotoBinding implements ViewBinding {
  /**
   * Unlike the ShadowLayout-rooted dialogs, this root is cast to LinearLayout in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShadowLayout closeSl;

  @NonNull
  public final TextView picTv;

  @NonNull
  public final TextView takeTv;

  public DialogPhotoBinding(@NonNull LinearLayout rootView, @NonNull ShadowLayout closeSl,
      @NonNull TextView picTv, @NonNull TextView takeTv) {
    this.rootView = rootView;
    this.closeSl = closeSl;
    this.picTv = picTv;
    this.takeTv = takeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated root, such as a dialog's content view, without inflating again.
   */
  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_sl;
      ShadowLayout closeSl = ViewBindings.findChildViewById(rootView, id);
      if (closeSl == null) {
        break missingId;
      }

      id = R.id.pic_tv;
      TextView picTv = ViewBindings.findChildViewById(rootView, id);
      if (picTv == null) {
        break missingId;
      }

      id = R.id.take_tv;
      TextView takeTv = ViewBindings.findChildViewById(rootView, id);
      if (takeTv == null) {
        break missingId;
      }

      return new DialogPhotoBinding((LinearLayout) rootView, closeSl, picTv, takeTv);
    }
    // Example: if only take_tv is absent, both earlier lookups succeed and the message names
    // take_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
