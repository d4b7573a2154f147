/*
 * Binds the dialog_tab_tip_time layout, which has a ShadowLayout root, to typed fields for two
 * ShadowLayout containers and three text views. Inflation goes through bind, which checks the five
 * ids in order and returns a binding only when all of them resolve.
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

public final class DialogTabTipTimeBinding implements ViewBinding {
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
  public final TextView titleTv;

  public DialogTabTipTimeBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout backSl,
      @NonNull TextView backTv, @NonNull ShadowLayout doSl, @NonNull TextView doTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backSl = backSl;
    this.backTv = backTv;
    this.doSl = doSl;
    this.doTv = doTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTabTipTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTabTipTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root is the layout's own top view. When
    // attachToParent is true it is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_tab_tip_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTabTipTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return with id set to the id just searched. At most one
    // missing view is reported: the first in the order back_sl, back_tv, do_sl, do_tv, title_tv.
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a ShadowLayout, or this cast throws ClassCastException after all child
      // lookups succeed.
      return new DialogTabTipTimeBinding((ShadowLayout) rootView, backSl, backTv, doSl, doTv,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
