/*
 * Binds the home_activity_user_record layout, which has 34 required views, to typed fields. Either
 * inflate overload inflates the layout and passes its root to bind, and bind can also be given a
 * root inflated elsewhere. bind searches the ids one at a time in alphabetical order of id name.
 * It stops at the first view not found and throws, naming that id; it never collects several
 * missing ids. Only when all 34 are found does it pass them, together with the root cast to
 * LinearLayout, to the constructor. Every field is final and assigned once.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvedor.lib_base.util.view.oval.CircleProgressBarV2;
import com.telvedor.lib_base.util.view.refresh.ClassicsBleHeader;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivityUserRecordBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns this same reference, and the other fields point
     * at views beneath it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView batteryTv;

    @NonNull
    public final CircleProgressBarV2 circleBar;

    @NonNull
    public final RelativeLayout contentRl;

    @NonNull
    public final ImageView cusIv;

    @NonNull
    public final ShadowLayout cusSl;

    @NonNull
    public final TextView dataTv;

    @NonNull
    public final TextView daysTv;

    @NonNull
    public final ImageView deviceIcoIv;

    @NonNull
    public final TextView duartionFinishTv;

    /**
     * Typed as ClassicsBleHeader from lib_base; bind requires the view under header_hv to be an
     * instance of it.
     */
    @NonNull
    public final ClassicsBleHeader headerHv;

    @NonNull
    public final TextView modeTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final NestedScrollView nsView;

    @NonNull
    public final TextView recordTv;

    /**
     * Typed as SmartRefreshLayout; the view under refresh_sl must be of that class, or bind throws
     * at its lookup.
     */
    @NonNull
    public final SmartRefreshLayout refreshSl;

    @NonNull
    public final TextView scoreTv;

    @NonNull
    public final ShadowLayout settingSl;

    /**
     * Typed as LinearLayout, unlike cusSl and settingSl, which are ShadowLayout; callers get the
     * type declared here, whatever the name suggests.
     */
    @NonNull
    public final LinearLayout startSl;

    @NonNull
    public final TextView startTv;

    @NonNull
    public final TextView statusTv;

    /**
     * Field names drop the underscores from ids, so tab_0_1_ll becomes tab01Ll and tab_1_ll
     * becomes tab1Ll; these are distinct views.
     */
    @NonNull
    public final LinearLayout tab01Ll;

    @NonNull
    public final LinearLayout tab02Ll;

    @NonNull
    public final LinearLayout tab1Ll;

    @NonNull
    public final LinearLayout tab2Ll;

    @NonNull
    public final LinearLayout tab3Ll;

    @NonNull
    public final LinearLayout tab4Ll;

    /**
     * Declared as plain View, so only View methods are reachable through it without a cast.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final TextView value1Tv;

    @NonNull
    public final TextView value2Tv;

    @NonNull
    public final TextView value3Tv;

    @NonNull
    public final TextView value4Tv;

    @NonNull
    public final TextView weekTv1;

    @NonNull
    public final TextView weekTv2;

    /**
     * Takes 35 arguments by position, many of them TextView; bind's call must keep exactly this
     * order, because swapping two arguments of the same type still compiles but fills the wrong
     * fields. No checks are made here.
     */
    public HomeActivityUserRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView back_iv, @NonNull TextView battery_tv, @NonNull CircleProgressBarV2 circle_bar, @NonNull RelativeLayout content_rl, @NonNull ImageView cus_iv, @NonNull ShadowLayout cus_sl, @NonNull TextView data_tv, @NonNull TextView days_tv, @NonNull ImageView device_ico_iv, @NonNull TextView duartion_finish_tv, @NonNull ClassicsBleHeader header_hv, @NonNull TextView mode_tv, @NonNull TextView name_tv, @NonNull NestedScrollView ns_view, @NonNull TextView record_tv, @NonNull SmartRefreshLayout refresh_sl, @NonNull TextView score_tv, @NonNull ShadowLayout setting_sl, @NonNull LinearLayout start_sl, @NonNull TextView start_tv, @NonNull TextView status_tv, @NonNull LinearLayout tab_0_1_ll, @NonNull LinearLayout tab_0_2_ll, @NonNull LinearLayout tab_1_ll, @NonNull LinearLayout tab_2_ll, @NonNull LinearLayout tab_3_ll, @NonNull LinearLayout tab_4_ll, @NonNull View top_view, @NonNull TextView value_1_tv, @NonNull TextView value_2_tv, @NonNull TextView value_3_tv, @NonNull TextView value_4_tv, @NonNull TextView week_tv_1, @NonNull TextView week_tv_2) {
        this.rootView = rootView;
        this.backIv = back_iv;
        this.batteryTv = battery_tv;
        this.circleBar = circle_bar;
        this.contentRl = content_rl;
        this.cusIv = cus_iv;
        this.cusSl = cus_sl;
        this.dataTv = data_tv;
        this.daysTv = days_tv;
        this.deviceIcoIv = device_ico_iv;
        this.duartionFinishTv = duartion_finish_tv;
        this.headerHv = header_hv;
        this.modeTv = mode_tv;
        this.nameTv = name_tv;
        this.nsView = ns_view;
        this.recordTv = record_tv;
        this.refreshSl = refresh_sl;
        this.scoreTv = score_tv;
        this.settingSl = setting_sl;
        this.startSl = start_sl;
        this.startTv = start_tv;
        this.statusTv = status_tv;
        this.tab01Ll = tab_0_1_ll;
        this.tab02Ll = tab_0_2_ll;
        this.tab1Ll = tab_1_ll;
        this.tab2Ll = tab_2_ll;
        this.tab3Ll = tab_3_ll;
        this.tab4Ll = tab_4_ll;
        this.topView = top_view;
        this.value1Tv = value_1_tv;
        this.value2Tv = value_2_tv;
        this.value3Tv = value_3_tv;
        this.value4Tv = value_4_tv;
        this.weekTv1 = week_tv_1;
        this.weekTv2 = week_tv_2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivityUserRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityUserRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so parent only shapes layout params; the decision to
        // attach is made on the next line.
        View root = inflater.inflate(R.layout.home_activity_user_record, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivityUserRecordBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view so a missing one can be reported by name.
        int id;
        // id is reassigned before every search, so a break leaves it holding the first id whose
        // view was absent; completing the block means the return ran, and the throw is skipped.
        missingId: {
            id = R.id.back_iv;
            // The lookup's generic return type is checked against the local's declared type on
            // assignment, so a view of another class under this id throws ClassCastException
            // instead of breaking out.
            ImageView back_iv = ViewBindings.findChildViewById(rootView, id);
            if (back_iv == null) {
                break missingId;
            }

            id = R.id.battery_tv;
            TextView battery_tv = ViewBindings.findChildViewById(rootView, id);
            if (battery_tv == null) {
                break missingId;
            }

            id = R.id.circle_bar;
            CircleProgressBarV2 circle_bar = ViewBindings.findChildViewById(rootView, id);
            if (circle_bar == null) {
                break missingId;
            }

            id = R.id.content_rl;
            RelativeLayout content_rl = ViewBindings.findChildViewById(rootView, id);
            if (content_rl == null) {
                break missingId;
            }

            id = R.id.cus_iv;
            ImageView cus_iv = ViewBindings.findChildViewById(rootView, id);
            if (cus_iv == null) {
                break missingId;
            }

            id = R.id.cus_sl;
            ShadowLayout cus_sl = ViewBindings.findChildViewById(rootView, id);
            if (cus_sl == null) {
                break missingId;
            }

            id = R.id.data_tv;
            TextView data_tv = ViewBindings.findChildViewById(rootView, id);
            if (data_tv == null) {
                break missingId;
            }

            id = R.id.days_tv;
            TextView days_tv = ViewBindings.findChildViewById(rootView, id);
            if (days_tv == null) {
                break missingId;
            }

            id = R.id.device_ico_iv;
            ImageView device_ico_iv = ViewBindings.findChildViewById(rootView, id);
            if (device_ico_iv == null) {
                break missingId;
            }

            id = R.id.duartion_finish_tv;
            TextView duartion_finish_tv = ViewBindings.findChildViewById(rootView, id);
            if (duartion_finish_tv == null) {
                break missingId;
            }

            id = R.id.header_hv;
            ClassicsBleHeader header_hv = ViewBindings.findChildViewById(rootView, id);
            if (header_hv == null) {
                break missingId;
            }

            // Searches stop at the first miss: if mode_tv and week_tv_2 were both absent, only
            // mode_tv would be reported.
            id = R.id.mode_tv;
            TextView mode_tv = ViewBindings.findChildViewById(rootView, id);
            if (mode_tv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView name_tv = ViewBindings.findChildViewById(rootView, id);
            if (name_tv == null) {
                break missingId;
            }

            id = R.id.ns_view;
            NestedScrollView ns_view = ViewBindings.findChildViewById(rootView, id);
            if (ns_view == null) {
                break missingId;
            }

            id = R.id.record_tv;
            TextView record_tv = ViewBindings.findChildViewById(rootView, id);
            if (record_tv == null) {
                break missingId;
            }

            id = R.id.refresh_sl;
            SmartRefreshLayout refresh_sl = ViewBindings.findChildViewById(rootView, id);
            if (refresh_sl == null) {
                break missingId;
            }

            id = R.id.score_tv;
            TextView score_tv = ViewBindings.findChildViewById(rootView, id);
            if (score_tv == null) {
                break missingId;
            }

            id = R.id.setting_sl;
            ShadowLayout setting_sl = ViewBindings.findChildViewById(rootView, id);
            if (setting_sl == null) {
                break missingId;
            }

            id = R.id.start_sl;
            LinearLayout start_sl = ViewBindings.findChildViewById(rootView, id);
            if (start_sl == null) {
                break missingId;
            }

            id = R.id.start_tv;
            TextView start_tv = ViewBindings.findChildViewById(rootView, id);
            if (start_tv == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView status_tv = ViewBindings.findChildViewById(rootView, id);
            if (status_tv == null) {
                break missingId;
            }

            // The tab lookups run 0_1, 0_2, 1, 2, 3, 4, following the alphabetical order of the id
            // names.
            id = R.id.tab_0_1_ll;
            LinearLayout tab_0_1_ll = ViewBindings.findChildViewById(rootView, id);
            if (tab_0_1_ll == null) {
                break missingId;
            }

            id = R.id.tab_0_2_ll;
            LinearLayout tab_0_2_ll = ViewBindings.findChildViewById(rootView, id);
            if (tab_0_2_ll == null) {
                break missingId;
            }

            id = R.id.tab_1_ll;
            LinearLayout tab_1_ll = ViewBindings.findChildViewById(rootView, id);
            if (tab_1_ll == null) {
                break missingId;
            }

            id = R.id.tab_2_ll;
            LinearLayout tab_2_ll = ViewBindings.findChildViewById(rootView, id);
            if (tab_2_ll == null) {
                break missingId;
            }

            id = R.id.tab_3_ll;
            LinearLayout tab_3_ll = ViewBindings.findChildViewById(rootView, id);
            if (tab_3_ll == null) {
                break missingId;
            }

            id = R.id.tab_4_ll;
            LinearLayout tab_4_ll = ViewBindings.findChildViewById(rootView, id);
            if (tab_4_ll == null) {
                break missingId;
            }

            id = R.id.top_view;
            View top_view = ViewBindings.findChildViewById(rootView, id);
            if (top_view == null) {
                break missingId;
            }

            id = R.id.value_1_tv;
            TextView value_1_tv = ViewBindings.findChildViewById(rootView, id);
            if (value_1_tv == null) {
                break missingId;
            }

            id = R.id.value_2_tv;
            TextView value_2_tv = ViewBindings.findChildViewById(rootView, id);
            if (value_2_tv == null) {
                break missingId;
            }

            id = R.id.value_3_tv;
            TextView value_3_tv = ViewBindings.findChildViewById(rootView, id);
            if (value_3_tv == null) {
                break missingId;
            }

            id = R.id.value_4_tv;
            TextView value_4_tv = ViewBindings.findChildViewById(rootView, id);
            if (value_4_tv == null) {
                break missingId;
            }

            id = R.id.week_tv_1;
            TextView week_tv_1 = ViewBindings.findChildViewById(rootView, id);
            if (week_tv_1 == null) {
                break missingId;
            }

            // Last of the 34 lookups; passing this check means every required view was found.
            id = R.id.week_tv_2;
            TextView week_tv_2 = ViewBindings.findChildViewById(rootView, id);
            if (week_tv_2 == null) {
                break missingId;
            }

            // The argument order mirrors the constructor's parameters; the root cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new HomeActivityUserRecordBinding((LinearLayout) rootView, back_iv, battery_tv,
                    circle_bar, content_rl, cus_iv, cus_sl, data_tv, days_tv, device_ico_iv,
                    duartion_finish_tv, header_hv, mode_tv, name_tv, ns_view, record_tv,
                    refresh_sl, score_tv, setting_sl, start_sl, start_tv, status_tv, tab_0_1_ll,
                    tab_0_2_ll, tab_1_ll, tab_2_ll, tab_3_ll, tab_4_ll, top_view, value_1_tv,
                    value_2_tv, value_3_tv, value_4_tv, week_tv_1, week_tv_2);
        }
        // Reached only through a break; getResourceName turns id into a package:id/entry name, so
        // the message identifies the missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
