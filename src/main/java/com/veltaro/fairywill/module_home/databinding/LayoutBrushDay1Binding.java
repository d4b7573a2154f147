/*
 * Binds the layout_brush_day_1 layout, whose LinearLayout root contains a RelativeLayout, seven
 * text views and five image views, into one holder with final fields. inflate creates the tree and
 * defers to bind. bind resolves the thirteen child views in a fixed order, assigns the root itself
 * to layout as well as rootView, and throws naming the first id whose lookup returned null.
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

import com.veltaro.fairywill.module_home.R;

public final class LayoutBrushDay1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addModeTv;

  @NonNull
  public final RelativeLayout bgRl;

  /**
   * Refers to the same object as rootView, because bind passes the cast root into both constructor
   * slots.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView brushTimeTv;

  @NonNull
  public final TextView coveragePercentTv;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final TextView pressureTimeTv;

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
   * Arguments follow the field order, with layout third between bgRl and brushTimeTv, so callers
   * building this by hand must pass the root in both the first and the third position to match
   * what bind produces.
   */
  public LayoutBrushDay1Binding(@NonNull LinearLayout rootView, @NonNull TextView addModeTv,
      @NonNull RelativeLayout bgRl, @NonNull LinearLayout layout, @NonNull TextView brushTimeTv,
      @NonNull TextView coveragePercentTv, @NonNull TextView modeTv,
      @NonNull TextView pressureTimeTv, @NonNull ImageView scoreIv, @NonNull ImageView stateIv,
      @NonNull ImageView status1Iv, @NonNull ImageView status2Iv, @NonNull ImageView status3Iv,
      @NonNull TextView timeTv, @NonNull TextView uniformityPercentTv) {
    this.rootView = rootView;
    this.addModeTv = addModeTv;
    this.bgRl = bgRl;
    this.layout = layout;
    this.brushTimeTv = brushTimeTv;
    this.coveragePercentTv = coveragePercentTv;
    this.modeTv = modeTv;
    this.pressureTimeTv = pressureTimeTv;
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
    return rootView;
  }

  @NonNull
  public static LayoutBrushDay1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrushDay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment is done by addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_brush_day_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrushDay1Binding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress; the first null breaks out of this block with id
    // still set, and the code after it reports that id, so when status_2_iv and time_tv are both
    // missing only status_2_iv is named.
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

      // This cast sits between the bg_rl and brush_time_tv lookups, so a root that is not a
      // LinearLayout is reported as a missing add_mode_tv or bg_rl if either is absent, and as a
      // ClassCastException otherwise.
      LinearLayout layout = (LinearLayout) rootView;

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

      // This is the last lookup, so reaching the return below means all thirteen child views were
      // found.
      id = R.id.uniformity_percent_tv;
      TextView uniformityPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (uniformityPercentTv == null) {
        break missingId;
      }

      return new LayoutBrushDay1Binding((LinearLayout) rootView, addModeTv, bgRl, layout,
          brushTimeTv, coveragePercentTv, modeTv, pressureTimeTv, scoreIv, stateIv, status1Iv,
          status2Iv, status3Iv, timeTv, uniformityPercentTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so a missing time_tv gives a message ending in id/time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
