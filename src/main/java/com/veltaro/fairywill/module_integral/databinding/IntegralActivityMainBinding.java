/*
 * Wraps the integral_activity_main layout so callers reach its views through typed fields instead
 * of repeated id lookups. Both inflate overloads build the view tree and pass it to bind, and a
 * caller that already holds an inflated root can call bind directly. bind resolves the one child
 * it needs by id and throws if that child is absent, so a returned binding has no null fields.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.NoScrollViewPager;
import com.veltaro.fairywill.module_integral.R;

public final class IntegralActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind passes the cast root for
   * both arguments.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final NoScrollViewPager viewPager;

  public IntegralActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.layout = layout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegralActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegralActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent supply layout params while attachment happens only
    // in the explicit addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.integral_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegralActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path after it, with id still
    // holding the id that was tried last.
    missingId: {
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.vp;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new IntegralActivityMainBinding((RelativeLayout) rootView, layout, viewPager);
    }
    // Converts the numeric id into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
