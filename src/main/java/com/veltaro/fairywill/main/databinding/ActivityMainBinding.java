/*
 * Binds the activity_main layout to final typed fields: a RelativeLayout root with a ViewPager and
 * a bar of tab views. inflate parses the layout and passes its root to bind. bind casts the root,
 * then finds sixteen child views by id one after another. If any is absent, bind throws a
 * NullPointerException naming the first missing id; otherwise it builds the binding, whose getRoot
 * returns the RelativeLayout root.
 */
package com.veltaro.fairywill.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.hjq.shape.view.ShapeTextView;
import com.veltaro.fairywill.main.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout barRl;

  @NonNull
  public final ImageView homeIv;

  @NonNull
  public final LinearLayout homeLl;

  @NonNull
  public final ImageView integralIv;

  @NonNull
  public final LinearLayout integralLl;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final RelativeLayout messageLl;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final LinearLayout mineLl;

  @NonNull
  public final ImageView msgIv;

  @NonNull
  public final ShapeTextView tab1Tv;

  @NonNull
  public final ShapeTextView tab2Tv;

  @NonNull
  public final ShapeTextView tab3Tv;

  @NonNull
  public final ShapeTextView tab4Tv;

  @NonNull
  public final View view2L;

  @NonNull
  public final ViewPager vp;

  /**
   * Holds the same RelativeLayout object as rootView, cast once more in bind; it is a second name
   * for the root, not a child view.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  /**
   * rootAlias comes second in the parameter list but is assigned last. It shares a type with
   * rootView, so the compiler cannot catch the two being passed in swapped order.
   */
  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootAlias,
      @NonNull RelativeLayout barRl,
      @NonNull ImageView homeIv, @NonNull LinearLayout homeLl, @NonNull ImageView integralIv,
      @NonNull LinearLayout integralLl, @NonNull ImageView messageIv,
      @NonNull RelativeLayout messageLl, @NonNull ImageView mineIv, @NonNull LinearLayout mineLl,
      @NonNull ImageView msgIv, @NonNull ShapeTextView tab1Tv, @NonNull ShapeTextView tab2Tv,
      @NonNull ShapeTextView tab3Tv, @NonNull ShapeTextView tab4Tv, @NonNull View view2L,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.barRl = barRl;
    this.homeIv = homeIv;
    this.homeLl = homeLl;
    this.integralIv = integralIv;
    this.integralLl = integralLl;
    this.messageIv = messageIv;
    this.messageLl = messageLl;
    this.mineIv = mineIv;
    this.mineLl = mineLl;
    this.msgIv = msgIv;
    this.tab1Tv = tab1Tv;
    this.tab2Tv = tab2Tv;
    this.tab3Tv = tab3Tv;
    this.tab4Tv = tab4Tv;
    this.view2L = view2L;
    this.vp = vp;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params. Attaching happens next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before a missing child could be reported.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      // Each id is written to id before its lookup, so a break leaves id naming the first missing
      // view; the lookup order below fixes which id is reported when several are absent.
      id = R.id.bar_rl;
      RelativeLayout barRl = ViewBindings.findChildViewById(rootView, id);
      if (barRl == null) {
        break missingId;
      }

      id = R.id.home_iv;
      ImageView homeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.home_ll;
      LinearLayout homeLl = ViewBindings.findChildViewById(rootView, id);
      if (homeLl == null) {
        break missingId;
      }

      id = R.id.integral_iv;
      ImageView integralIv = ViewBindings.findChildViewById(rootView, id);
      if (integralIv == null) {
        break missingId;
      }

      id = R.id.integral_ll;
      LinearLayout integralLl = ViewBindings.findChildViewById(rootView, id);
      if (integralLl == null) {
        break missingId;
      }

      id = R.id.message_iv;
      ImageView messageIv = ViewBindings.findChildViewById(rootView, id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.message_ll;
      RelativeLayout messageLl = ViewBindings.findChildViewById(rootView, id);
      if (messageLl == null) {
        break missingId;
      }

      id = R.id.mine_iv;
      ImageView mineIv = ViewBindings.findChildViewById(rootView, id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.mine_ll;
      LinearLayout mineLl = ViewBindings.findChildViewById(rootView, id);
      if (mineLl == null) {
        break missingId;
      }

      id = R.id.msg_iv;
      ImageView msgIv = ViewBindings.findChildViewById(rootView, id);
      if (msgIv == null) {
        break missingId;
      }

      id = R.id.tab1_tv;
      ShapeTextView tab1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab1Tv == null) {
        break missingId;
      }

      id = R.id.tab2_tv;
      ShapeTextView tab2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab2Tv == null) {
        break missingId;
      }

      id = R.id.tab3_tv;
      ShapeTextView tab3Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab3Tv == null) {
        break missingId;
      }

      id = R.id.tab4_tv;
      ShapeTextView tab4Tv = ViewBindings.findChildViewById(rootView, id);
      if (tab4Tv == null) {
        break missingId;
      }

      id = R.id.view2_l;
      View view2L = ViewBindings.findChildViewById(rootView, id);
      if (view2L == null) {
        break missingId;
      }

      id = R.id.vp;
      // The generic lookup is typed by this assignment, so a view with this id that is not a
      // ViewPager fails with ClassCastException here.
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Both the first and second arguments are the root, so getRoot and rootAlias return the same
      // view.
      return new ActivityMainBinding((RelativeLayout) rootView, rootAlias, barRl, homeIv, homeLl,
          integralIv, integralLl, messageIv, messageLl, mineIv, mineLl, msgIv, tab1Tv, tab2Tv,
          tab3Tv, tab4Tv, view2L, vp);
    }
    // Only reached after a break. The numeric id is resolved to its resource name so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
