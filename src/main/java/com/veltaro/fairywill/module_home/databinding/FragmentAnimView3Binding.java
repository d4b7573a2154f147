/*
 * Binds the layout fragment_anim_view_3, made of a LinearLayout root with one LottieAnimationView,
 * moveLav. Either inflate overload inflates the layout and passes the root to bind. bind returns a
 * binding holding both views, or throws a NullPointerException naming move_lav if it is absent.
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

public final class FragmentAnimView3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView moveLav;

  public FragmentAnimView3Binding(@NonNull LinearLayout rootView,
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
  public static FragmentAnimView3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape the root's layout params. The root is then
    // added by hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_anim_view_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimView3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.move_lav;
      // move_lav is the sole required child, so the error message can only ever name it.
      LottieAnimationView moveLav = ViewBindings.findChildViewById(rootView, id);
      if (moveLav == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException on this cast.
      return new FragmentAnimView3Binding((LinearLayout) rootView, moveLav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
