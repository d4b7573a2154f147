/*
 * Binds the item_adapter_ad_banner layout, whose RelativeLayout root must contain one required
 * ImageView, temp_iv. Both inflate methods inflate the layout detached, optionally add it to
 * parent, and then call bind. bind throws NullPointerException naming temp_iv if that view is
 * absent.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltaro.fairywill.module_home.R;

public final class ItemAdapterAdBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView tempIv;

  public ItemAdapterAdBannerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView tempIv) {
    this.rootLayout = rootLayout;
    this.tempIv = tempIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAdapterAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_adapter_ad_banner, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added by hand so that
    // inflate still returns the RelativeLayout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterAdBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.temp_iv;
      ImageView tempIv = ViewBindings.findChildViewById(rootView, id);
      if (tempIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemAdapterAdBannerBinding((RelativeLayout) rootView, tempIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
