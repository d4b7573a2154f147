/*
 * Binds the fragment_mine layout to its LinearLayout root and twenty-one child views, among them a
 * LottieAnimationView, a SmartRefreshLayout and a ShadowLayout. Either inflate path creates the
 * view tree and routes its root through bind, the single place where children are found by id. A
 * missing child stops bind with a NullPointerException naming the id, so a half-filled binding is
 * never returned. Once built, the object holds the references and adds no behavior beyond getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltaro.fairywill.module_mine.R;

/**
 * Each public final field is assigned once in the constructor and cannot be reassigned, so a
 * binding keeps pointing at the views it was built with.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutRl;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final RelativeLayout feedbackRl;

  @NonNull
  public final RelativeLayout guiRl;

  @NonNull
  public final RelativeLayout helpRl;

  @NonNull
  public final RelativeLayout info2Rl;

  /**
   * info_rl is a LinearLayout in this layout, while FragmentMine2Binding types the same id as
   * RelativeLayout, so code shared between the two bindings cannot treat the field as one type.
   */
  @NonNull
  public final LinearLayout infoRl;

  @NonNull
  public final RelativeLayout langueRl;

  @NonNull
  public final ImageView left1Iv;

  @NonNull
  public final ImageView left3Iv;

  @NonNull
  public final ImageView left4Iv;

  @NonNull
  public final ImageView left5Iv;

  @NonNull
  public final ImageView left6Iv;

  @NonNull
  public final ImageView mine1Iv;

  @NonNull
  public final ImageView mine2Iv;

  @NonNull
  public final LottieAnimationView mineLv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView otherIv;

  @NonNull
  public final SmartRefreshLayout refreshSl;

  @NonNull
  public final ShadowLayout settingSl;

  @NonNull
  public final View topView;

  /**
   * Several neighbouring parameters share a type, such as left1Iv through left6Iv, so swapped
   * arguments would compile without error; bind passes them in declared order.
   */
  public FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutRl,
      @NonNull ImageView avatarIv, @NonNull RelativeLayout feedbackRl, @NonNull RelativeLayout guiRl,
      @NonNull RelativeLayout helpRl, @NonNull RelativeLayout info2Rl,
      @NonNull LinearLayout infoRl, @NonNull RelativeLayout langueRl, @NonNull ImageView left1Iv,
      @NonNull ImageView left3Iv, @NonNull ImageView left4Iv, @NonNull ImageView left5Iv,
      @NonNull ImageView left6Iv, @NonNull ImageView mine1Iv, @NonNull ImageView mine2Iv,
      @NonNull LottieAnimationView mineLv, @NonNull TextView nameTv, @NonNull TextView otherIv,
      @NonNull SmartRefreshLayout refreshSl, @NonNull ShadowLayout settingSl,
      @NonNull View topView) {
    this.rootView = rootView;
    this.aboutRl = aboutRl;
    this.avatarIv = avatarIv;
    this.feedbackRl = feedbackRl;
    this.guiRl = guiRl;
    this.helpRl = helpRl;
    this.info2Rl = info2Rl;
    this.infoRl = infoRl;
    this.langueRl = langueRl;
    this.left1Iv = left1Iv;
    this.left3Iv = left3Iv;
    this.left4Iv = left4Iv;
    this.left5Iv = left5Iv;
    this.left6Iv = left6Iv;
    this.mine1Iv = mine1Iv;
    this.mine2Iv = mine2Iv;
    this.mineLv = mineLv;
    this.nameTv = nameTv;
    this.otherIv = otherIv;
    this.refreshSl = refreshSl;
    this.settingSl = settingSl;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create the root's layout params for that parent
    // without adding the root to it. Attachment happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go in field order, so when more than one view is missing the exception names the
    // earliest; with both langue_rl and mine_lv absent, it reports langue_rl.
    missingId: {
      id = R.id.about_rl;
      // findChildViewById searches beneath rootView, and the assignment casts its generic result.
      // An id bound to a different view type in the layout therefore fails here with
      // ClassCastException rather than reaching the missing-view message.
      RelativeLayout aboutRl = ViewBindings.findChildViewById(rootView, id);
      if (aboutRl == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.feedback_rl;
      RelativeLayout feedbackRl = ViewBindings.findChildViewById(rootView, id);
      if (feedbackRl == null) {
        break missingId;
      }

      id = R.id.gui_rl;
      RelativeLayout guiRl = ViewBindings.findChildViewById(rootView, id);
      if (guiRl == null) {
        break missingId;
      }

      id = R.id.help_rl;
      RelativeLayout helpRl = ViewBindings.findChildViewById(rootView, id);
      if (helpRl == null) {
        break missingId;
      }

      id = R.id.info2_rl;
      RelativeLayout info2Rl = ViewBindings.findChildViewById(rootView, id);
      if (info2Rl == null) {
        break missingId;
      }

      id = R.id.info_rl;
      LinearLayout infoRl = ViewBindings.findChildViewById(rootView, id);
      if (infoRl == null) {
        break missingId;
      }

      id = R.id.langue_rl;
      RelativeLayout langueRl = ViewBindings.findChildViewById(rootView, id);
      if (langueRl == null) {
        break missingId;
      }

      id = R.id.left_1_iv;
      ImageView left1Iv = ViewBindings.findChildViewById(rootView, id);
      if (left1Iv == null) {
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

      id = R.id.left_6_iv;
      ImageView left6Iv = ViewBindings.findChildViewById(rootView, id);
      if (left6Iv == null) {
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

      id = R.id.mine_lv;
      // The Lottie view is looked up like any other; nothing here starts or configures its
      // animation.
      LottieAnimationView mineLv = ViewBindings.findChildViewById(rootView, id);
      if (mineLv == null) {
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

      id = R.id.refresh_sl;
      SmartRefreshLayout refreshSl = ViewBindings.findChildViewById(rootView, id);
      if (refreshSl == null) {
        break missingId;
      }

      id = R.id.setting_sl;
      ShadowLayout settingSl = ViewBindings.findChildViewById(rootView, id);
      if (settingSl == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so a root of another type fails with
      // ClassCastException only once every child id has been found.
      return new FragmentMineBinding((LinearLayout) rootView, aboutRl, avatarIv, feedbackRl, guiRl,
          helpRl, info2Rl, infoRl, langueRl, left1Iv, left3Iv, left4Iv, left5Iv, left6Iv, mine1Iv,
          mine2Iv, mineLv, nameTv, otherIv, refreshSl, settingSl, topView);
    }
    // This is reached only through a break. id still holds the value set just before the failed
    // lookup, and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
