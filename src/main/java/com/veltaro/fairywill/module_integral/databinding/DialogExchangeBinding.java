/*
 * Holds references to the root ShadowLayout and five child views of the dialog_exchange layout.
 * inflate inflates the layout and passes it to bind. bind looks the children up by ID in a fixed
 * order and stops at the first missing one, throwing an exception with that ID's resource name.
 * Otherwise it builds the binding through the constructor, which only stores its arguments.
 */
package com.veltaro.fairywill.module_integral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_integral.R;

public final class DialogExchangeBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout root;

  /**
   * Found under ID back_sl.
   */
  @NonNull
  public final ShadowLayout backLayout;

  @NonNull
  public final TextView backText;

  /**
   * Found under ID do_sl.
   */
  @NonNull
  public final ShadowLayout doLayout;

  @NonNull
  public final TextView doText;

  @NonNull
  public final TextView tipText;

  public DialogExchangeBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout backLayout,
      @NonNull TextView backText, @NonNull ShadowLayout doLayout, @NonNull TextView doText,
      @NonNull TextView tipText) {
    this.root = rootView;
    this.backLayout = backLayout;
    this.backText = backText;
    this.doLayout = doLayout;
    this.doText = doText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated view itself for bind; parent, when
    // given, only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is back_sl, back_tv, do_sl, do_tv, tip_tv, and id is set before each lookup so
    // that a break leaves it naming the failing view. Example: if do_tv is missing, the first
    // three lookups succeed and the exception names do_tv.
    missingId: {
      id = R.id.back_sl;
      ShadowLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.back_tv;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.do_sl;
      ShadowLayout doLayout = ViewBindings.findChildViewById(rootView, id);
      if (doLayout == null) {
        break missingId;
      }

      id = R.id.do_tv;
      TextView doText = ViewBindings.findChildViewById(rootView, id);
      if (doText == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ShadowLayout.
      return new DialogExchangeBinding((ShadowLayout) rootView, backLayout, backText, doLayout,
          doText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
