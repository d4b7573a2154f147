/*
 * Gives typed access to the views of the home_activity_p_s_brush_online layout. Either inflate
 * overload produces the layout and hands its root to bind. bind looks up every required child by
 * resource ID and only then calls the constructor, so an instance exists only when every lookup
 * succeeded. The fields are final public references, set once in the constructor and never changed
 * afterward. A layout that lacks any required ID makes bind throw instead of returning a partly
 * filled binding.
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
import com.telvedor.lib_base.util.view.oval.CircleProgressBar11;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivityPSBrushOnlineBinding implements ViewBinding {
  /**
   * The layout's root view. bind casts whatever view it receives to RelativeLayout, so a root of
   * another class ends in ClassCastException, and only after all child lookups have passed.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView areaTipTv;

  /**
   * The twelve brush*LavS2 fields come from the IDs brush_1_1_lav_s2 through brush_4_3_lav_s2. The
   * two digits of each ID are carried into the field name in the same order.
   */
  @NonNull
  public final LottieAnimationView brush11LavS2;

  @NonNull
  public final LottieAnimationView brush12LavS2;

  @NonNull
  public final LottieAnimationView brush13LavS2;

  @NonNull
  public final LottieAnimationView brush21LavS2;

  @NonNull
  public final LottieAnimationView brush22LavS2;

  @NonNull
  public final LottieAnimationView brush23LavS2;

  @NonNull
  public final LottieAnimationView brush31LavS2;

  @NonNull
  public final LottieAnimationView brush32LavS2;

  @NonNull
  public final LottieAnimationView brush33LavS2;

  @NonNull
  public final LottieAnimationView brush41LavS2;

  @NonNull
  public final LottieAnimationView brush42LavS2;

  @NonNull
  public final LottieAnimationView brush43LavS2;

  @NonNull
  public final LottieAnimationView brushOnlineLav;

  /**
   * The four progress bars are bound from the IDs cp_1 to cp_4. The field number matches the ID
   * number, but the field name does not match the ID text, so searching the layout for progressBar
   * finds nothing.
   */
  @NonNull
  public final CircleProgressBar11 progressBar1;

  @NonNull
  public final CircleProgressBar11 progressBar2;

  @NonNull
  public final CircleProgressBar11 progressBar3;

  @NonNull
  public final CircleProgressBar11 progressBar4;

  @NonNull
  public final TextView doL1Tv;

  @NonNull
  public final TextView doL2Tv;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final RelativeLayout guideRl;

  /**
   * Declared as a plain View, so any view class placed under guide_v satisfies the lookup; the
   * same holds for view2 and viewL.
   */
  @NonNull
  public final View guideV;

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
  public final TextView timeHitTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewL;

  /**
   * Only stores the references it is given and checks nothing. bind is the path that ensures each
   * argument is non-null, so direct callers must uphold the NonNull annotations themselves.
   */
  public HomeActivityPSBrushOnlineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView areaTipTv, @NonNull LottieAnimationView brush11LavS2,
      @NonNull LottieAnimationView brush12LavS2, @NonNull LottieAnimationView brush13LavS2,
      @NonNull LottieAnimationView brush21LavS2, @NonNull LottieAnimationView brush22LavS2,
      @NonNull LottieAnimationView brush23LavS2, @NonNull LottieAnimationView brush31LavS2,
      @NonNull LottieAnimationView brush32LavS2, @NonNull LottieAnimationView brush33LavS2,
      @NonNull LottieAnimationView brush41LavS2, @NonNull LottieAnimationView brush42LavS2,
      @NonNull LottieAnimationView brush43LavS2, @NonNull LottieAnimationView brushOnlineLav,
      @NonNull CircleProgressBar11 progressBar1, @NonNull CircleProgressBar11 progressBar2,
      @NonNull CircleProgressBar11 progressBar3, @NonNull CircleProgressBar11 progressBar4,
      @NonNull TextView doL1Tv, @NonNull TextView doL2Tv, @NonNull ImageView guideIv,
      @NonNull RelativeLayout guideRl, @NonNull View guideV, @NonNull ImageView modeBackIv,
      @NonNull ImageView modeSettingIv, @NonNull LottieAnimationView moveLav,
      @NonNull ImageView overpressIv, @NonNull LinearLayout rootBgLl, @NonNull TextView timeHitTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull TextView tvTip,
      @NonNull View view2, @NonNull View viewL) {
    this.rootView = rootView;
    this.areaTipTv = areaTipTv;
    this.brush11LavS2 = brush11LavS2;
    this.brush12LavS2 = brush12LavS2;
    this.brush13LavS2 = brush13LavS2;
    this.brush21LavS2 = brush21LavS2;
    this.brush22LavS2 = brush22LavS2;
    this.brush23LavS2 = brush23LavS2;
    this.brush31LavS2 = brush31LavS2;
    this.brush32LavS2 = brush32LavS2;
    this.brush33LavS2 = brush33LavS2;
    this.brush41LavS2 = brush41LavS2;
    this.brush42LavS2 = brush42LavS2;
    this.brush43LavS2 = brush43LavS2;
    this.brushOnlineLav = brushOnlineLav;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.doL1Tv = doL1Tv;
    this.doL2Tv = doL2Tv;
    this.guideIv = guideIv;
    this.guideRl = guideRl;
    this.guideV = guideV;
    this.modeBackIv = modeBackIv;
    this.modeSettingIv = modeSettingIv;
    this.moveLav = moveLav;
    this.overpressIv = overpressIv;
    this.rootBgLl = rootBgLl;
    this.timeHitTv = timeHitTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.tvTip = tvTip;
    this.view2 = view2;
    this.viewL = viewL;
  }

  /**
   * Returns the same rootView instance on every call, so repeated calls never inflate or look up
   * anything again.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies LayoutParams for the root, and the caller
   * must attach the returned view itself.
   */
  @NonNull
  public static HomeActivityPSBrushOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityPSBrushOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The parent, if given, only
    // supplies LayoutParams, and inflate then returns the layout root rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.home_activity_p_s_brush_online, parent, false);
    if (attachToParent) {
      // parent is declared Nullable but is dereferenced here, so passing attachToParent true with
      // a null parent throws NullPointerException after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already holding this layout, including one inflated elsewhere. Only the IDs
   * and classes of its descendants and the class of the root are checked.
   */
  @NonNull
  public static HomeActivityPSBrushOnlineBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still holds the
    // ID that failed. Example: if cp_3 is absent, the lookups from area_tip_tv through cp_2
    // succeed, then id becomes R.id.cp_3 and that lookup returns null. The error path below names
    // cp_3, and the later IDs are never tried.
    missingId: {
      id = R.id.area_tip_tv;
      // The result is cast to the declared type on assignment. A view with the right ID but an
      // incompatible class therefore fails with ClassCastException here rather than taking the
      // missing-view path.
      TextView areaTipTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTipTv == null) {
        break missingId;
      }

      id = R.id.brush_1_1_lav_s2;
      LottieAnimationView brush11LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush11LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_1_2_lav_s2;
      LottieAnimationView brush12LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush12LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_1_3_lav_s2;
      LottieAnimationView brush13LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush13LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_2_1_lav_s2;
      LottieAnimationView brush21LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush21LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_2_2_lav_s2;
      LottieAnimationView brush22LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush22LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_2_3_lav_s2;
      LottieAnimationView brush23LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush23LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_3_1_lav_s2;
      LottieAnimationView brush31LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush31LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_3_2_lav_s2;
      LottieAnimationView brush32LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush32LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_3_3_lav_s2;
      LottieAnimationView brush33LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush33LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_4_1_lav_s2;
      LottieAnimationView brush41LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush41LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_4_2_lav_s2;
      LottieAnimationView brush42LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush42LavS2 == null) {
        break missingId;
      }

      id = R.id.brush_4_3_lav_s2;
      LottieAnimationView brush43LavS2 = ViewBindings.findChildViewById(rootView, id);
      if (brush43LavS2 == null) {
        break missingId;
      }

      // When several IDs are missing, the one reported is the first in this fixed lookup order,
      // not the first in the layout file.
      id = R.id.brush_online_lav;
      LottieAnimationView brushOnlineLav = ViewBindings.findChildViewById(rootView, id);
      if (brushOnlineLav == null) {
        break missingId;
      }

      id = R.id.cp_1;
      CircleProgressBar11 progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.cp_2;
      CircleProgressBar11 progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.cp_3;
      CircleProgressBar11 progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.cp_4;
      CircleProgressBar11 progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.do_l_1_tv;
      TextView doL1Tv = ViewBindings.findChildViewById(rootView, id);
      if (doL1Tv == null) {
        break missingId;
      }

      id = R.id.do_l_2_tv;
      TextView doL2Tv = ViewBindings.findChildViewById(rootView, id);
      if (doL2Tv == null) {
        break missingId;
      }

      id = R.id.guide_iv;
      ImageView guideIv = ViewBindings.findChildViewById(rootView, id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.guide_rl;
      RelativeLayout guideRl = ViewBindings.findChildViewById(rootView, id);
      if (guideRl == null) {
        break missingId;
      }

      id = R.id.guide_v;
      View guideV = ViewBindings.findChildViewById(rootView, id);
      if (guideV == null) {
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

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_l;
      View viewL = ViewBindings.findChildViewById(rootView, id);
      if (viewL == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView happens here,
      // as the last step.
      return new HomeActivityPSBrushOnlineBinding((RelativeLayout) rootView, areaTipTv,
          brush11LavS2, brush12LavS2, brush13LavS2, brush21LavS2, brush22LavS2, brush23LavS2,
          brush31LavS2, brush32LavS2, brush33LavS2, brush41LavS2, brush42LavS2, brush43LavS2,
          brushOnlineLav, progressBar1, progressBar2, progressBar3, progressBar4, doL1Tv, doL2Tv,
          guideIv, guideRl, guideV, modeBackIv, modeSettingIv, moveLav, overpressIv, rootBgLl,
          timeHitTv, timeTv, titleTv, tvTip, view2, viewL);
    }
    // getResourceName yields the full name in the form package:type/entry, for example ending in
    // id/cp_3, so the message points at one layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the non-null contract of every field and means
    // callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
