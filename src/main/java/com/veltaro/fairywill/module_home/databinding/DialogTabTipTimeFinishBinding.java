/*
 * Binds the layout dialog_tab_tip_time_finish: a ShadowLayout root holding the ShadowLayout doSl
 * and the TextView tipTv. inflate produces the root and passes it to bind. bind requires both
 * children and throws a NullPointerException naming the first one missing.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogTabTipTimeFinishBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout doSl;

  @NonNull
  public final TextView tipTv;

  public DialogTabTipTimeFinishBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout doSl,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.doSl = doSl;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTabTipTimeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to resolve the root's layout attributes
    // against, so the returned root carries no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTabTipTimeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. When attachToParent is true, the root is added
    // below, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dialog_tab_tip_time_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTabTipTimeFinishBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.do_sl;
      ShadowLayout doSl = ViewBindings.findChildViewById(rootView, id);
      if (doSl == null) {
        break missingId;
      }

      // Only two lookups exist, so a failure names either do_sl or, if do_sl was found, tip_tv.
      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      return new DialogTabTipTimeFinishBinding((ShadowLayout) rootView, doSl, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
