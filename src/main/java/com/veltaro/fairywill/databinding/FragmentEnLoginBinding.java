/*
 * Binds the fragment_en_login layout, a ConstraintLayout root with eighteen child views looked up
 * by id, to typed final fields. Both inflate overloads inflate the layout detached, optionally add
 * it to the given parent, and pass its root to bind. bind looks up children one by one under a
 * labeled block. The first null lookup jumps to the throw with its id; otherwise every reference
 * goes to the constructor.
 */
package com.veltaro.fairywill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.veltaro.fairywill.R;

public final class FragmentEnLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agree2Tv;

  @NonNull
  public final ImageView agreeIv;

  @NonNull
  public final LinearLayout agreeLl;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView bottomTv;

  /**
   * Filled from the view with id cool_clean_, an id that does not match the field name.
   */
  @NonNull
  public final TextView coolCleanTv;

  /**
   * Holds the root view cast to ConstraintLayout rather than a child, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final RadiusEditText etPhone;

  @NonNull
  public final RadiusEditText etPwd;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView someId;

  @NonNull
  public final TextView tab1Tv;

  @NonNull
  public final TextView tab2Tv;

  @NonNull
  public final View topView;

  @NonNull
  public final LinearLayout twoLl;

  @NonNull
  public final View viewL;

  /**
   * Parameters follow the argument order used in bind, so constraintRoot comes after oneLl rather
   * than in field-declaration order. Many parameters share a type, so a swapped argument would
   * still compile; callers must match this order exactly.
   */
  public FragmentEnLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agree2Tv,
      @NonNull ImageView agreeIv, @NonNull LinearLayout agreeLl, @NonNull TextView agreeTv,
      @NonNull View bgView, @NonNull TextView bottomTv, @NonNull TextView coolCleanTv,
      @NonNull RadiusEditText etPhone, @NonNull RadiusEditText etPwd, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout oneLl,
      @NonNull ConstraintLayout constraintRoot, @NonNull TextView someId,
      @NonNull TextView tab1Tv, @NonNull TextView tab2Tv, @NonNull View topView,
      @NonNull LinearLayout twoLl, @NonNull View viewL) {
    this.rootView = rootView;
    this.agree2Tv = agree2Tv;
    this.agreeIv = agreeIv;
    this.agreeLl = agreeLl;
    this.agreeTv = agreeTv;
    this.bgView = bgView;
    this.bottomTv = bottomTv;
    this.coolCleanTv = coolCleanTv;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.oneLl = oneLl;
    this.constraintRoot = constraintRoot;
    this.someId = someId;
    this.tab1Tv = tab1Tv;
    this.tab2Tv = tab2Tv;
    this.topView = topView;
    this.twoLl = twoLl;
    this.viewL = viewL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so the call returns this layout's root, which bind requires; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_en_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only for a ConstraintLayout root that contains all eighteen
   * ids.
   */
  @NonNull
  public static FragmentEnLoginBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves this block with id still set to that lookup's id. For
    // example, with agree2_tv, agree_iv and agree_ll present but agree_tv absent, id equals
    // R.id.agree_tv at the break and the remaining fourteen lookups are skipped.
    missingId: {
      id = R.id.agree2_tv;
      TextView agree2Tv = ViewBindings.findChildViewById(rootView, id);
      if (agree2Tv == null) {
        break missingId;
      }

      id = R.id.agree_iv;
      ImageView agreeIv = ViewBindings.findChildViewById(rootView, id);
      if (agreeIv == null) {
        break missingId;
      }

      id = R.id.agree_ll;
      LinearLayout agreeLl = ViewBindings.findChildViewById(rootView, id);
      if (agreeLl == null) {
        break missingId;
      }

      id = R.id.agree_tv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.cool_clean_;
      TextView coolCleanTv = ViewBindings.findChildViewById(rootView, id);
      if (coolCleanTv == null) {
        break missingId;
      }

      id = R.id.et_phone;
      RadiusEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      RadiusEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      // This cast runs midway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before some_id and the later ids are checked, and the exception
      // reports no id.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.some_id;
      TextView someId = ViewBindings.findChildViewById(rootView, id);
      if (someId == null) {
        break missingId;
      }

      id = R.id.tab_1_tv;
      TextView tab1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab1Tv == null) {
        break missingId;
      }

      id = R.id.tab_2_tv;
      TextView tab2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab2Tv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.two_ll;
      LinearLayout twoLl = ViewBindings.findChildViewById(rootView, id);
      if (twoLl == null) {
        break missingId;
      }

      id = R.id.view_l;
      View viewL = ViewBindings.findChildViewById(rootView, id);
      if (viewL == null) {
        break missingId;
      }

      // This cast repeats the one made for constraintRoot and cannot fail once that one has
      // passed.
      return new FragmentEnLoginBinding((ConstraintLayout) rootView, agree2Tv, agreeIv, agreeLl,
          agreeTv, bgView, bottomTv, coolCleanTv, etPhone, etPwd, imageView, linearLayout, oneLl,
          constraintRoot, someId, tab1Tv, tab2Tv, topView, twoLl, viewL);
    }
    // getResourceName renders the failing id as its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
