/*
 * Holds typed references to the views of the activity_device_record_s3_main layout, so callers can
 * reach them without repeated id lookups. Either inflate overload creates the view tree and hands
 * it to bind. bind looks up thirty-two required child views by id in a fixed order, then passes
 * them to the constructor along with the root cast to LinearLayout. Each reference is final and
 * set once, so a binding reflects only the tree it was built from; a different tree needs a new
 * inflate or bind call. If any required id is absent, bind throws instead of returning a partial
 * binding.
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

import com.telvedor.lib_base.util.view.oval.CircleProgressBarV2;
import com.telvedor.lib_base.util.view.refresh.ClassicsBleHeader;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltaro.fairywill.module_home.R;

public final class ActivityDeviceRecordS3MainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to LinearLayout, so it can only
   * bind a root of that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final CircleProgressBarV2 circleBar;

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
  public final TextView duartionFinishTv;

  @NonNull
  public final ClassicsBleHeader headerHv;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final TextView recordTv;

  @NonNull
  public final SmartRefreshLayout refreshSl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final ShadowLayout settingSl;

  @NonNull
  public final LinearLayout startSl;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final LinearLayout tab01Ll;

  @NonNull
  public final LinearLayout tab02Ll;

  @NonNull
  public final LinearLayout tab1Ll;

  @NonNull
  public final LinearLayout tab2Ll;

  @NonNull
  public final LinearLayout tab3Ll;

  @NonNull
  public final LinearLayout tab4Ll;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView value1Tv;

  @NonNull
  public final TextView value2Tv;

  @NonNull
  public final TextView value3Tv;

  @NonNull
  public final TextView value4Tv;

  /**
   * Stores each argument as given and performs no lookups or checks of its own. bind is the path
   * that ensures every argument is a non-null view found under rootView.
   */
  public ActivityDeviceRecordS3MainBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView batteryTv, @NonNull CircleProgressBarV2 circleBar,
      @NonNull RelativeLayout contentRl, @NonNull ImageView cusIv, @NonNull ShadowLayout cusSl,
      @NonNull TextView dataTv, @NonNull TextView daysTv, @NonNull ImageView deviceIcoIv,
      @NonNull TextView duartionFinishTv, @NonNull ClassicsBleHeader headerHv,
      @NonNull TextView modeTv, @NonNull TextView nameTv, @NonNull NestedScrollView nsView,
      @NonNull TextView recordTv, @NonNull SmartRefreshLayout refreshSl, @NonNull TextView scoreTv,
      @NonNull ShadowLayout settingSl, @NonNull LinearLayout startSl, @NonNull TextView startTv,
      @NonNull TextView statusTv, @NonNull LinearLayout tab01Ll, @NonNull LinearLayout tab02Ll,
      @NonNull LinearLayout tab1Ll, @NonNull LinearLayout tab2Ll, @NonNull LinearLayout tab3Ll,
      @NonNull LinearLayout tab4Ll, @NonNull View topView, @NonNull TextView value1Tv,
      @NonNull TextView value2Tv, @NonNull TextView value3Tv, @NonNull TextView value4Tv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.batteryTv = batteryTv;
    this.circleBar = circleBar;
    this.contentRl = contentRl;
    this.cusIv = cusIv;
    this.cusSl = cusSl;
    this.dataTv = dataTv;
    this.daysTv = daysTv;
    this.deviceIcoIv = deviceIcoIv;
    this.duartionFinishTv = duartionFinishTv;
    this.headerHv = headerHv;
    this.modeTv = modeTv;
    this.nameTv = nameTv;
    this.nsView = nsView;
    this.recordTv = recordTv;
    this.refreshSl = refreshSl;
    this.scoreTv = scoreTv;
    this.settingSl = settingSl;
    this.startSl = startSl;
    this.startTv = startTv;
    this.statusTv = statusTv;
    this.tab01Ll = tab01Ll;
    this.tab02Ll = tab02Ll;
    this.tab1Ll = tab1Ll;
    this.tab2Ll = tab2Ll;
    this.tab3Ll = tab3Ll;
    this.tab4Ll = tab4Ll;
    this.topView = topView;
    this.value1Tv = value1Tv;
    this.value2Tv = value2Tv;
    this.value3Tv = value3Tv;
    this.value4Tv = value4Tv;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, which is the top of the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no container supplies layout params for the root
   * and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityDeviceRecordS3MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than
   * parent, and that root is what bind receives. When attachToParent is true, the root is added to
   * parent by hand. parent must then be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityDeviceRecordS3MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_record_s3_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view below rootView and builds the binding. Lookups go through
   * ViewBindings.findChildViewById, which searches rootView's descendants, so an id carried by
   * rootView itself does not satisfy a step.
   */
  @NonNull
  public static ActivityDeviceRecordS3MainBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is assigned before each search, so on a break it still names the view that was not found.
    // Example: if both battery_tv and mode_tv are absent, the search stops at battery_tv and
    // mode_tv is never looked up.
    missingId: {
      id = R.id.back_iv;
      // The generic lookup result is cast to the declared type on assignment. If a view with this
      // id has another class, the result is a ClassCastException here rather than a break.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.circle_bar;
      CircleProgressBarV2 circleBar = ViewBindings.findChildViewById(rootView, id);
      if (circleBar == null) {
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

      id = R.id.duartion_finish_tv;
      TextView duartionFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (duartionFinishTv == null) {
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

      id = R.id.record_tv;
      TextView recordTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTv == null) {
        break missingId;
      }

      id = R.id.refresh_sl;
      SmartRefreshLayout refreshSl = ViewBindings.findChildViewById(rootView, id);
      if (refreshSl == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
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

      id = R.id.tab_2_ll;
      LinearLayout tab2Ll = ViewBindings.findChildViewById(rootView, id);
      if (tab2Ll == null) {
        break missingId;
      }

      id = R.id.tab_3_ll;
      LinearLayout tab3Ll = ViewBindings.findChildViewById(rootView, id);
      if (tab3Ll == null) {
        break missingId;
      }

      id = R.id.tab_4_ll;
      LinearLayout tab4Ll = ViewBindings.findChildViewById(rootView, id);
      if (tab4Ll == null) {
        break missingId;
      }

      // topView is typed as plain View, so a view of any class under top_view satisfies this step.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.value_1_tv;
      TextView value1Tv = ViewBindings.findChildViewById(rootView, id);
      if (value1Tv == null) {
        break missingId;
      }

      id = R.id.value_2_tv;
      TextView value2Tv = ViewBindings.findChildViewById(rootView, id);
      if (value2Tv == null) {
        break missingId;
      }

      id = R.id.value_3_tv;
      TextView value3Tv = ViewBindings.findChildViewById(rootView, id);
      if (value3Tv == null) {
        break missingId;
      }

      id = R.id.value_4_tv;
      TextView value4Tv = ViewBindings.findChildViewById(rootView, id);
      if (value4Tv == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded; the cast of rootView is the only check
      // bind makes on the root itself.
      return new ActivityDeviceRecordS3MainBinding((LinearLayout) rootView, backIv, batteryTv,
          circleBar, contentRl, cusIv, cusSl, dataTv, daysTv, deviceIcoIv, duartionFinishTv,
          headerHv, modeTv, nameTv, nsView, recordTv, refreshSl, scoreTv, settingSl, startSl,
          startTv, statusTv, tab01Ll, tab02Ll, tab1Ll, tab2Ll, tab3Ll, tab4Ll, topView, value1Tv,
          value2Tv, value3Tv, value4Tv);
    }
    // Converts the numeric id of the first missing view into its resource name, of the form
    // package:id/entry, which reads better in a crash log than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding with an empty
    // field; the message ends with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
