/*
 * Binds the dialog_status_loading layout, which has a ShadowLayout root, to typed fields. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds five child views by
 * id in a fixed order and builds the instance only when every one of them is present; otherwise it
 * throws.
 */
package com.telvedor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.R;
import com.telvedor.lib_base.util.view.oval.CircleProgressBar10;
import com.lihang.ShadowLayout;

public final class DialogStatusLoadingBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final CircleProgressBar10 cpOne;

  @NonNull
  public final ShadowLayout saveSl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView unitTv;

  public DialogStatusLoadingBinding(@NonNull ShadowLayout rootView,
      @NonNull CircleProgressBar10 cpOne, @NonNull ShadowLayout saveSl, @NonNull TextView scoreTv,
      @NonNull TextView tipTv, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.cpOne = cpOne;
    this.saveSl = saveSl;
    this.scoreTv = scoreTv;
    this.tipTv = tipTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so root is always the layout's own top view, while a non-null
    // parent still supplies its layout parameters. Attaching is then done by hand, and a null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatusLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found and skips
    // the rest. For example, a layout lacking save_sl exits here with id equal to R.id.save_sl.
    missingId: {
      id = R.id.cp_one;
      CircleProgressBar10 cpOne = ViewBindings.findChildViewById(rootView, id);
      if (cpOne == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ShadowLayout.
      return new DialogStatusLoadingBinding((ShadowLayout) rootView, cpOne, saveSl, scoreTv, tipTv,
          unitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
