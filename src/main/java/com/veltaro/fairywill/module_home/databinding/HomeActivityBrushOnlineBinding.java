/*
 * Ties the home_activity_brush_online layout to typed fields, so callers reach its thirty named
 * child views without repeating id lookups. Both inflate overloads end in bind, which looks up
 * each child id in a fixed order. It then either builds the immutable holder or throws on the
 * first id it cannot find. The fields are final and set once in the constructor, so a holder
 * always points at one view tree, and a new tree needs a fresh inflate or bind. The layout root
 * must be a RelativeLayout because bind casts it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivityBrushOnlineBinding implements ViewBinding {
            /**
             * Root of the bound tree and the value getRoot returns; it is the same object passed
             * to bind, cast to RelativeLayout.
             */
            @NonNull final public RelativeLayout root;
           @NonNull public final TextView areaTipTv;
           /**
            * The twelve animation fields brush11Lav through brush43Lav follow the id pattern
            * brush_N_M_lav. bind checks them in numeric order from 1_1 to 4_3, so a missing one is
            * reported before any later field is examined.
            */
           @NonNull public final LottieAnimationView brush11Lav;
           @NonNull public final LottieAnimationView brush12Lav;
           @NonNull public final LottieAnimationView brush13Lav;
           @NonNull public final LottieAnimationView brush21Lav;
           @NonNull public final LottieAnimationView brush22Lav;
           @NonNull public final LottieAnimationView brush23Lav;
           @NonNull public final LottieAnimationView brush31Lav;
           @NonNull public final LottieAnimationView brush32Lav;
           @NonNull public final LottieAnimationView brush33Lav;
           @NonNull public final LottieAnimationView brush41Lav;
           @NonNull public final LottieAnimationView brush42Lav;
           @NonNull public final LottieAnimationView brush43Lav;
           @NonNull public final LottieAnimationView brushOnlineLav;
           @NonNull public final TextView doL1Tv;
           @NonNull public final TextView doL2Tv;
           @NonNull public final ImageView guideIv;
           @NonNull public final RelativeLayout guideRl;
           @NonNull public final View guideV;
           @NonNull public final ImageView modeBackIv;
           @NonNull public final ImageView modeSettingIv;
           @NonNull public final LottieAnimationView moveLav;
           @NonNull public final ImageView overpressIv;
           @NonNull public final LinearLayout rootBgLl;
           @NonNull public final TextView timeHitTv;
           @NonNull public final TextView timeTv;
           @NonNull public final TextView titleTv;
           @NonNull public final TextView tvTip;
           @NonNull public final View view2;
           @NonNull public final View viewL;

    /**
     * Stores the views as given, without checks. The annotations state that none may be null, and
     * bind reaches this constructor only after every lookup has returned a non-null view.
     */
    public HomeActivityBrushOnlineBinding(@NonNull RelativeLayout rootView,
           @NonNull TextView areaTipTv,
           @NonNull LottieAnimationView brush11Lav,
           @NonNull LottieAnimationView brush12Lav,
           @NonNull LottieAnimationView brush13Lav,
           @NonNull LottieAnimationView brush21Lav,
           @NonNull LottieAnimationView brush22Lav,
           @NonNull LottieAnimationView brush23Lav,
           @NonNull LottieAnimationView brush31Lav,
           @NonNull LottieAnimationView brush32Lav,
           @NonNull LottieAnimationView brush33Lav,
           @NonNull LottieAnimationView brush41Lav,
           @NonNull LottieAnimationView brush42Lav,
           @NonNull LottieAnimationView brush43Lav,
           @NonNull LottieAnimationView brushOnlineLav,
           @NonNull TextView doL1Tv,
           @NonNull TextView doL2Tv,
           @NonNull ImageView guideIv,
           @NonNull RelativeLayout guideRl,
           @NonNull View guideV,
           @NonNull ImageView modeBackIv,
           @NonNull ImageView modeSettingIv,
           @NonNull LottieAnimationView moveLav,
           @NonNull ImageView overpressIv,
           @NonNull LinearLayout rootBgLl,
           @NonNull TextView timeHitTv,
           @NonNull TextView timeTv,
           @NonNull TextView titleTv,
           @NonNull TextView tvTip,
           @NonNull View view2,
           @NonNull View viewL) {
        this.root = rootView;
          this.areaTipTv = areaTipTv;
          this.brush11Lav = brush11Lav;
          this.brush12Lav = brush12Lav;
          this.brush13Lav = brush13Lav;
          this.brush21Lav = brush21Lav;
          this.brush22Lav = brush22Lav;
          this.brush23Lav = brush23Lav;
          this.brush31Lav = brush31Lav;
          this.brush32Lav = brush32Lav;
          this.brush33Lav = brush33Lav;
          this.brush41Lav = brush41Lav;
          this.brush42Lav = brush42Lav;
          this.brush43Lav = brush43Lav;
          this.brushOnlineLav = brushOnlineLav;
          this.doL1Tv = doL1Tv;
          this.doL2Tv = doL2Tv;
          this.guideIv = guideIv;
          this.guideRl = guideRl;
          this.guideV = guideV;
          this.modeBackIv = modeBackIv;
          this.modeSettingIv = modeSettingIv;
          this.moveLav = moveLav;
          this.overpressIv = overpressIv;
          this.rootBgLl = rootBgLl;
          this.timeHitTv = timeHitTv;
          this.timeTv = timeTv;
          this.titleTv = titleTv;
          this.tvTip = tvTip;
          this.view2 = view2;
          this.viewL = viewL;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root with no lookup. The return type is narrowed from View to
        // RelativeLayout, which the cast in bind guarantees.
        return root;
    }

    @NonNull
    public static HomeActivityBrushOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityBrushOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
