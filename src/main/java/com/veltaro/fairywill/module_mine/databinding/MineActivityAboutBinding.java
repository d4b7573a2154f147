/*
 * Binds the about screen's layout to typed fields. inflate builds the tree from
 * R.layout.mine_activity_about, bind looks up the seven required children by ID in a fixed order,
 * and the constructor stores them. The title bar under ide_bar is resolved through
 * LibTitlebarOneBinding, so its inner views are reached through that nested object. A missing view
 * stops the chain and raises an exception that names it.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.telvedor.lib_base.util.view.SwitchButton;
import com.veltaro.fairywill.module_mine.R;

public final class MineActivityAboutBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final RelativeLayout agreeRl;
   @NonNull
   public final SwitchButton cleanSb;
   /**
    * Nested binding for the included title bar. Its views are not copied into fields of this
    * class.
    */
   @NonNull
   public final LibTitlebarOneBinding ideBar;
   @NonNull
   public final RelativeLayout policyRl;
   @NonNull
   public final LinearLayout policySettingRl;
   @NonNull
   public final RelativeLayout uploadRl;
   @NonNull
   public final TextView versionTv;

   public MineActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout agreeRl, @NonNull SwitchButton cleanSb, @NonNull LibTitlebarOneBinding ideBar, @NonNull RelativeLayout policyRl, @NonNull LinearLayout policySettingRl, @NonNull RelativeLayout uploadRl, @NonNull TextView versionTv) {
      this.rootView = rootView;
      this.agreeRl = agreeRl;
      this.cleanSb = cleanSb;
      this.ideBar = ideBar;
      this.policyRl = policyRl;
      this.policySettingRl = policySettingRl;
      this.uploadRl = uploadRl;
      this.versionTv = versionTv;
   }

   @NonNull
   public static MineActivityAboutBinding bind(@NonNull View rootView) {
      // Each lookup runs only after the previous one succeeds, and id keeps the last ID tried.
      // Example: if policy_rl is absent, id equals R.id.policy_rl when the chain exits, and the
      // lookups for policy_setting_rl, upload_rl and version_tv never run.
      int id = R.id.agree_rl;
      RelativeLayout agreeRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
      if (agreeRl != null) {
         id = R.id.clean_sb;
         SwitchButton cleanSb = (SwitchButton)ViewBindings.findChildViewById(rootView, id);
         if (cleanSb != null) {
            id = R.id.ide_bar;
            View ideBar = ViewBindings.findChildViewById(rootView, id);
            if (ideBar != null) {
               // The title bar is bound as soon as its view is found, before the remaining IDs are
               // looked up.
               LibTitlebarOneBinding binding_ideBar = LibTitlebarOneBinding.bind(ideBar);
               id = R.id.policy_rl;
               RelativeLayout policyRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
               if (policyRl != null) {
                  id = R.id.policy_setting_rl;
                  LinearLayout policySettingRl = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                  if (policySettingRl != null) {
                     id = R.id.upload_rl;
                     RelativeLayout uploadRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                     if (uploadRl != null) {
                        id = R.id.version_tv;
                        TextView versionTv = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (versionTv != null) {
                           // Requires the layout's top-level view to be a LinearLayout; otherwise
                           // the cast throws ClassCastException.
                           return new MineActivityAboutBinding((LinearLayout)rootView, agreeRl, cleanSb, binding_ideBar, policyRl, policySettingRl, uploadRl, versionTv);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. The message carries the full resource name of
      // that ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout parameters during inflation. When attachToParent is true,
      // addView attaches the root, and bind then runs on the new root.
      View root = inflater.inflate(R.layout.mine_activity_about, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static MineActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
