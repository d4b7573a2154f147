/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance from inflate, which builds
 * R.layout.fragment_home and hands its root to bind, or by calling bind directly on a root that
 * was inflated elsewhere. bind looks up each required child by id in a fixed order, throws at the
 * first one that is absent, and otherwise passes every view to the constructor, which only stores
 * them in final fields. The root must be a CoordinatorLayout, because bind casts it to that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltaro.fairywill.module_home.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills both this and coordinator with the same
   * object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout addDeviceLl;

  @NonNull
  public final BGABanner bannerMainDefault;

  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * Not found by a child lookup: bind sets it to the cast root view, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView dayTypeTv;

  @NonNull
  public final RecyclerView deviceRv;

  @NonNull
  public final ShadowLayout homeAddSl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout nodataRl;

  @NonNull
  public final SmartRefreshLayout refreshSl;

  @NonNull
  public final LinearLayout reportdataLl;

  @NonNull
  public final RelativeLayout searchRl;

  @NonNull
  public final ImageView tempIv;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Stores the given views as they are, with no lookups or checks; bind is the path that verifies
   * each one exists before calling this.
   */
  public FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout addDeviceLl,
      @NonNull BGABanner bannerMainDefault, @NonNull NestedScrollView bottomSheet,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView dayTypeTv,
      @NonNull RecyclerView deviceRv, @NonNull ShadowLayout homeAddSl, @NonNull TextView nameTv,
      @NonNull RelativeLayout nodataRl, @NonNull SmartRefreshLayout refreshSl,
      @NonNull LinearLayout reportdataLl, @NonNull RelativeLayout searchRl,
      @NonNull ImageView tempIv, @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.addDeviceLl = addDeviceLl;
    this.bannerMainDefault = bannerMainDefault;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.dayTypeTv = dayTypeTv;
    this.deviceRv = deviceRv;
    this.homeAddSl = homeAddSl;
    this.nameTv = nameTv;
    this.nodataRl = nodataRl;
    this.refreshSl = refreshSl;
    this.reportdataLl = reportdataLl;
    this.searchRl = searchRl;
    this.tempIv = tempIv;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent is still passed so the root's layout params fit
    // it, and the root is added by hand afterwards. With attachToParent true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the throw, with id still
    // holding the id being searched for, so only the first missing view is reported.
    missingId: {
      id = R.id.add_device_ll;
      // The lookup result is assigned to a typed local, so a view of another class under this id
      // fails with ClassCastException instead of yielding null.
      LinearLayout addDeviceLl = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceLl == null) {
        break missingId;
      }

      id = R.id.banner_main_default;
      BGABanner bannerMainDefault = ViewBindings.findChildViewById(rootView, id);
      if (bannerMainDefault == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // This cast runs only after the first three lookups succeed, so a root that is not a
      // CoordinatorLayout fails here with ClassCastException, not with the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.day_type_tv;
      TextView dayTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTypeTv == null) {
        break missingId;
      }

      id = R.id.device_rv;
      RecyclerView deviceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceRv == null) {
        break missingId;
      }

      id = R.id.home_add_sl;
      ShadowLayout homeAddSl = ViewBindings.findChildViewById(rootView, id);
      if (homeAddSl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nodata_rl;
      RelativeLayout nodataRl = ViewBindings.findChildViewById(rootView, id);
      if (nodataRl == null) {
        break missingId;
      }

      id = R.id.refresh_sl;
      SmartRefreshLayout refreshSl = ViewBindings.findChildViewById(rootView, id);
      if (refreshSl == null) {
        break missingId;
      }

      id = R.id.reportdata_ll;
      LinearLayout reportdataLl = ViewBindings.findChildViewById(rootView, id);
      if (reportdataLl == null) {
        break missingId;
      }

      id = R.id.search_rl;
      RelativeLayout searchRl = ViewBindings.findChildViewById(rootView, id);
      if (searchRl == null) {
        break missingId;
      }

      id = R.id.temp_iv;
      ImageView tempIv = ViewBindings.findChildViewById(rootView, id);
      if (tempIv == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      return new FragmentHomeBinding((CoordinatorLayout) rootView, addDeviceLl, bannerMainDefault,
          bottomSheet, coordinator, dayTypeTv, deviceRv, homeAddSl, nameTv, nodataRl, refreshSl,
          reportdataLl, searchRl, tempIv, topRl);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, so the error names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
