/*
 * Binds the activity_en_regist layout to typed fields. The inflate methods build the view tree and
 * hand its root to bind, which looks up nine child views by id and passes them, with the root, to
 * the constructor. If a child is absent, bind throws a NullPointerException naming that id, so an
 * object returned by bind has a found view in every field. The fields are final and set once, so
 * each object describes one inflated tree.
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

public final class ActivityEnRegistBinding implements ViewBinding {
  /**
   * This is the layout root. It is typed as RelativeLayout because bind casts the root to that
   * class; a layout with a different root type makes that cast throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final RadiusEditText etCode;

  @NonNull
  public final RadiusEditText etEmails;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout nextLl;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final View topView;

  /**
   * Stores the views exactly as given, with no checks. Only bind ensures they are non-null and all
   * come from one tree.
   */
  public ActivityEnRegistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView codeTv, @NonNull RadiusEditText etCode, @NonNull RadiusEditText etEmails,
      @NonNull ImageView imageView2, @NonNull TextView nameTv, @NonNull LinearLayout nextLl,
      @NonNull TextView nextTv, @NonNull View topView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.codeTv = codeTv;
    this.etCode = etCode;
    this.etEmails = etEmails;
    this.imageView2 = imageView2;
    this.nameTv = nameTv;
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
   * Passes a null parent. As a result, the layout parameters on the root tag are not resolved
   * against any container, and the caller must attach getRoot() itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityEnRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Adding it here would make inflate return parent instead of the layout root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_en_regist, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException. The
      // one-argument inflate avoids that case by always passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnRegistBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of the labeled block, skipping the return, with id still set
    // to the view that was not found. For example, if next_ll is absent, the six lookups before it
    // succeed, id holds R.id.next_ll, and only that id is reported.
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the descendants of the root. The generic result is cast on
      // assignment, so a view with this id but of a different class fails with ClassCastException,
      // not with the missing-view message.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.et_code;
      RadiusEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_emails;
      RadiusEditText etEmails = ViewBindings.findChildViewById(rootView, id);
      if (etEmails == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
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

      return new ActivityEnRegistBinding((RelativeLayout) rootView, backIv, codeTv, etCode, etEmails,
          imageView2, nameTv, nextLl, nextTv, topView);
    }
    // getResourceName turns the numeric id into a "package:id/entry" name, such as one ending in
    // id/next_ll, so the exception text shows the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
