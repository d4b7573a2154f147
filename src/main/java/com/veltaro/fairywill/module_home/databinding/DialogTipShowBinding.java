/*
 * Binds the layout dialog_tip_show: a ShadowLayout root with the TextViews contentTv and titleTv,
 * the RecyclerView tipRv and the Xcircleindicator xiView. Both inflate overloads end in bind. bind
 * looks up the four children in a fixed order and returns a binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first missing ID. getRoot hands back the
 * root the children were found under.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.user.Xcircleindicator;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogTipShowBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RecyclerView tipRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Xcircleindicator xiView;

  public DialogTipShowBinding(@NonNull ShadowLayout rootView, @NonNull TextView contentTv,
      @NonNull RecyclerView tipRv, @NonNull TextView titleTv, @NonNull Xcircleindicator xiView) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.tipRv = tipRv;
    this.titleTv = titleTv;
    this.xiView = xiView;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and a parent yields layout params from the parent without attaching.
    // attachToParent then adds the root manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tip_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipShowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order of checks: content_tv, tip_rv, title_tv, xi_view. With only xi_view absent, the first
    // three lookups succeed and the message names xi_view.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.tip_rv;
      // The RecyclerView is only found and stored here; no adapter or layout manager is set on it
      // in this class.
      RecyclerView tipRv = ViewBindings.findChildViewById(rootView, id);
      if (tipRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.xi_view;
      Xcircleindicator xiView = ViewBindings.findChildViewById(rootView, id);
      if (xiView == null) {
        break missingId;
      }

      // The root must be a ShadowLayout for this cast to succeed.
      return new DialogTipShowBinding((ShadowLayout) rootView, contentTv, tipRv, titleTv, xiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
