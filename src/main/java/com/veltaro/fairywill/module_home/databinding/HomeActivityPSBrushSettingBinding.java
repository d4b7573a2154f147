/*
 * Gives typed access to the views of the home_activity_p_s_brush_setting layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind, which
 * resolves each required child by ID in a fixed order and only then calls the constructor. Unlike
 * the plain view fields, the title bar under ide_bar is wrapped in its own LibTitlebarOneBinding.
 * That child's inner views are resolved by a second bind call nested in this one.
 */
package com.veltaro.fairywill.module_home.databinding;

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

import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.telvedor.lib_base.util.view.SwitchButton;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivityPSBrushSettingBinding implements ViewBinding {
  /**
   * bind casts the received root to LinearLayout. A root of another class fails with
   * ClassCastException, but only after every child lookup and the nested title-bar bind have
   * succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final SwitchButton care1Sb;

  @NonNull
  public final SwitchButton care2Sb;

  @NonNull
  public final SwitchButton care3Sb;

  @NonNull
  public final RelativeLayout careDoRl;

  @NonNull
  public final SwitchButton careSb;

  @NonNull
  public final RelativeLayout do1Rl;

  @NonNull
  public final RelativeLayout do2Rl;

  @NonNull
  public final RelativeLayout do3Rl;

  @NonNull
  public final RelativeLayout do4Rl;

  @NonNull
  public final RelativeLayout do5Rl;

  @NonNull
  public final RelativeLayout do6Rl;

  /**
   * Holds the nested binding built from the ide_bar view, not the view itself.
   */
  @NonNull
  public final LibTitlebarOneBinding ideBar;

  @NonNull
  public final RelativeLayout logoutSl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final SwitchButton nightSb;

  @NonNull
  public final ImageView redIv;

  @NonNull
  public final ImageView rightIconIv;

  @NonNull
  public final LinearLayout stateLl;

  @NonNull
  public final SwitchButton touchUpSb;

  @NonNull
  public final ImageView updateRightIv;

  @NonNull
  public final TextView versionTv;

  /**
   * Stores references without checks; bind is what ensures each one is non-null.
   */
  public HomeActivityPSBrushSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarIv, @NonNull SwitchButton care1Sb, @NonNull SwitchButton care2Sb,
      @NonNull SwitchButton care3Sb, @NonNull RelativeLayout careDoRl,
      @NonNull SwitchButton careSb, @NonNull RelativeLayout do1Rl, @NonNull RelativeLayout do2Rl,
      @NonNull RelativeLayout do3Rl, @NonNull RelativeLayout do4Rl, @NonNull RelativeLayout do5Rl,
      @NonNull RelativeLayout do6Rl, @NonNull LibTitlebarOneBinding ideBar,
      @NonNull RelativeLayout logoutSl, @NonNull TextView nameTv, @NonNull SwitchButton nightSb,
      @NonNull ImageView redIv, @NonNull ImageView rightIconIv, @NonNull LinearLayout stateLl,
      @NonNull SwitchButton touchUpSb, @NonNull ImageView updateRightIv,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.care1Sb = care1Sb;
    this.care2Sb = care2Sb;
    this.care3Sb = care3Sb;
    this.careDoRl = careDoRl;
    this.careSb = careSb;
    this.do1Rl = do1Rl;
    this.do2Rl = do2Rl;
    this.do3Rl = do3Rl;
    this.do4Rl = do4Rl;
    this.do5Rl = do5Rl;
    this.do6Rl = do6Rl;
    this.ideBar = ideBar;
    this.logoutSl = logoutSl;
    this.nameTv = nameTv;
    this.nightSb = nightSb;
    this.redIv = redIv;
    this.rightIconIv = rightIconIv;
    this.stateLl = stateLl;
    this.touchUpSb = touchUpSb;
    this.updateRightIv = updateRightIv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityPSBrushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies LayoutParams for the root, and it is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityPSBrushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root, which bind
    // requires. The optional parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.home_activity_p_s_brush_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, because parent is
      // Nullable but used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityPSBrushSettingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Because id is set before each lookup, a break out of this block leaves it naming the first
    // missing view. For example, a missing do_4_rl stops the search after do_3_rl, and the message
    // names do_4_rl.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.care_1_sb;
      SwitchButton care1Sb = ViewBindings.findChildViewById(rootView, id);
      if (care1Sb == null) {
        break missingId;
      }

      id = R.id.care_2_sb;
      SwitchButton care2Sb = ViewBindings.findChildViewById(rootView, id);
      if (care2Sb == null) {
        break missingId;
      }

      id = R.id.care_3_sb;
      SwitchButton care3Sb = ViewBindings.findChildViewById(rootView, id);
      if (care3Sb == null) {
        break missingId;
      }

      id = R.id.care_do_rl;
      RelativeLayout careDoRl = ViewBindings.findChildViewById(rootView, id);
      if (careDoRl == null) {
        break missingId;
      }

      id = R.id.care_sb;
      SwitchButton careSb = ViewBindings.findChildViewById(rootView, id);
      if (careSb == null) {
        break missingId;
      }

      id = R.id.do_1_rl;
      RelativeLayout do1Rl = ViewBindings.findChildViewById(rootView, id);
      if (do1Rl == null) {
        break missingId;
      }

      id = R.id.do_2_rl;
      RelativeLayout do2Rl = ViewBindings.findChildViewById(rootView, id);
      if (do2Rl == null) {
        break missingId;
      }

      id = R.id.do_3_rl;
      RelativeLayout do3Rl = ViewBindings.findChildViewById(rootView, id);
      if (do3Rl == null) {
        break missingId;
      }

      id = R.id.do_4_rl;
      RelativeLayout do4Rl = ViewBindings.findChildViewById(rootView, id);
      if (do4Rl == null) {
        break missingId;
      }

      id = R.id.do_5_rl;
      RelativeLayout do5Rl = ViewBindings.findChildViewById(rootView, id);
      if (do5Rl == null) {
        break missingId;
      }

      id = R.id.do_6_rl;
      RelativeLayout do6Rl = ViewBindings.findChildViewById(rootView, id);
      if (do6Rl == null) {
        break missingId;
      }

      id = R.id.ide_bar;
      // Looked up as a plain View because only the nested binding built from it is kept for this
      // ID, not a concrete view class.
      View ideBar = ViewBindings.findChildViewById(rootView, id);
      if (ideBar == null) {
        break missingId;
      }
      // The nested bind runs before logout_sl and the later IDs are looked up. Anything it throws
      // leaves this method directly, so the outer error path and its message are not used for that
      // failure.
      LibTitlebarOneBinding binding_ideBar = LibTitlebarOneBinding.bind(ideBar);

      id = R.id.logout_sl;
      RelativeLayout logoutSl = ViewBindings.findChildViewById(rootView, id);
      if (logoutSl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.night_sb;
      SwitchButton nightSb = ViewBindings.findChildViewById(rootView, id);
      if (nightSb == null) {
        break missingId;
      }

      id = R.id.red_iv;
      ImageView redIv = ViewBindings.findChildViewById(rootView, id);
      if (redIv == null) {
        break missingId;
      }

      id = R.id.right_icon_iv;
      ImageView rightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIconIv == null) {
        break missingId;
      }

      id = R.id.state_ll;
      LinearLayout stateLl = ViewBindings.findChildViewById(rootView, id);
      if (stateLl == null) {
        break missingId;
      }

      id = R.id.touch_up_sb;
      SwitchButton touchUpSb = ViewBindings.findChildViewById(rootView, id);
      if (touchUpSb == null) {
        break missingId;
      }

      id = R.id.update_right_iv;
      ImageView updateRightIv = ViewBindings.findChildViewById(rootView, id);
      if (updateRightIv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all lookups returned views. The nested binding, not the raw ide_bar
      // view, is what the constructor receives.
      return new HomeActivityPSBrushSettingBinding((LinearLayout) rootView, avatarIv, care1Sb,
          care2Sb, care3Sb, careDoRl, careSb, do1Rl, do2Rl, do3Rl, do4Rl, do5Rl, do6Rl,
          binding_ideBar, logoutSl, nameTv, nightSb, redIv, rightIconIv, stateLl, touchUpSb,
          updateRightIv, versionTv);
    }
    // The resource name has the form package:id/entry, for example ending in id/do_4_rl, so the
    // message identifies the single missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps the non-null contract of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
