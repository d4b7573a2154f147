/*
 * Wraps one inflated home_activity_cus_main layout, whose root is a LinearLayout, and keeps a
 * direct reference to eighteen of its child views so callers avoid repeated id lookups. Both
 * inflate overloads end in bind, which looks each view up by id under the root in a fixed order
 * and builds an instance only once all of them are found. The first id that cannot be found stops
 * the lookup and is reported by resource name in a NullPointerException, so a layout lacking any
 * of these ids fails when it is bound rather than later when a field is used.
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

import com.lihang.ShadowLayout;
import com.necer.calendar.EmuiCalendar;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivityCusMainBinding implements ViewBinding {
  /**
   * The view bind was given, narrowed to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout bottomDayLl;

  @NonNull
  public final LinearLayout bottomVLl;

  @NonNull
  public final TextView day1Tv;

  @NonNull
  public final TextView day2Tv;

  @NonNull
  public final TextView day3Tv;

  @NonNull
  public final TextView dayTipTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView dayscoreTv;

  @NonNull
  public final EmuiCalendar emuiCalendar;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final ShadowLayout settingSl;

  @NonNull
  public final TextView swapTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topView;

  @NonNull
  public final ImageView tvFold;

  /**
   * Stores the views as given, with no lookups or checks; only bind guarantees that none is null,
   * so a direct caller must supply all nineteen itself.
   */
  public HomeActivityCusMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull LinearLayout bottomDayLl, @NonNull LinearLayout bottomVLl, @NonNull TextView day1Tv,
      @NonNull TextView day2Tv, @NonNull TextView day3Tv, @NonNull TextView dayTipTv,
      @NonNull TextView dayTv, @NonNull TextView dayscoreTv, @NonNull EmuiCalendar emuiCalendar,
      @NonNull TextView nameTv, @NonNull ProgressBar processBar, @NonNull ImageView settingIv,
      @NonNull ShadowLayout settingSl, @NonNull TextView swapTv, @NonNull TextView titleTv,
      @NonNull View topView, @NonNull ImageView tvFold) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomDayLl = bottomDayLl;
    this.bottomVLl = bottomVLl;
    this.day1Tv = day1Tv;
    this.day2Tv = day2Tv;
    this.day3Tv = day3Tv;
    this.dayTipTv = dayTipTv;
    this.dayTv = dayTv;
    this.dayscoreTv = dayscoreTv;
    this.emuiCalendar = emuiCalendar;
    this.nameTv = nameTv;
    this.processBar = processBar;
    this.settingIv = settingIv;
    this.settingSl = settingSl;
    this.swapTv = swapTv;
    this.titleTv = titleTv;
    this.topView = topView;
    this.tvFold = tvFold;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HomeActivityCusMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityCusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while still returning
    // the layout root itself, which bind needs; attaching is then done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_cus_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is typed through the generic return of findChildViewById, so an id that exists but
   * belongs to a view of another type fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static HomeActivityCusMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.back_iv;
      // findChildViewById searches the children below rootView, not rootView itself, so the root's
      // own id never satisfies these lookups.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_day_ll;
      LinearLayout bottomDayLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomDayLl == null) {
        break missingId;
      }

      id = R.id.bottom_v_ll;
      LinearLayout bottomVLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomVLl == null) {
        break missingId;
      }

      id = R.id.day_1_tv;
      TextView day1Tv = ViewBindings.findChildViewById(rootView, id);
      if (day1Tv == null) {
        break missingId;
      }

      id = R.id.day_2_tv;
      TextView day2Tv = ViewBindings.findChildViewById(rootView, id);
      if (day2Tv == null) {
        break missingId;
      }

      id = R.id.day_3_tv;
      TextView day3Tv = ViewBindings.findChildViewById(rootView, id);
      if (day3Tv == null) {
        break missingId;
      }

      id = R.id.day_tip_tv;
      TextView dayTipTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTipTv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.dayscore_tv;
      TextView dayscoreTv = ViewBindings.findChildViewById(rootView, id);
      if (dayscoreTv == null) {
        break missingId;
      }

      id = R.id.emuiCalendar;
      EmuiCalendar emuiCalendar = ViewBindings.findChildViewById(rootView, id);
      if (emuiCalendar == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.process_bar;
      ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.setting_sl;
      ShadowLayout settingSl = ViewBindings.findChildViewById(rootView, id);
      if (settingSl == null) {
        break missingId;
      }

      id = R.id.swap_tv;
      TextView swapTv = ViewBindings.findChildViewById(rootView, id);
      if (swapTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      ImageView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new HomeActivityCusMainBinding((LinearLayout) rootView, backIv, bottomDayLl, bottomVLl,
          day1Tv, day2Tv, day3Tv, dayTipTv, dayTv, dayscoreTv, emuiCalendar, nameTv, processBar,
          settingIv, settingSl, swapTv, titleTv, topView, tvFold);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // tv_fold is reported by that name instead of a bare integer; when several ids are missing,
    // only the first in lookup order, from back_iv to tv_fold, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
