/*
 * Binds the user info screen layout to typed fields. inflate builds the tree from
 * R.layout.mine_activity_userinfo, bind looks up twelve required children by ID in a fixed nested
 * order, and the constructor stores them. The title bar under ide_bar is resolved through
 * LibTitlebarOneBinding, so its views live in that nested object. The first missing view ends the
 * chain and raises an exception that names it, and bind returns only when every lookup succeeds.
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

import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_mine.R;

public final class MineActivityUserinfoBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final ImageView avatarIv;
   @NonNull
   public final RelativeLayout avatarRl;
   @NonNull
   public final RelativeLayout emailRl;
   @NonNull
   public final LinearLayout enLl;
   /**
    * Nested binding for the included title bar; its inner views are reached through it.
    */
   @NonNull
   public final LibTitlebarOneBinding ideBar;
   @NonNull
   public final RelativeLayout logoutRl;
   /**
    * ShadowLayout comes from the com.lihang library. bind casts the view found under logout_sl to
    * it, so the layout must declare that type there.
    */
   @NonNull
   public final ShadowLayout logoutSl;
   @NonNull
   public final RelativeLayout nameRl;
   @NonNull
   public final TextView nameTv;
   @NonNull
   public final TextView nidTv;
   @NonNull
   public final RelativeLayout phoneRl;
   @NonNull
   public final RelativeLayout pwdRl;

   /**
    * Stores references only, in the same order bind passes them; no argument is checked.
    */
   public MineActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv, @NonNull RelativeLayout avatarRl, @NonNull RelativeLayout emailRl, @NonNull LinearLayout enLl, @NonNull LibTitlebarOneBinding ideBar, @NonNull RelativeLayout logoutRl, @NonNull ShadowLayout logoutSl, @NonNull RelativeLayout nameRl, @NonNull TextView nameTv, @NonNull TextView nidTv, @NonNull RelativeLayout phoneRl, @NonNull RelativeLayout pwdRl) {
      this.rootView = rootView;
      this.avatarIv = avatarIv;
      this.avatarRl = avatarRl;
      this.emailRl = emailRl;
      this.enLl = enLl;
      this.ideBar = ideBar;
      this.logoutRl = logoutRl;
      this.logoutSl = logoutSl;
      this.nameRl = nameRl;
      this.nameTv = nameTv;
      this.nidTv = nidTv;
      this.phoneRl = phoneRl;
      this.pwdRl = pwdRl;
   }

   @NonNull
   public static MineActivityUserinfoBinding bind(@NonNull View rootView) {
      // Twelve lookups nest in this order, and id is reassigned before each one. Example: if
      // avatar_iv through name_tv exist but nid_tv does not, id is R.id.nid_tv at fall-through, so
      // the message names nid_tv and phone_rl and pwd_rl are never searched.
      int id = R.id.avatar_iv;
      ImageView avatarIv = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (avatarIv != null) {
         id = R.id.avatar_rl;
         RelativeLayout avatarRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
         if (avatarRl != null) {
            id = R.id.email_rl;
            RelativeLayout emailRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (emailRl != null) {
               id = R.id.en_ll;
               LinearLayout enLl = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
               if (enLl != null) {
                  id = R.id.ide_bar;
                  View ideBar = ViewBindings.findChildViewById(rootView, id);
                  if (ideBar != null) {
                     // Bound right after ide_bar is found, so the nested title bar binding exists
                     // before the logout views are looked up.
                     LibTitlebarOneBinding binding_ideBar = LibTitlebarOneBinding.bind(ideBar);
                     id = R.id.logout_rl;
                     RelativeLayout logoutRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                     if (logoutRl != null) {
                        id = R.id.logout_sl;
                        ShadowLayout logoutSl = (ShadowLayout)ViewBindings.findChildViewById(rootView, id);
                        if (logoutSl != null) {
                           id = R.id.name_rl;
                           RelativeLayout nameRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                           if (nameRl != null) {
                              id = R.id.name_tv;
                              TextView nameTv = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (nameTv != null) {
                                 id = R.id.nid_tv;
                                 TextView nidTv = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (nidTv != null) {
                                    id = R.id.phone_rl;
                                    RelativeLayout phoneRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (phoneRl != null) {
                                       id = R.id.pwd_rl;
                                       RelativeLayout pwdRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                       if (pwdRl != null) {
                                          // The root cast requires a LinearLayout at the top of
                                          // the layout; otherwise it throws ClassCastException.
                                          return new MineActivityUserinfoBinding((LinearLayout)rootView, avatarIv, avatarRl, emailRl, enLl, binding_ideBar, logoutRl, logoutSl, nameRl, nameTv, nidTv, phoneRl, pwdRl);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached whenever a lookup returns null. getResourceName supplies the full name of the ID
      // held in id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static MineActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only provides layout parameters. Attachment, if requested, happens through
      // addView before bind.
      View root = inflater.inflate(R.layout.mine_activity_userinfo, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static MineActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent the inflater has nothing to build layout parameters from, so the root is
      // returned without them.
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      // Returns the same root that was passed to bind, which inflate created.
      return this.rootView;
   }
}
