/*
 * Binds the no-scroll web screen layout to typed fields. inflate builds the tree from
 * R.layout.mine_activity_no_scroll_web, bind resolves six required children by ID, and the
 * constructor stores them. The header views back_iv, right_iv, right_tv and title_tv are held as
 * plain views here, not as a nested binding. bind returns a binding only after all six lookups
 * succeed and throws otherwise.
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

import com.veltaro.fairywill.module_mine.R;

public final class MineActivityNoScrollWebBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final ImageView backIv;
   @NonNull
   public final ImageView rightIv;
   @NonNull
   public final TextView rightTv;
   @NonNull
   public final RelativeLayout rootLl;
   @NonNull
   public final TextView titleTv;
   @NonNull
   public final View topView;

   public MineActivityNoScrollWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv, @NonNull ImageView rightIv, @NonNull TextView rightTv, @NonNull RelativeLayout rootLl, @NonNull TextView titleTv, @NonNull View topView) {
      this.rootView = rootView;
      this.backIv = backIv;
      this.rightIv = rightIv;
      this.rightTv = rightTv;
      this.rootLl = rootLl;
      this.titleTv = titleTv;
      this.topView = topView;
   }

   @NonNull
   public static MineActivityNoScrollWebBinding bind(@NonNull View rootView) {
      // Lookups run in the order back_iv, right_iv, right_tv, root_ll, title_tv, top_view, and id
      // always holds the one being tried. Example: with everything but title_tv present, the
      // exception names title_tv and top_view is never searched.
      int id = R.id.back_iv;
      ImageView backIv = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (backIv != null) {
         id = R.id.right_iv;
         ImageView rightIv = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (rightIv != null) {
            id = R.id.right_tv;
            TextView rightTv = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (rightTv != null) {
               id = R.id.root_ll;
               // root_ll is a child RelativeLayout found by ID. It is distinct from rootView, the
               // LinearLayout that getRoot returns.
               RelativeLayout rootLl = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
               if (rootLl != null) {
                  id = R.id.title_tv;
                  TextView titleTv = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (titleTv != null) {
                     id = R.id.top_view;
                     View topView = ViewBindings.findChildViewById(rootView, id);
                     if (topView != null) {
                        // The root cast needs a LinearLayout at the top of the layout; otherwise
                        // ClassCastException is thrown.
                        return new MineActivityNoScrollWebBinding((LinearLayout)rootView, backIv, rightIv, rightTv, rootLl, titleTv, topView);
                     }
                  }
               }
            }
         }
      }

      // Converts the failing ID to its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static MineActivityNoScrollWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching, then attaches through addView only on request, so bind always
      // receives the inflated root itself.
      View root = inflater.inflate(R.layout.mine_activity_no_scroll_web, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static MineActivityNoScrollWebBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
