/*
 * Binds the fragment_left_splash layout, a ConstraintLayout root with fifteen child views looked
 * up by id, to typed final fields. Both inflate overloads inflate detached, optionally add the
 * root to parent, and pass it to bind. bind resolves children in a fixed order inside a labeled
 * block. Any missing id ends in a NullPointerException naming it; otherwise all references reach
 * the constructor.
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

public final class FragmentLeftSplashBinding implements ViewBinding {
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
   * Populated from the view with id cool_clean_left.
   */
  @NonNull
  public final TextView coolCleanLeftTv;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it always references the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final RadiusEditText etPhone;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView someId;

  @NonNull
  public final View topView;

  @NonNull
  public final LinearLayout twoLl;

  @NonNull
  public final View viewL;

  /**
   * Parameter order follows the call in bind, with constraintRoot after oneLl rather than where
   * the field is declared. Several parameters share the TextView, ImageView, LinearLayout or View
   * types, so a misordered call would still compile.
   */
  public FragmentLeftSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agree2Tv, @NonNull ImageView agreeIv, @NonNull LinearLayout agreeLl,
      @NonNull TextView agreeTv, @NonNull View bgView, @NonNull TextView bottomTv,
      @NonNull TextView coolCleanLeftTv, @NonNull RadiusEditText etPhone,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout oneLl,
      @NonNull ConstraintLayout constraintRoot, @NonNull TextView someId, @NonNull View topView,
      @NonNull LinearLayout twoLl, @NonNull View viewL) {
    this.rootView = rootView;
    this.agree2Tv = agree2Tv;
    this.agreeIv = agreeIv;
    this.agreeLl = agreeLl;
    this.agreeTv = agreeTv;
    this.bgView = bgView;
    this.bottomTv = bottomTv;
    this.coolCleanLeftTv = coolCleanLeftTv;
    this.etPhone = etPhone;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.oneLl = oneLl;
    this.constraintRoot = constraintRoot;
    this.someId = someId;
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
  public static FragmentLeftSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so it returns this layout's root rather than
    // parent. parent must be non-null when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_left_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeftSplashBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup returning null breaks here with id unchanged, so the message names that
    // view. For example, a layout missing only view_l passes fourteen lookups and the cast, then
    // fails with view_l.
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

      id = R.id.cool_clean_left;
      TextView coolCleanLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (coolCleanLeftTv == null) {
        break missingId;
      }

      id = R.id.et_phone;
      RadiusEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      // If the root is not a ConstraintLayout, this cast throws ClassCastException partway through
      // the lookups, before some_id, top_view, two_ll and view_l are checked.
      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.some_id;
      TextView someId = ViewBindings.findChildViewById(rootView, id);
      if (someId == null) {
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

      // Repeats the cast made for constraintRoot, which has already succeeded by this point.
      return new FragmentLeftSplashBinding((ConstraintLayout) rootView, agree2Tv, agreeIv,
          agreeLl, agreeTv, bgView, bottomTv, coolCleanLeftTv, etPhone, imageView, linearLayout,
          oneLl, constraintRoot, someId, topView, twoLl, viewL);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
