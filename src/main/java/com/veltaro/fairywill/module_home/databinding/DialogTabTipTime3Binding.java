/*
 * Binds the layout dialog_tab_tip_time3, which has the most required children of the dialog
 * bindings here. They are two ShadowLayouts (backSl, doSl), four TextViews (backTv, doTv,
 * noshowAgainTv, tipTv) and an ImageView, tipIv, all under a ShadowLayout root. Callers normally
 * call inflate, which inflates the layout and passes its root to bind. bind is also usable on an
 * already inflated view. Every field is final and set once in the constructor, so one binding
 * always refers to one view tree.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogTabTipTime3Binding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout backSl;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final ShadowLayout doSl;

  @NonNull
  public final TextView doTv;

  @NonNull
  public final TextView noshowAgainTv;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView tipTv;

  /**
   * The constructor stores the views as given. bind is the path that makes sure each one was
   * actually found before it gets here.
   */
  public DialogTabTipTime3Binding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout backSl,
      @NonNull TextView backTv, @NonNull ShadowLayout doSl, @NonNull TextView doTv,
      @NonNull TextView noshowAgainTv, @NonNull ImageView tipIv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.backSl = backSl;
    this.backTv = backTv;
    this.doSl = doSl;
    this.doTv = doTv;
    this.noshowAgainTv = noshowAgainTv;
    this.tipIv = tipIv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTabTipTime3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTabTipTime3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it; false defers attaching to
    // the addView call below. That call requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_tab_tip_time3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTabTipTime3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Seven lookups run in the order back_sl, back_tv, do_sl, do_tv, noshow_again_tv, tip_iv,
    // tip_tv. If noshow_again_tv and tip_iv are both absent, the loop exits at noshow_again_tv and
    // the message names it.
    missingId: {
      id = R.id.back_sl;
      ShadowLayout backSl = ViewBindings.findChildViewById(rootView, id);
      if (backSl == null) {
        break missingId;
      }

      id = R.id.back_tv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.do_sl;
      ShadowLayout doSl = ViewBindings.findChildViewById(rootView, id);
      if (doSl == null) {
        break missingId;
      }

      id = R.id.do_tv;
      TextView doTv = ViewBindings.findChildViewById(rootView, id);
      if (doTv == null) {
        break missingId;
      }

      id = R.id.noshow_again_tv;
      TextView noshowAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (noshowAgainTv == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root must be a ShadowLayout, or
      // this cast throws ClassCastException.
      return new DialogTabTipTime3Binding((ShadowLayout) rootView, backSl, backTv, doSl, doTv,
          noshowAgainTv, tipIv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
