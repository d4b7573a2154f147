/*
 * Binds the splash screen layout to typed fields. inflate builds the tree from
 * R.layout.mine_activity_splash, bind looks up five children by ID, and the constructor stores
 * them together with the root. rootLayout is the root view itself, not a child, so rootView and
 * rootLayout point to one LinearLayout.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltaro.fairywill.module_mine.R;

public final class MineActivitySplashBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final RelativeLayout adRl;
   @NonNull
   public final ImageView imageView1;
   @NonNull
   public final RelativeLayout imageViewLogo;
   @NonNull
   public final RelativeLayout loadSkip;
   /**
    * Same object as rootView; bind fills both from the root passed in.
    */
   @NonNull
   public final LinearLayout rootLayout;
   @NonNull
   public final View topView;

   public MineActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adRl, @NonNull ImageView imageView1, @NonNull RelativeLayout imageViewLogo, @NonNull RelativeLayout loadSkip, @NonNull LinearLayout rootLayout, @NonNull View topView) {
      this.rootView = rootView;
      this.adRl = adRl;
      this.imageView1 = imageView1;
      this.imageViewLogo = imageViewLogo;
      this.loadSkip = loadSkip;
      this.rootLayout = rootLayout;
      this.topView = topView;
   }

   @NonNull
   public static MineActivitySplashBinding bind(@NonNull View rootView) {
      // id records the ID being tried, so a fall-through names the first missing view. For
      // example, without load_skip the message reports load_skip and top_view is not searched.
      int id = R.id.ad_rl;
      RelativeLayout adRl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
      if (adRl != null) {
         id = R.id.imageView1;
         ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (imageView1 != null) {
            id = R.id.imageView_logo;
            RelativeLayout imageViewLogo = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (imageViewLogo != null) {
               id = R.id.load_skip;
               RelativeLayout loadSkip = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
               if (loadSkip != null) {
                  // No lookup is made here, so id still holds R.id.load_skip. That does no harm
                  // because load_skip was already found.
                  LinearLayout rootLayout = (LinearLayout)rootView;
                  id = R.id.top_view;
                  View topView = ViewBindings.findChildViewById(rootView, id);
                  if (topView != null) {
                     // The rootView argument and rootLayout both come from the same cast, which
                     // requires a LinearLayout root.
                     return new MineActivitySplashBinding((LinearLayout)rootView, adRl, imageView1, imageViewLogo, loadSkip, rootLayout, topView);
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static MineActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout parameters during inflation. addView attaches the root
      // when attachToParent is true.
      View root = inflater.inflate(R.layout.mine_activity_splash, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static MineActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
