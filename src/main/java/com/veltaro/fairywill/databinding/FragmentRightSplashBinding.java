/*
 * Binds the fragment_right_splash layout to typed fields. inflate parses the layout and passes its
 * root to bind. bind looks up nine child views by id and returns a binding holding them together
 * with the LinearLayout root. Lookups stop at the first view that is absent and end in a
 * NullPointerException that names that id's resource, so a binding exists only when every view was
 * found. The fields are final and set once, so callers read views straight from the binding after
 * creation.
 */
package com.veltaro.fairywill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.separated.MNPasswordEditText;
import com.veltaro.fairywill.R;

public final class FragmentRightSplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView codeId;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final MNPasswordEditText codeTxt;

  @NonNull
  public final View topView;

  @NonNull
  public final EditText value1Et;

  @NonNull
  public final EditText value2Et;

  @NonNull
  public final EditText value3Et;

  @NonNull
  public final EditText value4Et;

  public FragmentRightSplashBinding(@NonNull LinearLayout root, @NonNull ImageView backIv,
      @NonNull TextView codeId, @NonNull TextView codeTv, @NonNull MNPasswordEditText codeTxt,
      @NonNull View topView, @NonNull EditText value1Et, @NonNull EditText value2Et,
      @NonNull EditText value3Et, @NonNull EditText value4Et) {
    this.root = root;
    this.backIv = backIv;
    this.codeId = codeId;
    this.codeTv = codeTv;
    this.codeTxt = codeTxt;
    this.topView = topView;
    this.value1Et = value1Et;
    this.value2Et = value2Et;
    this.value3Et = value3Et;
    this.value4Et = value4Et;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRightSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRightSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but nothing is attached
    // here. Attaching is done below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_right_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRightSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a break leaves this block, id still holds
    // the first view that was not found; views are checked in the order written.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.code_id;
      TextView codeId = ViewBindings.findChildViewById(rootView, id);
      if (codeId == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.code_txt;
      MNPasswordEditText codeTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeTxt == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.value_1_et;
      EditText value1Et = ViewBindings.findChildViewById(rootView, id);
      if (value1Et == null) {
        break missingId;
      }

      id = R.id.value_2_et;
      EditText value2Et = ViewBindings.findChildViewById(rootView, id);
      if (value2Et == null) {
        break missingId;
      }

      id = R.id.value_3_et;
      EditText value3Et = ViewBindings.findChildViewById(rootView, id);
      if (value3Et == null) {
        break missingId;
      }

      id = R.id.value_4_et;
      EditText value4Et = ViewBindings.findChildViewById(rootView, id);
      if (value4Et == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentRightSplashBinding((LinearLayout) rootView, backIv, codeId, codeTv,
          codeTxt, topView, value1Et, value2Et, value3Et, value4Et);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
