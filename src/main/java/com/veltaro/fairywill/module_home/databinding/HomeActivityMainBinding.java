/*
 * Binds an inflated home_activity_main layout whose root is a RelativeLayout to its
 * NoScrollViewPager child with id vp. The root also serves as the body field, so vp is the only
 * lookup that can fail, and its absence is reported as a NullPointerException naming that id.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.NoScrollViewPager;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final NoScrollViewPager viewPager;

  public HomeActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.body = body;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is taken as body without any lookup, so a root that is not a
      // RelativeLayout fails here with ClassCastException before vp is searched.
      RelativeLayout body = (RelativeLayout) rootView;

      id = R.id.vp;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeActivityMainBinding((RelativeLayout) rootView, body, viewPager);
    }
    // Only reachable when vp is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
