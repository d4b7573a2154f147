/*
 * Binds the item_week_report layout to typed fields: a LinearLayout root, a CircleProgressBar8,
 * four TextViews and an ImageView found beneath it. inflate builds the view tree and passes it to
 * bind. bind checks the six IDs in a fixed order and throws on the first absent one, so any
 * binding it returns has every field non-null.
 */
package com.veltaro.fairywill.module_message.databinding;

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

import com.telvedor.lib_base.util.view.oval.CircleProgressBar8;
import com.veltaro.fairywill.module_message.R;

public final class ItemWeekReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleProgressBar8 cpOne;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView diffTimeTv;

  @NonNull
  public final TextView doTv;

  @NonNull
  public final ImageView redIv;

  @NonNull
  public final TextView titleTv;

  public ItemWeekReportBinding(@NonNull LinearLayout rootView, @NonNull CircleProgressBar8 cpOne,
      @NonNull TextView dateTv, @NonNull TextView diffTimeTv, @NonNull TextView doTv,
      @NonNull ImageView redIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cpOne = cpOne;
    this.dateTv = dateTv;
    this.diffTimeTv = diffTimeTv;
    this.doTv = doTv;
    this.redIv = redIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view goes into parent only through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_week_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekReportBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its search so that the break leaves it behind. With cp_one present
    // but date_tv missing, the block stops at the second step and the message names date_tv.
    missingId: {
      id = R.id.cp_one;
      // The generic lookup is cast on assignment, so a view of another class under cp_one fails
      // with ClassCastException rather than the missing-view error.
      CircleProgressBar8 cpOne = ViewBindings.findChildViewById(rootView, id);
      if (cpOne == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.diff_time_tv;
      TextView diffTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (diffTimeTv == null) {
        break missingId;
      }

      id = R.id.do_tv;
      TextView doTv = ViewBindings.findChildViewById(rootView, id);
      if (doTv == null) {
        break missingId;
      }

      id = R.id.red_iv;
      ImageView redIv = ViewBindings.findChildViewById(rootView, id);
      if (redIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemWeekReportBinding((LinearLayout) rootView, cpOne, dateTv, diffTimeTv, doTv,
          redIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
