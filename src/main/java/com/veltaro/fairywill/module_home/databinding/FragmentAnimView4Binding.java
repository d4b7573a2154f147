/*
 * Wraps the layout fragment_anim_view_4: a LinearLayout root and its single LottieAnimationView,
 * moveLav. inflate creates the view tree and hands its root to bind. bind confirms move_lav
 * exists, builds the binding, and otherwise throws a NullPointerException with that ID's resource
 * name.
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

public final class FragmentAnimView4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView moveLav;

  public FragmentAnimView4Binding(@NonNull LinearLayout rootView,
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
  public static FragmentAnimView4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimView4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, with attaching done below. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_anim_view_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimView4Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.move_lav;
      // If move_lav is absent, control jumps straight to the exception, since there is nothing
      // else to check.
      LottieAnimationView moveLav = ViewBindings.findChildViewById(rootView, id);
      if (moveLav == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentAnimView4Binding((LinearLayout) rootView, moveLav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
