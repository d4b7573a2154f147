/*
 * Gives typed access to the root and three child views of the dialog_status_connect layout. Both
 * inflate overloads end in bind, and bind can also be called on a view that is already inflated.
 * bind resolves every child by id before it builds the holder, so a returned binding never holds a
 * missing view. The only state is the four final view references, each set once in the
 * constructor.
 */
package com.telvedor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.R;
import com.lihang.ShadowLayout;

/**
 * Binding for the dialog_status_connect layout, whose root is a ShadowLayout. Every child field is
 * non-null once bind has returned.
 */
public final class DialogStatusConnectBinding implements ViewBinding {
  /**
   * The same object that getRoot returns: the View handed to bind, cast to ShadowLayout.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final Chronometer animView;

  @NonNull
  public final ShadowLayout saveSl;

  @NonNull
  public final TextView tipText;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees none of them
   * is null.
   */
  public DialogStatusConnectBinding(@NonNull ShadowLayout rootView, @NonNull Chronometer animView,
      @NonNull ShadowLayout saveSl, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.animView = animView;
    this.saveSl = saveSl;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not turn the root element's layout attributes into
   * LayoutParams, so the returned root carries no params until it is added to a container.
   */
  @NonNull
  public static DialogStatusConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToParent false so that layout params still come from
   * parent. It is then added by hand, so a null parent with attachToParent true throws.
   */
  @NonNull
  public static DialogStatusConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_status_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in order and stops at the first one missing. The exception names
   * that id's resource, which comes from getResourceName.
   */
  @NonNull
  public static DialogStatusConnectBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out past the return, while id still holds the id
    // that was last tried. If anim_view is found but save_sl is not, for example, id is
    // R.id.save_sl when control reaches the throw.
    missingId: {
      id = R.id.anim_view;
      Chronometer animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.save_sl;
      ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
      if (saveSl == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view of the layout is not a ShadowLayout.
      return new DialogStatusConnectBinding((ShadowLayout) rootView, animView, saveSl, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child always surfaces as a NullPointerException, never as a null return or a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
