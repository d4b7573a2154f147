/*
 * Binds the dialog_setting_care layout to typed fields for fifteen child views under a
 * ShadowLayout root. inflate creates the tree and passes it to bind, which checks each child by id
 * in a fixed order and builds the holder only when none is missing. The children are LinearLayouts
 * for one_ll, two_ll, three_ll and root_ll, a save ShadowLayout, a sel_tip RelativeLayout and
 * ShadowLayout, and four tabs that each pair an ImageView with a RelativeLayout. Fields are final,
 * so the holder keeps referring to the views of the tree it was built from.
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

import com.lihang.ShadowLayout;
import com.veltaro.fairywill.module_home.R;

public final class DialogSettingCareBinding implements ViewBinding {
    /**
     * The top view passed to bind, cast to ShadowLayout and returned by getRoot.
     */
    @NonNull
    public final ShadowLayout rootLayout;

    @NonNull
    public final LinearLayout oneLl;
    /**
     * A child LinearLayout found by id root_ll; it is not the top view, which is held in
     * rootLayout.
     */
    @NonNull
    public final LinearLayout rootLl;
    @NonNull
    public final ShadowLayout saveSl;
    @NonNull
    public final RelativeLayout selTipRl;
    @NonNull
    public final ShadowLayout selTipSl;
    @NonNull
    public final ImageView tab1Iv;
    @NonNull
    public final RelativeLayout tab1Rl;
    @NonNull
    public final ImageView tab2Iv;
    @NonNull
    public final RelativeLayout tab2Rl;
    @NonNull
    public final ImageView tab3Iv;
    @NonNull
    public final RelativeLayout tab3Rl;
    @NonNull
    public final ImageView tab4Iv;
    @NonNull
    public final RelativeLayout tab4Rl;
    @NonNull
    public final LinearLayout threeLl;
    @NonNull
    public final LinearLayout twoLl;

    /**
     * Assigns the sixteen views without checks; bind is where their presence is confirmed.
     */
    public DialogSettingCareBinding(
            @NonNull ShadowLayout rootLayout,
            @NonNull LinearLayout oneLl,
            @NonNull LinearLayout rootLl,
            @NonNull ShadowLayout saveSl,
            @NonNull RelativeLayout selTipRl,
            @NonNull ShadowLayout selTipSl,
            @NonNull ImageView tab1Iv,
            @NonNull RelativeLayout tab1Rl,
            @NonNull ImageView tab2Iv,
            @NonNull RelativeLayout tab2Rl,
            @NonNull ImageView tab3Iv,
            @NonNull RelativeLayout tab3Rl,
            @NonNull ImageView tab4Iv,
            @NonNull RelativeLayout tab4Rl,
            @NonNull LinearLayout threeLl,
            @NonNull LinearLayout twoLl) {
        this.rootLayout = rootLayout;
        this.oneLl = oneLl;
        this.rootLl = rootLl;
        this.saveSl = saveSl;
        this.selTipRl = selTipRl;
        this.selTipSl = selTipSl;
        this.tab1Iv = tab1Iv;
        this.tab1Rl = tab1Rl;
        this.tab2Iv = tab2Iv;
        this.tab2Rl = tab2Rl;
        this.tab3Iv = tab3Iv;
        this.tab3Rl = tab3Rl;
        this.tab4Iv = tab4Iv;
        this.tab4Rl = tab4Rl;
        this.threeLl = threeLl;
        this.twoLl = twoLl;
    }

    @NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSettingCareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, so its layout params are not taken
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSettingCareBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so the attach below happens at most once; with
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_setting_care, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSettingCareBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A null lookup breaks out with id holding its resource id, and the lookups after it do
        // not run; if both sel_tip_sl and two_ll are missing, only sel_tip_sl is reported because
        // it is checked first.
        missingId: {
            id = R.id.one_ll;
            // findChildViewById searches the children of rootView and their descendants, never
            // rootView itself, and returns null if rootView is not a ViewGroup.
            LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
            if (oneLl == null) {
                break missingId;
            }

            id = R.id.root_ll;
            LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
            if (rootLl == null) {
                break missingId;
            }

            id = R.id.save_sl;
            ShadowLayout saveSl = ViewBindings.findChildViewById(rootView, id);
            if (saveSl == null) {
                break missingId;
            }

            id = R.id.sel_tip_rl;
            RelativeLayout selTipRl = ViewBindings.findChildViewById(rootView, id);
            if (selTipRl == null) {
                break missingId;
            }

            id = R.id.sel_tip_sl;
            ShadowLayout selTipSl = ViewBindings.findChildViewById(rootView, id);
            if (selTipSl == null) {
                break missingId;
            }

            id = R.id.tab_1_iv;
            ImageView tab1Iv = ViewBindings.findChildViewById(rootView, id);
            if (tab1Iv == null) {
                break missingId;
            }

            // The tab RelativeLayouts use the ids tab_1rl to tab_4rl while their ImageViews use
            // tab_1_iv to tab_4_iv; layout ids must keep both forms for these lookups to succeed.
            id = R.id.tab_1rl;
            RelativeLayout tab1Rl = ViewBindings.findChildViewById(rootView, id);
            if (tab1Rl == null) {
                break missingId;
            }

            id = R.id.tab_2_iv;
            ImageView tab2Iv = ViewBindings.findChildViewById(rootView, id);
            if (tab2Iv == null) {
                break missingId;
            }

            id = R.id.tab_2rl;
            RelativeLayout tab2Rl = ViewBindings.findChildViewById(rootView, id);
            if (tab2Rl == null) {
                break missingId;
            }

            id = R.id.tab_3_iv;
            ImageView tab3Iv = ViewBindings.findChildViewById(rootView, id);
            if (tab3Iv == null) {
                break missingId;
            }

            id = R.id.tab_3rl;
            RelativeLayout tab3Rl = ViewBindings.findChildViewById(rootView, id);
            if (tab3Rl == null) {
                break missingId;
            }

            id = R.id.tab_4_iv;
            ImageView tab4Iv = ViewBindings.findChildViewById(rootView, id);
            if (tab4Iv == null) {
                break missingId;
            }

            id = R.id.tab_4rl;
            RelativeLayout tab4Rl = ViewBindings.findChildViewById(rootView, id);
            if (tab4Rl == null) {
                break missingId;
            }

            id = R.id.three_ll;
            LinearLayout threeLl = ViewBindings.findChildViewById(rootView, id);
            if (threeLl == null) {
                break missingId;
            }

            id = R.id.two_ll;
            LinearLayout twoLl = ViewBindings.findChildViewById(rootView, id);
            if (twoLl == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; a root that is not a ShadowLayout
            // makes this cast throw ClassCastException.
            return new DialogSettingCareBinding((ShadowLayout) rootView, oneLl, rootLl, saveSl,
                    selTipRl, selTipSl, tab1Iv, tab1Rl, tab2Iv, tab2Rl, tab3Iv, tab3Rl, tab4Iv,
                    tab4Rl, threeLl, twoLl);
        }
        // getResourceName yields the package:type/entry name of the id that failed, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
