/*
 * Inflates or wraps the user report details layout and resolves each of its required child views
 * by id into final fields, so callers can reach those views without repeating lookups. Both
 * inflate overloads lead into bind, which checks the ids one at a time in a fixed order and then
 * hands every reference to the constructor. The first id that cannot be found ends the search, and
 * bind throws a NullPointerException naming that id's resource entry. The layout's root must be a
 * CoordinatorLayout, because bind casts the root view to that type. Every field is assigned once
 * in the constructor and never changes afterwards.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.oval.CircleProgressBar3;
import com.drarivo.jgraph.graph.JcoolGraph;
import com.veltaro.fairywill.module_home.R;

/**
 * Holds one reference per required view of the layout, plus the root, and is built only from views
 * that already exist in the view tree.
 */
public final class HomeActivityUserReportDetailsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final TextView avaTv;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final NestedScrollView bottomSheet;

    @NonNull
    public final RecyclerView brushtimeRv;

    /**
     * Is not found by an id lookup; bind sets it to the root view itself, so it always equals
     * rootView when built through bind.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CircleProgressBar3 cp1;

    @NonNull
    public final CircleProgressBar3 cp2;

    @NonNull
    public final LinearLayout dataLl;

    @NonNull
    public final LinearLayout dateSwapLl;

    @NonNull
    public final RecyclerView dayRv;

    @NonNull
    public final TextView daySwapTxtTv;

    @NonNull
    public final TextView dayscore2Tv;

    @NonNull
    public final TextView dayscoreTv;

    @NonNull
    public final LinearLayout daytipLl;

    @NonNull
    public final TextView daytipTv;

    @NonNull
    public final TextView leftTv;

    @NonNull
    public final LinearLayout monthLl;

    @NonNull
    public final RelativeLayout nodataRl;

    @NonNull
    public final TextView qTv;

    @NonNull
    public final LinearLayout reportdataLl;

    @NonNull
    public final TextView rightTv;

    @NonNull
    public final LinearLayout scoreLl;

    @NonNull
    public final JcoolGraph sugRecodeLine;

    @NonNull
    public final TextView swap1Tv;

    @NonNull
    public final TextView swap2Tv;

    @NonNull
    public final RelativeLayout topRl;

    /**
     * Stores the references without checking them; only bind proves that each one is non-null, so
     * callers using this constructor directly must supply non-null views themselves.
     */
    public HomeActivityUserReportDetailsBinding(@NonNull CoordinatorLayout rootView,
                                                 @NonNull TextView avaTv, @NonNull ImageView backIv, @NonNull NestedScrollView bottomSheet,
                                                 @NonNull RecyclerView brushtimeRv, @NonNull CoordinatorLayout coordinatorLayout,
                                                 @NonNull CircleProgressBar3 cp1, @NonNull CircleProgressBar3 cp2, @NonNull LinearLayout dataLl,
                                                 @NonNull LinearLayout dateSwapLl, @NonNull RecyclerView dayRv, @NonNull TextView daySwapTxtTv,
                                                 @NonNull TextView dayscore2Tv, @NonNull TextView dayscoreTv, @NonNull LinearLayout daytipLl,
                                                 @NonNull TextView daytipTv, @NonNull TextView leftTv, @NonNull LinearLayout monthLl,
                                                 @NonNull RelativeLayout nodataRl, @NonNull TextView qTv, @NonNull LinearLayout reportdataLl,
                                                 @NonNull TextView rightTv, @NonNull LinearLayout scoreLl, @NonNull JcoolGraph sugRecodeLine,
                                                 @NonNull TextView swap1Tv, @NonNull TextView swap2Tv, @NonNull RelativeLayout topRl) {
        this.rootView = rootView;
        this.avaTv = avaTv;
        this.backIv = backIv;
        this.bottomSheet = bottomSheet;
        this.brushtimeRv = brushtimeRv;
        this.coordinatorLayout = coordinatorLayout;
        this.cp1 = cp1;
        this.cp2 = cp2;
        this.dataLl = dataLl;
        this.dateSwapLl = dateSwapLl;
        this.dayRv = dayRv;
        this.daySwapTxtTv = daySwapTxtTv;
        this.dayscore2Tv = dayscore2Tv;
        this.dayscoreTv = dayscoreTv;
        this.daytipLl = daytipLl;
        this.daytipTv = daytipTv;
        this.leftTv = leftTv;
        this.monthLl = monthLl;
        this.nodataRl = nodataRl;
        this.qTv = qTv;
        this.reportdataLl = reportdataLl;
        this.rightTv = rightTv;
        this.scoreLl = scoreLl;
        this.sugRecodeLine = sugRecodeLine;
        this.swap1Tv = swap1Tv;
        this.swap2Tv = swap2Tv;
        this.topRl = topRl;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the top of the inflated tree, which is what an activity or parent view needs to
        // display the whole layout.
        return rootView;
    }

    @NonNull
    public static HomeActivityUserReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without a parent to resolve its
        // layout attributes against and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityUserReportDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand below, so bind
        // receives the layout's own root rather than the parent; a non-null parent still supplies
        // the layout params. A true attachToParent therefore requires a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.home_activity_user_report_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same checks whether the view was just inflated here or came from elsewhere.
        return bind(root);
    }

    @NonNull
    public static HomeActivityUserReportDetailsBinding bind(@NonNull View rootView) {
        // Keeps the last id that was tried, so after a break it identifies exactly the view that
        // was not found.
        int id;
        // Any break out of this labeled block skips the return and falls through to the throw
        // after it, which is how every missing view reaches a single error path.
        missingId:
        {
            id = R.id.ava_tv;
            // Looks among the descendants of rootView and yields null rather than throwing when
            // the id is absent, which the null check relies on.
            TextView avaTv = ViewBindings.findChildViewById(rootView, id);
            if (avaTv == null) {
                break missingId;
            }

            id = R.id.back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.bottom_sheet;
            NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.brushtime_rv;
            RecyclerView brushtimeRv = ViewBindings.findChildViewById(rootView, id);
            if (brushtimeRv == null) {
                break missingId;
            }

            // The cast comes after the first four lookups, so a layout that lacks ava_tv and also
            // has a different root type fails on the missing id first. Only once those four views
            // are found does a non-CoordinatorLayout root throw ClassCastException here.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            // Both cp lookups use the same library view type, and each one is checked on its own,
            // so a layout with only cp_1 still stops at cp_2.
            id = R.id.cp_1;
            CircleProgressBar3 cp1 = ViewBindings.findChildViewById(rootView, id);
            if (cp1 == null) {
                break missingId;
            }

            id = R.id.cp_2;
            CircleProgressBar3 cp2 = ViewBindings.findChildViewById(rootView, id);
            if (cp2 == null) {
                break missingId;
            }

            id = R.id.data_ll;
            LinearLayout dataLl = ViewBindings.findChildViewById(rootView, id);
            if (dataLl == null) {
                break missingId;
            }

            id = R.id.date_swap_ll;
            LinearLayout dateSwapLl = ViewBindings.findChildViewById(rootView, id);
            if (dateSwapLl == null) {
                break missingId;
            }

            id = R.id.day_rv;
            RecyclerView dayRv = ViewBindings.findChildViewById(rootView, id);
            if (dayRv == null) {
                break missingId;
            }

            id = R.id.day_swap_txt_tv;
            TextView daySwapTxtTv = ViewBindings.findChildViewById(rootView, id);
            if (daySwapTxtTv == null) {
                break missingId;
            }

            id = R.id.dayscore2_tv;
            TextView dayscore2Tv = ViewBindings.findChildViewById(rootView, id);
            if (dayscore2Tv == null) {
                break missingId;
            }

            id = R.id.dayscore_tv;
            TextView dayscoreTv = ViewBindings.findChildViewById(rootView, id);
            if (dayscoreTv == null) {
                break missingId;
            }

            id = R.id.daytip_ll;
            LinearLayout daytipLl = ViewBindings.findChildViewById(rootView, id);
            if (daytipLl == null) {
                break missingId;
            }

            id = R.id.daytip_tv;
            TextView daytipTv = ViewBindings.findChildViewById(rootView, id);
            if (daytipTv == null) {
                break missingId;
            }

            id = R.id.left_tv;
            TextView leftTv = ViewBindings.findChildViewById(rootView, id);
            if (leftTv == null) {
                break missingId;
            }

            id = R.id.month_ll;
            LinearLayout monthLl = ViewBindings.findChildViewById(rootView, id);
            if (monthLl == null) {
                break missingId;
            }

            id = R.id.nodata_rl;
            RelativeLayout nodataRl = ViewBindings.findChildViewById(rootView, id);
            if (nodataRl == null) {
                break missingId;
            }

            id = R.id.q_tv;
            TextView qTv = ViewBindings.findChildViewById(rootView, id);
            if (qTv == null) {
                break missingId;
            }

            id = R.id.reportdata_ll;
            LinearLayout reportdataLl = ViewBindings.findChildViewById(rootView, id);
            if (reportdataLl == null) {
                break missingId;
            }

            id = R.id.right_tv;
            TextView rightTv = ViewBindings.findChildViewById(rootView, id);
            if (rightTv == null) {
                break missingId;
            }

            id = R.id.score_ll;
            LinearLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
            if (scoreLl == null) {
                break missingId;
            }

            id = R.id.sug_recode_line;
            // Is retrieved as the library graph type by a generic lookup, so a view with this id
            // of another class fails with ClassCastException at this assignment rather than
            // through the missing-id path.
            JcoolGraph sugRecodeLine = ViewBindings.findChildViewById(rootView, id);
            if (sugRecodeLine == null) {
                break missingId;
            }

            id = R.id.swap_1_tv;
            TextView swap1Tv = ViewBindings.findChildViewById(rootView, id);
            if (swap1Tv == null) {
                break missingId;
            }

            id = R.id.swap_2_tv;
            TextView swap2Tv = ViewBindings.findChildViewById(rootView, id);
            if (swap2Tv == null) {
                break missingId;
            }

            id = R.id.top_rl;
            // Is the last lookup in the chain, so the constructor below runs only after all
            // twenty-five id checks have passed.
            RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
            if (topRl == null) {
                break missingId;
            }

            // Casts rootView again for the root field, giving the same instance that
            // coordinatorLayout already holds.
            return new HomeActivityUserReportDetailsBinding((CoordinatorLayout) rootView, avaTv,
                    backIv, bottomSheet, brushtimeRv, coordinatorLayout, cp1, cp2, dataLl,
                    dateSwapLl, dayRv, daySwapTxtTv, dayscore2Tv, dayscoreTv, daytipLl, daytipTv,
                    leftTv, monthLl, nodataRl, qTv, reportdataLl, rightTv, scoreLl, sugRecodeLine,
                    swap1Tv, swap2Tv, topRl);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form. For
        // example, if data_ll is absent, id still holds R.id.data_ll and the message ends with the
        // id/data_ll entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with an unchecked exception instead of returning a binding, so callers never get a
        // partly filled object. concat joins the fixed prefix to the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
