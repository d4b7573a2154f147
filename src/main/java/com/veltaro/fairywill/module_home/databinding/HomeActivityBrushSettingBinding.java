/*
 * Binds the home_activity_brush_setting layout to typed fields, including a nested binding for a
 * title bar. inflate hands the inflated view to bind, which looks up sixteen child ids in a fixed
 * order. It then either builds the holder or throws, naming the first id it could not find. The
 * root must be a LinearLayout because bind casts it after the lookups.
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

public final class HomeActivityBrushSettingBinding implements ViewBinding {
            @NonNull final public LinearLayout root;
           @NonNull public final ImageView avatarIv;
           @NonNull public final RelativeLayout do1Rl;
           @NonNull public final RelativeLayout do2Rl;
           @NonNull public final RelativeLayout do3Rl;
           @NonNull public final RelativeLayout do4Rl;
           @NonNull public final RelativeLayout do5Rl;
           @NonNull public final RelativeLayout do6Rl;
           /**
            * Unlike the other fields, this holds a LibTitlebarOneBinding, not a view. It is built
            * from the view found under R.id.ide_bar, whose id does not follow the field name.
            */
           @NonNull public final LibTitlebarOneBinding titlebar;
           @NonNull public final RelativeLayout logoutSl;
           @NonNull public final TextView nameTv;
           /**
            * nightSb and touchUpSb are SwitchButton views from lib_base. bind assigns them by
            * type, so the layout must declare that class under night_sb and touch_up_sb.
            */
           @NonNull public final SwitchButton nightSb;
           @NonNull public final ImageView redIv;
           @NonNull public final ImageView rightIconIv;
           @NonNull public final SwitchButton touchUpSb;
           @NonNull public final ImageView updateRightIv;
           @NonNull public final TextView versionTv;

    /**
     * Takes the title bar as an already built binding, so callers who construct this directly must
     * bind the title bar first.
     */
    public HomeActivityBrushSettingBinding(@NonNull LinearLayout rootView,
           @NonNull ImageView avatarIv,
           @NonNull RelativeLayout do1Rl,
           @NonNull RelativeLayout do2Rl,
           @NonNull RelativeLayout do3Rl,
           @NonNull RelativeLayout do4Rl,
           @NonNull RelativeLayout do5Rl,
           @NonNull RelativeLayout do6Rl,
           @NonNull LibTitlebarOneBinding titlebar,
           @NonNull RelativeLayout logoutSl,
           @NonNull TextView nameTv,
           @NonNull SwitchButton nightSb,
           @NonNull ImageView redIv,
           @NonNull ImageView rightIconIv,
           @NonNull SwitchButton touchUpSb,
           @NonNull ImageView updateRightIv,
           @NonNull TextView versionTv) {
        this.root = rootView;
          this.avatarIv = avatarIv;
          this.do1Rl = do1Rl;
          this.do2Rl = do2Rl;
          this.do3Rl = do3Rl;
          this.do4Rl = do4Rl;
          this.do5Rl = do5Rl;
          this.do6Rl = do6Rl;
          this.titlebar = titlebar;
          this.logoutSl = logoutSl;
          this.nameTv = nameTv;
          this.nightSb = nightSb;
          this.redIv = redIv;
          this.rightIconIv = rightIconIv;
          this.touchUpSb = touchUpSb;
          this.updateRightIv = updateRightIv;
          this.versionTv = versionTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeActivityBrushSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityBrushSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// Inflated unattached so the layout root comes back instead of parent; parent, if non-null, still
// provides layout params.
View root = inflater.inflate(R.layout.home_activity_brush_setting, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Callers may pass any view tree with a LinearLayout root holding these ids; the fields
     * capture the views at bind time only.
     */
    @NonNull
    public static HomeActivityBrushSettingBinding bind(@NonNull View rootView) {
          // Any missing child view leaves the block; the last tried id is reported below.
          int id;
// For example, if do_1_rl through do_6_rl exist but ide_bar does not, id is R.id.ide_bar at the
// break, and logout_sl onward are never searched.
missingId:
          {
                id = R.id.avatar_iv;
            ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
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
            // The title bar is looked up as a plain View; its inner structure is left to
            // LibTitlebarOneBinding.bind.
            View titlebar = ViewBindings.findChildViewById(rootView, id);
            if (titlebar == null) {
              break missingId;
            }
            // The nested binding is created before the remaining lookups, so if a later id is
            // missing, it is dropped along with the exception. Any failure inside this call comes
            // from LibTitlebarOneBinding, not from this method's missing-id path.
            LibTitlebarOneBinding binding_titlebar = LibTitlebarOneBinding.bind(titlebar);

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

                // version_tv is the last lookup; reaching the return means every argument is
                // non-null.
                id = R.id.version_tv;
            TextView versionTv = ViewBindings.findChildViewById(rootView, id);
            if (versionTv == null) {
              break missingId;
            }

            // The cast to LinearLayout runs only after all lookups, so a wrong root type surfaces
            // as ClassCastException rather than the missing-view message.
            return new HomeActivityBrushSettingBinding((LinearLayout) rootView, avatarIv, do1Rl,
                    do2Rl, do3Rl, do4Rl, do5Rl, do6Rl, binding_titlebar, logoutSl, nameTv, nightSb,
                    redIv, rightIconIv, touchUpSb, updateRightIv, versionTv);
          }
          // getResourceName gives the package:type/entry form, so a missing title bar is reported
          // as id/ide_bar, not by the field name titlebar.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
