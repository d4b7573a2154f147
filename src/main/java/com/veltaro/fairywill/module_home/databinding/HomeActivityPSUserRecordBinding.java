/*
 * Binds layout home_activity_p_s_user_record to typed final fields: its LinearLayout root plus 30
 * required descendants. inflate builds the tree and hands it to bind. bind looks up each ID in
 * alphabetical order from back_iv to top_view and throws at the first one that is absent, so a
 * binding object exists only when every field is set. Several fields use classes from outside the
 * platform, namely ShadowLayout, SmartRefreshLayout, LottieAnimationView and ClassicsBleHeader.
 * The views carrying those IDs must be of those classes for the casts in bind to hold.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telvedor.lib_base.util.view.refresh.ClassicsBleHeader;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltaro.fairywill.module_home.R;

/**
 * A view binding class for the layout home_activity_p_s_user_record.xml.
 */
public final class HomeActivityPSUserRecordBinding implements ViewBinding {
  /**
   * The outermost LinearLayout, returned by getRoot. Unlike every other field, it is not found by
   * ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView cusIv;

  @NonNull
  public final ShadowLayout cusSl;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final TextView daysTv;

  @NonNull
  public final ImageView deviceIcoIv;

  @NonNull
  public final TextView durationTv;

  /**
   * Typed as ClassicsBleHeader, so the view with ID header_hv must be that class or a subclass.
   * Otherwise bind fails with a cast error before reaching its null check.
   */
  @NonNull
  public final ClassicsBleHeader headerHv;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final TextView overpressTv;

  @NonNull
  public final TextView recordTv;

  /**
   * refreshSl and nsView are found by their own IDs. bind checks only that each exists, not how
   * the two are nested.
   */
  @NonNull
  public final SmartRefreshLayout refreshSl;

  @NonNull
  public final LinearLayout scoreDataRl;

  @NonNull
  public final ImageView scoreIv;

  @NonNull
  public final LottieAnimationView scoreLav;

  @NonNull
  public final TextView scoreNodataTv;

  @NonNull
  public final TextView scoreTimesTv;

  @NonNull
  public final ShadowLayout settingSl;

  /**
   * startSl is a LinearLayout, while cusSl and settingSl are ShadowLayouts. Each field type must
   * match the class of the view with that ID, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout startSl;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView statusTv;

  /**
   * tab01Ll, tab02Ll, tab1Ll and tab4Ll are four separate LinearLayouts with IDs tab_0_1_ll,
   * tab_0_2_ll, tab_1_ll and tab_4_ll. All four must be present.
   */
  @NonNull
  public final LinearLayout tab01Ll;

  @NonNull
  public final LinearLayout tab02Ll;

  @NonNull
  public final LinearLayout tab1Ll;

  @NonNull
  public final LinearLayout tab4Ll;

  /**
   * Declared as plain View, so a view of any class with ID top_view passes.
   */
  @NonNull
  public final View topView;

  /**
   * Takes 31 references in the order bind finds them, root first. Nothing here checks that the
   * arguments come from one view tree.
   */
  public HomeActivityPSUserRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView batteryTv, @NonNull RelativeLayout contentRl, @NonNull ImageView cusIv,
      @NonNull ShadowLayout cusSl, @NonNull TextView dataTv, @NonNull TextView daysTv,
      @NonNull ImageView deviceIcoIv, @NonNull TextView durationTv,
      @NonNull ClassicsBleHeader headerHv, @NonNull TextView modeTv, @NonNull TextView nameTv,
      @NonNull NestedScrollView nsView, @NonNull TextView overpressTv,
      @NonNull TextView recordTv, @NonNull SmartRefreshLayout refreshSl,
      @NonNull LinearLayout scoreDataRl, @NonNull ImageView scoreIv,
      @NonNull LottieAnimationView scoreLav, @NonNull TextView scoreNodataTv,
      @NonNull TextView scoreTimesTv, @NonNull ShadowLayout settingSl,
      @NonNull LinearLayout startSl, @NonNull TextView startTv, @NonNull TextView statusTv,
      @NonNull LinearLayout tab01Ll, @NonNull LinearLayout tab02Ll,
      @NonNull LinearLayout tab1Ll, @NonNull LinearLayout tab4Ll, @NonNull View topView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.batteryTv = batteryTv;
    this.contentRl = contentRl;
    this.cusIv = cusIv;
    this.cusSl = cusSl;
    this.dataTv = dataTv;
    this.daysTv = daysTv;
    this.deviceIcoIv = deviceIcoIv;
    this.durationTv = durationTv;
    this.headerHv = headerHv;
    this.modeTv = modeTv;
    this.nameTv = nameTv;
    this.nsView = nsView;
    this.overpressTv = overpressTv;
    this.recordTv = recordTv;
    this.refreshSl = refreshSl;
    this.scoreDataRl = scoreDataRl;
    this.scoreIv = scoreIv;
    this.scoreLav = scoreLav;
    this.scoreNodataTv = scoreNodataTv;
    this.scoreTimesTv = scoreTimesTv;
    this.settingSl = settingSl;
    this.startSl = startSl;
    this.startTv = startTv;
    this.statusTv = statusTv;
    this.tab01Ll = tab01Ll;
    this.tab02Ll = tab02Ll;
    this.tab1Ll = tab1Ll;
    this.tab4Ll = tab4Ll;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityPSUserRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root without parent layout params and detached, for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityPSUserRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so that parent only supplies layout params
    // here. Attaching is done separately below.
    View root = inflater.inflate(R.layout.home_activity_p_s_user_record, parent, false);
    // Passing true with a null parent would fail at addView, so callers who pass true must also
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityPSUserRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in alphabetical ID order and stop at the first miss. If cus_iv and tab_1_ll are
    // both missing, the break happens at cus_iv. Only cus_iv is named, and tab_1_ll is reported
    // once cus_iv exists.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.cus_iv;
      ImageView cusIv = ViewBindings.findChildViewById(rootView, id);
      if (cusIv == null) {
        break missingId;
      }

