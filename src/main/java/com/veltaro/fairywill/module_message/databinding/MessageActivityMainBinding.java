/*
 * Binds the message_activity_main layout, whose RelativeLayout root holds a NoScrollViewPager.
 * bind exposes the root twice, as rootView and as container. It requires the pager with ID vp to
 * exist beneath the root and throws with that ID's resource name otherwise.
 */
package com.veltaro.fairywill.module_message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.NoScrollViewPager;
import com.veltaro.fairywill.module_message.R;

public final class MessageActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NoScrollViewPager viewPager;

  public MessageActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only through addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.message_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root view itself, cast before any lookup; it is the same object as
      // rootView, not a separate child.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.vp;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MessageActivityMainBinding((RelativeLayout) rootView, container, viewPager);
    }
    // Only vp can be reported here, since it is the sole ID searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
