/*
 * Binds the fragment_cus_4_adapter layout to final, typed view fields so callers skip repeated id
 * lookups. Either inflate overload inflates the layout and delegates to bind, which resolves seven
 * descendants by id in a set order before building the instance. A lookup that comes back empty
 * stops the process and is reported as a NullPointerException carrying that view's resource name,
 * so an instance exists only when every view was found.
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

public final class FragmentCus4AdapterBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view bind received, cast to RelativeLayout.
   */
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
   * All eight arguments are matched by position, and four TextViews in a row mean a mix-up between
   * them is not caught by the compiler.
   */
  public FragmentCus4AdapterBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCus4AdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCus4AdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only borrows the parent for layout params;
    // attaching happens just below when requested.
    View root = inflater.inflate(R.layout.fragment_cus_4_adapter, parent, false);
    // Asking to attach with a null parent fails at this call, so a parent is required whenever the
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCus4AdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Views are searched in field order; if several are absent, only the earliest in this
      // sequence appears in the error.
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
      TextView titletipTv = ViewBindings.findChildViewById(rootView, id);
      if (titletipTv == null) {
        break missingId;
      }

      // Only reachable once every lookup returned a view; a layout whose root is not a
      // RelativeLayout fails at this cast.
      return new FragmentCus4AdapterBinding((RelativeLayout) rootView, bottomLl, cardLl, doSl, doTv,
          nameTv, tipTv, titletipTv);
    }
    // For example, with do_sl absent, id holds R.id.do_sl at the break, the three views before it
    // were found, and the three after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