      id = R.id.cus_sl;
      ShadowLayout cusSl = ViewBindings.findChildViewById(rootView, id);
      if (cusSl == null) {
        break missingId;
      }

      id = R.id.data_tv;
      TextView dataTv = ViewBindings.findChildViewById(rootView, id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.days_tv;
      TextView daysTv = ViewBindings.findChildViewById(rootView, id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.device_ico_iv;
      ImageView deviceIcoIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcoIv == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.header_hv;
      ClassicsBleHeader headerHv = ViewBindings.findChildViewById(rootView, id);
      if (headerHv == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeTv = ViewBindings.findChildViewById(rootView, id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.overpress_tv;
      TextView overpressTv = ViewBindings.findChildViewById(rootView, id);
      if (overpressTv == null) {
        break missingId;
      }

      id = R.id.record_tv;
      TextView recordTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTv == null) {
        break missingId;
      }

      // findChildViewById searches below rootView at any depth. Views nested inside the refresh
      // layout or the scroll view are still found from the root.
      id = R.id.refresh_sl;
      SmartRefreshLayout refreshSl = ViewBindings.findChildViewById(rootView, id);
      if (refreshSl == null) {
        break missingId;
      }

      id = R.id.score_data_rl;
      LinearLayout scoreDataRl = ViewBindings.findChildViewById(rootView, id);
      if (scoreDataRl == null) {
        break missingId;
      }

      id = R.id.score_iv;
      ImageView scoreIv = ViewBindings.findChildViewById(rootView, id);
      if (scoreIv == null) {
        break missingId;
      }

      id = R.id.score_lav;
      LottieAnimationView scoreLav = ViewBindings.findChildViewById(rootView, id);
      if (scoreLav == null) {
        break missingId;
      }

      id = R.id.score_nodata_tv;
      TextView scoreNodataTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreNodataTv == null) {
        break missingId;
      }

      id = R.id.score_times_tv;
      TextView scoreTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTimesTv == null) {
        break missingId;
      }

      id = R.id.setting_sl;
      ShadowLayout settingSl = ViewBindings.findChildViewById(rootView, id);
      if (settingSl == null) {
        break missingId;
      }

      id = R.id.start_sl;
      LinearLayout startSl = ViewBindings.findChildViewById(rootView, id);
      if (startSl == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tab_0_1_ll;
      LinearLayout tab01Ll = ViewBindings.findChildViewById(rootView, id);
      if (tab01Ll == null) {
        break missingId;
      }

      id = R.id.tab_0_2_ll;
      LinearLayout tab02Ll = ViewBindings.findChildViewById(rootView, id);
      if (tab02Ll == null) {
        break missingId;
      }

      id = R.id.tab_1_ll;
      LinearLayout tab1Ll = ViewBindings.findChildViewById(rootView, id);
      if (tab1Ll == null) {
        break missingId;
      }

      id = R.id.tab_4_ll;
      LinearLayout tab4Ll = ViewBindings.findChildViewById(rootView, id);
      if (tab4Ll == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // All 30 lookups have succeeded at this point. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new HomeActivityPSUserRecordBinding((LinearLayout) rootView, backIv, batteryTv,
          contentRl, cusIv, cusSl, dataTv, daysTv, deviceIcoIv, durationTv, headerHv, modeTv,
          nameTv, nsView, overpressTv, recordTv, refreshSl, scoreDataRl, scoreIv, scoreLav,
          scoreNodataTv, scoreTimesTv, settingSl, startSl, startTv, statusTv, tab01Ll, tab02Ll,
          tab1Ll, tab4Ll, topView);
    }
    // id still holds the last ID tried, which is the missing one. The exception is a
    // NullPointerException carrying that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
