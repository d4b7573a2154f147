/*
 * Binds the activity_en_setpwd layout. inflate creates the tree and passes its root to bind, which
 * finds eight child views in a fixed order and hands them, with the root, to the constructor. bind
 * stops at the first id it cannot find and reports it in a NullPointerException, so a returned
 * binding never has a null field. The binding holds references only and adds no behavior of its
 * own.
 */
package com.veltaro.fairywill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.veltaro.fairywill.R;

public final class ActivityEnSetpwdBinding implements ViewBinding {
  /**
   * This is the layout root, cast from the inflated view in bind. A root that is not a
   * RelativeLayout fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as ImageView even though its id and name end in tv. bind assigns the lookup result to
   * this type, so the clear_tv view in the layout must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView clearTv;

  @NonNull
  public final TextView codeId;

  @NonNull
  public final RadiusEditText etPwd;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout nextLl;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final View topView;

  /**
   * Accepts the views without validation. A caller that skips bind is responsible for passing
   * non-null views from the same tree.
   */
  public ActivityEnSetpwdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView clearTv, @NonNull TextView codeId, @NonNull RadiusEditText etPwd,
      @NonNull ImageView imageView2, @NonNull LinearLayout nextLl, @NonNull TextView nextTv,
      @NonNull View topView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clearTv = clearTv;
    this.codeId = codeId;
    this.etPwd = etPwd;
    this.imageView2 = imageView2;
    this.nextLl = nextLl;
    this.nextTv = nextTv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller places the returned root, for example as
   * an activity's content view.
   */
  @NonNull
  public static ActivityEnSetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnSetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself; the
    // optional attach to parent happens as a separate step below.
    View root = inflater.inflate(R.layout.activity_en_setpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnSetpwdBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null result jumps past the return. With only
    // et_pwd absent, for example, the three earlier lookups succeed and et_pwd is the id reported.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      ImageView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.code_id;
      TextView codeId = ViewBindings.findChildViewById(rootView, id);
      if (codeId == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      RadiusEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.next_ll;
      LinearLayout nextLl = ViewBindings.findChildViewById(rootView, id);
      if (nextLl == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ActivityEnSetpwdBinding((RelativeLayout) rootView, backIv, clearTv, codeId, etPwd,
          imageView2, nextLl, nextTv, topView);
    }
    // The message is built from the resource name of the last id tried, which is always the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
