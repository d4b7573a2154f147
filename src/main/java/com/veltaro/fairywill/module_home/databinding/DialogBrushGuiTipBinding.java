/*
 * Binds the dialog_brush_gui_tip layout. inflate creates the tree from that layout, and bind finds
 * its five required children by id in the order do_tv, next_sl, tip_iv, tip_tv, top_rl, then casts
 * the root to RelativeLayout. A missing id makes bind throw with that id's resource name instead
 * of returning.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogBrushGuiTipBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to RelativeLayout, so binding a root of any
   * other type fails.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView doTv;

  @NonNull
  public final ShadowLayout nextSl;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final RelativeLayout topRl;

  public DialogBrushGuiTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView doTv,
      @NonNull ShadowLayout nextSl, @NonNull ImageView tipIv, @NonNull TextView tipTv,
      @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.doTv = doTv;
    this.nextSl = nextSl;
    this.tipIv = tipIv;
    this.tipTv = tipTv;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrushGuiTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root, which is added to parent by
   * hand when requested. parent must be non-null in that case.
   */
  @NonNull
  public static DialogBrushGuiTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_brush_gui_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrushGuiTipBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.do_tv;
      TextView doTv = ViewBindings.findChildViewById(rootView, id);
      if (doTv == null) {
        break missingId;
      }

      id = R.id.next_sl;
      ShadowLayout nextSl = ViewBindings.findChildViewById(rootView, id);
      if (nextSl == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The root itself is not searched, so top_rl must be a descendant even though it has the
      // same type as the root.
      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      return new DialogBrushGuiTipBinding((RelativeLayout) rootView, doTv, nextSl, tipIv, tipTv,
          topRl);
    }
    // Turns the integer id of the first missing view into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
