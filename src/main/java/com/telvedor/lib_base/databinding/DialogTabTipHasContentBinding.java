/*
 * Binds the dialog_tab_tip_has_content layout, which has a ShadowLayout root, to typed fields for
 * its two ShadowLayout containers and four text views. inflate always passes its result to bind.
 * bind resolves the six ids in order and either returns a complete binding or throws
 * NullPointerException naming the first view it could not find.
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

public final class DialogTabTipHasContentBinding implements ViewBinding {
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
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  public DialogTabTipHasContentBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout backSl, @NonNull TextView backTv, @NonNull ShadowLayout doSl,
      @NonNull TextView doTv, @NonNull TextView tipTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backSl = backSl;
    this.backTv = backTv;
    this.doSl = doSl;
    this.doTv = doTv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTabTipHasContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTabTipHasContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through here, so the inflater returns the layout root rather
    // than the parent. parent must be non-null whenever attachToParent is true, since addView then
    // uses it.
    View root = inflater.inflate(R.layout.dialog_tab_tip_has_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTabTipHasContentBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block with id still holding that view's id. tip_tv, for
    // instance, is looked up fifth, so it is reported only when the four ids before it were all
    // found.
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

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogTabTipHasContentBinding((ShadowLayout) rootView, backSl, backTv, doSl, doTv,
          tipTv, titleTv);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message ends with
    // the view's id name, such as id/tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
