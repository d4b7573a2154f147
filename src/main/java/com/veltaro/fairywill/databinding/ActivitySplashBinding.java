/*
 * Binds the activity_splash layout. inflate creates the tree and calls bind, which looks up
 * fourteen child views by id, takes the root itself as a fifteenth reference, and passes all of
 * them to the constructor. bind throws a NullPointerException naming the first id it cannot find,
 * so a binding it returns has every field set. The root is a ConstraintLayout, and both rootView
 * and rlSplash refer to it.
 */
package com.veltaro.fairywill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.veltaro.fairywill.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to ConstraintLayout, so a layout whose root is another type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTv;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView coolClean;

  @NonNull
  public final RadiusEditText etCode;

  @NonNull
  public final RadiusEditText etPhone;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout loginLl;

  @NonNull
  public final LinearLayout oneLl;

  /**
   * The same object as rootView. bind takes it from the root rather than looking it up, because
   * findChildViewById only searches below the root and would not find the root's own id.
   */
  @NonNull
  public final ConstraintLayout rlSplash;

  @NonNull
  public final TextView someId;

  @NonNull
  public final LinearLayout twoLl;

  @NonNull
  public final View view;

  @NonNull
  public final View viewL;

  /**
   * Assigns all sixteen references unchecked. bind is the path that guarantees every one of them
   * was found.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomTv,
      @NonNull TextView codeTv, @NonNull TextView coolClean, @NonNull RadiusEditText etCode,
      @NonNull RadiusEditText etPhone, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout loginLl, @NonNull LinearLayout oneLl,
      @NonNull ConstraintLayout rlSplash, @NonNull TextView someId, @NonNull LinearLayout twoLl,
      @NonNull View view, @NonNull View viewL) {
    this.rootView = rootView;
    this.bottomTv = bottomTv;
    this.codeTv = codeTv;
    this.coolClean = coolClean;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.loginLl = loginLl;
    this.oneLl = oneLl;
    this.rlSplash = rlSplash;
    this.someId = someId;
    this.twoLl = twoLl;
    this.view = view;
    this.viewL = viewL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root's layout parameters unresolved and the root
   * detached. The caller attaches getRoot() where it needs it.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, which bind relies
    // on to cast the root and to search beneath it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block with id holding that view's id, and the code after
    // the block turns it into the exception. For example, if login_ll is absent, the eight lookups
    // before it succeed and login_ll is reported; later views are never searched.
    missingId: {
      id = R.id.bottom_tv;
      TextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      // The generated id ends in an underscore while the field name drops it. The lookup must use
      // R.id.cool_clean_ exactly as generated.
      id = R.id.cool_clean_;
      TextView coolClean = ViewBindings.findChildViewById(rootView, id);
      if (coolClean == null) {
        break missingId;
      }

      id = R.id.et_code;
      RadiusEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      RadiusEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.login_ll;
      LinearLayout loginLl = ViewBindings.findChildViewById(rootView, id);
      if (loginLl == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      // There is no lookup and no null check here, because the root cannot be missing once bind
      // has it. The cast fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rlSplash = (ConstraintLayout) rootView;

      id = R.id.some_id;
      TextView someId = ViewBindings.findChildViewById(rootView, id);
      if (someId == null) {
        break missingId;
      }

      id = R.id.two_ll;
      LinearLayout twoLl = ViewBindings.findChildViewById(rootView, id);
      if (twoLl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_l;
      View viewL = ViewBindings.findChildViewById(rootView, id);
      if (viewL == null) {
        break missingId;
      }

      // rootView is cast again here for the root parameter, so rootView and rlSplash end up as the
      // same instance.
      return new ActivitySplashBinding((ConstraintLayout) rootView, bottomTv, codeTv, coolClean,
          etCode, etPhone, imageView, imageView2, linearLayout, loginLl, oneLl, rlSplash, someId,
          twoLl, view, viewL);
    }
    // The resource name of the last id tried gives a readable message, naming only the first view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
