/*
 * Holds references to the views of the fragment_integral layout under a root LinearLayout: a
 * RelativeLayout header, a SmoothTabLayout, two TextViews, a ShapeTextView and a ViewPager. The
 * inflate overloads produce the view and defer to bind. bind resolves the six children by ID one
 * after another and builds the binding only when all are present. A missing child ends the lookup
 * at once and raises a NullPointerException carrying that child's resource name.
 */
package com.veltaro.fairywill.module_integral.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.telvedor.lib_base.util.view.SmoothTabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.veltaro.fairywill.module_integral.R;

public final class FragmentIntegralBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout rlIntegral;

  /**
   * Found under ID smoothtab.
   */
  @NonNull
  public final SmoothTabLayout smoothTab;

  @NonNull
  public final TextView totalIntegral;

  /**
   * Found under ID tv_integral_rules and typed as ShapeTextView, so the view with that ID must be
   * of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView integralRulesTv;

  /**
   * Found under ID tv_myintegral.
   */
  @NonNull
  public final TextView myIntegralTv;

  @NonNull
  public final ViewPager viewPager;

  public FragmentIntegralBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlIntegral, @NonNull SmoothTabLayout smoothTab,
      @NonNull TextView totalIntegral, @NonNull ShapeTextView integralRulesTv,
      @NonNull TextView myIntegralTv, @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.rlIntegral = rlIntegral;
    this.smoothTab = smoothTab;
    this.totalIntegral = totalIntegral;
    this.integralRulesTv = integralRulesTv;
    this.myIntegralTv = myIntegralTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated view itself; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup so that, on break, it names the absent view. For
    // example, if viewpager is missing, the first five lookups succeed and the message names
    // viewpager.
    missingId: {
      id = R.id.rl_integral;
      RelativeLayout rlIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rlIntegral == null) {
        break missingId;
      }

      id = R.id.smoothtab;
      SmoothTabLayout smoothTab = ViewBindings.findChildViewById(rootView, id);
      if (smoothTab == null) {
        break missingId;
      }

      id = R.id.total_integral;
      TextView totalIntegral = ViewBindings.findChildViewById(rootView, id);
      if (totalIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral_rules;
      ShapeTextView integralRulesTv = ViewBindings.findChildViewById(rootView, id);
      if (integralRulesTv == null) {
        break missingId;
      }

      id = R.id.tv_myintegral;
      TextView myIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (myIntegralTv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six children are non-null; the root is cast to LinearLayout here.
      return new FragmentIntegralBinding((LinearLayout) rootView, rlIntegral, smoothTab,
          totalIntegral, integralRulesTv, myIntegralTv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
