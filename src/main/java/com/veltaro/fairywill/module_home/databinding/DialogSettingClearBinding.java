/*
 * Binds the dialog_setting_clear layout to typed fields for thirteen child views under a
 * ShadowLayout root: a save ShadowLayout and four tabs, each made of a RelativeLayout, an
 * ImageView and a second tip ImageView. inflate builds the tree and passes it to bind, which looks
 * up each child by id, tab by tab, and calls the constructor only when every lookup found a view.
 * Fields are final and public, so callers read the views directly from the holder.
 */
package com.veltaro.fairywill.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogSettingClearBinding implements ViewBinding {
    /**
     * The top view handed to bind, cast to ShadowLayout; getRoot returns this same object.
     */
    @NonNull
    public final ShadowLayout rootLayout;

    @NonNull
    public final ShadowLayout saveSl;
    @NonNull
    public final ImageView tab1Iv;
    @NonNull
    public final RelativeLayout tab1Rl;
    /**
     * The tab 1 tip image is a separate view from tab1Iv, found under tab_1_tip_iv.
     */
    @NonNull
    public final ImageView tab1TipIv;
    @NonNull
    public final ImageView tab2Iv;
    @NonNull
    public final RelativeLayout tab2Rl;
    @NonNull
    public final ImageView tab2TipIv;
    @NonNull
    public final ImageView tab3Iv;
    @NonNull
    public final RelativeLayout tab3Rl;
    @NonNull
    public final ImageView tab3TipIv;
    @NonNull
    public final ImageView tab4Iv;
    @NonNull
    public final RelativeLayout tab4Rl;
    @NonNull
    public final ImageView tab4TipIv;

    /**
     * Stores the fourteen views as passed without checks; only bind confirms each was found.
     */
    public DialogSettingClearBinding(
            @NonNull ShadowLayout rootLayout,
            @NonNull ShadowLayout saveSl,
            @NonNull ImageView tab1Iv,
            @NonNull RelativeLayout tab1Rl,
            @NonNull ImageView tab1TipIv,
            @NonNull ImageView tab2Iv,
            @NonNull RelativeLayout tab2Rl,
            @NonNull ImageView tab2TipIv,
            @NonNull ImageView tab3Iv,
            @NonNull RelativeLayout tab3Rl,
            @NonNull ImageView tab3TipIv,
            @NonNull ImageView tab4Iv,
            @NonNull RelativeLayout tab4Rl,
            @NonNull ImageView tab4TipIv) {
        this.rootLayout = rootLayout;
        this.saveSl = saveSl;
        this.tab1Iv = tab1Iv;
        this.tab1Rl = tab1Rl;
        this.tab1TipIv = tab1TipIv;
        this.tab2Iv = tab2Iv;
        this.tab2Rl = tab2Rl;
        this.tab2TipIv = tab2TipIv;
        this.tab3Iv = tab3Iv;
        this.tab3Rl = tab3Rl;
        this.tab3TipIv = tab3TipIv;
        this.tab4Iv = tab4Iv;
        this.tab4Rl = tab4Rl;
        this.tab4TipIv = tab4TipIv;
    }

    @NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSettingClearBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingClearBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when present, shapes the root's layout params only; attaching is left to the
        // next step so it happens at most once, and it needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_setting_clear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingClearBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each null result breaks out with id set to the id that failed, skipping the rest; with
        // tab_2_rl missing, for example, id is R.id.tab_2_rl and tab_2_tip_iv onward is never
        // looked up.
        missingId: {
            id = R.id.save_sl;
            // findChildViewById walks the root's children, not the root, and the typed assignment
            // throws ClassCastException if a view under this id is of another class.
            ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
            if (saveSl == null) {
                break missingId;
            }

            id = R.id.tab_1_iv;
            ImageView tab1Iv = ViewBindings.findChildViewById(rootView, id);
            if (tab1Iv == null) {
                break missingId;
            }

            id = R.id.tab_1_rl;
            RelativeLayout tab1Rl = ViewBindings.findChildViewById(rootView, id);
            if (tab1Rl == null) {
                break missingId;
            }

            id = R.id.tab_1_tip_iv;
            ImageView tab1TipIv = ViewBindings.findChildViewById(rootView, id);
            if (tab1TipIv == null) {
                break missingId;
            }

            id = R.id.tab_2_iv;
            ImageView tab2Iv = ViewBindings.findChildViewById(rootView, id);
            if (tab2Iv == null) {
                break missingId;
            }

            id = R.id.tab_2_rl;
            RelativeLayout tab2Rl = ViewBindings.findChildViewById(rootView, id);
            if (tab2Rl == null) {
                break missingId;
            }

            id = R.id.tab_2_tip_iv;
            ImageView tab2TipIv = ViewBindings.findChildViewById(rootView, id);
            if (tab2TipIv == null) {
                break missingId;
            }

            id = R.id.tab_3_iv;
            ImageView tab3Iv = ViewBindings.findChildViewById(rootView, id);
            if (tab3Iv == null) {
                break missingId;
            }

            id = R.id.tab_3_rl;
            RelativeLayout tab3Rl = ViewBindings.findChildViewById(rootView, id);
            if (tab3Rl == null) {
                break missingId;
            }

            id = R.id.tab_3_tip_iv;
            ImageView tab3TipIv = ViewBindings.findChildViewById(rootView, id);
            if (tab3TipIv == null) {
                break missingId;
            }

            id = R.id.tab_4_iv;
            ImageView tab4Iv = ViewBindings.findChildViewById(rootView, id);
            if (tab4Iv == null) {
                break missingId;
            }

            id = R.id.tab_4_rl;
            RelativeLayout tab4Rl = ViewBindings.findChildViewById(rootView, id);
            if (tab4Rl == null) {
                break missingId;
            }

            id = R.id.tab_4_tip_iv;
            ImageView tab4TipIv = ViewBindings.findChildViewById(rootView, id);
            if (tab4TipIv == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups; the cast throws ClassCastException if the
            // root is not a ShadowLayout.
            return new DialogSettingClearBinding((ShadowLayout) rootView, saveSl, tab1Iv, tab1Rl,
                    tab1TipIv, tab2Iv, tab2Rl, tab2TipIv, tab3Iv, tab3Rl, tab3TipIv, tab4Iv, tab4Rl,
                    tab4TipIv);
        }
        // The failing id is turned into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
