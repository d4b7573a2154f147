/*
 * Binds layout home_activity_p_s_weeek_report, whose root is a CoordinatorLayout, to typed final
 * fields. inflate builds the tree and calls bind. bind finds thirteen required descendants by ID
 * in alphabetical order and throws, naming the first one that is absent. The root is held twice:
 * as rootView, returned by getRoot, and as coordinatorLayout. bind takes coordinatorLayout from
 * the root itself rather than by lookup, so the two fields always hold the same object.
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

import com.veltaro.fairywill.module_home.R;
import com.veltaro.fairywill.module_home.activity.record.view.CustomBarChart;

/**
 * A view binding class for the layout home_activity_p_s_weeek_report.xml.
 */
public final class HomeActivityPSWeeekReportBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView allBrushDayTv;

  @NonNull
  public final TextView allBrushTimesTv;

  @NonNull
  public final TextView avaTimeTv;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as CustomBarChart, so the view with ID barChart must be that class or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final CustomBarChart barChart;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * The same instance as rootView, stored under a second name.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout dataLl;

  @NonNull
  public final TextView dayLenTv;

  @NonNull
  public final RelativeLayout nodataRl;

  @NonNull
  public final TextView onlineRiTv;

  @NonNull
  public final LinearLayout reportdataLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Parameter order matches bind: root first, then the found views alphabetically, with
   * coordinatorLayout placed where its name sorts.
   */
  public HomeActivityPSWeeekReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView allBrushDayTv, @NonNull TextView allBrushTimesTv,
      @NonNull TextView avaTimeTv, @NonNull ImageView backIv, @NonNull CustomBarChart barChart,
      @NonNull NestedScrollView bottomSheet, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout dataLl, @NonNull TextView dayLenTv, @NonNull RelativeLayout nodataRl,
      @NonNull TextView onlineRiTv, @NonNull LinearLayout reportdataLl, @NonNull TextView titleTv,
      @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.allBrushDayTv = allBrushDayTv;
    this.allBrushTimesTv = allBrushTimesTv;
    this.avaTimeTv = avaTimeTv;
    this.backIv = backIv;
    this.barChart = barChart;
    this.bottomSheet = bottomSheet;
    this.coordinatorLayout = coordinatorLayout;
    this.dataLl = dataLl;
    this.dayLenTv = dayLenTv;
    this.nodataRl = nodataRl;
    this.onlineRiTv = onlineRiTv;
    this.reportdataLl = reportdataLl;
    this.titleTv = titleTv;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityPSWeeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityPSWeeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes layout params. attachToParent set to
    // true therefore also needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.home_activity_p_s_weeek_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityPSWeeekReportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A miss breaks out of this block while id holds the missing ID. If bottom_sheet and data_ll
    // are both absent, the break happens at bottom_sheet, and data_ll is not reported until
    // bottom_sheet exists.
    missingId: {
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

      // There is no lookup or null check for this step, so it can never break out of the block. A
      // root that is not a CoordinatorLayout throws ClassCastException here, before the remaining
      // lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      id = R.id.nodata_rl;
      RelativeLayout nodataRl = ViewBindings.findChildViewById(rootView, id);
      if (nodataRl == null) {
        break missingId;
      }

      id = R.id.online_ri_tv;
      TextView onlineRiTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineRiTv == null) {
        break missingId;
      }

      id = R.id.reportdata_ll;
      LinearLayout reportdataLl = ViewBindings.findChildViewById(rootView, id);
      if (reportdataLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It yields the same instance already held in
      // coordinatorLayout.
      return new HomeActivityPSWeeekReportBinding((CoordinatorLayout) rootView, allBrushDayTv,
          allBrushTimesTv, avaTimeTv, backIv, barChart, bottomSheet, coordinatorLayout, dataLl,
          dayLenTv, nodataRl, onlineRiTv, reportdataLl, titleTv, topRl);
    }
    // getResourceName turns the missing numeric ID into its qualified name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
