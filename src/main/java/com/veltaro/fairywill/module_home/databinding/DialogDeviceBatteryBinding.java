/*
 * Binds the dialog_device_battery layout, whose root is a ShadowLayout rather than a plain layout
 * group. bind looks up battery_tv, data_tv, data_unit_tv, save_sl and wv in that order. It builds
 * the binding only when all five exist; otherwise it throws with the name of the first id not
 * found.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.bar.WaveProgressView;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogDeviceBatteryBinding implements ViewBinding {
  /**
   * The root ShadowLayout; saveSl has the same type but is a separate child found by id.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final TextView dataUnitTv;

  @NonNull
  public final ShadowLayout saveSl;

  /**
   * Bound from the id wv, not from an id matching the field name, so renaming that id in the
   * layout means changing the lookup below.
   */
  @NonNull
  public final WaveProgressView waveProgress;

  public DialogDeviceBatteryBinding(@NonNull ShadowLayout rootView, @NonNull TextView batteryTv,
      @NonNull TextView dataTv, @NonNull TextView dataUnitTv, @NonNull ShadowLayout saveSl,
      @NonNull WaveProgressView waveProgress) {
    this.rootView = rootView;
    this.batteryTv = batteryTv;
    this.dataTv = dataTv;
    this.dataUnitTv = dataUnitTv;
    this.saveSl = saveSl;
    this.waveProgress = waveProgress;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is not asked to attach, so the binding is built from the layout root even when
   * attaching; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogDeviceBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceBatteryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.data_tv;
      TextView dataTv = ViewBindings.findChildViewById(rootView, id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.data_unit_tv;
      TextView dataUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (dataUnitTv == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      id = R.id.wv;
      WaveProgressView waveProgress = ViewBindings.findChildViewById(rootView, id);
      if (waveProgress == null) {
        break missingId;
      }

      // Casting rootView to ShadowLayout requires the view passed to bind to be of that class;
      // otherwise a ClassCastException is thrown.
      return new DialogDeviceBatteryBinding((ShadowLayout) rootView, batteryTv, dataTv, dataUnitTv,
          saveSl, waveProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
