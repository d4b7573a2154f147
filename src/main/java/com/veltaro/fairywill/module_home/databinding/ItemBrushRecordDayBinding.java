/*
 * Holds typed references to the views of the item_brush_record_day layout: two progress bars, two
 * CircleProgressBar3 views, five text views and one image view under a LinearLayout root. inflate
 * creates the tree and hands its root to bind. bind resolves each view by id in a fixed order and
 * either builds the holder or throws, naming the first id it could not find. Every field is final
 * and set once in the constructor, so a binding keeps pointing at the tree it was bound to.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.oval.CircleProgressBar3;
import com.veltaro.fairywill.module_home.R;

public final class ItemBrushRecordDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar brushBar;

  @NonNull
  public final TextView brushTimeTv;

  /**
   * Resolved from cp_one; findChildViewById returns the requested type through an unchecked cast,
   * so a view of another class under this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final CircleProgressBar3 cpOne;

  @NonNull
  public final CircleProgressBar3 cpTwo;

  @NonNull
  public final ProgressBar overpressTimeBar;

  @NonNull
  public final TextView overpressTimeTv;

  @NonNull
  public final TextView overpressTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView timesTv;

  @NonNull
  public final ImageView view1V;

  public ItemBrushRecordDayBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar brushBar,
      @NonNull TextView brushTimeTv, @NonNull CircleProgressBar3 cpOne,
      @NonNull CircleProgressBar3 cpTwo, @NonNull ProgressBar overpressTimeBar,
      @NonNull TextView overpressTimeTv, @NonNull TextView overpressTv, @NonNull TextView scoreTv,
      @NonNull TextView timesTv, @NonNull ImageView view1V) {
    this.rootView = rootView;
    this.brushBar = brushBar;
    this.brushTimeTv = brushTimeTv;
    this.cpOne = cpOne;
    this.cpTwo = cpTwo;
    this.overpressTimeBar = overpressTimeBar;
    this.overpressTimeTv = overpressTimeTv;
    this.overpressTv = overpressTv;
    this.scoreTv = scoreTv;
    this.timesTv = timesTv;
    this.view1V = view1V;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrushRecordDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrushRecordDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added here instead, so both
    // cases go through the same bind call, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_brush_record_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrushRecordDayBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order. The first null breaks out with id still set to that view's
    // id, and the code after the block turns it into a resource name for the exception; if scoreTv
    // and timesTv were both missing, score_tv is reported.
    missingId: {
      id = R.id.brush_bar;
      ProgressBar brushBar = ViewBindings.findChildViewById(rootView, id);
      if (brushBar == null) {
        break missingId;
      }

      id = R.id.brush_time_tv;
      TextView brushTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (brushTimeTv == null) {
        break missingId;
      }

      id = R.id.cp_one;
      CircleProgressBar3 cpOne = ViewBindings.findChildViewById(rootView, id);
      if (cpOne == null) {
        break missingId;
      }

      id = R.id.cp_two;
      CircleProgressBar3 cpTwo = ViewBindings.findChildViewById(rootView, id);
      if (cpTwo == null) {
        break missingId;
      }

      id = R.id.overpress_time_bar;
      ProgressBar overpressTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (overpressTimeBar == null) {
        break missingId;
      }

      id = R.id.overpress_time_tv;
      TextView overpressTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (overpressTimeTv == null) {
        break missingId;
      }

      id = R.id.overpress_tv;
      TextView overpressTv = ViewBindings.findChildViewById(rootView, id);
      if (overpressTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.times_tv;
      TextView timesTv = ViewBindings.findChildViewById(rootView, id);
      if (timesTv == null) {
        break missingId;
      }

      id = R.id.view_1_v;
      ImageView view1V = ViewBindings.findChildViewById(rootView, id);
      if (view1V == null) {
        break missingId;
      }

      return new ItemBrushRecordDayBinding((LinearLayout) rootView, brushBar, brushTimeTv, cpOne,
          cpTwo, overpressTimeBar, overpressTimeTv, overpressTv, scoreTv, timesTv, view1V);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
