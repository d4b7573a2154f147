/*
 * Gives typed access to the layout dialog_tab_tip_time_2: a ShadowLayout root holding the
 * ShadowLayout doSl and the TextViews doTv and titleTv. Either inflate overload inflates the
 * layout and hands the root to bind. bind fetches each child by ID, stops at the first one not
 * found, and reports that ID in a NullPointerException. getRoot returns the same root object the
 * fields were found under.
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

public final class DialogTabTipTime2Binding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout doSl;

  @NonNull
  public final TextView doTv;

  @NonNull
  public final TextView titleTv;

  public DialogTabTipTime2Binding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout doSl,
      @NonNull TextView doTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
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
  public static DialogTabTipTime2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTabTipTime2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the non-null parent still supplies layout
    // params. attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tab_tip_time_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTabTipTime2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.do_sl;
      ShadowLayout doSl = ViewBindings.findChildViewById(rootView, id);
      if (doSl == null) {
        break missingId;
      }

      // doTv is checked only after doSl is found. When both are missing, the message names do_sl.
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

      return new DialogTabTipTime2Binding((ShadowLayout) rootView, doSl, doTv, titleTv);
    }
    // getResourceName turns the int ID into a readable resource name, one ending in id/do_tv for
    // example, so the failure shows which view is absent rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
