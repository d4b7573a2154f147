/*
 * Binds the main screen layout, whose root RelativeLayout holds a NoScrollViewPager with ID vp.
 * inflate builds the tree, bind finds the pager, and the constructor stores it.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.NoScrollViewPager;
import com.veltaro.fairywill.module_mine.R;

public final class MineActivityMainBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final RelativeLayout container;
   @NonNull
   public final NoScrollViewPager viewPager;

   public MineActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container, @NonNull NoScrollViewPager viewPager) {
      this.rootView = rootView;
      this.container = container;
      this.viewPager = viewPager;
   }

   @NonNull
   public static MineActivityMainBinding bind(@NonNull View rootView) {
      // container is the root itself, not a child looked up by ID. So rootView and container refer
      // to the same view, and the root must be a RelativeLayout.
      RelativeLayout container = (RelativeLayout)rootView;
      int id = R.id.vp;
      // Only one lookup is made. If vp is missing, the else branch throws with that ID's resource
      // name.
      NoScrollViewPager viewPager = (NoScrollViewPager)ViewBindings.findChildViewById(rootView, id);
      if (viewPager != null) {
         return new MineActivityMainBinding((RelativeLayout)rootView, container, viewPager);
      } else {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }

   @NonNull
   public static MineActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attachment, when requested, goes through addView, so bind always receives the inflated
      // root itself.
      View root = inflater.inflate(R.layout.mine_activity_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static MineActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
