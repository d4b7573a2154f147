/*
 * Gives typed access to the root and three child views of the dialog_status_finish layout. Both
 * inflate overloads pass through bind, which can also be called on a view that is already
 * inflated. bind checks each child id in turn and builds the holder only when all three are
 * present, so callers never see a null field. The four final view references are the only state,
 * and they are set once in the constructor.
 */
package com.telvedor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.R;
import com.lihang.ShadowLayout;

/**
 * Binding for the dialog_status_finish layout, whose root is a ShadowLayout. Every child field is
 * non-null once bind has returned.
 */
public final class DialogStatusFinishBinding implements ViewBinding {
  /**
   * The same object that getRoot returns: the View handed to bind, cast to ShadowLayout.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ShadowLayout saveSl;

  @NonNull
  public final TextView tipText;

  /**
   * Stores the references unchecked; the non-null guarantee comes from bind, not from this
   * constructor.
   */
  public DialogStatusFinishBinding(@NonNull ShadowLayout rootView, @NonNull TextView btnText,
      @NonNull ShadowLayout saveSl, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.saveSl = saveSl;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout attributes are not turned into LayoutParams
   * until the view is placed in a container.
   */
  @NonNull
  public static DialogStatusFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToParent false so that layout params still come from
   * parent. It is then added by hand, so a null parent with attachToParent true throws.
   */
  @NonNull
  public static DialogStatusFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_status_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in order and stops at the first one missing. The exception names
   * that id's resource, which comes from getResourceName.
   */
  @NonNull
  public static DialogStatusFinishBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the break skips the return, and id still holds the failing id for the
    // message. If btn_text and save_sl are found but tip_text is not, id is R.id.tip_text at the
    // throw.
    missingId: {
      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view of the layout is not a ShadowLayout.
      return new DialogStatusFinishBinding((ShadowLayout) rootView, btnText, saveSl, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported only as a NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
