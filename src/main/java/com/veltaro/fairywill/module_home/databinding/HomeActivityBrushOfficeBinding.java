/*
 * Holds typed references to the views of the home_activity_brush_office layout, a RelativeLayout
 * root holding several LottieAnimationView, ImageView and TextView children. inflate builds the
 * layout from its resource and passes the root to bind; bind can also be called on a root inflated
 * elsewhere. bind resolves the eighteen child views in a fixed order, throws on the first id that
 * has no view, and otherwise hands them all to the constructor, which keeps them in final fields.
 * The root is not looked up as a child; it is cast to RelativeLayout when the binding is built.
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

import com.airbnb.lottie.LottieAnimationView;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivityBrushOfficeBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike every other field it comes from casting the bound view itself, not
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView brush1Lav;

  @NonNull
  public final LottieAnimationView brush2Lav;

  @NonNull
  public final LottieAnimationView brush3Lav;

  @NonNull
  public final LottieAnimationView brush4Lav;

  @NonNull
  public final LottieAnimationView brushLav;

  @NonNull
  public final ImageView doneTv;

  @NonNull
  public final ImageView modeBackIv;

  @NonNull
  public final ImageView modeSettingIv;

  @NonNull
  public final LottieAnimationView moveLav;

  @NonNull
  public final ImageView overpressIv;

  @NonNull
  public final LinearLayout rootBgLl;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView stopTv;

  @NonNull
  public final TextView timeHitTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Declared as a plain View, so bind accepts any view class under this id and can fail here only
   * when the view is absent.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View viewL;

  /**
   * Keeps the views exactly as passed and checks nothing; bind is the only code in this class that
   * confirms each view exists before calling it.
   */
  public HomeActivityBrushOfficeBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView brush1Lav, @NonNull LottieAnimationView brush2Lav,
      @NonNull LottieAnimationView brush3Lav, @NonNull LottieAnimationView brush4Lav,
      @NonNull LottieAnimationView brushLav, @NonNull ImageView doneTv,
      @NonNull ImageView modeBackIv, @NonNull ImageView modeSettingIv,
      @NonNull LottieAnimationView moveLav, @NonNull ImageView overpressIv,
      @NonNull LinearLayout rootBgLl, @NonNull TextView statusTv, @NonNull ImageView stopTv,
      @NonNull TextView timeHitTv, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull View view2, @NonNull View viewL) {
    this.rootView = rootView;
    this.brush1Lav = brush1Lav;
    this.brush2Lav = brush2Lav;
    this.brush3Lav = brush3Lav;
    this.brush4Lav = brush4Lav;
    this.brushLav = brushLav;
    this.doneTv = doneTv;
    this.modeBackIv = modeBackIv;
    this.modeSettingIv = modeSettingIv;
    this.moveLav = moveLav;
    this.overpressIv = overpressIv;
    this.rootBgLl = rootBgLl;
    this.statusTv = statusTv;
    this.stopTv = stopTv;
    this.timeHitTv = timeHitTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.view2 = view2;
    this.viewL = viewL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBrushOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout params are not generated for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBrushOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added with addView only when
    // attachToParent is true; that branch requires a non-null parent, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.home_activity_brush_office, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBrushOfficeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block the
    // throw below reports exactly the view that was not found; later views are not checked.
    missingId: {
      id = R.id.brush_1_lav;
      LottieAnimationView brush1Lav = ViewBindings.findChildViewById(rootView, id);
      if (brush1Lav == null) {
        break missingId;
      }

      id = R.id.brush_2_lav;
      LottieAnimationView brush2Lav = ViewBindings.findChildViewById(rootView, id);
      if (brush2Lav == null) {
        break missingId;
      }

      id = R.id.brush_3_lav;
      LottieAnimationView brush3Lav = ViewBindings.findChildViewById(rootView, id);
      if (brush3Lav == null) {
        break missingId;
      }

      id = R.id.brush_4_lav;
      LottieAnimationView brush4Lav = ViewBindings.findChildViewById(rootView, id);
      if (brush4Lav == null) {
        break missingId;
      }

      id = R.id.brush_lav;
      LottieAnimationView brushLav = ViewBindings.findChildViewById(rootView, id);
      if (brushLav == null) {
        break missingId;
      }

      id = R.id.done_tv;
      // The result is assigned to an ImageView local, so under this id the layout must hold an
      // ImageView or a subclass; any other class ends in ClassCastException, not in the
      // missing-view error.
      ImageView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.mode_back_iv;
      ImageView modeBackIv = ViewBindings.findChildViewById(rootView, id);
      if (modeBackIv == null) {
        break missingId;
      }

      id = R.id.mode_setting_iv;
      ImageView modeSettingIv = ViewBindings.findChildViewById(rootView, id);
      if (modeSettingIv == null) {
        break missingId;
      }

      id = R.id.move_lav;
      LottieAnimationView moveLav = ViewBindings.findChildViewById(rootView, id);
      if (moveLav == null) {
        break missingId;
      }

      id = R.id.overpress_iv;
      ImageView overpressIv = ViewBindings.findChildViewById(rootView, id);
      if (overpressIv == null) {
        break missingId;
      }

      id = R.id.root_bg_ll;
      LinearLayout rootBgLl = ViewBindings.findChildViewById(rootView, id);
      if (rootBgLl == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.stop_tv;
      ImageView stopTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTv == null) {
        break missingId;
      }

      id = R.id.time_hit_tv;
      TextView timeHitTv = ViewBindings.findChildViewById(rootView, id);
      if (timeHitTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_l;
      // Last lookup in the chain; reaching the return below means all eighteen children were
      // found.
      View viewL = ViewBindings.findChildViewById(rootView, id);
      if (viewL == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup has succeeded, so a root of another
      // class fails here with ClassCastException, not with the missing-view message.
      return new HomeActivityBrushOfficeBinding((RelativeLayout) rootView, brush1Lav, brush2Lav,
          brush3Lav, brush4Lav, brushLav, doneTv, modeBackIv, modeSettingIv, moveLav, overpressIv,
          rootBgLl, statusTv, stopTv, timeHitTv, timeTv, titleTv, view2, viewL);
    }
    // getResourceName maps the id back to its package:type/entry name so the message names the
    // missing view; the id comes from this module's R class, so it resolves through the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