// LayoutInflater always gets false here, so it returns the layout's own root rather than the
// parent. The parent, when given, still supplies layout params for that root.
View root = inflater.inflate(R.layout.home_activity_brush_online, parent, false);
        // Attaching is done by hand instead, so attachToParent true requires a non-null parent,
        // since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a RelativeLayout holding all thirty ids, not only one
     * made by inflate. Lookups happen once, so later changes to the tree do not show up in the
     * fields.
     */
    @NonNull
    public static HomeActivityBrushOnlineBinding bind(@NonNull View rootView) {
          // Any missing child view leaves the block; the last tried id is reported below.
          int id;
// Each lookup assigns id before searching, so at the break id is exactly the id that came back
// null. For example, if area_tip_tv is present and brush_1_1_lav is absent, id holds
// R.id.brush_1_1_lav and the later ids are never searched.
missingId:
          {
                id = R.id.area_tip_tv;
            // The result is typed by assignment, so a view of the wrong class under this id fails
            // with ClassCastException rather than with the missing-view error.
            TextView areaTipTv = ViewBindings.findChildViewById(rootView, id);
            if (areaTipTv == null) {
              break missingId;
            }

                id = R.id.brush_1_1_lav;
            LottieAnimationView brush11Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush11Lav == null) {
              break missingId;
            }

                id = R.id.brush_1_2_lav;
            LottieAnimationView brush12Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush12Lav == null) {
              break missingId;
            }

                id = R.id.brush_1_3_lav;
            LottieAnimationView brush13Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush13Lav == null) {
              break missingId;
            }

                id = R.id.brush_2_1_lav;
            LottieAnimationView brush21Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush21Lav == null) {
              break missingId;
            }

                id = R.id.brush_2_2_lav;
            LottieAnimationView brush22Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush22Lav == null) {
              break missingId;
            }

                id = R.id.brush_2_3_lav;
            LottieAnimationView brush23Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush23Lav == null) {
              break missingId;
            }

                id = R.id.brush_3_1_lav;
            LottieAnimationView brush31Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush31Lav == null) {
              break missingId;
            }

                id = R.id.brush_3_2_lav;
            LottieAnimationView brush32Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush32Lav == null) {
              break missingId;
            }

                id = R.id.brush_3_3_lav;
            LottieAnimationView brush33Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush33Lav == null) {
              break missingId;
            }

                id = R.id.brush_4_1_lav;
            LottieAnimationView brush41Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush41Lav == null) {
              break missingId;
            }

                id = R.id.brush_4_2_lav;
            LottieAnimationView brush42Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush42Lav == null) {
              break missingId;
            }

                id = R.id.brush_4_3_lav;
            LottieAnimationView brush43Lav = ViewBindings.findChildViewById(rootView, id);
            if (brush43Lav == null) {
              break missingId;
            }

                // brush_online_lav is checked after the twelve numbered animations, so it is
                // reported missing only when all of them were found.
                id = R.id.brush_online_lav;
            LottieAnimationView brushOnlineLav = ViewBindings.findChildViewById(rootView, id);
            if (brushOnlineLav == null) {
              break missingId;
            }

                id = R.id.do_l_1_tv;
            TextView doL1Tv = ViewBindings.findChildViewById(rootView, id);
            if (doL1Tv == null) {
              break missingId;
            }

                id = R.id.do_l_2_tv;
            TextView doL2Tv = ViewBindings.findChildViewById(rootView, id);
            if (doL2Tv == null) {
              break missingId;
            }

                id = R.id.guide_iv;
            ImageView guideIv = ViewBindings.findChildViewById(rootView, id);
            if (guideIv == null) {
              break missingId;
            }

                id = R.id.guide_rl;
            RelativeLayout guideRl = ViewBindings.findChildViewById(rootView, id);
            if (guideRl == null) {
              break missingId;
            }

                id = R.id.guide_v;
            View guideV = ViewBindings.findChildViewById(rootView, id);
            if (guideV == null) {
              break missingId;
            }

                id = R.id.mode_back_iv;
            ImageView modeBackIv = ViewBindings.findChildViewById(rootView, id);
            if (modeBackIv == null) {
              break missingId;
            }

                id = R.id.mode_setting_iv;
            ImageView modeSettingIv = ViewBindings.findChildViewById(rootView, id);
            if (modeSettingIv == null) {
              break missingId;
            }

                id = R.id.move_lav;
            LottieAnimationView moveLav = ViewBindings.findChildViewById(rootView, id);
            if (moveLav == null) {
              break missingId;
            }

                id = R.id.overpress_iv;
            ImageView overpressIv = ViewBindings.findChildViewById(rootView, id);
            if (overpressIv == null) {
              break missingId;
            }

                // root_bg_ll is a LinearLayout child, separate from the RelativeLayout held in
                // root.
                id = R.id.root_bg_ll;
            LinearLayout rootBgLl = ViewBindings.findChildViewById(rootView, id);
            if (rootBgLl == null) {
              break missingId;
            }

                id = R.id.time_hit_tv;
            TextView timeHitTv = ViewBindings.findChildViewById(rootView, id);
            if (timeHitTv == null) {
              break missingId;
            }

                id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
              break missingId;
            }

                id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
              break missingId;
            }

                id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
              break missingId;
            }

                id = R.id.view_2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
              break missingId;
            }

                // view_l is the last lookup; getting past it means every view the constructor
                // needs is non-null.
                id = R.id.view_l;
            View viewL = ViewBindings.findChildViewById(rootView, id);
            if (viewL == null) {
              break missingId;
            }

            // The cast to RelativeLayout happens only here, after all lookups. A tree with the
            // right ids but another root type therefore fails with ClassCastException instead of
            // the missing-view error.
            return new HomeActivityBrushOnlineBinding((RelativeLayout) rootView, areaTipTv, brush11Lav,
                    brush12Lav, brush13Lav, brush21Lav, brush22Lav, brush23Lav, brush31Lav, brush32Lav,
                    brush33Lav, brush41Lav, brush42Lav, brush43Lav, brushOnlineLav, doL1Tv, doL2Tv,
                    guideIv, guideRl, guideV, modeBackIv, modeSettingIv, moveLav, overpressIv, rootBgLl,
                    timeHitTv, timeTv, titleTv, tvTip, view2, viewL);
          }
          // getResourceName turns the numeric id into its package:type/entry name, so the message
          // names the view, for example ending in id/brush_1_1_lav.
          String missingId = rootView.getResources().getResourceName(id);
          // A missing view surfaces to callers as a NullPointerException; nothing is returned and
          // no partial holder is left behind.
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
