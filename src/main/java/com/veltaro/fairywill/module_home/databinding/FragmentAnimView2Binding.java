/*
 * Gives typed access to the layout fragment_anim_view_2: a LinearLayout root and the
 * LottieAnimationView moveLav inside it. inflate inflates the layout and calls bind. bind is the
 * single place that checks move_lav exists before building the binding, and it throws a
 * NullPointerException with the ID's resource name when it does not.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltaro.fairywill.module_home.R;

public final class FragmentAnimView2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView moveLav;

  public FragmentAnimView2Binding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView moveLav) {
    this.rootView = rootView;
    this.moveLav = moveLav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView call, while a non-null parent still provides layout
    // params. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_anim_view_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimView2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.move_lav;
      // With only one required child, a failed lookup here is the only way bind can throw for a
      // missing view.
      LottieAnimationView moveLav = ViewBindings.findChildViewById(rootView, id);
      if (moveLav == null) {
        break missingId;
      }

      // The cast ties this binding to layouts whose root is a LinearLayout.
      return new FragmentAnimView2Binding((LinearLayout) rootView, moveLav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
