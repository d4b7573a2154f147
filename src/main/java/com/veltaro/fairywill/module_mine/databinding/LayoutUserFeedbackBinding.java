/*
 * Binds the user feedback screen's layout to typed fields. inflate builds the view tree from
 * R.layout.layout_user_feedback, bind looks up each required child by ID, and the constructor
 * stores the results. bind resolves the included feedback section through LayoutFeedbackBinding,
 * so that section's views are reached through one nested object. bind either returns with all
 * eight child references found or throws, so callers never receive a partly filled binding from
 * it.
 */
package com.veltaro.fairywill.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.veltaro.fairywill.module_mine.R;

public final class LayoutUserFeedbackBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final AppBarLayout appbar;
   @NonNull
   public final ImageView backIv;
   @NonNull
   public final CollapsingToolbarLayout coordinator;
   /**
    * Wraps the included layout with ID layout_feedback. Its own views are reached through this
    * nested binding, not through fields of this class.
    */
   @NonNull
   public final LayoutFeedbackBinding layoutFeedback;
   @NonNull
   public final CoordinatorLayout rootLl;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final View topView;
   @NonNull
   public final NestedScrollView webview;

   /**
    * Only assigns references and checks nothing, so a direct caller must pass views that belong to
    * the same tree.
    */
   public LayoutUserFeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar, @NonNull ImageView backIv, @NonNull CollapsingToolbarLayout coordinator, @NonNull LayoutFeedbackBinding layoutFeedback, @NonNull CoordinatorLayout rootLl, @NonNull Toolbar toolbar, @NonNull View topView, @NonNull NestedScrollView webview) {
      this.rootView = rootView;
      this.appbar = appbar;
      this.backIv = backIv;
      this.coordinator = coordinator;
      this.layoutFeedback = layoutFeedback;
      this.rootLl = rootLl;
      this.toolbar = toolbar;
      this.topView = topView;
      this.webview = webview;
   }

   @NonNull
   public static LayoutUserFeedbackBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so when the chain falls through it holds the first ID
      // not found. Example: if appbar and back_iv are present but coordinator is absent, id is
      // left at R.id.coordinator and the exception names that resource.
      int id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout)ViewBindings.findChildViewById(rootView, id);
      if (appbar != null) {
         id = R.id.back_iv;
         ImageView backIv = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if (backIv != null) {
            id = R.id.coordinator;
            CollapsingToolbarLayout coordinator = (CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, id);
            if (coordinator != null) {
               id = R.id.layout_feedback;
               View layoutFeedback = ViewBindings.findChildViewById(rootView, id);
               if (layoutFeedback != null) {
                  // Delegates to LayoutFeedbackBinding.bind, which resolves views inside the
                  // included subtree. This happens before root_ll and the later IDs are checked.
                  LayoutFeedbackBinding binding_layoutFeedback = LayoutFeedbackBinding.bind(layoutFeedback);
                  id = R.id.root_ll;
                  CoordinatorLayout rootLl = (CoordinatorLayout)ViewBindings.findChildViewById(rootView, id);
                  if (rootLl != null) {
                     id = R.id.toolbar;
                     Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
                     if (toolbar != null) {
                        id = R.id.top_view;
                        View topView = ViewBindings.findChildViewById(rootView, id);
                        if (topView != null) {
                           id = R.id.webview;
                           NestedScrollView webview = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
                           if (webview != null) {
                              // The root cast requires the layout's top-level view to be a
                              // LinearLayout; any other type throws ClassCastException.
                              return new LayoutUserFeedbackBinding((LinearLayout)rootView, appbar, backIv, coordinator, binding_layoutFeedback, rootLl, toolbar, topView, webview);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID into its full resource name, so the message shows
      // which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static LayoutUserFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent lets the inflater build layout parameters from it, while false stops it
      // from attaching the view. When attachment is requested, it happens through addView before
      // bind runs.
      View root = inflater.inflate(R.layout.layout_user_feedback, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static LayoutUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent the inflater has nothing to build layout parameters from, so the root is
      // returned without them and is not attached anywhere.
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
