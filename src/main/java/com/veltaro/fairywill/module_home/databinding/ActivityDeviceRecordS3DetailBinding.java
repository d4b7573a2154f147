/*
 * Binds the views of the activity_device_record_s3_detail layout to typed final fields, with a
 * LinearLayout as the required root. Both inflate overloads inflate that layout and pass the root
 * to bind. bind looks up ten ids in a fixed order and builds the object only when all are present.
 * A missing id ends the lookups, and its resource name goes into a NullPointerException.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.necer.calendar.EmuiCalendar;
import com.veltaro.fairywill.module_home.R;

public final class ActivityDeviceRecordS3DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomStateLl;

  /**
   * Only the view is bound and nothing here sets an adapter or layout manager, so the caller must
   * supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView dayOtherTv;

  @NonNull
  public final TextView dayOtipTv;

  @NonNull
  public final TextView dayTv;

  /**
   * Typed as EmuiCalendar, so the layout must declare that class or a subclass under emuiCalendar,
   * the only camel-case id in this layout.
   */
  @NonNull
  public final EmuiCalendar emuiCalendar;

  @NonNull
  public final ImageView modeBackIv;

  @NonNull
  public final ImageView modeTipIv;

  @NonNull
  public final LinearLayout nodataLl;

  /**
   * Kept as plain View, so any view class under top_view satisfies the lookup.
   */
  @NonNull
  public final View topView;

  public ActivityDeviceRecordS3DetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStateLl, @NonNull RecyclerView dataRv,
      @NonNull TextView dayOtherTv, @NonNull TextView dayOtipTv, @NonNull TextView dayTv,
      @NonNull EmuiCalendar emuiCalendar, @NonNull ImageView modeBackIv,
      @NonNull ImageView modeTipIv, @NonNull LinearLayout nodataLl, @NonNull View topView) {
    this.rootView = rootView;
    this.bottomStateLl = bottomStateLl;
    this.dataRv = dataRv;
    this.dayOtherTv = dayOtherTv;
    this.dayOtipTv = dayOtipTv;
    this.dayTv = dayTv;
    this.emuiCalendar = emuiCalendar;
    this.modeBackIv = modeBackIv;
    this.modeTipIv = modeTipIv;
    this.nodataLl = nodataLl;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRecordS3DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRecordS3DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root's layout attributes become params. A null
    // parent, as in the one-argument overload, leaves them unset.
    View root = inflater.inflate(R.layout.activity_device_record_s3_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRecordS3DetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_state_ll;
      LinearLayout bottomStateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomStateLl == null) {
        break missingId;
      }

      id = R.id.data_rv;
      RecyclerView dataRv = ViewBindings.findChildViewById(rootView, id);
      if (dataRv == null) {
        break missingId;
      }

      id = R.id.day_other_tv;
      TextView dayOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (dayOtherTv == null) {
        break missingId;
      }

      id = R.id.day_otip_tv;
      TextView dayOtipTv = ViewBindings.findChildViewById(rootView, id);
      if (dayOtipTv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.emuiCalendar;
      EmuiCalendar emuiCalendar = ViewBindings.findChildViewById(rootView, id);
      if (emuiCalendar == null) {
        break missingId;
      }

      // mode_back_iv is also an id in the brush layout, but the search stays inside rootView, so
      // each binding gets the view from its own tree.
      id = R.id.mode_back_iv;
      ImageView modeBackIv = ViewBindings.findChildViewById(rootView, id);
      if (modeBackIv == null) {
        break missingId;
      }

      id = R.id.mode_tip_iv;
      ImageView modeTipIv = ViewBindings.findChildViewById(rootView, id);
      if (modeTipIv == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Ten children plus the cast root fill the eleven constructor parameters in declaration
      // order. The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityDeviceRecordS3DetailBinding((LinearLayout) rootView, bottomStateLl, dataRv,
          dayOtherTv, dayOtipTv, dayTv, emuiCalendar, modeBackIv, modeTipIv, nodataLl, topView);
    }
    // Reached only by a break, with id still set to the lookup that failed, so the name reported
    // is always the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
