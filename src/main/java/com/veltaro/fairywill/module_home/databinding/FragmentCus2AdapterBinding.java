/*
 * Binds the layout fragment_cus_2_adapter. Its RelativeLayout root holds two LinearLayouts
 * (bottomLl, cardLl), the ShadowLayout doSl and four TextViews (doTv, nameTv, tipTv, titletipTv).
 * inflate inflates the layout and passes the root to bind, which also serves a view inflated
 * elsewhere. bind checks all seven children in a fixed order and builds the binding only when
 * every one is found. The first missing ID becomes a NullPointerException. Fields are final, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.veltaro.fairywill.module_home.databinding;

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

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class FragmentCus2AdapterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final LinearLayout cardLl;

  @NonNull
  public final ShadowLayout doSl;

  @NonNull
  public final TextView doTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titletipTv;

  /**
   * Views are stored exactly as passed. Only bind checks that each one was found, so direct
   * callers of this constructor must supply real views themselves.
   */
  public FragmentCus2AdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull LinearLayout cardLl, @NonNull ShadowLayout doSl,
      @NonNull TextView doTv, @NonNull TextView nameTv, @NonNull TextView tipTv,
      @NonNull TextView titletipTv) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.cardLl = cardLl;
    this.doSl = doSl;
    this.doTv = doTv;
    this.nameTv = nameTv;
    this.tipTv = tipTv;
    this.titletipTv = titletipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCus2AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCus2AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a parent gives the root the parent's layout params without attaching.
    // When attachToParent is true, addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cus_2_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCus2AdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookup order is bottom_ll, card_ll, do_sl, do_tv, name_tv, tip_tv, titletip_tv. If do_sl and
    // name_tv are both absent, the exception names do_sl because that lookup comes first.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.card_ll;
      LinearLayout cardLl = ViewBindings.findChildViewById(rootView, id);
      if (cardLl == null) {
        break missingId;
      }

      id = R.id.do_sl;
      ShadowLayout doSl = ViewBindings.findChildViewById(rootView, id);
      if (doSl == null) {
        break missingId;
      }

      id = R.id.do_tv;
      TextView doTv = ViewBindings.findChildViewById(rootView, id);
      if (doTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.titletip_tv;
      // titletip_tv is checked last, so it is named only when all six earlier views were found.
      TextView titletipTv = ViewBindings.findChildViewById(rootView, id);
      if (titletipTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentCus2AdapterBinding((RelativeLayout) rootView, bottomLl, cardLl, doSl, doTv,
          nameTv, tipTv, titletipTv);
    }
    // getResourceName turns the failing int ID back into its resource name for the message, one
    // ending in id/card_ll for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
