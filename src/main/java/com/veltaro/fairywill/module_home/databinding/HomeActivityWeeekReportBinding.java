/*
 * Binds the views of the home_activity_weeek_report layout to typed, non-null fields, so callers
 * can reach each widget without calling findViewById themselves. Callers either use one of the
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * looks up every required child by resource ID in a fixed order and calls the constructor only
 * once all of them are found, so an instance never holds a null view. The first missing ID ends
 * the lookups and is reported by its resource name in a NullPointerException.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.oval.CircleProgressBar9;
import com.telvedor.lib_base.util.view.user.GraphView;
import com.telvedor.lib_base.util.view.user.SpiderView;
import com.veltaro.fairywill.module_home.R;
import com.veltaro.fairywill.module_home.activity.record.view.CustomBarChart;

/**
 * Holds view references and no other state; each field is set once in the constructor and never
 * reassigned.
 */
public final class HomeActivityWeeekReportBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot. bind passes the same rootView object here and to
   * rootCoordinatorLayout, so both fields point at one instance.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * Like every view field here, this is non-null by construction: if its lookup fails, bind throws
   * before the constructor is reached.
   */
  @NonNull
  public final TextView allBrushDayTv;

  @NonNull
  public final TextView allBrushTimesTv;

  @NonNull
  public final TextView areaTimeTip1Tv;

  @NonNull
  public final TextView areaTimeTip2Tv;

  @NonNull
  public final TextView areaTimeTip3Tv;

  @NonNull
  public final TextView areaTimeTip4Tv;

  @NonNull
  public final TextView ava1Tv;

  @NonNull
  public final TextView ava2Tv;

  @NonNull
  public final TextView ava3Tv;

  @NonNull
  public final TextView ava4Tv;

  @NonNull
  public final TextView avaTimeTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CustomBarChart barChart;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * Same object as rootLayout: bind casts rootView again for this argument instead of looking up a
   * child.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinatorLayout;

  @NonNull
  public final CircleProgressBar9 cpOne;

  @NonNull
  public final LinearLayout dataLl;

  @NonNull
  public final TextView dayLenTv;

  @NonNull
  public final ImageView dayLineIv;

  @NonNull
  public final TextView dayscoreTip2Tv;

  @NonNull
  public final TextView dayscoreTipTv;

  @NonNull
  public final TextView dayscoreTv;

  @NonNull
  public final LinearLayout daytipLl;

  @NonNull
  public final TextView daytipValueTv;

  @NonNull
  public final GraphView line1;

  @NonNull
  public final RelativeLayout nodataRl;

  @NonNull
  public final ImageView over1Iv;

  @NonNull
  public final TextView over1Tv;

  @NonNull
  public final ImageView over2Iv;

  @NonNull
  public final TextView over2Tv;

  @NonNull
  public final ImageView over3Iv;

  @NonNull
  public final TextView over3Tv;

  @NonNull
  public final ImageView over4Iv;

  @NonNull
  public final TextView over4Tv;

  @NonNull
  public final TextView overTip1Tv;

  @NonNull
  public final TextView overTip2Tv;

  @NonNull
  public final TextView overTip3Tv;

  @NonNull
  public final TextView overTip4Tv;

  @NonNull
  public final SpiderView radarV;

  @NonNull
  public final LinearLayout reportdataLl;

  @NonNull
  public final LinearLayout socreLl;

  @NonNull
  public final ImageView time1Iv;

  @NonNull
  public final TextView time1Tv;

  @NonNull
  public final ImageView time2Iv;

  @NonNull
  public final TextView time2Tv;

  @NonNull
  public final ImageView time3Iv;

  @NonNull
  public final TextView time3Tv;

  @NonNull
  public final ImageView time4Iv;

  @NonNull
  public final TextView time4Tv;

  @NonNull
  public final TextView tip1Tv;

  @NonNull
  public final TextView tip2Tv;

  @NonNull
  public final TextView tip3Tv;

  @NonNull
  public final TextView tip4Tv;

  @NonNull
  public final TextView tip5Tv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Stores each argument unchanged in the field of the same name. The arguments are positional and
   * many share the type TextView or ImageView, so reordering them here or in the call inside bind
   * still compiles but wires the wrong widget to a field; keep both lists in the same order.
   */
  public HomeActivityWeeekReportBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull TextView allBrushDayTv, @NonNull TextView allBrushTimesTv,
      @NonNull TextView areaTimeTip1Tv, @NonNull TextView areaTimeTip2Tv,
      @NonNull TextView areaTimeTip3Tv, @NonNull TextView areaTimeTip4Tv, @NonNull TextView ava1Tv,
      @NonNull TextView ava2Tv, @NonNull TextView ava3Tv, @NonNull TextView ava4Tv,
      @NonNull TextView avaTimeTv, @NonNull ImageView backIv, @NonNull CustomBarChart barChart,
      @NonNull NestedScrollView bottomSheet, @NonNull CoordinatorLayout rootCoordinatorLayout,
      @NonNull CircleProgressBar9 cpOne, @NonNull LinearLayout dataLl, @NonNull TextView dayLenTv,
      @NonNull ImageView dayLineIv, @NonNull TextView dayscoreTip2Tv,
      @NonNull TextView dayscoreTipTv, @NonNull TextView dayscoreTv, @NonNull LinearLayout daytipLl,
      @NonNull TextView daytipValueTv, @NonNull GraphView line1, @NonNull RelativeLayout nodataRl,
      @NonNull ImageView over1Iv, @NonNull TextView over1Tv, @NonNull ImageView over2Iv,
      @NonNull TextView over2Tv, @NonNull ImageView over3Iv, @NonNull TextView over3Tv,
      @NonNull ImageView over4Iv, @NonNull TextView over4Tv, @NonNull TextView overTip1Tv,
      @NonNull TextView overTip2Tv, @NonNull TextView overTip3Tv, @NonNull TextView overTip4Tv,
      @NonNull SpiderView radarV, @NonNull LinearLayout reportdataLl, @NonNull LinearLayout socreLl,
      @NonNull ImageView time1Iv, @NonNull TextView time1Tv, @NonNull ImageView time2Iv,
      @NonNull TextView time2Tv, @NonNull ImageView time3Iv, @NonNull TextView time3Tv,
      @NonNull ImageView time4Iv, @NonNull TextView time4Tv, @NonNull TextView tip1Tv,
      @NonNull TextView tip2Tv, @NonNull TextView tip3Tv, @NonNull TextView tip4Tv,
      @NonNull TextView tip5Tv, @NonNull TextView titleTv, @NonNull RelativeLayout topRl) {
    this.rootLayout = rootLayout;
    this.allBrushDayTv = allBrushDayTv;
    this.allBrushTimesTv = allBrushTimesTv;
    this.areaTimeTip1Tv = areaTimeTip1Tv;
    this.areaTimeTip2Tv = areaTimeTip2Tv;
    this.areaTimeTip3Tv = areaTimeTip3Tv;
    this.areaTimeTip4Tv = areaTimeTip4Tv;
    this.ava1Tv = ava1Tv;
    this.ava2Tv = ava2Tv;
    this.ava3Tv = ava3Tv;
    this.ava4Tv = ava4Tv;
    this.avaTimeTv = avaTimeTv;
    this.backIv = backIv;
    this.barChart = barChart;
    this.bottomSheet = bottomSheet;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.cpOne = cpOne;
    this.dataLl = dataLl;
    this.dayLenTv = dayLenTv;
    this.dayLineIv = dayLineIv;
    this.dayscoreTip2Tv = dayscoreTip2Tv;
    this.dayscoreTipTv = dayscoreTipTv;
    this.dayscoreTv = dayscoreTv;
    this.daytipLl = daytipLl;
    this.daytipValueTv = daytipValueTv;
    this.line1 = line1;
    this.nodataRl = nodataRl;
    this.over1Iv = over1Iv;
    this.over1Tv = over1Tv;
    this.over2Iv = over2Iv;
    this.over2Tv = over2Tv;
    this.over3Iv = over3Iv;
    this.over3Tv = over3Tv;
    this.over4Iv = over4Iv;
    this.over4Tv = over4Tv;
    this.overTip1Tv = overTip1Tv;
    this.overTip2Tv = overTip2Tv;
    this.overTip3Tv = overTip3Tv;
    this.overTip4Tv = overTip4Tv;
    this.radarV = radarV;
    this.reportdataLl = reportdataLl;
    this.socreLl = socreLl;
    this.time1Iv = time1Iv;
    this.time1Tv = time1Tv;
    this.time2Iv = time2Iv;
    this.time2Tv = time2Tv;
    this.time3Iv = time3Iv;
    this.time3Tv = time3Tv;
    this.time4Iv = time4Iv;
    this.time4Tv = time4Tv;
    this.tip1Tv = tip1Tv;
    this.tip2Tv = tip2Tv;
    this.tip3Tv = tip3Tv;
    this.tip4Tv = tip4Tv;
    this.tip5Tv = tip5Tv;
    this.titleTv = titleTv;
    this.topRl = topRl;
  }

  /**
   * Fulfils the ViewBinding contract by returning the root that bind received, not one of its
   * children.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached;
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static HomeActivityWeeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. If attachToParent is true, parent
   * must be non-null, because parent.addView on a null parent throws NullPointerException.
   */
  @NonNull
  public static HomeActivityWeeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag so that LayoutInflater returns the layout's own root
    // rather than parent. Passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.home_activity_weeek_report, parent, false);
    // Attaching by hand after inflation keeps root pointing at the new CoordinatorLayout; addView
    // appends it as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the layout lacks a required ID. When attachToParent was true, the
    // view has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree. rootView must be a CoordinatorLayout that has
   * every ID below as a descendant; ViewBindings.findChildViewById searches rootView's children
   * rather than rootView itself. Each lookup runs only if all earlier ones succeeded.
   */
  @NonNull
  public static HomeActivityWeeekReportBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found. It is declared outside the labeled block so that the failure path after the block can
    // read it.
    int id;
    // A labeled block used as a single failure exit. Any failed lookup breaks straight to the
    // error code below and skips the constructor call. The block ends in a return, so the code
    // after it runs only after a break.
    missingId: {
      // The lookups run in this fixed order, and only the first missing view in that order is
      // reported. For example, if both tip_2_tv and title_tv are absent, the lookups stop at
      // tip_2_tv and title_tv is never searched for.
      id = R.id.all_brush_day_tv;
      TextView allBrushDayTv = ViewBindings.findChildViewById(rootView, id);
      if (allBrushDayTv == null) {
        break missingId;
      }

      id = R.id.all_brush_times_tv;
      TextView allBrushTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (allBrushTimesTv == null) {
        break missingId;
      }

      id = R.id.area_time_tip_1_tv;
      TextView areaTimeTip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (areaTimeTip1Tv == null) {
        break missingId;
      }

      id = R.id.area_time_tip_2_tv;
      TextView areaTimeTip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (areaTimeTip2Tv == null) {
        break missingId;
      }

      id = R.id.area_time_tip_3_tv;
      TextView areaTimeTip3Tv = ViewBindings.findChildViewById(rootView, id);
      if (areaTimeTip3Tv == null) {
        break missingId;
      }

      id = R.id.area_time_tip_4_tv;
      TextView areaTimeTip4Tv = ViewBindings.findChildViewById(rootView, id);
      if (areaTimeTip4Tv == null) {
        break missingId;
      }

      id = R.id.ava_1_tv;
      TextView ava1Tv = ViewBindings.findChildViewById(rootView, id);
      if (ava1Tv == null) {
        break missingId;
      }

      id = R.id.ava_2_tv;
      TextView ava2Tv = ViewBindings.findChildViewById(rootView, id);
      if (ava2Tv == null) {
        break missingId;
      }

      id = R.id.ava_3_tv;
      TextView ava3Tv = ViewBindings.findChildViewById(rootView, id);
      if (ava3Tv == null) {
        break missingId;
      }

      id = R.id.ava_4_tv;
      TextView ava4Tv = ViewBindings.findChildViewById(rootView, id);
      if (ava4Tv == null) {
        break missingId;
      }

      id = R.id.ava_time_tv;
      TextView avaTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (avaTimeTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // This ID is the only one written in camelCase, and R.id.barChart must match the layout's ID
      // exactly as written there.
      id = R.id.barChart;
      CustomBarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // Not a lookup: rootView itself is cast. If the layout's root is not a CoordinatorLayout,
      // this line throws ClassCastException before the remaining lookups run, rather than the
      // NullPointerException used for missing IDs.
      CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.cp_one;
      CircleProgressBar9 cpOne = ViewBindings.findChildViewById(rootView, id);
      if (cpOne == null) {
        break missingId;
      }

      id = R.id.data_ll;
      LinearLayout dataLl = ViewBindings.findChildViewById(rootView, id);
      if (dataLl == null) {
        break missingId;
      }

      id = R.id.day_len_tv;
      TextView dayLenTv = ViewBindings.findChildViewById(rootView, id);
      if (dayLenTv == null) {
        break missingId;
      }

      id = R.id.day_line_iv;
      ImageView dayLineIv = ViewBindings.findChildViewById(rootView, id);
      if (dayLineIv == null) {
        break missingId;
      }

      id = R.id.dayscore_tip2_tv;
      TextView dayscoreTip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (dayscoreTip2Tv == null) {
        break missingId;
      }

      id = R.id.dayscore_tip_tv;
      TextView dayscoreTipTv = ViewBindings.findChildViewById(rootView, id);
      if (dayscoreTipTv == null) {
        break missingId;
      }

      id = R.id.dayscore_tv;
      TextView dayscoreTv = ViewBindings.findChildViewById(rootView, id);
      if (dayscoreTv == null) {
        break missingId;
      }

      id = R.id.daytip_ll;
      LinearLayout daytipLl = ViewBindings.findChildViewById(rootView, id);
      if (daytipLl == null) {
        break missingId;
      }

      id = R.id.daytip_value_tv;
      TextView daytipValueTv = ViewBindings.findChildViewById(rootView, id);
      if (daytipValueTv == null) {
        break missingId;
      }

      id = R.id.line_1;
      // The generic lookup result is cast to the declared type on assignment, so if the layout
      // gives line_1 a different view class, this fails with ClassCastException instead of
      // returning null. The same holds for every typed lookup here.
      GraphView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.nodata_rl;
      RelativeLayout nodataRl = ViewBindings.findChildViewById(rootView, id);
      if (nodataRl == null) {
        break missingId;
      }

      id = R.id.over_1_iv;
      ImageView over1Iv = ViewBindings.findChildViewById(rootView, id);
      if (over1Iv == null) {
        break missingId;
      }

      id = R.id.over_1_tv;
      TextView over1Tv = ViewBindings.findChildViewById(rootView, id);
      if (over1Tv == null) {
        break missingId;
      }

      id = R.id.over_2_iv;
      ImageView over2Iv = ViewBindings.findChildViewById(rootView, id);
      if (over2Iv == null) {
        break missingId;
      }

      id = R.id.over_2_tv;
      TextView over2Tv = ViewBindings.findChildViewById(rootView, id);
      if (over2Tv == null) {
        break missingId;
      }

      id = R.id.over_3_iv;
      ImageView over3Iv = ViewBindings.findChildViewById(rootView, id);
      if (over3Iv == null) {
        break missingId;
      }

      id = R.id.over_3_tv;
      TextView over3Tv = ViewBindings.findChildViewById(rootView, id);
      if (over3Tv == null) {
        break missingId;
      }

      id = R.id.over_4_iv;
      ImageView over4Iv = ViewBindings.findChildViewById(rootView, id);
      if (over4Iv == null) {
        break missingId;
      }

      id = R.id.over_4_tv;
      TextView over4Tv = ViewBindings.findChildViewById(rootView, id);
      if (over4Tv == null) {
        break missingId;
      }

      id = R.id.over_tip_1_tv;
      TextView overTip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (overTip1Tv == null) {
        break missingId;
      }

      id = R.id.over_tip_2_tv;
      TextView overTip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (overTip2Tv == null) {
        break missingId;
      }

      id = R.id.over_tip_3_tv;
      TextView overTip3Tv = ViewBindings.findChildViewById(rootView, id);
      if (overTip3Tv == null) {
        break missingId;
      }

      id = R.id.over_tip_4_tv;
      TextView overTip4Tv = ViewBindings.findChildViewById(rootView, id);
      if (overTip4Tv == null) {
        break missingId;
      }

      id = R.id.radar_v;
      SpiderView radarV = ViewBindings.findChildViewById(rootView, id);
      if (radarV == null) {
        break missingId;
      }

      id = R.id.reportdata_ll;
      LinearLayout reportdataLl = ViewBindings.findChildViewById(rootView, id);
      if (reportdataLl == null) {
        break missingId;
      }

      id = R.id.socre_ll;
      LinearLayout socreLl = ViewBindings.findChildViewById(rootView, id);
      if (socreLl == null) {
        break missingId;
      }

      id = R.id.time_1_iv;
      ImageView time1Iv = ViewBindings.findChildViewById(rootView, id);
      if (time1Iv == null) {
        break missingId;
      }

      id = R.id.time_1_tv;
      TextView time1Tv = ViewBindings.findChildViewById(rootView, id);
      if (time1Tv == null) {
        break missingId;
      }

      id = R.id.time_2_iv;
      ImageView time2Iv = ViewBindings.findChildViewById(rootView, id);
      if (time2Iv == null) {
        break missingId;
      }

      id = R.id.time_2_tv;
      TextView time2Tv = ViewBindings.findChildViewById(rootView, id);
      if (time2Tv == null) {
        break missingId;
      }

      id = R.id.time_3_iv;
      ImageView time3Iv = ViewBindings.findChildViewById(rootView, id);
      if (time3Iv == null) {
        break missingId;
      }

      id = R.id.time_3_tv;
      TextView time3Tv = ViewBindings.findChildViewById(rootView, id);
      if (time3Tv == null) {
        break missingId;
      }

      id = R.id.time_4_iv;
      ImageView time4Iv = ViewBindings.findChildViewById(rootView, id);
      if (time4Iv == null) {
        break missingId;
      }

      id = R.id.time_4_tv;
      TextView time4Tv = ViewBindings.findChildViewById(rootView, id);
      if (time4Tv == null) {
        break missingId;
      }

      id = R.id.tip_1_tv;
      TextView tip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip1Tv == null) {
        break missingId;
      }

      id = R.id.tip_2_tv;
      TextView tip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip2Tv == null) {
        break missingId;
      }

      id = R.id.tip_3_tv;
      TextView tip3Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip3Tv == null) {
        break missingId;
      }

      id = R.id.tip_4_tv;
      TextView tip4Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip4Tv == null) {
        break missingId;
      }

      id = R.id.tip_5_tv;
      TextView tip5Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip5Tv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The last required lookup; getting past it means every earlier view was found.
      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // Reached only after every lookup has passed. rootView is cast again for rootLayout, and it
      // is the same object as rootCoordinatorLayout from the earlier cast.
      return new HomeActivityWeeekReportBinding((CoordinatorLayout) rootView, allBrushDayTv,
          allBrushTimesTv, areaTimeTip1Tv, areaTimeTip2Tv, areaTimeTip3Tv, areaTimeTip4Tv, ava1Tv,
          ava2Tv, ava3Tv, ava4Tv, avaTimeTv, backIv, barChart, bottomSheet, rootCoordinatorLayout,
          cpOne, dataLl, dayLenTv, dayLineIv, dayscoreTip2Tv, dayscoreTipTv, dayscoreTv, daytipLl,
          daytipValueTv, line1, nodataRl, over1Iv, over1Tv, over2Iv, over2Tv, over3Iv, over3Tv,
          over4Iv, over4Tv, overTip1Tv, overTip2Tv, overTip3Tv, overTip4Tv, radarV, reportdataLl,
          socreLl, time1Iv, time1Tv, time2Iv, time2Tv, time3Iv, time3Tv, time4Iv, time4Tv, tip1Tv,
          tip2Tv, tip3Tv, tip4Tv, tip5Tv, titleTv, topRl);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a failed top_rl lookup produces a message ending in id/top_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
