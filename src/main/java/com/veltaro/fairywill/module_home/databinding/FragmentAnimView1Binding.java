/*
 * Binds the layout fragment_anim_view_1, whose LinearLayout root holds a single required
 * LottieAnimationView, moveLav. inflate creates the root and passes it to bind. bind returns a
 * binding once move_lav is found and throws a NullPointerException naming it otherwise.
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

public final class FragmentAnimView1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView moveLav;

  public FragmentAnimView1Binding(@NonNull LinearLayout rootView,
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
  public static FragmentAnimView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since false prevents attaching. A true
    // attachToParent adds the root below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_anim_view_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimView1Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.move_lav;
      // This is the only lookup, so any missing-view exception from this class names move_lav.
      LottieAnimationView moveLav = ViewBindings.findChildViewById(rootView, id);
      if (moveLav == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAnimView1Binding((LinearLayout) rootView, moveLav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
