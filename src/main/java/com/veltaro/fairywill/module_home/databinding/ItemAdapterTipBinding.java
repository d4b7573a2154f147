/*
 * Binds the item_adapter_tip layout, the largest here: a LinearLayout root with 23 required
 * children, including four numbered ImageView and RelativeLayout pairs, several TextViews and
 * LinearLayouts, and a Lottie animation view. Either inflate overload creates the tree and hands
 * it to bind, which resolves every child by id and returns a binding only when all 23 are found. A
 * failed lookup ends the search at once and throws NullPointerException naming that id, so later
 * children are not checked. The binding keeps only references to views and holds no other state.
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
import com.veltaro.fairywill.module_home.R;

public final class ItemAdapterTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * data1Ll and data2Ll are child LinearLayouts resolved by their own ids, never the root itself.
   */
  @NonNull
  public final LinearLayout data1Ll;

  @NonNull
  public final LinearLayout data2Ll;

  @NonNull
  public final TextView doTxt1Tv;

  @NonNull
  public final TextView doTxt2Tv;

  @NonNull
  public final TextView doTxt3Tv;

  @NonNull
  public final TextView doTxt4Tv;

  @NonNull
  public final LinearLayout llVoltage;

  @NonNull
  public final TextView mTv;

  /**
   * Held as a LottieAnimationView, so the view under move_lav must be that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView moveLav;

  @NonNull
  public final RelativeLayout pRl;

  @NonNull
  public final TextView sTv;

  @NonNull
  public final TextView ssTv;

  @NonNull
  public final ImageView tab1Iv;

  /**
   * The tab views come as four ImageView and RelativeLayout pairs numbered 1 to 4, each member
   * with its own id, lookup and field.
   */
  @NonNull
  public final RelativeLayout tab1Rl;

  @NonNull
  public final ImageView tab2Iv;

  @NonNull
  public final RelativeLayout tab2Rl;

  @NonNull
  public final ImageView tab3Iv;

  @NonNull
  public final RelativeLayout tab3Rl;

  @NonNull
  public final ImageView tab4Iv;

  @NonNull
  public final RelativeLayout tab4Rl;

  /**
   * timeLl holds a RelativeLayout; the time_ll lookup assigns it to that type.
   */
  @NonNull
  public final RelativeLayout timeLl;

  @NonNull
  public final TextView value1Tv;

  @NonNull
  public final TextView value2Tv;

  /**
   * Takes 24 views positionally, nine of them TextViews and six RelativeLayouts, so swapping two
   * same-typed arguments compiles but wires fields to the wrong views; bind passes them in field
   * order.
   */
  public ItemAdapterTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout data1Ll,
      @NonNull LinearLayout data2Ll, @NonNull TextView doTxt1Tv, @NonNull TextView doTxt2Tv,
      @NonNull TextView doTxt3Tv, @NonNull TextView doTxt4Tv, @NonNull LinearLayout llVoltage,
      @NonNull TextView mTv, @NonNull LottieAnimationView moveLav, @NonNull RelativeLayout pRl,
      @NonNull TextView sTv, @NonNull TextView ssTv, @NonNull ImageView tab1Iv,
      @NonNull RelativeLayout tab1Rl, @NonNull ImageView tab2Iv, @NonNull RelativeLayout tab2Rl,
      @NonNull ImageView tab3Iv, @NonNull RelativeLayout tab3Rl, @NonNull ImageView tab4Iv,
      @NonNull RelativeLayout tab4Rl, @NonNull RelativeLayout timeLl, @NonNull TextView value1Tv,
      @NonNull TextView value2Tv) {
    this.rootView = rootView;
    this.data1Ll = data1Ll;
    this.data2Ll = data2Ll;
    this.doTxt1Tv = doTxt1Tv;
    this.doTxt2Tv = doTxt2Tv;
    this.doTxt3Tv = doTxt3Tv;
    this.doTxt4Tv = doTxt4Tv;
    this.llVoltage = llVoltage;
    this.mTv = mTv;
    this.moveLav = moveLav;
    this.pRl = pRl;
    this.sTv = sTv;
    this.ssTv = ssTv;
    this.tab1Iv = tab1Iv;
    this.tab1Rl = tab1Rl;
    this.tab2Iv = tab2Iv;
    this.tab2Rl = tab2Rl;
    this.tab3Iv = tab3Iv;
    this.tab3Rl = tab3Rl;
    this.tab4Iv = tab4Iv;
    this.tab4Rl = tab4Rl;
    this.timeLl = timeLl;
    this.value1Tv = value1Tv;
    this.value2Tv = value2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here returns the row root itself, which bind requires; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.item_adapter_tip, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The 23 lookups run in alphabetical id order, data_1_ll first and value_2_tv last. If only
    // s_tv and tab_3_rl were absent, ten lookups would succeed, the eleventh would leave the block
    // with id set to s_tv, and tab_3_rl would never be checked.
    missingId: {
      id = R.id.data_1_ll;
      LinearLayout data1Ll = ViewBindings.findChildViewById(rootView, id);
      if (data1Ll == null) {
        break missingId;
      }

      id = R.id.data_2_ll;
      LinearLayout data2Ll = ViewBindings.findChildViewById(rootView, id);
      if (data2Ll == null) {
        break missingId;
      }

      id = R.id.do_txt_1_tv;
      TextView doTxt1Tv = ViewBindings.findChildViewById(rootView, id);
      if (doTxt1Tv == null) {
        break missingId;
      }

      id = R.id.do_txt_2_tv;
      TextView doTxt2Tv = ViewBindings.findChildViewById(rootView, id);
      if (doTxt2Tv == null) {
        break missingId;
      }

      id = R.id.do_txt_3_tv;
      TextView doTxt3Tv = ViewBindings.findChildViewById(rootView, id);
      if (doTxt3Tv == null) {
        break missingId;
      }

      id = R.id.do_txt_4_tv;
      TextView doTxt4Tv = ViewBindings.findChildViewById(rootView, id);
      if (doTxt4Tv == null) {
        break missingId;
      }

      id = R.id.ll_voltage;
      LinearLayout llVoltage = ViewBindings.findChildViewById(rootView, id);
      if (llVoltage == null) {
        break missingId;
      }

      id = R.id.m_tv;
      TextView mTv = ViewBindings.findChildViewById(rootView, id);
      if (mTv == null) {
        break missingId;
      }

      id = R.id.move_lav;
      // The generic lookup casts at assignment, so a view under move_lav that is not a
      // LottieAnimationView throws ClassCastException rather than the missing-view exception.
      LottieAnimationView moveLav = ViewBindings.findChildViewById(rootView, id);
      if (moveLav == null) {
        break missingId;
      }

      id = R.id.p_rl;
      // A missing p_rl is reported only if every earlier lookup, through move_lav, succeeded.
      RelativeLayout pRl = ViewBindings.findChildViewById(rootView, id);
      if (pRl == null) {
        break missingId;
      }

      id = R.id.s_tv;
      TextView sTv = ViewBindings.findChildViewById(rootView, id);
      if (sTv == null) {
        break missingId;
      }

      id = R.id.ss_tv;
      TextView ssTv = ViewBindings.findChildViewById(rootView, id);
      if (ssTv == null) {
        break missingId;
      }

      id = R.id.tab_1_iv;
      ImageView tab1Iv = ViewBindings.findChildViewById(rootView, id);
      if (tab1Iv == null) {
        break missingId;
      }

      id = R.id.tab_1_rl;
      RelativeLayout tab1Rl = ViewBindings.findChildViewById(rootView, id);
      if (tab1Rl == null) {
        break missingId;
      }

      id = R.id.tab_2_iv;
      ImageView tab2Iv = ViewBindings.findChildViewById(rootView, id);
      if (tab2Iv == null) {
        break missingId;
      }

      id = R.id.tab_2_rl;
      RelativeLayout tab2Rl = ViewBindings.findChildViewById(rootView, id);
      if (tab2Rl == null) {
        break missingId;
      }

      id = R.id.tab_3_iv;
      ImageView tab3Iv = ViewBindings.findChildViewById(rootView, id);
      if (tab3Iv == null) {
        break missingId;
      }

      id = R.id.tab_3_rl;
      RelativeLayout tab3Rl = ViewBindings.findChildViewById(rootView, id);
      if (tab3Rl == null) {
        break missingId;
      }

      id = R.id.tab_4_iv;
      ImageView tab4Iv = ViewBindings.findChildViewById(rootView, id);
      if (tab4Iv == null) {
        break missingId;
      }

      id = R.id.tab_4_rl;
      RelativeLayout tab4Rl = ViewBindings.findChildViewById(rootView, id);
      if (tab4Rl == null) {
        break missingId;
      }

      id = R.id.time_ll;
      RelativeLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.value_1_tv;
      TextView value1Tv = ViewBindings.findChildViewById(rootView, id);
      if (value1Tv == null) {
        break missingId;
      }

      // value_2_tv is the last check; reaching it means the other 22 children were all found.
      id = R.id.value_2_tv;
      TextView value2Tv = ViewBindings.findChildViewById(rootView, id);
      if (value2Tv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast throws
      // ClassCastException if the item_adapter_tip root is not a LinearLayout.
      return new ItemAdapterTipBinding((LinearLayout) rootView, data1Ll, data2Ll, doTxt1Tv,
          doTxt2Tv, doTxt3Tv, doTxt4Tv, llVoltage, mTv, moveLav, pRl, sTv, ssTv, tab1Iv, tab1Rl,
          tab2Iv, tab2Rl, tab3Iv, tab3Rl, tab4Iv, tab4Rl, timeLl, value1Tv, value2Tv);
    }
    // getResourceName turns the saved id into its package:type/entry name, so the message ends in
    // id/ plus the missing child's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
