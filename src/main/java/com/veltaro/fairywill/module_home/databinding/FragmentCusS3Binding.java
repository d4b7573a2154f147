/*
 * Binds the fragment_cus_s3 layout to typed fields, giving callers direct access to its
 * twenty-five required child views plus the root. The inflate overloads create the view tree and
 * hand it to bind; bind can also be called on a tree inflated elsewhere. bind finds each child by
 * id, stopping at the first one that is absent and throwing with that id's resource name, and
 * calls the constructor only when every lookup returned a view. The resulting object holds those
 * views in final fields and never searches the tree again, so it stays valid only for the tree it
 * was built from.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class FragmentCusS3Binding implements ViewBinding {
  /**
   * The root must be a RelativeLayout: bind casts the supplied view to that type before building
   * the instance, and getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * The brush time and clean mode rows come as M and N variants, four separate RelativeLayout ids
   * that must all be present for bind to succeed.
   */
  @NonNull
  public final RelativeLayout brushTimeMRl;

  @NonNull
  public final RelativeLayout brushTimeNRl;

  @NonNull
  public final RelativeLayout cleanModeMRl;

  @NonNull
  public final RelativeLayout cleanModeNRl;

  @NonNull
  public final RelativeLayout nightIconRl;

  @NonNull
  public final LinearLayout nightLl;

  @NonNull
  public final TextView titleM;

  @NonNull
  public final TextView titletipTv;

  /**
   * The six value slots are each a ShadowLayout paired with a TextView, numbered 1 to 6 in their
   * ids, such as value_1_sl with value_1_tv; bind requires all twelve.
   */
  @NonNull
  public final ShadowLayout value1Sl;

  @NonNull
  public final TextView value1Tv;

  @NonNull
  public final ShadowLayout value2Sl;

  @NonNull
  public final TextView value2Tv;

  @NonNull
  public final ShadowLayout value3Sl;

  @NonNull
  public final TextView value3Tv;

  @NonNull
  public final ShadowLayout value4Sl;

  @NonNull
  public final TextView value4Tv;

  @NonNull
  public final ShadowLayout value5Sl;

  @NonNull
  public final TextView value5Tv;

  @NonNull
  public final ShadowLayout value6Sl;

  @NonNull
  public final TextView value6Tv;

  /**
   * view1 to view4 are typed as plain View, so bind accepts any view class under ids view_1 to
   * view_4, while the other fields need their declared type or fail with ClassCastException at
   * assignment in bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Assigns every argument to its field with no checks of its own; callers other than bind must
   * supply non-null views themselves to keep the NonNull contract of the fields.
   */
  public FragmentCusS3Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull RelativeLayout brushTimeMRl, @NonNull RelativeLayout brushTimeNRl,
      @NonNull RelativeLayout cleanModeMRl, @NonNull RelativeLayout cleanModeNRl,
      @NonNull RelativeLayout nightIconRl, @NonNull LinearLayout nightLl, @NonNull TextView titleM,
      @NonNull TextView titletipTv, @NonNull ShadowLayout value1Sl, @NonNull TextView value1Tv,
      @NonNull ShadowLayout value2Sl, @NonNull TextView value2Tv, @NonNull ShadowLayout value3Sl,
      @NonNull TextView value3Tv, @NonNull ShadowLayout value4Sl, @NonNull TextView value4Tv,
      @NonNull ShadowLayout value5Sl, @NonNull TextView value5Tv, @NonNull ShadowLayout value6Sl,
      @NonNull TextView value6Tv, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.brushTimeMRl = brushTimeMRl;
    this.brushTimeNRl = brushTimeNRl;
    this.cleanModeMRl = cleanModeMRl;
    this.cleanModeNRl = cleanModeNRl;
    this.nightIconRl = nightIconRl;
    this.nightLl = nightLl;
    this.titleM = titleM;
    this.titletipTv = titletipTv;
    this.value1Sl = value1Sl;
    this.value1Tv = value1Tv;
    this.value2Sl = value2Sl;
    this.value2Tv = value2Tv;
    this.value3Sl = value3Sl;
    this.value3Tv = value3Tv;
    this.value4Sl = value4Sl;
    this.value4Tv = value4Tv;
    this.value5Sl = value5Sl;
    this.value5Tv = value5Tv;
    this.value6Sl = value6Sl;
    this.value6Tv = value6Tv;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCusS3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCusS3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent but
    // still return the layout's own root, which is what bind needs; attaching, if wanted, happens
    // in the next step.
    View root = inflater.inflate(R.layout.fragment_cus_s3, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCusS3Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The twenty-five lookups follow field order; a layout lacking both title_m and view_4 reports
    // only title_m, because the block is left before view_4 is searched.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, so each id must belong
      // to a view inside the layout rather than to the root.
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.brush_time_m_rl;
      RelativeLayout brushTimeMRl = ViewBindings.findChildViewById(rootView, id);
      if (brushTimeMRl == null) {
        break missingId;
      }

      id = R.id.brush_time_n_rl;
      RelativeLayout brushTimeNRl = ViewBindings.findChildViewById(rootView, id);
      if (brushTimeNRl == null) {
        break missingId;
      }

      id = R.id.clean_mode_m_rl;
      RelativeLayout cleanModeMRl = ViewBindings.findChildViewById(rootView, id);
      if (cleanModeMRl == null) {
        break missingId;
      }

      id = R.id.clean_mode_n_rl;
      RelativeLayout cleanModeNRl = ViewBindings.findChildViewById(rootView, id);
      if (cleanModeNRl == null) {
        break missingId;
      }

      id = R.id.night_icon_rl;
      RelativeLayout nightIconRl = ViewBindings.findChildViewById(rootView, id);
      if (nightIconRl == null) {
        break missingId;
      }

      id = R.id.night_ll;
      LinearLayout nightLl = ViewBindings.findChildViewById(rootView, id);
      if (nightLl == null) {
        break missingId;
      }

      id = R.id.title_m;
      TextView titleM = ViewBindings.findChildViewById(rootView, id);
      if (titleM == null) {
        break missingId;
      }

      id = R.id.titletip_tv;
      TextView titletipTv = ViewBindings.findChildViewById(rootView, id);
      if (titletipTv == null) {
        break missingId;
      }

      id = R.id.value_1_sl;
      ShadowLayout value1Sl = ViewBindings.findChildViewById(rootView, id);
      if (value1Sl == null) {
        break missingId;
      }

      id = R.id.value_1_tv;
      TextView value1Tv = ViewBindings.findChildViewById(rootView, id);
      if (value1Tv == null) {
        break missingId;
      }

      id = R.id.value_2_sl;
      ShadowLayout value2Sl = ViewBindings.findChildViewById(rootView, id);
      if (value2Sl == null) {
        break missingId;
      }

      id = R.id.value_2_tv;
      TextView value2Tv = ViewBindings.findChildViewById(rootView, id);
      if (value2Tv == null) {
        break missingId;
      }

      id = R.id.value_3_sl;
      ShadowLayout value3Sl = ViewBindings.findChildViewById(rootView, id);
      if (value3Sl == null) {
        break missingId;
      }

      id = R.id.value_3_tv;
      TextView value3Tv = ViewBindings.findChildViewById(rootView, id);
      if (value3Tv == null) {
        break missingId;
      }

      id = R.id.value_4_sl;
      ShadowLayout value4Sl = ViewBindings.findChildViewById(rootView, id);
      if (value4Sl == null) {
        break missingId;
      }

      id = R.id.value_4_tv;
      TextView value4Tv = ViewBindings.findChildViewById(rootView, id);
      if (value4Tv == null) {
        break missingId;
      }

      id = R.id.value_5_sl;
      ShadowLayout value5Sl = ViewBindings.findChildViewById(rootView, id);
      if (value5Sl == null) {
        break missingId;
      }

      id = R.id.value_5_tv;
      TextView value5Tv = ViewBindings.findChildViewById(rootView, id);
      if (value5Tv == null) {
        break missingId;
      }

      id = R.id.value_6_sl;
      ShadowLayout value6Sl = ViewBindings.findChildViewById(rootView, id);
      if (value6Sl == null) {
        break missingId;
      }

      id = R.id.value_6_tv;
      TextView value6Tv = ViewBindings.findChildViewById(rootView, id);
      if (value6Tv == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded, so every argument passed here is non-null.
      return new FragmentCusS3Binding((RelativeLayout) rootView, bottomLl, brushTimeMRl,
          brushTimeNRl, cleanModeMRl, cleanModeNRl, nightIconRl, nightLl, titleM, titletipTv,
          value1Sl, value1Tv, value2Sl, value2Tv, value3Sl, value3Tv, value4Sl, value4Tv,
          value5Sl, value5Tv, value6Sl, value6Tv, view1, view2, view3, view4);
    }
    // id still holds the id that failed, and getResourceName converts it to its package:type/entry
    // name so the message names the layout's view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
