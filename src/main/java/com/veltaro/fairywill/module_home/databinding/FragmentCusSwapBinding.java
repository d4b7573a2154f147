/*
 * Gives typed access to the fragment_cus_swap layout, whose root is a LinearLayout with six
 * required child views. The inflate methods build the tree and pass it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks up the children in field order, throws with the
 * resource name of the first one missing, and only otherwise creates the instance that keeps the
 * views in final fields.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltaro.fairywill.module_home.R;

public final class FragmentCusSwapBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so a layout with another top element fails there
   * with ClassCastException; getRoot returns this object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final LinearLayout cardLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titletipTv;

  public FragmentCusSwapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull LinearLayout cardLl, @NonNull TextView nameTv, @NonNull TextView statusTv,
      @NonNull TextView tipTv, @NonNull TextView titletipTv) {
    // No checks happen here; the non-null fields rely on bind having found each view before
    // calling this.
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.cardLl = cardLl;
    this.nameTv = nameTv;
    this.statusTv = statusTv;
    this.tipTv = tipTv;
    this.titletipTv = titletipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCusSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCusSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while returning
    // the layout's own root; attachToParent true requires parent to be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_cus_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCusSwapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Order matters only for reporting: if both status_tv and tip_tv are absent, the exception
    // names status_tv, because the block is left at the first failed lookup.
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

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.titletip_tv;
      TextView titletipTv = ViewBindings.findChildViewById(rootView, id);
      if (titletipTv == null) {
        break missingId;
      }

      return new FragmentCusSwapBinding((LinearLayout) rootView, bottomLl, cardLl, nameTv,
          statusTv, tipTv, titletipTv);
    }
    // id holds the failed view's id, turned into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
