/*
 * Binds the home_activity_setname layout to typed fields, following the same inflate-then-bind
 * path as the other bindings here. bind checks six required views in alphabetical order of id name
 * and throws, naming the first one absent. The ide_bar view is wrapped in a LibTitlebarOneBinding.
 * The view under et_name is stored in the field nameEdit, so the field name does not match its id.
 */
package com.veltaro.fairywill.module_home.databinding;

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

import com.aries.ui.view.radius.RadiusEditText;
import com.telvedor.lib_base.databinding.LibTitlebarOneBinding;
import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class HomeActivitySetnameBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts it to LinearLayout, and getRoot returns this same
     * reference.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView deviceIcoIv;

    @NonNull
    public final RadiusEditText nameEdit;

    @NonNull
    public final LibTitlebarOneBinding titlebar;

    @NonNull
    public final ShadowLayout saveSl;

    @NonNull
    public final LinearLayout seachedLl;

    @NonNull
    public final RelativeLayout swapPicRl;

    /**
     * Assigns by position with no checks; the et_name argument lands in nameEdit, so callers must
     * use that field name.
     */
    public HomeActivitySetnameBinding(@NonNull LinearLayout rootView, @NonNull ImageView device_ico_iv, @NonNull RadiusEditText et_name, @NonNull LibTitlebarOneBinding titlebar, @NonNull ShadowLayout save_sl, @NonNull LinearLayout seached_ll, @NonNull RelativeLayout swap_pic_rl) {
        this.rootView = rootView;
        this.deviceIcoIv = device_ico_iv;
        this.nameEdit = et_name;
        this.titlebar = titlebar;
        this.saveSl = save_sl;
        this.seachedLl = seached_ll;
        this.swapPicRl = swap_pic_rl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeActivitySetnameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivitySetnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here, so the parent only shapes layout params; attaching
        // happens below, and only on request.
        View root = inflater.inflate(R.layout.home_activity_setname, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivitySetnameBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view so a missing one can be reported by name.
        int id;
        // id is updated before each search, so after a break it still holds the first missing
        // view's id, which the throw below reports.
        missingId: {
            id = R.id.device_ico_iv;
            ImageView device_ico_iv = ViewBindings.findChildViewById(rootView, id);
            if (device_ico_iv == null) {
                break missingId;
            }

            // If device_ico_iv was found but et_name is absent, the search stops here, and the
            // message names et_name; the later views are never searched.
            id = R.id.et_name;
            RadiusEditText et_name = ViewBindings.findChildViewById(rootView, id);
            if (et_name == null) {
                break missingId;
            }

            id = R.id.ide_bar;
            View ideBar = ViewBindings.findChildViewById(rootView, id);
            if (ideBar == null) {
                break missingId;
            }
            // titlebar holds the wrapper binding built from the ide_bar view, not the view itself.
            LibTitlebarOneBinding titlebar = LibTitlebarOneBinding.bind(ideBar);

            id = R.id.save_sl;
            ShadowLayout save_sl = ViewBindings.findChildViewById(rootView, id);
            if (save_sl == null) {
                break missingId;
            }

            id = R.id.seached_ll;
            LinearLayout seached_ll = ViewBindings.findChildViewById(rootView, id);
            if (seached_ll == null) {
                break missingId;
            }

            id = R.id.swap_pic_rl;
            RelativeLayout swap_pic_rl = ViewBindings.findChildViewById(rootView, id);
            if (swap_pic_rl == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException, even
            // though all six lookups succeeded.
            return new HomeActivitySetnameBinding((LinearLayout) rootView, device_ico_iv, et_name,
                    titlebar, save_sl, seached_ll, swap_pic_rl);
        }
        // Only a break reaches here; getResourceName yields the full package:id/entry name used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
