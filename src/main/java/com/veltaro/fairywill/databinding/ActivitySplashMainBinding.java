/*
 * Binds the activity_splash_main layout. inflate produces the tree and passes it to bind, which
 * finds eight child views in order and builds the binding from them and the root. A missing child
 * makes bind throw a NullPointerException naming that id, so a binding returned by bind has no
 * null field. Here the root is a RelativeLayout, and the ConstraintLayout rl_splash is a separate
 * child found by lookup.
 */
package com.veltaro.fairywill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.NoScrollViewPager;
import com.veltaro.fairywill.R;

public final class ActivitySplashMainBinding implements ViewBinding {
  /**
   * The layout root, cast to RelativeLayout in bind. A different root type throws
   * ClassCastException there.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout nextLl;

  @NonNull
  public final TextView nextTv;

  /**
   * Typed as the pager class from lib_base. bind casts the found view to this type, so the
   * noscroll_vp view in the layout must be declared with that class.
   */
  @NonNull
  public final NoScrollViewPager noscrollVp;

  /**
   * Unlike the activity_splash binding, where rl_splash is the root, here it is a descendant found
   * by id. It is therefore a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout rlSplash;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView wechartIv;

  @NonNull
  public final LinearLayout wechartLl;

  /**
   * Copies the nine references without checks. Only bind guarantees they are present and come from
   * one tree.
   */
  public ActivitySplashMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull LinearLayout nextLl, @NonNull TextView nextTv,
      @NonNull NoScrollViewPager noscrollVp, @NonNull ConstraintLayout rlSplash,
      @NonNull View view, @NonNull ImageView wechartIv, @NonNull LinearLayout wechartLl) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.nextLl = nextLl;
    this.nextTv = nextTv;
    this.noscrollVp = noscrollVp;
    this.rlSplash = rlSplash;
    this.view = view;
    this.wechartIv = wechartIv;
    this.wechartLl = wechartLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind
    // needs. The parent, if given, is used only for layout parameters until the explicit add
    // below.
    View root = inflater.inflate(R.layout.activity_splash_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still set to it. For example, a missing
    // wechart_iv leaves the six views before it found, and wechart_iv is the id reported.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.next_ll;
      LinearLayout nextLl = ViewBindings.findChildViewById(rootView, id);
      if (nextLl == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.noscroll_vp;
      NoScrollViewPager noscrollVp = ViewBindings.findChildViewById(rootView, id);
      if (noscrollVp == null) {
        break missingId;
      }

      // The lookup searches below the root, so rl_splash must be a descendant here. Naming the
      // root itself rl_splash would make this lookup return null and bind would fail.
      id = R.id.rl_splash;
      ConstraintLayout rlSplash = ViewBindings.findChildViewById(rootView, id);
      if (rlSplash == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wechart_iv;
      ImageView wechartIv = ViewBindings.findChildViewById(rootView, id);
      if (wechartIv == null) {
        break missingId;
      }

      id = R.id.wechart_ll;
      LinearLayout wechartLl = ViewBindings.findChildViewById(rootView, id);
      if (wechartLl == null) {
        break missingId;
      }

      return new ActivitySplashMainBinding((RelativeLayout) rootView, imageView2, nextLl, nextTv,
          noscrollVp, rlSplash, view, wechartIv, wechartLl);
    }
    // getResourceName turns the integer id into a "package:id/entry" string, so the error
    // identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
