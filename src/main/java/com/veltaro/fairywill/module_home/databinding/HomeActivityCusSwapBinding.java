/*
 * Binds an inflated home_activity_cus_swap layout with a LinearLayout root to three children: a
 * title text, a ViewPager and an included title bar, which is exposed as its own
 * LibTitlebarOneBinding rather than as a plain view. inflate passes the new root to bind, which
 * finds each id in order and throws a NullPointerException naming the first one absent.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivityCusSwapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding over the view with id ide_bar; that bar's own views are reached through it, not
   * through this class.
   */
  @NonNull
  public final LibTitlebarOneBinding titlebar;

  @NonNull
  public final TextView swapTitleTv;

  @NonNull
  public final ViewPager viewPager;

  public HomeActivityCusSwapBinding(@NonNull LinearLayout rootView,
      @NonNull LibTitlebarOneBinding titlebar, @NonNull TextView swapTitleTv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titlebar = titlebar;
    this.swapTitleTv = swapTitleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityCusSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityCusSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_activity_cus_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityCusSwapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ide_bar;
      View ideBar = ViewBindings.findChildViewById(rootView, id);
      if (ideBar == null) {
        break missingId;
      }
      // The include's root is handed to the title bar's own bind, so its children are checked
      // there, and this runs before swap_title_tv is looked up.
      LibTitlebarOneBinding titlebar = LibTitlebarOneBinding.bind(ideBar);

      id = R.id.swap_title_tv;
      TextView swapTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (swapTitleTv == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeActivityCusSwapBinding((LinearLayout) rootView, titlebar, swapTitleTv,
          viewPager);
    }
    // Resolves the id of the first absent view, checked in the order ide_bar, swap_title_tv, vp,
    // to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
