/*
 * Binds the fragment_mine2 layout, whose root is a LinearLayout, to fourteen typed child views.
 * inflate builds the view tree from the layout and hands the root to bind. bind looks each child
 * up by id beneath that root in a fixed order, stops at the first id it cannot find and throws,
 * and otherwise passes the root and every child to the constructor. The resulting object just
 * holds these references for callers, with getRoot giving back the root.
 */
package com.veltaro.fairywill.module_mine.databinding;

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

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class FragmentMine2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final RelativeLayout infoRl;

  @NonNull
  public final ImageView left1Iv;

  @NonNull
  public final ImageView left2Iv;

  @NonNull
  public final ImageView left3Iv;

  @NonNull
  public final ImageView left4Iv;

  @NonNull
  public final ImageView left5Iv;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final ImageView mine1Iv;

  @NonNull
  public final ImageView mine2Iv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView otherIv;

  @NonNull
  public final ShadowLayout settingSl;

  @NonNull
  public final View topView;

  /**
   * Stores references only and checks nothing, so code calling it directly must supply the views
   * itself, while bind passes ones it has already found.
   */
  public FragmentMine2Binding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull RelativeLayout infoRl, @NonNull ImageView left1Iv, @NonNull ImageView left2Iv,
      @NonNull ImageView left3Iv, @NonNull ImageView left4Iv, @NonNull ImageView left5Iv,
      @NonNull LinearLayout leftLl, @NonNull ImageView mine1Iv, @NonNull ImageView mine2Iv,
      @NonNull TextView nameTv, @NonNull TextView otherIv, @NonNull ShadowLayout settingSl,
      @NonNull View topView) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.infoRl = infoRl;
    this.left1Iv = left1Iv;
    this.left2Iv = left2Iv;
    this.left3Iv = left3Iv;
    this.left4Iv = left4Iv;
    this.left5Iv = left5Iv;
    this.leftLl = leftLl;
    this.mine1Iv = mine1Iv;
    this.mine2Iv = mine2Iv;
    this.nameTv = nameTv;
    this.otherIv = otherIv;
    this.settingSl = settingSl;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater drops the layout_ attributes of the root, and the returned
    // root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps attaching under this method's control: the parent only supplies
    // layout params here, and addView below attaches only when asked. Passing attachToParent true
    // with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMine2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order, so when several views are missing the message names the
    // earliest; with both left_2_iv and name_tv absent, for example, it reports left_2_iv.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.info_rl;
      RelativeLayout infoRl = ViewBindings.findChildViewById(rootView, id);
      if (infoRl == null) {
        break missingId;
      }

      id = R.id.left_1_iv;
      ImageView left1Iv = ViewBindings.findChildViewById(rootView, id);
      if (left1Iv == null) {
        break missingId;
      }

      id = R.id.left_2_iv;
      ImageView left2Iv = ViewBindings.findChildViewById(rootView, id);
      if (left2Iv == null) {
        break missingId;
      }

      id = R.id.left_3_iv;
      ImageView left3Iv = ViewBindings.findChildViewById(rootView, id);
      if (left3Iv == null) {
        break missingId;
      }

      id = R.id.left_4_iv;
      ImageView left4Iv = ViewBindings.findChildViewById(rootView, id);
      if (left4Iv == null) {
        break missingId;
      }

      id = R.id.left_5_iv;
      ImageView left5Iv = ViewBindings.findChildViewById(rootView, id);
      if (left5Iv == null) {
        break missingId;
      }

      id = R.id.left_ll;
      LinearLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.mine_1_iv;
      ImageView mine1Iv = ViewBindings.findChildViewById(rootView, id);
      if (mine1Iv == null) {
        break missingId;
      }

      id = R.id.mine_2_iv;
      ImageView mine2Iv = ViewBindings.findChildViewById(rootView, id);
      if (mine2Iv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.other_iv;
      TextView otherIv = ViewBindings.findChildViewById(rootView, id);
      if (otherIv == null) {
        break missingId;
      }

      id = R.id.setting_sl;
      ShadowLayout settingSl = ViewBindings.findChildViewById(rootView, id);
      if (settingSl == null) {
        break missingId;
      }

      // top_view is taken as a plain View, so any view type with that id passes this lookup.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast requires fragment_mine2's top view to be a LinearLayout; otherwise a
      // ClassCastException follows even after every child lookup has succeeded.
      return new FragmentMine2Binding((LinearLayout) rootView, avatarIv, infoRl, left1Iv, left2Iv,
          left3Iv, left4Iv, left5Iv, leftLl, mine1Iv, mine2Iv, nameTv, otherIv, settingSl, topView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in
    // something like :id/top_view and shows which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
