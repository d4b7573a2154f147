/*
 * Holds typed references to the views of the layout_brush_day_s3 layout, so callers avoid repeated
 * ID lookups. The inflate overloads inflate the layout and hand the result to bind. bind looks up
 * fourteen required children by ID, stops at the first one that is absent, and otherwise passes
 * them with the root to the constructor. Every field is final and set once in the constructor;
 * root and rootLinearLayout refer to the same LinearLayout.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.RingProgressBar;
import com.veltaro.fairywill.module_home.R;

public final class LayoutBrushDayS3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView addModeTv;

  @NonNull
  public final RelativeLayout bgRl;

  /**
   * Same object as root: bind casts the root view instead of looking up a child, so both fields
   * point at one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final TextView brushTimeTv;

  @NonNull
  public final TextView coveragePercentTv;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final TextView pressureTimeTv;

  /**
   * Found under ID rpb rather than an ID matching the field name.
   */
  @NonNull
  public final RingProgressBar ringProgressBar;

  @NonNull
  public final ImageView scoreIv;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final ImageView status1Iv;

  @NonNull
  public final ImageView status2Iv;

  @NonNull
  public final ImageView status3Iv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView uniformityPercentTv;

  /**
   * Stores every argument as given, with no null checks; bind is the path that guarantees all of
   * them are non-null.
   */
  public LayoutBrushDayS3Binding(@NonNull LinearLayout rootView, @NonNull TextView addModeTv,
      @NonNull RelativeLayout bgRl, @NonNull LinearLayout rootLinearLayout,
      @NonNull TextView brushTimeTv, @NonNull TextView coveragePercentTv,
      @NonNull TextView modeTv, @NonNull TextView pressureTimeTv,
      @NonNull RingProgressBar ringProgressBar, @NonNull ImageView scoreIv,
      @NonNull ImageView stateIv, @NonNull ImageView status1Iv, @NonNull ImageView status2Iv,
      @NonNull ImageView status3Iv, @NonNull TextView timeTv, @NonNull TextView uniformityPercentTv) {
    this.root = rootView;
    this.addModeTv = addModeTv;
    this.bgRl = bgRl;
    this.rootLinearLayout = rootLinearLayout;
    this.brushTimeTv = brushTimeTv;
    this.coveragePercentTv = coveragePercentTv;
    this.modeTv = modeTv;
    this.pressureTimeTv = pressureTimeTv;
    this.ringProgressBar = ringProgressBar;
    this.scoreIv = scoreIv;
    this.stateIv = stateIv;
    this.status1Iv = status1Iv;
    this.status2Iv = status2Iv;
    this.status3Iv = status3Iv;
    this.timeTv = timeTv;
    this.uniformityPercentTv = uniformityPercentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBrushDayS3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrushDayS3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent,
    // which bind needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_brush_day_s3, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrushDayS3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared error path,
    // with id still holding the ID that failed. Example: if bg_rl is absent, add_mode_tv succeeds,
    // id becomes R.id.bg_rl, the block is left, and the exception message names bg_rl.
    missingId: {
      id = R.id.add_mode_tv;
      TextView addModeTv = ViewBindings.findChildViewById(rootView, id);
      if (addModeTv == null) {
        break missingId;
      }

      id = R.id.bg_rl;
      RelativeLayout bgRl = ViewBindings.findChildViewById(rootView, id);
      if (bgRl == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      id = R.id.brush_time_tv;
      TextView brushTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (brushTimeTv == null) {
        break missingId;
      }

      id = R.id.coverage_percent_tv;
      TextView coveragePercentTv = ViewBindings.findChildViewById(rootView, id);
      if (coveragePercentTv == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.pressure_time_tv;
      TextView pressureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pressureTimeTv == null) {
        break missingId;
      }

      id = R.id.rpb;
      RingProgressBar ringProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ringProgressBar == null) {
        break missingId;
      }

      id = R.id.score_iv;
      ImageView scoreIv = ViewBindings.findChildViewById(rootView, id);
      if (scoreIv == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = ViewBindings.findChildViewById(rootView, id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.status_1_iv;
      ImageView status1Iv = ViewBindings.findChildViewById(rootView, id);
      if (status1Iv == null) {
        break missingId;
      }

      id = R.id.status_2_iv;
      ImageView status2Iv = ViewBindings.findChildViewById(rootView, id);
      if (status2Iv == null) {
        break missingId;
      }

      id = R.id.status_3_iv;
      ImageView status3Iv = ViewBindings.findChildViewById(rootView, id);
      if (status3Iv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.uniformity_percent_tv;
      TextView uniformityPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (uniformityPercentTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; rootView goes in both as root
      // and, through the earlier cast, as rootLinearLayout.
      return new LayoutBrushDayS3Binding((LinearLayout) rootView, addModeTv, bgRl,
          rootLinearLayout, brushTimeTv, coveragePercentTv, modeTv, pressureTimeTv, ringProgressBar,
          scoreIv, stateIv, status1Iv, status2Iv, status3Iv, timeTv, uniformityPercentTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
